/*
 * When the player reports prepared, shows the icon again and hides the progress bar in the holder
 * of the MusicItemClickListener that set it.
 */
package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;
import android.view.View;

class PreparedPlayerListener implements MediaPlayer.OnPreparedListener {
    final MusicItemClickListener owner;

    PreparedPlayerListener(MusicItemClickListener listener) {
        owner = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.holder.thumbnail.setVisibility(View.VISIBLE);
        owner.holder.progress.setVisibility(View.GONE);
    }
}
