package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.dialog.DialogWarning;

class SetActiveCodeDismissRunnable implements Runnable {
    final SetActiveCodeActivity activity;
    final DialogWarning warningDialog;

    SetActiveCodeDismissRunnable(SetActiveCodeActivity params, DialogWarning paramDialogWarning) {
        this.activity = params;
        this.warningDialog = paramDialogWarning;
    }

    @Override
    public void run() {
        this.warningDialog.cancel();
    }
}
