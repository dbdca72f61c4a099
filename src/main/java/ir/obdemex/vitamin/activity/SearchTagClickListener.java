/*
 * Copies a tapped tag into the search input. The text is read from activity.tagList at the tapped
 * position, so the tag view's order must match tagList.
 */
package ir.obdemex.vitamin.activity;

import android.widget.EditText;

import ir.obdemex.vitamin.view.tagview.OnTagClickListener;
import ir.obdemex.vitamin.view.tagview.Tag;

class SearchTagClickListener implements OnTagClickListener {

    final SearchActivity activity;
    final EditText tagInput;

    SearchTagClickListener(SearchActivity activity, EditText tagInput) {
        this.activity = activity;
        this.tagInput = tagInput;
    }

    @Override
    public void onTagClick(Tag tag, int position) {
        tagInput.setText(activity.tagList.get(position));
    }
}
