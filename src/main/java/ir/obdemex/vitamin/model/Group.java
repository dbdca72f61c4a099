/*
 * Gson-mapped group whose JSON name and id fill group_name and group_id.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Group implements Serializable {

    @SerializedName("name")
    public String group_name;

    @SerializedName("id")
    public int group_id;

}
