/*
 * Applies a category chosen from the spinner. It sets the title typeface and takes the category id
 * at the clicked position from categoryIds. It then moves the spinner selection and, when online,
 * sets resetPaging and requests the media count for that category.
 */
package ir.obdemex.vitamin.activity;

import android.widget.TextView;
import android.widget.Toast;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.interfaces.SpinnerItemClickListener;
import ir.obdemex.vitamin.view.SpinnerTextView;

class MainSpinnerItemClickListener implements SpinnerItemClickListener {
    final MainActivity activity;
    final SpinnerTextView spinner;

    MainSpinnerItemClickListener(MainActivity activity, SpinnerTextView spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    public void onItemClick(int position) {
        ((TextView)this.activity.findViewById(R.id.categoryTitle_middle_text))
                .setTypeface(activity.typeface);
        this.activity.categoryId = this.activity.categoryIds.get(position);
        this.spinner.setSelection(position);
        // The category and spinner selection change even when isOnline returns false. Only
        // the reload is skipped, and the filter message is shown instead.
        if (this.activity.isOnline()) {
            // With resetPaging true, the next media reply replaces mediaList instead of appending
            // to it.
            this.activity.resetPaging = true;
            this.activity.loadMediaSize(this.activity.categoryId);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.filter_message),
                    Toast.LENGTH_SHORT).show();
        }
        // onDetachedFromWindow is called directly on the spinner after every click, online or not.
        this.spinner.onDetachedFromWindow();
    }
}
