/*
 * Runnable that closes the given warning dialog when run; the upload activity reference is held
 * but not used by run.
 */
package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.dialog.DialogWarning;

class DismissWarningRunnable implements Runnable {
    final UploadFileActivity activity;
    final DialogWarning warning;

    DismissWarningRunnable(UploadFileActivity activity, DialogWarning warning) {
        this.activity = activity;
        this.warning = warning;
    }

    @Override
    public void run() {
        warning.cancel();
    }
}
