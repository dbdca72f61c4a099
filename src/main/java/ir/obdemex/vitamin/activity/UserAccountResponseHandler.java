/*
 * Handles the reply to saving the user's account details. onStart shows the progress bar and hides
 * the account_add_user button, and every reply and error path reverses that. On a 200 with result
 * "true", it shows the success text and stores the current form fields in the local database. It
 * then switches the screen to the video tab and loads video media. A failed result or a 400 shows
 * the server message, and errors show a timeout or server-error text.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class UserAccountResponseHandler implements OnRequestStateChange {
    final UserAccountActivity activity;

    UserAccountResponseHandler(UserAccountActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object response) {
        handleAccountResponse((WebServiceResponse)response);
    }

    public void onStart() {
        ((ProgressBar)this.activity.findViewById(R.id.account_gridview_progressbar))
                .setVisibility(View.VISIBLE);
        ((Button)this.activity.findViewById(R.id.account_add_user)).setVisibility(View.GONE);
    }

    public void handleAccountResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        // Codes other than 200 and 400 show nothing, but the progress bar and button are still
        // restored below.
        if (statusCode == 200) {
            if (webServiceResponse.data.result.equals("true")) {
                Toast.makeText(
                        this.activity, this.activity.getResources().getString(R.string.success_save),
                        Toast.LENGTH_SHORT).show();
                // Only the video tab gets the bottom-border background, and passing 0 to
                // setBackgroundResource clears the other two tabs.
                this.activity.infoTab.setBackgroundResource(0);
                this.activity.videoTab.setBackgroundResource(R.drawable.button_border_bottom);
                this.activity.photoTab.setBackgroundResource(0);
                // The record is built from the form fields as they read when the reply arrives.
                Contacts contact = new Contacts();
                contact.setUserName(this.activity.userNameInput.getText().toString());
                // An empty age field (the state after sign-up) is stored as 0.
                String age = this.activity.ageInput.getText().toString();
                // Integer.parseInt throws on non-empty text that is not a whole number within int
                // range, such as "12a".
                contact.setAge(age.equals("") ? 0 : Integer.parseInt(age));
                contact.setSocial_number(this.activity.socialNumberInput.getText().toString());
                contact.setPhoneNumber(this.activity.phoneNumberInput.getText().toString());
                contact.setCity(this.activity.cityInput.getText().toString());
                contact.setEmail(this.activity.emailInput.getText().toString());
                this.activity.dbHandler.update_user(contact);
                // mediaType is set to "video" together with the load, matching the tab given the
                // border above.
                this.activity.mediaType = "video";
                this.activity.loadMedia("video");
                // The media container replaces the info container, so a successful save takes the
                // user off the form.
                this.activity.mediaContainer.setVisibility(View.VISIBLE);
                this.activity.infoContainer.setVisibility(View.GONE);
            } else {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else if (statusCode == 400) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
        ((ProgressBar)this.activity.findViewById(R.id.account_gridview_progressbar))
                .setVisibility(View.GONE);
        ((Button)this.activity.findViewById(R.id.account_add_user)).setVisibility(View.VISIBLE);
    }

    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        ((ProgressBar)this.activity.findViewById(R.id.account_gridview_progressbar))
                .setVisibility(View.GONE);
        ((Button)this.activity.findViewById(R.id.account_add_user)).setVisibility(View.VISIBLE);
        if (error == null) {
            Toast.makeText(
                    this.activity,
                    this.activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
            Toast.makeText(
                    this.activity,
                    this.activity.getResources().getString(R.string.conection_time_out),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
