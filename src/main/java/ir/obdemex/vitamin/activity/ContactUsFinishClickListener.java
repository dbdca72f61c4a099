package ir.obdemex.vitamin.activity;

import android.view.View;

class ContactUsFinishClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsFinishClickListener(ContactUsActivity params) {
        this.activity = params;
    }

    @Override
    public void onClick(View view) {

        this.activity.finish();
    }
}
