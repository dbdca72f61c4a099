/*
 * When the shared player is prepared, shows the tapped row's thumbnail and hides its progress bar,
 * using the holder kept by the thumbnail click listener.
 */
package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;
import android.view.View;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    final MusicListThumbnailClickListener owner;

    MusicPreparedListener(MusicListThumbnailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.holder.thumbnail.setVisibility(View.VISIBLE);
        owner.holder.progress.setVisibility(View.GONE);
    }
}
