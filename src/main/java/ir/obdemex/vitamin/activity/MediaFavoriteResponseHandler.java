/*
 * Handles the reply that tells whether the shown media is liked. onStart hides the image, video
 * player and video button and shows the progress bar. A reply sets likeStatus to "1" or "0" from
 * result and shows the image again. The activity then records a view and runs init. On error, only
 * the progress bar is hidden before init runs.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class MediaFavoriteResponseHandler implements OnRequestStateChange {
    final mediaActivity activity;

    MediaFavoriteResponseHandler(mediaActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object response) {
        handleFavoriteResponse((WebServiceResponse)response);
    }

    public void onStart() {
        this.activity.ivImage.setVisibility(View.GONE);
        this.activity.videoPlayer.setVisibility(View.GONE);
        this.activity.btnVideo.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleFavoriteResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        // likeStatus is set only on a 200; a 400 or any other code keeps its earlier value.
        if (statusCode == 200) {
            if (webServiceResponse.data.result.equals("true")) {
                this.activity.likeStatus = "1";
            }
            else {
                this.activity.likeStatus = "0";
            }
        }
        else if (statusCode == 400) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        this.activity.ivImage.setVisibility(View.VISIBLE);
        this.activity.videoPlayer.setVisibility(View.GONE);
        this.activity.btnVideo.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.GONE);
        // recordView runs before init, so every reply, whatever its status, records one view.
        this.activity.recordView();
        this.activity.init();
    }

    /**
     * Says the server failed and shows the media, as not liked, without recording a view.
     */
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.init();
    }
}
