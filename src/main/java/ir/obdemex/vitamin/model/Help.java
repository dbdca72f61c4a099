/*
 * Gson-mapped help entry; the JSON key video_link fills url and content holds the text.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Help implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("video_link")
    public String url;

    @SerializedName("content")
    public String content;
}
