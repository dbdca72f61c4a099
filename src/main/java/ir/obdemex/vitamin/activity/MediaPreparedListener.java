/*
 * Media-player prepared callback for the upload screen that takes no action when the player is
 * ready.
 */
package ir.obdemex.vitamin.activity;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final UploadFileActivity activity;

    MediaPreparedListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
