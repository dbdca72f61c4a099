/*
 * When a track started by MusicListPrepareTask ends, clears the list's flags and returns the
 * player to idle so the next tap prepares the file again.
 */
package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;

class MusicListCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicListPrepareTask task;

    MusicListCompletionListener(MusicListPrepareTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        task.list.enabled = true;
        task.list.paused = false;
        task.list.player.stop();
        task.list.player.reset();
    }
}
