/*
 * Gson-mapped application release record; the JSON key url fills application_url and id fills
 * application_id.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APK implements Serializable {

    @SerializedName("version")
    public int version;

    @SerializedName("update_title")
    public String update_title;

    @SerializedName("url")
    public String application_url;

    @SerializedName("id")
    public int application_id;

    @SerializedName("app_size")
    public int application_size;
}
