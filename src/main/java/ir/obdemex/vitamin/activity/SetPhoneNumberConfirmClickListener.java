/*
 * Confirms the phone number in the two-button dialog. With a network connection it starts
 * registration through registerPhoneNumber; without one it shows the no-connectivity warning. The
 * dialog is cancelled in both cases.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class SetPhoneNumberConfirmClickListener implements View.OnClickListener {
    final SetPhoneNumberActivity activity;
    final DialogTwoBtn dialog;

    SetPhoneNumberConfirmClickListener(SetPhoneNumberActivity activity, DialogTwoBtn dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isNetworkAvailable()) {
            this.activity.registerPhoneNumber();
        } else {
            this.activity.dialogWarning(this.activity.getResources().getString(R.string.no_connectivity));
        }
        dialog.cancel();
    }
}
