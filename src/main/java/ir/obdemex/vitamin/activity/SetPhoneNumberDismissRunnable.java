package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.dialog.DialogWarning;

class SetPhoneNumberDismissRunnable implements Runnable {
    final SetPhoneNumberActivity activity;
    final DialogWarning warningDialog;

    SetPhoneNumberDismissRunnable(SetPhoneNumberActivity params, DialogWarning paramDialogWarning) {
        this.activity = params;
        this.warningDialog = paramDialogWarning;
    }

    @Override
    public void run() {
        this.warningDialog.cancel();
    }
}
