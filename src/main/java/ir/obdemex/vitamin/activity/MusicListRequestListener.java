/*
 * Drives the music list screen through one web request. onStart swaps the list for a progress
 * spinner, and the response or error path swaps them back. A 200 response hands its music list to
 * the activity before the list is shown, and a 400 shows the server message as a toast. The
 * listener keeps the activity and both views it toggles, so it must be built after those views
 * exist.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.Music;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.ArrayList;

class MusicListRequestListener implements OnRequestStateChange {

    final MusicActivity activity;
    final ProgressBar progressBar;
    final ListView listView;

    MusicListRequestListener(MusicActivity activity, ProgressBar progressBar, ListView listView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.listView = listView;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a WebServiceResponse; any other type throws ClassCastException
        // here.
        handleResponse((WebServiceResponse) response);
    }

    @Override
    public void onStart() {
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void handleResponse(WebServiceResponse response) {
        int statusCode = response.statusCode;
        String message = response.message;

        // Only 200 and 400 are handled; any other status leaves the spinner visible and the list
        // hidden.
        if (statusCode == 200) {
            ArrayList<Music> musicList = response.data.music;

            // The activity receives the list before it is made visible, so its rows are filled
            // when it appears.
            activity.showList(musicList);

            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else if (statusCode == 400) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", error + "");

        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        if (error != null) {
            // Throwable's toString is the bare class name only when there is no message, so just a
            // timeout without a message matches; every other error, and null, gets the
            // connection-error text.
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
