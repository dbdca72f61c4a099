/*
 * Click handler on the upload screen that only shows a long toast saying the description must have
 * a value; it takes no other action.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;
import android.widget.Toast;

import ir.obdemex.vitamin.R;

class ToastClickListener implements View.OnClickListener {
    final UploadFileActivity activity;

    ToastClickListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, activity.getResources().getString(R.string.description_must_have_value), Toast.LENGTH_LONG).show();
    }
}
