/*
 * Handles the runtime permission result for the music screen. Both outcomes load the music list,
 * and a denial also shows a long load-failure toast after the load starts.
 */
package ir.obdemex.vitamin.activity;

import android.widget.Toast;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.helper.PermissionHandler;

class MusicPermissionListener implements PermissionHandler.OnPermissionResponse {

    final MusicActivity activity;

    MusicPermissionListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.loadMusicList();
    }

    @Override
    public void onPermissionDenied() {
        activity.loadMusicList();
        Toast.makeText(activity, activity.getResources().getString(R.string.txt_load_fail), Toast.LENGTH_LONG).show();
    }
}
