/*
 * Request lifecycle callbacks: T is the parsed response type, and failures arrive as VolleyError.
 */
package ir.obdemex.vitamin.webservice;

import com.android.volley.VolleyError;

public interface OnRequestStateChange<T> {
    void onStart();

    void onResponse(T response);

    void onError(VolleyError error);
}
