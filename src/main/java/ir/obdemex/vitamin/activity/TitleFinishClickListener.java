/*
 * Click handler that finishes UserAccountActivity, which returns to the previous screen on the
 * back stack.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class TitleFinishClickListener implements View.OnClickListener {
    final UserAccountActivity activity;

    TitleFinishClickListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
