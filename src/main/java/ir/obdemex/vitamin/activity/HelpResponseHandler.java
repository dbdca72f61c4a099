/*
 * Drives the help screen through one help request. onStart hides the content and shows the
 * progress bar, and both the reply path and the error path show the content and hide the bar
 * again. A 200 reply puts the first entry's content in the activity's help text view. When that
 * entry has a non-empty url, it also reveals the video button and wires it to a
 * HelpVideoClickListener. A 400 shows the server message, and errors show a timeout or
 * server-error text.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.Help;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.ArrayList;

class HelpResponseHandler implements OnRequestStateChange {
    final HelpActivity activity;
    final ProgressBar progressBar;
    final LinearLayout contentLayout;

    HelpResponseHandler(HelpActivity activity, ProgressBar bar, LinearLayout layout) {
        this.activity = activity;
        this.progressBar = bar;
        this.contentLayout = layout;
    }

    public void onResponse(Object response) {
        handleHelpResponse((WebServiceResponse)response);
    }

    public void onStart() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Only the first help entry is used. A 200 with an empty list leaves the help text as it is.
     */
    public void handleHelpResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        // The isEmpty check guards the get(0) calls below. A 200 with no entries falls through
        // without a toast, since the else-if needs status 400.
        if (statusCode == 200 && !webServiceResponse.data.help.isEmpty()) {
            ArrayList<Help> helpList = webServiceResponse.data.help;
            this.activity.helpTextView.setText(helpList.get(0).content);
            // An empty url leaves the video button in whatever visibility the layout gave it.
            if (!helpList.get(0).url.equals("")) {
                this.activity.findViewById(R.id.helptext_video_button).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.helptext_video_button)
                        .setOnClickListener(new HelpVideoClickListener(this, helpList));
            }
        } else if (statusCode == 400) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        // These steps follow the branches, so they run for every status code, including codes
        // neither branch handles.
        this.contentLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    public void onError(VolleyError error) {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        Log.d("Logggg", "" + error);
        if (error == null) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(error).equals("com.android.volley.TimeoutError")) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.conection_time_out),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
