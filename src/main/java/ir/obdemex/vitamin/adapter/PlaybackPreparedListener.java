/*
 * When the player reports prepared, shows the thumbnail icon again and hides the progress bar in
 * the row held by the MusicThumbnailClickListener.
 */
package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    final MusicThumbnailClickListener row;

    PlaybackPreparedListener(MusicThumbnailClickListener listener) {
        row = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        row.holder.thumbnail.setVisibility(View.VISIBLE);
        row.holder.progress.setVisibility(View.GONE);
    }
}
