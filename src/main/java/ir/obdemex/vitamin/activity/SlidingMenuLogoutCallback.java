/*
 * Handles the reply to a log-out request started by SlidingMenuLogoutClickListener, and reaches
 * the activity, dialog and views through that listener. onStart swaps the listener's layout for
 * its progress bar. A 200 reply with result "true" deletes the local user found by the stored
 * phone number, opens the phone-number screen and finishes the current one. A 200 reply with any
 * other result, or a 400 reply, toasts the server's message. The dialog is cancelled after every
 * reply and on error.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class SlidingMenuLogoutCallback implements OnRequestStateChange {
    final SlidingMenuLogoutClickListener parent;

    SlidingMenuLogoutCallback(SlidingMenuLogoutClickListener parent) {
        this.parent = parent;
    }

    public void onResponse(Object response) {
        handleResponse((WebServiceResponse) response);
    }

    public void onStart() {
        this.parent.layout.setVisibility(View.GONE);
        this.parent.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleResponse(WebServiceResponse response) {
        int statusCode = response.statusCode;
        String message = response.message;
        if (statusCode == 200) {
            if (response.data.result.equals("true")) {
                // The phone number has to be read before the delete, since it is the key passed to
                // deleteUser.
                String phoneNumber = this.parent.activity.dbHandler.get_phone_number();
                this.parent.activity.dbHandler.deleteUser(phoneNumber);
                Intent intent = new Intent(this.parent.activity, SetPhoneNumberActivity.class);
                this.parent.activity.startActivity(intent);
                this.parent.activity.finish();
            } else {
                Toast.makeText(this.parent.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else if (statusCode == 400) {
            Toast.makeText(this.parent.activity, message, Toast.LENGTH_SHORT).show();
        }
        this.parent.dialog.cancel();
    }

    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        this.parent.dialog.cancel();
    }
}
