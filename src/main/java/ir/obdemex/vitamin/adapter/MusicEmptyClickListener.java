/*
 * Click listener that ignores taps; installing it still makes the view clickable.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

class MusicEmptyClickListener implements View.OnClickListener {
    final ListViewMusicList list;

    MusicEmptyClickListener(ListViewMusicList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {}
}
