/*
 * Hides the loading layout it was given as soon as the MediaPlayer reports that its video is
 * prepared and playback can start.
 */
package ir.obdemex.vitamin.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

class MediaVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final mediaActivity activity;
    final LinearLayout loadingLayout;

    MediaVideoPreparedListener(mediaActivity activity, LinearLayout loadingLayout) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
    }

    public void onPrepared(MediaPlayer mp) {
        this.loadingLayout.setVisibility(View.GONE);
    }
}
