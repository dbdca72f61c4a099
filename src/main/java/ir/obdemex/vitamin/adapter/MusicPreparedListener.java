package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Once preparation finishes, replaces the row's progress bar with its thumbnail.
 */
class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    final MusicListThumbnailClickListener adapter;

    MusicPreparedListener(MusicListThumbnailClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        adapter.holder.thumbnail.setVisibility(View.VISIBLE);
        adapter.holder.progress.setVisibility(View.GONE);
    }
}
