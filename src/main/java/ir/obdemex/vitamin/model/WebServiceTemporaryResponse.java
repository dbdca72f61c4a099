/*
 * Gson-mapped reply with status_code, message and a list of WebServiceTemporaryObject records
 * under data.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WebServiceTemporaryResponse implements Serializable {

    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public ArrayList<WebServiceTemporaryObject> data;

}
