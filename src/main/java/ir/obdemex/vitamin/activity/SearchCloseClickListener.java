package ir.obdemex.vitamin.activity;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tapping the back icon and pressing back both just finish the search screen.
        activity.finish();
    }
}
