/*
 * Click handler that closes the contact screen by finishing its ContactUsActivity, which returns
 * to the activity beneath it.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class ContactUsCloseClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsCloseClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        this.activity.finish();
    }
}
