/*
 * Handles the reply that gives the item count for the main grid and turns it into paging state on
 * MainActivity. onStart hides the grid and the layout and shows the progress bar. On a 200, it
 * parses the count from result and stores the highest page index in lastPart. It then clears the
 * record of loaded pages, resets the scroll position, and asks the activity to load page part with
 * 30 items. A 400 or an error shows the grid again and hides the progress bar, with a toast.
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
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class MainCountResponseHandler implements OnRequestStateChange {
    final MainActivity activity;
    final GridView grid ;
    final LinearLayout layout;
    final ProgressBar progressBar;

    MainCountResponseHandler(MainActivity activity, GridView grid, LinearLayout layout,
                             ProgressBar progressBar) {
        this.activity = activity;
        this.grid = grid;
        this.layout = layout;
        this.progressBar = progressBar;
    }

    public void onResponse(Object response) {
        handleCountResponse((WebServiceResponse)response);
    }

    public void onStart() {
        this.grid.setVisibility(View.GONE);
        this.layout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleCountResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            MyData data = webServiceResponse.data;
            // Integer.valueOf throws NumberFormatException if result is not a decimal integer, so
            // the count has to arrive as digits.
            this.activity.lastPart = Integer.valueOf(data.result).intValue();
            // A count of zero sets part to 0, and lastPart stays 0, so page 0 is the only page.
            if (this.activity.lastPart == 0L) {
                this.activity.part = 0;
            } else {
                // Converts the count into pages of 30. With 95 items, 95 / 30 is 3 with remainder
                // 5, giving pages 0–3. With 90 items, the remainder is 0 and lastPart drops to 2,
                // giving pages 0–2. The drop is skipped when filter == "maxSeen" holds.
                int total = (int) (this.activity.lastPart % 30L);
                this.activity.lastPart = this.activity.lastPart / 30L;
                Log.d("LOG_SIZE", this.activity.lastPart + "---" + total);
                if ((total != 0) || (this.activity.filter == "maxSeen")) {
                } else this.activity.lastPart = (this.activity.lastPart - 1L);
            }
            Log.d("LOG_SIZE", this.activity.lastPart + "----" + this.activity.part);
            // arrayPart is cleared so that the scroll listener starts tracking added pages afresh
            // for the new count.
            this.activity.arrayPart.clear();
            this.activity.scrollPosition = 0;
            // With a non-zero count part is not reset here, so the page loaded is whatever part
            // held before.
            this.activity.loadMedia(this.activity.part, 30);
        } else if (statusCode == 400) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            // On a 400 the grid is shown again, but the layout hidden in onStart stays hidden.
            this.grid.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        this.grid.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        if (error == null) {
            Toast.makeText(
                    this.activity,
                    this.activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
            Toast.makeText(
                    this.activity,
                    this.activity.getResources().getString(R.string.conection_time_out),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
