/*
 * A Runnable whose run cancels the warning dialog it was given, so whoever runs it dismisses that
 * dialog on the username screen.
 */
package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.dialog.DialogWarning;

class SetUsernameDismissRunnable implements Runnable {
    final SetUsernameActivity activity;
    final DialogWarning warningDialog;

    SetUsernameDismissRunnable(SetUsernameActivity activity, DialogWarning warningDialog) {
        this.activity = activity;
        this.warningDialog = warningDialog;
    }

    @Override
    public void run() {
        this.warningDialog.cancel();
    }
}
