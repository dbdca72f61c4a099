/*
 * Handles the reply to choosing a username. onStart hides the submit button behind a progress bar.
 * A 200 reply whose result is "true" saves the activity's username to the local database, opens
 * the main screen and finishes this one. A 200 reply with any other result, or a 400 reply, toasts
 * the server's message. A network error shows AlertFailedUsername with either the timeout text or
 * the connection-failed text. In each of these failure cases the button comes back and the
 * progress bar is hidden; any other status leaves the progress bar showing.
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

class SetUsernameResponseCallback implements OnRequestStateChange {
    final SetUsernameActivity activity;
    final Button button;
    final ProgressBar progressBar;

    SetUsernameResponseCallback(SetUsernameActivity activity, Button button, ProgressBar progressBar) {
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
        this.button.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            if (webServiceResponse.data.result.equals("true")) {
                // The saved name is read from the activity field when the reply arrives, not when
                // the request was sent.
                this.activity.dbHandler.update_username(this.activity.username);
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                this.button.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
            }
        } else if (statusCode == 400) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            this.button.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        this.button.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        Log.d("SERVER_LOG", "" + error);
        if (error != null) {
            // A timeout is recognised by the error's string form equalling the Volley timeout
            // class name; other errors and a null error get the connection-failed text.
            if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
                this.activity.AlertFailedUsername(this.activity.getResources().getString(R.string.connection_timed_out));
            } else {
                this.activity.AlertFailedUsername(this.activity.getResources().getString(R.string.connection_to_server_failed));
            }
        } else {
            this.activity.AlertFailedUsername(this.activity.getResources().getString(R.string.connection_to_server_failed));
        }
    }
}
