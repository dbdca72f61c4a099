package ir.obdemex.vitamin.activity;

import android.view.View;

class ContactUsBackClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsBackClickListener(ContactUsActivity params) {
        this.activity = params;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
