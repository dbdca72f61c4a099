/*
 * Gson-mapped category: JSON name fills cat_title, id fills cat_id, and show_status is an int.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("name")
    public String cat_title;

    @SerializedName("id")
    public int cat_id;

    @SerializedName("show_status")
    public int show_status;

}
