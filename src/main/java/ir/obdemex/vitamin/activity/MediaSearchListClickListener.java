/*
 * Opens SearchListActivity on click, passing the media screen's tag field under the "tag" extra
 * key.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.view.View;

class MediaSearchListClickListener implements View.OnClickListener {
    final mediaActivity activity;

    MediaSearchListClickListener(mediaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchListActivity.class);
        intent.putExtra("tag", activity.tag);
        activity.startActivity(intent);
    }
}
