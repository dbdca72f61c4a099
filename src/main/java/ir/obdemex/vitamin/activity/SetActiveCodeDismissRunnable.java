/*
 * A Runnable whose run cancels the warning dialog it was given, so whoever runs it dismisses that
 * dialog on the activation-code screen.
 */
package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.dialog.DialogWarning;

class SetActiveCodeDismissRunnable implements Runnable {
    final SetActiveCodeActivity activity;
    final DialogWarning warningDialog;

    SetActiveCodeDismissRunnable(SetActiveCodeActivity activity, DialogWarning warningDialog) {
        this.activity = activity;
        this.warningDialog = warningDialog;
    }

    @Override
    public void run() {
        this.warningDialog.cancel();
    }
}
