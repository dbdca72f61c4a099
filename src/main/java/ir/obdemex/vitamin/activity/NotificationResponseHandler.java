/*
 * Final step of the splash startup chain. It stores server notifications whose id is not already
 * in the local database and shows each new one in a dialog. When none is shown, it opens the next
 * screen directly. It does the same when the list is empty, on a network error, and on a 400 after
 * toasting the server message.
 */
package ir.obdemex.vitamin.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.model.Notification;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

import java.util.ArrayList;

class NotificationResponseHandler implements OnRequestStateChange {
    final SplashActivity activity;

    NotificationResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((WebServiceResponse) o);
    }

    @Override
    public void onStart() {

    }

    public void handleResponse(WebServiceResponse webServiceResponse) {
        int statusCode = webServiceResponse.statusCode;
        String message = webServiceResponse.message;

        if (statusCode == 200) {
            ArrayList<Notification> notification = webServiceResponse.data.notification;
            if (!notification.isEmpty()) {
                // Example: with ids 5 and 7 received and 5 already stored, only 7 is inserted and
                // shown in a dialog.
                for (int i = 0; i < notification.size(); i++) {
                    int notif_id = notification.get(i).notif_id;
                    String notif_title = notification.get(i).notif_title;
                    String notif_content = notification.get(i).notif_content;

                    // check_notif returns a Boolean object, compared here with equals. The row is
                    // inserted before the dialog opens, so a repeat of the same reply finds the id
                    // stored and shows nothing.
                    if (activity.dbHandler.check_notif(notif_id).equals(false)) {
                        Contacts contacts = new Contacts();
                        contacts.set_notification_id(notif_id);
                        contacts.set_notification_title(notif_title);
                        contacts.set_notification_message(notif_content);

                        activity.dbHandler.insert_notif(contacts);

                        activity.notifcation_dialog(notif_title, notif_content);

                    }
                }
                // the last notification dialog closed leads on; with none shown, go on now
                if (activity.shownNotifications == 0)
                    activity.openNextScreen();
            } else {
                activity.openNextScreen();
            }
        } else if (statusCode == 400) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

            activity.openNextScreen();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("SERVER_LOG", "" + error);


        activity.openNextScreen();
    }
}
