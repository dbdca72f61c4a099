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

    SearchListPagingCallback(SearchListActivity params, GridView paramGridView, LinearLayout paramLinearLayout, ProgressBar paramProgressBar) {
        this.activity = params;
        this.gridView = paramGridView;
        this.layout = paramLinearLayout;
        this.progressBar = paramProgressBar;
    }

    public void onResponse(Object paramObject) {
        handleResponse((WebServiceResponse) paramObject);
    }

    public void onStart() {
        this.gridView.setVisibility(View.GONE);
        this.layout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleResponse(WebServiceResponse paramWebServiceResponse) {
        int i = paramWebServiceResponse.statusCode;
        String str = paramWebServiceResponse.message;
        if (i == 200) {
            // The result is the total count; results are paged 30 at a time
            int intResult = Integer.valueOf(paramWebServiceResponse.data.result);
            if (intResult == 0) {
                this.activity.part = 0;
            } else {
                int m = intResult % 30;
                intResult /= 30;
                Log.d("LOG_SIZE",intResult+"---"+m);
                if(m==0 && this.activity.maxSeenKey!="maxSeen")
                    intResult--;
            }
            this.activity.lastTime = intResult;
            Log.d("LOG_SIZE",intResult+"----"+this.activity.part);
            this.activity.arrayPart.clear();
            // The first part, loaded next, is seen: scrolling picks only the other parts.
            this.activity.arrayPart.add(0);
            this.activity.scrollPosition = 0;
            this.activity.searchMedia(this.activity.part, 30);
        } else if (i == 400) {
            Toast.makeText(this.activity, str, 0).show();
        }
    }

    public void onError(VolleyError paramVolleyError) {
        Log.d("SERVER_LOG", "" + paramVolleyError);
        if (paramVolleyError != null) {
            if (String.valueOf(paramVolleyError).equals("com.android.volley.TimeoutError")) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_timed_out), 0).show();
                return;
            }
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_to_server_failed), 0).show();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_to_server_failed), 0).show();
    }
}
