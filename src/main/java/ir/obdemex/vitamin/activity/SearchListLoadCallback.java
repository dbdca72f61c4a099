/*
 * Drives the search screen's views around one search request. onStart hides the grid behind the
 * progress bar, or shows the loading strip when the activity's fromServer flag is false.
 * handleResponse fills the activity's shared mediaList and asks the activity to draw it. A 200
 * reply appends the returned media and falls back to a no-result toast when the list is still
 * empty; any other status toasts the server's message. Both handleResponse and onError end with
 * the grid visible and both loading views hidden, so neither loading view stays up after a reply
 * or an error.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class SearchListLoadCallback implements OnRequestStateChange {
    final SearchListActivity activity;
    final GridView gridView;
    final ProgressBar progressBar;
    final LinearLayout layout;

    SearchListLoadCallback(SearchListActivity activity, GridView gridView, ProgressBar progressBar, LinearLayout layout) {
        this.activity = activity;
        this.gridView = gridView;
        this.progressBar = progressBar;
        this.layout = layout;
    }

    /**
     * The web service hands over an untyped object, which is cast on the premise that this request
     * was made to return a WebServiceResponse.
     */
    public void onResponse(Object response) {
        handleResponse((WebServiceResponse) response);
    }

    public void onStart() {
        if (this.activity.fromServer) {
            this.gridView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mediaList is cleared only when fromServer is set, so a server search replaces the old
     * results, while in the other case the new media are added after what is already listed.
     */
    public void handleResponse(WebServiceResponse response) {
        if (this.activity.fromServer) {
            this.activity.mediaList.clear();
            this.gridView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.layout.setVisibility(View.GONE);
        }
        int statusCode = response.statusCode;
        String message = response.message;
        if (statusCode == 200) {
            MyData data = response.data;
            this.activity.mediaList.addAll(data.media);
            if (!this.activity.mediaList.isEmpty()) {
                this.activity.showList(this.activity.mediaList);
            } else {
                Toast.makeText(this.activity, this.activity.getResources().getText(R.string.no_result), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
        this.gridView.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
    }

    public void onError(VolleyError error) {
        this.gridView.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        if (error != null) {
            // Timeouts are told apart by the error's string form matching the Volley timeout class
            // name exactly; any other error, and a null error, get the connection-failed toast.
            if (!String.valueOf(error).equals("com.android.volley.TimeoutError")) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_to_server_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_timed_out), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_to_server_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
