package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.App;

class DubsmashTypeSelectListenerAlt implements View.OnClickListener {
    final UploadFileActivity activity;

    DubsmashTypeSelectListenerAlt(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        App.UploadType = "dubsmash";

        activity.finish();
    }
}
