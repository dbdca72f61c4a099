/*
 * Validates the upload form before submission. Fields are checked in a fixed order: title,
 * username, email, city, cell number, age, social number, phone number, then the picked file path.
 * The first empty one gets an error message and focus, and the rest are not checked. Only when all
 * are non-empty does it call submitUpload on the activity.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;
import android.widget.Toast;

import ir.obdemex.vitamin.R;

class UploadSubmitClickListener implements View.OnClickListener {
    final UploadFileActivity activity;

    UploadSubmitClickListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A field counts as filled when its text is not exactly the empty string, so input of only
        // spaces passes this check.
        if (!activity.titleInput.getText().toString().equals("") && activity.titleInput.getText() != null) {
            if (!activity.userNameInput.getText().toString().equals("") && activity.userNameInput.getText() != null) {
                if (!activity.emailInput.getText().toString().equals("") && activity.emailInput.getText() != null) {
                    if (!activity.cityInput.getText().toString().equals("") && activity.cityInput.getText() != null) {
                        if (!activity.cellNumberInput.getText().toString().equals("") && activity.cellNumberInput.getText() != null) {
                            if (!activity.ageInput.getText().toString().equals("") && activity.ageInput.getText() != null) {
                                if (!activity.socialNumberInput.getText().toString().equals("") && activity.socialNumberInput.getText() != null) {
                                    if (!activity.phoneNumberInput.getText().toString().equals("") && activity.phoneNumberInput.getText() != null) {
                                        // An empty file path gives a toast rather than a field
                                        // error, as no input view belongs to it.
                                        if (!activity.filePath.equals("") && activity.filePath != null) {
                                            activity.submitUpload();
                                        } else {
                                            Toast.makeText(activity, activity.getResources().getString(R.string.must_have_file), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        // The cell and phone fields share the generic empty
                                        // warning, while the other fields each have their own
                                        // message string.
                                        activity.phoneNumberInput.setError(activity.getResources().getString(R.string.warning_empty));
                                        activity.phoneNumberInput.requestFocus();
                                    }
                                } else {
                                    activity.socialNumberInput.setError(activity.getResources().getString(R.string.upload_warning_social_number));
                                    activity.socialNumberInput.requestFocus();
                                }
                            } else {
                                activity.ageInput.setError(activity.getResources().getString(R.string.upload_warning_age));
                                activity.ageInput.requestFocus();
                            }
                        } else {
                            activity.cellNumberInput.setError(activity.getResources().getString(R.string.warning_empty));
                            activity.cellNumberInput.requestFocus();
                        }
                    } else {
                        activity.cityInput.setError(activity.getResources().getString(R.string.upload_warning_city));
                        activity.cityInput.requestFocus();
                    }
                } else {
                    // Example: with title and username filled but email empty, the email field
                    // shows its warning and takes focus, and city and later fields stay unchecked
                    // until the next tap.
                    activity.emailInput.setError(activity.getResources().getString(R.string.upload_warning_email));
                    activity.emailInput.requestFocus();
                }
            } else {
                activity.userNameInput.setError(activity.getResources().getString(R.string.upload_warning_username));
                activity.userNameInput.requestFocus();
            }
        } else {
            activity.titleInput.setError(activity.getResources().getString(R.string.upload_warning_title));
            activity.titleInput.requestFocus();
        }
    }
}
