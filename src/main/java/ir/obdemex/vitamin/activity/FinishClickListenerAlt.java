package ir.obdemex.vitamin.activity;

import android.view.View;

class FinishClickListenerAlt implements View.OnClickListener {
    final UserAccountActivity activity;

    FinishClickListenerAlt(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
