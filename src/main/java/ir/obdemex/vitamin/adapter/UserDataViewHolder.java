/*
 * Holds the views of one user media row, including the title, count, cover, type and more icons,
 * status and date, with its adapter.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class UserDataViewHolder {
    final newListViewUserData adapter;
    LinearLayout row;
    TextView title;
    TextView count;
    ImageView cover;
    ImageView typeIcon;
    ImageView moreIcon;
    TextView status;
    TextView date;

    UserDataViewHolder(newListViewUserData adapter) {
        this.adapter = adapter;
    }
}
