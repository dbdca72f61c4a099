/*
 * Closes the contact-us screen when its back control is clicked, by finishing the activity it was
 * built with.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class ContactUsBackClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsBackClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
