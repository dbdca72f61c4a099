/*
 * Handles the reply to registering a phone number. On a 200 reply it stores the returned data and
 * user list on the activity and saves the phone number locally. It then writes the returned user
 * id and opens the activation-code screen, finishing this one. A 400 reply toasts the server's
 * message and a network error shows a warning dialog; both bring the submit button back and hide
 * the progress bar. onStart changes no views.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class SetPhoneNumberResponseCallback implements OnRequestStateChange {
    final SetPhoneNumberActivity activity;
    final Button button;
    final ProgressBar progressBar;

    SetPhoneNumberResponseCallback(SetPhoneNumberActivity activity, Button button, ProgressBar progressBar) {
        this.activity = activity;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((WebServiceResponse) response);
    }

    @Override
    public void onStart() {
    }

    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            this.activity.myData = webServiceResponse.data;
            this.activity.users = this.activity.myData.user_info;
            // The phone number saved here is the one held by the activity, not a value taken from
            // the reply.
            this.activity.dbHandler.set_phone_number(this.activity.phoneNumber);
            // The screen change happens inside the loop. With an empty user_info list the user
            // stays on this screen, with the phone number saved but no user id stored.
            for (int j = 0; j < this.activity.users.size(); j++) {
                int userID = this.activity.users.get(j).user_id;
                this.activity.dbHandler.update_user_id(userID);
                Intent intent = new Intent(this.activity, SetActiveCodeActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        } else if (statusCode == 400) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            this.button.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        this.button.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        if (error != null) {
            // Timeouts are matched by the error's string form; any other error, or a null one,
            // gets the connection-failed warning.
            if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
                this.activity.dialogWarning(this.activity.getResources().getString(R.string.connection_timed_out));
            } else {
                this.activity.dialogWarning(this.activity.getResources().getString(R.string.connection_to_server_failed));
            }
        } else {
            this.activity.dialogWarning(this.activity.getResources().getString(R.string.connection_to_server_failed));
        }
    }
}
