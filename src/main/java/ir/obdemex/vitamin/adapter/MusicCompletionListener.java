/*
 * When a track started by MusicPrepareTask ends, clears the adapter's playing flags, returns the
 * player to idle and reports a normal finish through the task's callback.
 */
package ir.obdemex.vitamin.adapter;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicPrepareTask task;

    MusicCompletionListener(MusicPrepareTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        task.adapter.enabled = true;
        task.adapter.isPlaying = false;
        task.adapter.player.stop();
        task.adapter.player.reset();
        task.finishCallback.finish(true);
    }
}
