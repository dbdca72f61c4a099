/*
 * Top-level Gson-mapped server reply: a numeric status_code, a message, and a MyData payload under
 * data.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebServiceResponse implements Serializable {

    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public MyData data;

}
