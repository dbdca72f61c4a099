/*
 * A Runnable whose run cancels the warning dialog it was given, so whoever runs it dismisses that
 * dialog on the phone-number screen.
 */
package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.dialog.DialogWarning;

class SetPhoneNumberDismissRunnable implements Runnable {
    final SetPhoneNumberActivity activity;
    final DialogWarning warningDialog;

    SetPhoneNumberDismissRunnable(SetPhoneNumberActivity activity, DialogWarning warningDialog) {
        this.activity = activity;
        this.warningDialog = warningDialog;
    }

    @Override
    public void run() {
        this.warningDialog.cancel();
    }
}
