/*
 * Passes a Volley request failure to the onError method of an OnRequestStateChange callback; with
 * a null callback, the error is dropped without notice.
 */
package ir.obdemex.vitamin.webservice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {

    final OnRequestStateChange listener;

    ErrorResponseListener(OnRequestStateChange listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null)
            listener.onError(error);
    }
}
