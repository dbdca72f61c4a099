/*
 * Click handler with the same effect as the exit handler: it finishes MusicActivity, then stops
 * its mediaPlayer.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class MusicFinishClickListener implements View.OnClickListener {

    final MusicActivity activity;

    MusicFinishClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.mediaPlayer.stop();
    }
}
