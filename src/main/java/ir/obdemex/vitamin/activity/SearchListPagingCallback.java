/*
 * Handles the count request that runs before a paged search. From the total number of matches it
 * works out the index of the last 30-item page and stores it in lastPart. It then resets the
 * activity's paging state (arrayPart and scrollPosition) and starts the page load with
 * searchMedia. onStart hides the grid and the loading strip behind the progress bar. A 400 reply
 * only toasts the server's message, and no page load is started.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class SearchListPagingCallback implements OnRequestStateChange {
    final SearchListActivity activity;
    final GridView gridView;
    final LinearLayout layout;
    final ProgressBar progressBar;

    SearchListPagingCallback(SearchListActivity activity, GridView gridView, LinearLayout layout, ProgressBar progressBar) {
        this.activity = activity;
        this.gridView = gridView;
        this.layout = layout;
        this.progressBar = progressBar;
    }

    public void onResponse(Object response) {
        handleResponse((WebServiceResponse) response);
    }

    public void onStart() {
        this.gridView.setVisibility(View.GONE);
        this.layout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleResponse(WebServiceResponse response) {
        int statusCode = response.statusCode;
        String message = response.message;
        if (statusCode == 200) {
            // The result is the total count; results are paged 30 at a time
            int intResult = Integer.valueOf(response.data.result);
            // With no matches, part is set to 0 and lastPart also stays 0, so the search below
            // still asks for the first page.
            if (intResult == 0) {
                this.activity.part = 0;
            } else {
                // For example, 65 matches give m = 5 and 65 / 30 = 2, so lastPart is 2 (pages 0,
                // 1, 2). 60 matches give m = 0 and 2, which drops to 1 when the maxSeenKey check
                // holds, because a third page would be empty.
                int m = intResult % 30;
                intResult /= 30;
                Log.d("LOG_SIZE",intResult+"---"+m);
                if(m==0 && this.activity.maxSeenKey!="maxSeen")
                    intResult--;
            }
            this.activity.lastPart = intResult;
            Log.d("LOG_SIZE",intResult+"----"+this.activity.part);
            // The seen-parts list is emptied before the first page is recorded, which keeps part
            // indexes from an earlier search out of this one.
            this.activity.arrayPart.clear();
            // The first part, loaded next, is seen: scrolling picks only the other parts.
            this.activity.arrayPart.add(0);
            this.activity.scrollPosition = 0;
            // Asks for page number part with 30 items, the same page size the division above uses.
            this.activity.searchMedia(this.activity.part, 30);
        } else if (statusCode == 400) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        if (error != null) {
            // The timeout check compares the error's string form with the Volley class name; other
            // errors and a null error both show the connection-failed toast.
            if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_timed_out), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_to_server_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_to_server_failed), Toast.LENGTH_SHORT).show();
    }
}
