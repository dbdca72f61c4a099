/*
 * Handles the reply to submitting an activation code. onStart swaps the input layout for the
 * progress bar. A 200 reply whose result is the text "true" marks the user as checked in the local
 * database and goes on to loadUserInfo, leaving the progress bar showing. A false result, a 400
 * reply or a network error brings the layout back, hides the progress bar and reports the problem:
 * a 400 reply through a toast, the others through AlertReceiveFailed. Any other status leaves the
 * views as onStart set them.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class SetActiveCodeResponseCallback implements OnRequestStateChange {
    final SetActiveCodeActivity activity;

    SetActiveCodeResponseCallback(SetActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((WebServiceResponse) response);
    }

    @Override
    public void onStart() {
        this.activity.layout.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            MyData response = webServiceResponse.data;
            // The result is compared as text, so only exactly "true" counts as an accepted code;
            // any other value is treated as an invalid code.
            if (response.result.equals("true")) {
                // The checked flag is stored before loadUserInfo runs, so the local record shows
                // the code as accepted even if fetching the user's details fails afterwards.
                this.activity.dbHandler.update_user_check();
                this.activity.loadUserInfo();
            } else {
                this.activity.AlertReceiveFailed(this.activity.getResources().getString(R.string.invalid_code));
                this.activity.layout.setVisibility(View.VISIBLE);
                this.activity.progressBar.setVisibility(View.GONE);
            }
        } else if (statusCode == 400) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            this.activity.layout.setVisibility(View.VISIBLE);
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.layout.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
        if (error != null) {
            // A timeout is recognised by the error's string form equalling the Volley timeout
            // class name.
            if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
                this.activity.AlertReceiveFailed(this.activity.getResources().getString(R.string.connection_timed_out));
            } else {
                this.activity.AlertReceiveFailed(this.activity.getResources().getString(R.string.connection_to_server_failed));
            }
        } else {
            this.activity.AlertReceiveFailed(this.activity.getResources().getString(R.string.connection_to_server_failed));
        }
    }
}
