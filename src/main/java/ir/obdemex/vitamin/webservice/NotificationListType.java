package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.Notification;

import java.util.ArrayList;

/**
 * Keeps the Notification element type of the list visible to Gson, exposed as NOTIFICATION.
 */
final class NotificationListType extends TypeToken<ArrayList<Notification>> {
}
