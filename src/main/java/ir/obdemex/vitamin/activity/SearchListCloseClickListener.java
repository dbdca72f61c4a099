/*
 * Click handler that finishes SearchListActivity, the same action SearchListBackClickListener
 * performs on that screen.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class SearchListCloseClickListener implements View.OnClickListener {

    final SearchListActivity activity;

    SearchListCloseClickListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
