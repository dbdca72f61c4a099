/*
 * Plain field holder: one instance per row keeps that row's video, image, layout and text views,
 * along with the owning ListViewUserData.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Holds a ListViewUserData row's views so getView can skip repeated findViewById lookups.
 */
class UserDataListViewHolder {

    VideoView videoView;
    ImageView thumbnail;
    ImageView playButton;
    ImageView deleteButton;

    LinearLayout itemLayout;
    LinearLayout playLayout;

    TextView dateView;
    TextView likeCountView;
    TextView viewCountView;

    /**
     * Set once in the constructor; the view fields start out null until the adapter fills them.
     */
    final ListViewUserData adapter;

    UserDataListViewHolder(ListViewUserData adapter) {
        this.adapter = adapter;
    }
}
