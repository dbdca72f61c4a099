/*
 * Does the same as UploadCloseClickListener: App.UploadType goes back to "dubsmash" and
 * UploadFileActivity finishes.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.App;

class UploadTitleClickListener implements View.OnClickListener {
    final UploadFileActivity activity;

    UploadTitleClickListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        App.UploadType = "dubsmash";

        activity.finish();
    }
}
