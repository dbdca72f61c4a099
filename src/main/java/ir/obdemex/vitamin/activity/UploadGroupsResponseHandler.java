/*
 * Handles the reply to the request for upload choices. A 200 fills musics for type "dubsmash" and
 * groups for any other type, empties the other list, then rebuilds the spinner. A 400 shows the
 * server's message, and network errors show a timeout or a server-error toast.
 */
package ir.obdemex.vitamin.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class UploadGroupsResponseHandler implements OnRequestStateChange {
    final UploadFileActivity activity;

    final String type;

    UploadGroupsResponseHandler(UploadFileActivity activity, String type) {
        this.activity = activity;

        this.type = type;
    }

    @Override
    public void onResponse(Object o) {
        // The cast expects a WebServiceResponse; any other object throws ClassCastException.
        handleResponse((WebServiceResponse) o);
    }

    @Override
    public void onStart() {

    }

    public void handleResponse(WebServiceResponse webServiceResponse) {

        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;

        // Status codes other than 200 and 400 produce no feedback at all.
        if (statusCode == 200) {
            MyData data = webServiceResponse.data;
            if (type.equals("dubsmash")) {
                activity.musics = data.music;
                // Clearing the other list means only one of musics and groups holds data when
                // setupSpinner runs.
                activity.groups.clear();
            } else {
                activity.groups = data.group;
                activity.musics.clear();
            }

            activity.setupSpinner();
        } else if (statusCode == 400) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error != null) {
            // Throwable.toString gives the bare class name only when the message is null, so a
            // TimeoutError that carries a message gets the server-error toast.
            if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.timeout_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }
}
