/*
 * Handles the reply to a view-count request from the media screen. A 200 with result "true" shows
 * nothing and changes no activity field. Other results and a 400 show the server message, and any
 * error shows the server-error text. onStart does nothing, so no progress indicator is involved.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class MediaCounterResponseHandler implements OnRequestStateChange {
    final mediaActivity activity;

    MediaCounterResponseHandler(mediaActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object response) {
        handleCounterResponse((WebServiceResponse)response);
    }

    public void onStart() {
    }

    public void handleCounterResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            if (webServiceResponse.data.result.equals("true")) {
                int nextViewCount = activity.viewCount + 1;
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
        // Unlike the main-screen handlers, this does not single out a timeout; every error gets
        // the server-error text.
        Toast.makeText(
                activity,
                activity.getResources().getString(R.string.server_error),
                Toast.LENGTH_SHORT).show();
    }
}
