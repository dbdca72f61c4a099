/*
 * Dismisses one of the splash screen's one-button notices and counts it off the activity's
 * shownNotifications. Only when the count reaches zero does the splash move on through
 * openNextScreen; for example, with two notices shown, the second OK opens the next screen.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogOneBtn;

class SplashDialogOkClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final DialogOneBtn dialog;

    SplashDialogOkClickListener(SplashActivity activity, DialogOneBtn dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        if (--this.activity.shownNotifications == 0)
            this.activity.openNextScreen();
    }
}
