/*
 * Scroll listener whose whole effect is one field write per scroll callback; scroll-state changes
 * are ignored.
 */
package ir.obdemex.vitamin.activity;

import android.widget.AbsListView;

/**
 * Keeps the first visible row in UserAccountActivity.scrollPosition, which new_showList restores.
 */
class MediaScrollListener implements AbsListView.OnScrollListener {
    final UserAccountActivity activity;

    MediaScrollListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Overwritten on every call, so the field holds the latest top row, e.g. 12 once rows 0 to
        // 11 have scrolled off screen.
        activity.scrollPosition = firstVisibleItem;
    }
}
