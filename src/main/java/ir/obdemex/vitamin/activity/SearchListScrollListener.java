/*
 * Loads further search result parts when the user scrolls to the bottom of SearchListActivity's
 * list. It reads and writes the activity's paging state directly: part, the arrayPart list of
 * parts already taken, lastPart, loadedCount, loading, scrollPosition and fromServer. A request
 * goes out only when the list holds a full first page, the bottom is visible, no load is running,
 * the network is connected and the list has grown since the last trigger.
 */
package ir.obdemex.vitamin.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.AbsListView;
import android.widget.Toast;

import ir.obdemex.vitamin.R;

class SearchListScrollListener implements AbsListView.OnScrollListener {

    final SearchListActivity activity;

    SearchListScrollListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // Index just past the last visible row; for example, first 10 with 8 rows visible gives
        // 18.
        int last = first + visible;

        // Paging starts only once the list holds at least loadLimit rows, so a short first result
        // never asks for more.
        if (activity.adapter.getCount() >= activity.loadLimit) {
            // With 18 rows the final index is 17, so last 18 exceeds it and the bottom counts as
            // reached.
            if (last > activity.adapter.getCount() - 1) {
                if (!activity.loading) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                            && connectivityManager.getActiveNetworkInfo().isConnected()) {
                        // loadedCount keeps the row count at the last trigger, so repeated
                        // onScroll calls at the same bottom do not fire again until new rows
                        // arrive.
                        if (last > activity.loadedCount) {
                            activity.loadedCount = activity.adapter.getCount();

                            // In "maxSeen" mode parts are picked at random from 0..lastPart.
                            // Otherwise they advance in order from the current part.
                            if (activity.maxSeenKey.equals("maxSeen")) {

                                // This guard keeps the loop below finite: once every part from 0
                                // to lastPart is in arrayPart, no free part remains and nothing is
                                // picked.
                                if (activity.arrayPart.size() != activity.lastPart + 1) {
                                    // pick a random part that has not been loaded yet
                                    while (true) {
                                        // nextInt(lastPart + 1) yields 0..lastPart inclusive. For
                                        // example, lastPart 4 gives 0 to 4.
                                        activity.part = activity.random.nextInt((int) (activity.lastPart + 1));
                                        if (!activity.arrayPart.contains(activity.part)) {
                                            break;
                                        }
                                    }

                                    if (!activity.arrayPart.contains(activity.part)) {
                                        activity.arrayPart.add(activity.part);
                                    }

                                    if (activity.arrayPart.size() <= activity.lastPart + 1) {
                                        activity.fromServer = false;
                                        // The bottom position is saved on the activity before the
                                        // request is sent.
                                        activity.scrollPosition = last;
                                        activity.searchMedia(activity.part, 30);
                                    }

                                    activity.adapter.notifyDataSetChanged();
                                }

                            } else {
                                // Steps part forward, skipping every part already recorded in
                                // arrayPart.
                                while (true) {
                                    activity.part = activity.part + 1;
                                    if (!activity.arrayPart.contains(activity.part)) {
                                        break;
                                    }
                                }

                                if (!activity.arrayPart.contains(activity.part)) {
                                    activity.arrayPart.add(activity.part);
                                }

                                // In this mode the request is sent only while arrayPart, after
                                // adding, holds at most lastPart entries; for example, lastPart 4
                                // with four parts recorded gives size 5 and no request.
                                if (activity.arrayPart.size() <= activity.lastPart) {
                                    activity.fromServer = false;
                                    activity.scrollPosition = last;
                                    activity.searchMedia(activity.part, 30);
                                }
                                activity.adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // No paging state changes here, so this toast repeats on each qualifying
                        // scroll event while offline.
                        Toast.makeText(activity, activity.getResources().getString(R.string.txt_service_connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
