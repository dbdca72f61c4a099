/*
 * Acts on the permission answer before an update download: when granted it starts the splash
 * screen's download task, and when denied it shows a permission-denied toast and moves on to the
 * next screen.
 */
package ir.obdemex.vitamin.activity;

import android.widget.Toast;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.helper.PermissionHandler;

class DownloadPermissionListener implements PermissionHandler.OnPermissionResponse {
    final SplashActivity activity;

    DownloadPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        new SplashActivity.download_new_version(activity).execute();
    }

    @Override
    public void onPermissionDenied() {
        Toast.makeText(activity, activity.getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();

        activity.openNextScreen();
    }
}
