/*
 * Holds the data part of a server reply, used as WebServiceResponse.data. Each key maps to a list
 * of one model type, or to result as a plain string; keys absent from the JSON leave their field
 * null under Gson.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyData implements Serializable {

    @SerializedName("user")
    public ArrayList<User> user_info;

    @SerializedName("media")
    public ArrayList<Media> media;

    @SerializedName("notification")
    public ArrayList<Notification> notification;

    @SerializedName("search")
    public ArrayList<Search> search;

    @SerializedName("music")
    public ArrayList<Music> music;

    @SerializedName("help")
    public ArrayList<Help> help;

    @SerializedName("category")
    public ArrayList<Category> category;

    @SerializedName("group")
    public ArrayList<Group> group;

    @SerializedName("application")
    public ArrayList<APK> apk;

    @SerializedName("result")
    public String result;

}
