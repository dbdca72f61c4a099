/*
 * Gson-mapped reply of the music service: a path string plus the list of music entries under data.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WebServiceMusicResponse implements Serializable {

    @SerializedName("path")
    public String path;

    @SerializedName("data")
    public ArrayList<WebServiceMusicObject> data;


}
