package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicPrepareTask adapter;

    MusicCompletionListener(MusicPrepareTask adapter) {
        this.adapter = adapter;
    }

    /**
     * Resets the player so a new source can be set, restores enabled and reports true to the
     * finish callback.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        adapter.adapter.enabled = true;
        adapter.adapter.isPlaying = false;
        adapter.adapter.player.stop();
        adapter.adapter.player.reset();
        adapter.finishCallback.finish(true);
    }
}
