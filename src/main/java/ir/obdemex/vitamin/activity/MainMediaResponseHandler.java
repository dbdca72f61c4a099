/*
 * Handles the reply carrying one page of media for the main grid. The activity's resetPaging flag
 * picks between two modes. In fresh-list mode, the grid is hidden behind the progress bar while
 * loading and mediaList is replaced. In paged mode, only the extra layout is shown while loading
 * and the new items are appended. On a 200, the items go into mediaList and showList redraws the
 * grid, while other codes show the server message. Every reply and error path ends with the grid
 * visible and both indicators hidden.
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

class MainMediaResponseHandler implements OnRequestStateChange {
    final MainActivity activity;
    final GridView grid;
    final ProgressBar progressBar;
    final LinearLayout layout;

    MainMediaResponseHandler(MainActivity activity, GridView grid, ProgressBar progressBar,
                             LinearLayout layout) {
        this.activity = activity;
        this.grid = grid;
        this.progressBar = progressBar;
        this.layout = layout;
    }

    public void onResponse(Object response) {
        handleMediaResponse((WebServiceResponse)response);
    }

    public void onStart() {
        // resetPaging has to be set before the request starts, because onStart and
        // handleMediaResponse both read it to choose which indicator to use.
        if (activity.resetPaging) {
            this.grid.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.layout.setVisibility(View.VISIBLE);
        }
    }

    public void handleMediaResponse(WebServiceResponse webServiceResponse) {
        // On a fresh list, mediaList is cleared before the new items are added.
        if (activity.resetPaging) {
            activity.mediaList.clear();
            this.grid.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.layout.setVisibility(View.GONE);
        }
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            MyData data = webServiceResponse.data;
            // addAll appends, so on a paged load the new items follow the ones already in
            // mediaList.
            this.activity.mediaList.addAll(data.media);
            this.activity.showList(this.activity.mediaList);
        } else {
            // Any status other than 200, not only 400, shows the server message here.
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            // a fresh list was cleared above, so the grid is given that empty list, not its old items
            if (activity.resetPaging)
                this.activity.showList(this.activity.mediaList);
        }
        // These calls repeat the mode-specific ones above, so both modes end in the same view
        // state.
        this.grid.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
    }

    public void onError(VolleyError error) {
        this.grid.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        // A timeout whose string form is just the class name shows the time-out text. Every other
        // error shows the generic server-error text.
        if (error == null) {
            Toast.makeText(
                    this.activity,
                    this.activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        } else if (!String.valueOf(error).equals("com.android.volley.TimeoutError")) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.conection_time_out),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
