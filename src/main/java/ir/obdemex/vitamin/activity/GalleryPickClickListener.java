/*
 * Click handler for the gallery pick button: it asks for storage read permission and hands the
 * outcome to GalleryPermissionListener, which opens the matching picker.
 */
package ir.obdemex.vitamin.activity;

import android.Manifest;
import android.view.View;

import ir.obdemex.vitamin.helper.PermissionHandler;

class GalleryPickClickListener implements View.OnClickListener {
    final UploadFileActivity activity;

    GalleryPickClickListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PermissionHandler().checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, new GalleryPermissionListener(this));
    }
}
