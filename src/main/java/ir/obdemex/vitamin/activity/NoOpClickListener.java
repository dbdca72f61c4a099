package ir.obdemex.vitamin.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final UploadFileActivity activity;

    NoOpClickListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
