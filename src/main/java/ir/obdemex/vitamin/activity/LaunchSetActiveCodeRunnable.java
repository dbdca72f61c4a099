/*
 * Runnable that moves from the splash screen to SetActiveCodeActivity.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;

class LaunchSetActiveCodeRunnable implements Runnable {
    final SplashActivity activity;

    LaunchSetActiveCodeRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(this.activity, SetActiveCodeActivity.class));
        // Finishing the splash keeps Back from returning to it.
        activity.finish();
    }
}
