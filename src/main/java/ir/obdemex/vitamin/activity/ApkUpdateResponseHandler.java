/*
 * Handles the server reply to the app-version request for the splash screen. On a 200 with at
 * least one APK entry, it copies that entry's download link, title, version and size onto the
 * activity. It then asks for storage read permission and lets ApkPermissionListener continue. An
 * empty list, a 400 or a network error goes straight to the notification check instead.
 */
package ir.obdemex.vitamin.activity;

import android.Manifest;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.helper.PermissionHandler;
import ir.obdemex.vitamin.model.APK;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.ArrayList;

class ApkUpdateResponseHandler implements OnRequestStateChange {
    final SplashActivity activity;

    ApkUpdateResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((WebServiceResponse) o);
    }

    @Override
    public void onStart() {

    }

    /**
     * Any status other than 200 or 400 does nothing, so the splash flow does not advance from this
     * handler for such replies.
     */
    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;

        if (statusCode == 200) {
            ArrayList<APK> apk = webServiceResponse.data.apk;
            if (!apk.isEmpty()) {
                for (int i = 0; i < apk.size(); i++) {
                    activity.preferences = PreferenceManager.getDefaultSharedPreferences(App.context);
                    activity.downloadUrl = apk.get(i).application_url;
                    activity.versionLabel = apk.get(i).update_title;
                    activity.remoteVersion = apk.get(i).version;
                    activity.apkSize = apk.get(i).application_size;


                    // Runs once per entry, after that entry's values are set on the activity, so
                    // with several entries the last entry's values are the ones that stay set.
                    new PermissionHandler().checkPermission(activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            new ApkPermissionListener(this));

                }
            } else {
                activity.new_checkNotif();
            }
        } else if (statusCode == 400) {
            activity.new_checkNotif();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);

        activity.new_checkNotif();
    }
}
