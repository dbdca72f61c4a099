/*
 * Click listener with an empty onClick, so taps on any view that uses it do nothing.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class NoOpPhotoTakerClickListener implements View.OnClickListener {
    final UploadFileActivity activity;

    NoOpPhotoTakerClickListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
