/*
 * Fills the search screen's tag cloud from one web request. A 200 response merges the returned
 * tags into the activity's tagList, skipping ones already present, then passes the whole list to
 * tagView. A 400 shows the server message. Errors only produce a toast.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.Search;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.ArrayList;

class SearchRequestListener implements OnRequestStateChange {

    final SearchActivity activity;

    SearchRequestListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Throws ClassCastException if the response is not a WebServiceResponse.
        handleResponse((WebServiceResponse) response);
    }

    @Override
    public void onStart() {

    }

    public void handleResponse(WebServiceResponse response) {
        int statusCode = response.statusCode;
        String message = response.message;

        if (statusCode == 200) {
            ArrayList<Search> searchList = response.data.search;

            // Duplicates inside the response and against earlier responses are dropped, so tagList
            // holds each tag once.
            for (int i = 0; i < searchList.size(); i++) {
                if (!activity.tagList.contains(searchList.get(i).tag)) {
                    activity.tagList.add(searchList.get(i).tag);
                }
            }

            // The whole accumulated list is passed, not only the tags added by this response.
            activity.tagView.addTags(activity.tagList, 0);
        } else if (statusCode == 400) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Logggg", error + "");
        if (error != null) {
            // Matches only a timeout whose toString is the bare class name; other errors, and
            // null, get the connection-error text.
            if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.txt_service_time_out), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.txt_service_connection_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.txt_service_connection_error), Toast.LENGTH_SHORT).show();
        }
    }
}
