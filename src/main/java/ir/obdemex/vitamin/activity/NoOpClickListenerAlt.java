package ir.obdemex.vitamin.activity;

import android.view.View;

class NoOpClickListenerAlt implements View.OnClickListener {
    final UploadFileActivity activity;

    NoOpClickListenerAlt(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
