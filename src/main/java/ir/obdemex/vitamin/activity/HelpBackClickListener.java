/*
 * Closes the help screen when its back control is clicked, by calling finish on the activity it
 * holds.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
};
