/*
 * Click handler that closes the user account screen by finishing its activity.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UserAccountActivity activity;

    FinishClickListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
