/*
 * Handles the user-details request made after an accepted activation code. On a 200 reply it
 * copies each returned User into a Contacts record, saves it with update_user, and then opens the
 * username screen and finishes this one. A network error also moves on to the username screen, so
 * the flow continues there whether or not the details arrived. A 400 reply instead toasts the
 * message and shows the layout again, and onStart changes nothing.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.model.User;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.Iterator;

class SetActiveCodeUserInfoCallback implements OnRequestStateChange {
    final SetActiveCodeActivity activity;
    final LinearLayout layout;

    SetActiveCodeUserInfoCallback(SetActiveCodeActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onResponse(Object response) {
        handleResponse((WebServiceResponse) response);
    }

    public void onStart() {
    }

    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;
        if (statusCode == 200) {
            // Each returned user is written in list order. An empty list writes nothing but still
            // moves on to the username screen.
            Iterator<User> iterator = webServiceResponse.data.user_info.iterator();
            while (iterator.hasNext()) {
                User user = iterator.next();
                Contacts contacts = new Contacts();
                contacts.setUserName(user.username);
                contacts.setAge(user.age);
                contacts.setSocial_number(user.social_number);
                contacts.setPhoneNumber(user.p_number);
                contacts.setCity(user.city);
                contacts.setEmail(user.email);
                this.activity.dbHandler.update_user(contacts);
            }
            // finish removes the activation screen, so going back from the username screen does
            // not return to it.
            Intent intent = new Intent(activity, SetUsernameActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();

        } else if (statusCode == 400) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            this.layout.setVisibility(View.VISIBLE);
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }

    public void onError(VolleyError error) {
        this.layout.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(this.activity, SetUsernameActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
