package ir.obdemex.vitamin.activity;

import android.view.View;

class ContactUsClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm();
    }
}
