/*
 * Click listener whose onClick is empty, so it ignores both the tapped view and the stored
 * activity.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class NoOpVideoTakerClickListener implements View.OnClickListener {
    final UploadFileActivity activity;

    NoOpVideoTakerClickListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
