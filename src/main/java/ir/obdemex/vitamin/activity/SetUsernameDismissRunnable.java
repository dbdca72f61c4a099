package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.dialog.DialogWarning;

class SetUsernameDismissRunnable implements Runnable {
    final SetUsernameActivity activity;
    final DialogWarning warningDialog;

    SetUsernameDismissRunnable(SetUsernameActivity params, DialogWarning paramDialogWarning) {
        this.activity = params;
        this.warningDialog = paramDialogWarning;
    }

    @Override
    public void run() {
        this.warningDialog.cancel();
    }
}
