/*
 * Syncs the server's category list into the local database during splash startup, then goes on to
 * the version check. Each category is looked up by id: known ones get only their show status
 * updated, and new ones are inserted with title and status. Empty lists, 400 replies and errors
 * skip the sync but still call checkVersion.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.model.Category;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.ArrayList;

class CategoryResponseHandler implements OnRequestStateChange {
    final SplashActivity activity;

    CategoryResponseHandler(SplashActivity activity) {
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
     * Statuses other than 200 and 400 never reach checkVersion, so startup does not advance from
     * this handler.
     */
    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;

        if (statusCode == 200) {
            ArrayList<Category> category = webServiceResponse.data.category;
            if (!category.isEmpty()) {
                for (int i = 0; i < category.size(); i++) {
                    // The update call is passed only the id and show status, so a stored title is
                    // not refreshed from this reply.
                    if (activity.dbHandler.check_category(category.get(i).cat_id))
                        activity.dbHandler.Update_category(category.get(i).cat_id, category.get(i).show_status);
                    else
                        activity.dbHandler.Insert_category(category.get(i).cat_id, category.get(i).cat_title, category.get(i).show_status);

                }

                activity.checkVersion();
            } else {
                activity.checkVersion();
            }
        } else if (statusCode == 400) {
            activity.checkVersion();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);
        activity.checkVersion();
    }
}
