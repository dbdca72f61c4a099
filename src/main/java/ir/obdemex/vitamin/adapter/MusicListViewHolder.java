/*
 * Holds the views of one music list row; the thumbnail and progress bar swap visibility when
 * MusicPreparedListener runs.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class MusicListViewHolder {
    final ListViewMusicList adapter;
    LinearLayout container;
    ImageView thumbnail;
    TextView title;
    ProgressBar progress;

    MusicListViewHolder(ListViewMusicList adapter) {
        this.adapter = adapter;
    }
}
