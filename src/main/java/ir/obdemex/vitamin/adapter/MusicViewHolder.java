/*
 * Holds the views of one newListViewMusicList row: its container, thumbnail, title and progress
 * bar, plus the owning adapter.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class MusicViewHolder {
    final newListViewMusicList adapter;
    LinearLayout container;
    ImageView thumbnail;
    TextView title;
    ProgressBar progress;

    MusicViewHolder(newListViewMusicList adapter) {
        this.adapter = adapter;
    }
}
