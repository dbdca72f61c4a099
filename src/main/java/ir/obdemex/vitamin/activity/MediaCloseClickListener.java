/*
 * Closes the media screen from its close control by finishing the activity, the same as the back
 * listener.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class MediaCloseClickListener implements View.OnClickListener {
    final mediaActivity activity;

    MediaCloseClickListener(mediaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
};
