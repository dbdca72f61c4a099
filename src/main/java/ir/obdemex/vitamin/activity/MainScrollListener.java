/*
 * Requests another page of media when the main grid is scrolled to its end. A load starts only
 * when the adapter holds at least pageSize items, the screen reaches its last item, nothing is
 * loading and the network is connected. offset then stores the adapter count, so one end-of-list
 * position sends one request. In "maxSeen" mode the page is drawn at random among those not yet in
 * arrayPart; otherwise part steps forward past pages already added.
 */
package ir.obdemex.vitamin.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.AbsListView;
import android.widget.Toast;

import ir.obdemex.vitamin.R;

class MainScrollListener implements AbsListView.OnScrollListener {
    final MainActivity activity;

    MainScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // lastInScreen is one past the last visible position. With 30 items and positions 20 to 29
        // on screen it is 30, which passes the check against count - 1 = 29.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if (this.activity.gridAdapter.getCount() >= this.activity.pageSize
                && lastInScreen > this.activity.gridAdapter.getCount() - 1
                && !this.activity.loading
        ) {
            ConnectivityManager connMgr =
                    (ConnectivityManager) this.activity.
                            getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null &&
                    connMgr.getActiveNetworkInfo().isAvailable() &&
                    connMgr.getActiveNetworkInfo().isConnected()
            ) {
                // offset holds the adapter count at the last request, so repeated onScroll calls
                // at the same end are ignored until more items arrive.
                if (lastInScreen > this.activity.offset) {
                    activity.offset = activity.gridAdapter.getCount();
                    if (this.activity.filter.equals("maxSeen")) {
                        // In "maxSeen" mode, pages are drawn at random from 0 to lastPart
                        // inclusive. For example, lastPart 4 gives nextInt(5), which yields pages
                        // 0–4. The size check stops once all lastPart + 1 pages are taken, leaving
                        // the retry loop a free page to find.
                        if (activity.arrayPart.size() !=
                                (activity.lastPart + 1L)) {
                            do {
                                activity.part = activity.random
                                        .nextInt((int) (activity.lastPart + 1L));
                            }
                            while (activity.arrayPart.contains(activity.part));

                            if (!activity.arrayPart.contains(activity.part)) {
                                activity.arrayPart.add(activity.part);
                            }
                            if (activity.arrayPart.size() <=
                                    activity.lastPart + 1L) {
                                activity.resetPaging = false;
                                activity.scrollPosition = lastInScreen;
                                activity.loadMedia(activity.part, 30);
                            }
                            activity.gridAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // part always advances at least once and then past any page already in
                        // arrayPart. The loop exits only on a page not in the list, so the
                        // contains check below always passes.
                        do {
                            activity.part++;
                        } while (activity.arrayPart.contains(activity.part));
                        if (!activity.arrayPart.contains(activity.part)) {
                            activity.arrayPart.add(activity.part);
                        }
                        // This branch compares against lastPart, while the random branch compares
                        // against lastPart + 1.
                        if (activity.arrayPart.size() <= activity.lastPart) {
                            activity.resetPaging = false;
                            activity.scrollPosition = lastInScreen;
                            activity.loadMedia(activity.part, 30);
                        }
                        activity.gridAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Without a connection the server-error text is shown and offset stays unchanged,
                // so the next scroll tries again.
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.server_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
