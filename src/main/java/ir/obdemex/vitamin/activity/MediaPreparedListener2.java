package ir.obdemex.vitamin.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides the loading overlay as soon as the player reports it is ready to play.
 */
class MediaPreparedListener2 implements MediaPlayer.OnPreparedListener {
    final mediaActivity activity;
    final LinearLayout loadingLayout;

    MediaPreparedListener2(mediaActivity activity, LinearLayout loadingLayout) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
    }

    public void onPrepared(MediaPlayer mp) {
        this.loadingLayout.setVisibility(View.GONE);
    }
}
