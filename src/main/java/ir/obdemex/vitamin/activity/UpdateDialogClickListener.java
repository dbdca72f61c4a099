package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class UpdateDialogClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final DialogTwoBtn dialog;

    UpdateDialogClickListener(SplashActivity activity, DialogTwoBtn btn) {
        this.activity = activity;
        this.dialog = btn;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.update_new_version();
    }
}
