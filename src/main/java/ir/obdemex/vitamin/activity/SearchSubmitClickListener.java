/*
 * Opens SearchListActivity with the typed text as the "tag" extra when the search button is
 * tapped.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class SearchSubmitClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final EditText searchInput;

    SearchSubmitClickListener(SearchActivity activity, EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public void onClick(View view) {
        // Only an empty field is ignored; text made only of spaces is still sent.
        if (!searchInput.getText().toString().equals("")) {
            Intent intent = new Intent(activity, SearchListActivity.class);
            intent.putExtra("tag", searchInput.getText().toString());
            activity.startActivity(intent);
        }
    }
}
