/*
 * Receives the reply to a logging request sent from the splash screen and only writes it to the
 * debug log. On a 200 it logs the result text, and on an error it logs the error's string form.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class LogResponseHandler implements OnRequestStateChange {
    final SplashActivity activity;

    LogResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((WebServiceResponse) o);
    }

    @Override
    public void onStart() {

    }

    /**
     * Nothing here calls back into the activity, so this reply never changes the splash flow;
     * non-200 statuses are ignored.
     */
    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        MyData data = webServiceResponse.data;

        if (statusCode == 200) {
            String result = data.result;
            Log.d("SERVER_LOG", result);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
    }
}
