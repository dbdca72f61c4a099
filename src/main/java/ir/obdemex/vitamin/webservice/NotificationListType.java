package ir.obdemex.vitamin.webservice;

import android.app.Notification;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The element type is android.app.Notification, as imported, exposed as NOTIFICATION.
 */
final class NotificationListType extends TypeToken<ArrayList<Notification>> {
}
