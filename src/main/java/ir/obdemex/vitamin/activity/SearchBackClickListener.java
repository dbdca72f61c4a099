/*
 * Click handler that finishes SearchActivity, returning to whatever screen is below it on the back
 * stack.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
