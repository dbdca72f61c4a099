/*
 * Cancels the confirmation dialog on the phone-number screen when its cancel button is clicked,
 * leaving the entered number as it is and sending no request.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class SetPhoneNumberCancelClickListener implements View.OnClickListener {
    final SetPhoneNumberActivity activity;
    final DialogTwoBtn dialog;

    SetPhoneNumberCancelClickListener(SetPhoneNumberActivity activity, DialogTwoBtn dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
