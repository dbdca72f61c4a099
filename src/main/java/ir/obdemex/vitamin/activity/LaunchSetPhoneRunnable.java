/*
 * Runnable that opens the phone-number entry screen and finishes the splash activity, so it leaves
 * the back stack.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;

class LaunchSetPhoneRunnable implements Runnable {
    final SplashActivity activity;

    LaunchSetPhoneRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent MyIntent = new Intent(activity, SetPhoneNumberActivity.class);
        activity.startActivity(MyIntent);
        activity.finish();
    }
}
