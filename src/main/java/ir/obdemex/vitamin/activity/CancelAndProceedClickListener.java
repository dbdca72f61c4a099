/*
 * Click handler for the dialog's cancel button: it closes the two-button dialog first, then lets
 * the splash screen move on to its next screen without updating.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class CancelAndProceedClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final DialogTwoBtn dialog;

    CancelAndProceedClickListener(SplashActivity activity, DialogTwoBtn dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.openNextScreen();
    }
}
