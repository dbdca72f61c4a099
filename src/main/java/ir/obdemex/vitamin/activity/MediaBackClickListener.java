/*
 * Finishes the media screen when its back control is clicked.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class MediaBackClickListener implements View.OnClickListener {
    final mediaActivity activity;

    MediaBackClickListener(mediaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    };
};
