/*
 * Click handler that passes each tap on to ContactUsActivity.submitForm; the listener itself reads
 * no view and keeps no state.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class ContactUsSubmitClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsSubmitClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm();
    }
}
