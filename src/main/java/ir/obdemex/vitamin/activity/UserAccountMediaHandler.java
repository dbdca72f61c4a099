/*
 * Drives the user account screen's media list while its request runs. On start it hides the list
 * and the empty-state title and shows the loading bar. A 200 with media shows the list and passes
 * the items to new_showList, while a 200 with none shows only the title view. A 400 or a network
 * error shows the list again with a toast. The loading bar is hidden in every outcome except other
 * status codes, where it stays visible.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.Media;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.ArrayList;

class UserAccountMediaHandler implements OnRequestStateChange {
    final UserAccountActivity activity;

    UserAccountMediaHandler(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((WebServiceResponse) o);
    }

    @Override
    public void onStart() {
        activity.mediaListView.setVisibility(View.GONE);
        activity.titleView.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    public void handleResponse(WebServiceResponse webServiceResponse) {

        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;

        if (statusCode == 200) {
            ArrayList<Media> media = webServiceResponse.data.media;
            if (!media.isEmpty()) {
                activity.mediaListView.setVisibility(View.VISIBLE);

                activity.loadingBar.setVisibility(View.GONE);
                activity.titleView.setVisibility(View.GONE);

                activity.new_showList(media);
            } else {
                Log.d("LOG_D", "here!");

                activity.mediaListView.setVisibility(View.GONE);

                activity.loadingBar.setVisibility(View.GONE);
                activity.titleView.setVisibility(View.VISIBLE);
            }
        } else if (statusCode == 400) {
            // A 400 shows the server's own message, unlike onError, which uses local strings.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

            activity.mediaListView.setVisibility(View.VISIBLE);

            activity.loadingBar.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        Log.d("LOG_D", "here!");

        activity.mediaListView.setVisibility(View.VISIBLE);

        activity.loadingBar.setVisibility(View.GONE);
        activity.titleView.setVisibility(View.GONE);

        // A null error also gets the generic server-error toast.
        if (error != null) {
            // String.valueOf uses the error's toString, which for a Throwable equals just the
            // class name only when it has no message, so a timeout that carries a message gets the
            // server-error toast.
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
