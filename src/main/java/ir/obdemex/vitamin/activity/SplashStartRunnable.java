package ir.obdemex.vitamin.activity;

import android.content.Intent;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity params) {
        this.activity = params;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(this.activity, (Class) SetActiveCodeActivity.class));
        activity.finish();
    }
}
