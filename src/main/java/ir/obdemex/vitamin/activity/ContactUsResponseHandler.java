/*
 * Handles the server reply to a contact form submission. onResponse casts the reply to
 * WebServiceResponse and passes it to handleContactResponse, which shows the server message and,
 * on success, empties the three form fields it was given. onStart does nothing, and onError only
 * logs the error.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class ContactUsResponseHandler implements OnRequestStateChange {
    final ContactUsActivity activity;
    final EditText nameInput;
    final EditText emailInput;
    final EditText messageInput;

    ContactUsResponseHandler(ContactUsActivity activity, EditText nameInput, EditText emailInput,
                             EditText messageInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.messageInput = messageInput;
    }

    public void onResponse(Object response) {
        handleContactResponse((WebServiceResponse)response);
    }

    public void onStart() {
    }

    public void handleContactResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        // Only status 200 and 400 are handled; any other code leaves the form as it is and shows
        // nothing.
        if (statusCode == 200) {
            // A 200 with result "true" clears name, email and message so the form is ready again;
            // any other result keeps the typed text and only shows the message.
            if (webServiceResponse.data.result.equals("true")) {
                Toast.makeText(
                        activity, message,
                        Toast.LENGTH_SHORT).show();
                this.nameInput.setText("");
                this.emailInput.setText("");
                this.messageInput.setText("");
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else if (statusCode == 400) {
            Toast.makeText(
                    activity, message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(VolleyError error) {
        // Concatenating with "" makes a null error log as "null" instead of throwing.
        Log.d("SERVER_LOG", "" + error);
    }
}
