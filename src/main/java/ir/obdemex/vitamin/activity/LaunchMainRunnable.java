/*
 * Runnable that opens the main screen and finishes the splash activity, so back navigation does
 * not return to it.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
    final SplashActivity activity;

    LaunchMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent MyIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(MyIntent);
        activity.finish();
    }
}
