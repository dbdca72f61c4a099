/*
 * Closes the music screen on click by finishing MusicActivity first, then stopping that activity's
 * mediaPlayer.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class MusicExitClickListener implements View.OnClickListener {

    final MusicActivity activity;

    MusicExitClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.mediaPlayer.stop();
    }
}
