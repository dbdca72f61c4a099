/*
 * Click handler for the back control of SearchListActivity; a tap simply finishes that activity.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class SearchListBackClickListener implements View.OnClickListener {

    final SearchListActivity activity;

    SearchListBackClickListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
