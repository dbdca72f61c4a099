/*
 * Holds one row's thumbnail and play-icon image views together with its SearchAdapter.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.ImageView;

class SearchAdapterViewHolder {
    ImageView thumbnail;
    ImageView playIcon;

    final SearchAdapter adapter;

    SearchAdapterViewHolder(SearchAdapter adapter) {
        this.adapter = adapter;
    }
}
