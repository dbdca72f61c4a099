package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;

class MusicListCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicListPrepareTask adapter;

    MusicListCompletionListener(MusicListPrepareTask adapter) {
        this.adapter = adapter;
    }

    /**
     * After playback ends, resets the player to idle so a new source can be set, and restores
     * enabled.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        adapter.list.enabled = true;
        adapter.list.paused = false;
        adapter.list.player.stop();
        adapter.list.player.reset();
    }
}
