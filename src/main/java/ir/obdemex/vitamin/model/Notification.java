/*
 * Gson-mapped notification whose JSON id, title and content fill notif_id, notif_title and
 * notif_content.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Serializable {

    @SerializedName("id")
    public int notif_id;

    @SerializedName("title")
    public String notif_title;

    @SerializedName("content")
    public String notif_content;

}
