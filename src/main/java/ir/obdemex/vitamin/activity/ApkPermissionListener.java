/*
 * Routes the storage-permission answer from the update check back to the splash screen: granted
 * goes on to handle the version response, and denied skips to the notification check.
 */
package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.helper.PermissionHandler;

class ApkPermissionListener implements PermissionHandler.OnPermissionResponse {
    final ApkUpdateResponseHandler handler;

    ApkPermissionListener(ApkUpdateResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPermissionGranted() {
        handler.activity.handleVersionResponse();
    }

    @Override
    public void onPermissionDenied() {
        handler.activity.new_checkNotif();
    }
}
