/*
 * Reports the outcome of a media-screen request by toast only. A 200 with result "true" shows the
 * success_save text, and any other 200 result or a 400 shows the server message. An error shows
 * the server-error text. No activity or view state changes, and onStart does nothing.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class MediaToastResponseHandler implements OnRequestStateChange {
    final mediaActivity activity;

    MediaToastResponseHandler(mediaActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object response) {
        handleToastResponse((WebServiceResponse)response);
    }

    public void onStart() {
    }

    public void handleToastResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            // result is compared as the exact string "true", so values such as "True" or "1" take
            // the failure branch.
            if (webServiceResponse.data.result.equals("true")) {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.success_save),
                        Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
        else if (statusCode == 400) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        Toast.makeText(
                activity,
                activity.getResources().getString(R.string.server_error),
                Toast.LENGTH_SHORT).show();
    }
}
