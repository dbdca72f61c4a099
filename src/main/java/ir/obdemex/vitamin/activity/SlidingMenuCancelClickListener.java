package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class SlidingMenuCancelClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DialogTwoBtn dialog;

    SlidingMenuCancelClickListener(SlidingMenuActivity params, DialogTwoBtn paramDialogTwoBtn) {
        this.activity = params;
        this.dialog = paramDialogTwoBtn;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
