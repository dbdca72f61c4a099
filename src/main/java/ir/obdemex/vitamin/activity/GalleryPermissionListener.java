/*
 * Runs after the storage-permission request started by the gallery pick button and opens a picker
 * that matches the upload activity's upload type.
 */
package ir.obdemex.vitamin.activity;

import android.widget.Toast;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.helper.GalleryHelper;
import ir.obdemex.vitamin.helper.PermissionHandler;

class GalleryPermissionListener implements PermissionHandler.OnPermissionResponse {
    final GalleryPickClickListener pickClick;

    GalleryPermissionListener(GalleryPickClickListener pickClick) {
        this.pickClick = pickClick;
    }

    @Override
    public void onPermissionGranted() {

        // The type checks are separate ifs, not else-if: "image" opens the image picker, "video"
        // or "dubsmash" opens the video picker, and any other value opens nothing.
        if (pickClick.activity.uploadType.equals("image")) {
            GalleryHelper.selectImage(pickClick.activity);
        }

        if (pickClick.activity.uploadType.equals("video") || pickClick.activity.uploadType.equals("dubsmash")) {
            GalleryHelper.selectVideo(pickClick.activity);
        }
    }

    @Override
    public void onPermissionDenied() {
        Toast.makeText(pickClick.activity, pickClick.activity.getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();

    }
}
