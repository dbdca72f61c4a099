/*
 * Resolves one runtime permission to a granted or a denied callback. A permission already held is
 * answered at once. Any other is requested with code 120 and answered by a receiver registered
 * just for that request.
 */
package ir.obdemex.vitamin.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Answers at once when the permission is held; otherwise it asks for it and answers from the
 * "PERMISSION_RECEIVER" broadcast that BaseActivity sends with the result.
 */
public class PermissionHandler {

    static final int REQUEST_CODE = 120;

    public interface OnPermissionResponse {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public void checkPermission(final Activity activity, String permission, final OnPermissionResponse listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
            return;
        }
        // Registered before the request is made, so it is in place when the result broadcast
        // comes.
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other request codes share the action; they are skipped and the
                // receiver stays registered.
                if (intent.getIntExtra("requestCode", 0) != REQUEST_CODE) {
                    return;
                }
                // Unregistering before answering makes each receiver answer only once.
                activity.unregisterReceiver(this);
                int[] results = intent.getIntArrayExtra("grantResults");
                // Only one permission is requested, so only the first result counts; a missing or
                // empty result array counts as denied.
                if (results != null && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied();
                }
            }
        }, new IntentFilter("PERMISSION_RECEIVER"));
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }
}
