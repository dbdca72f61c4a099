package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the search tag list.
 */
public class Search implements Serializable {

    @SerializedName("tag")
    public String tag;
}
