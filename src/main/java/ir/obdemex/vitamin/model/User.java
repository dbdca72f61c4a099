/*
 * Gson-mapped user profile; the JSON id fills user_id and age is an int, while social_number,
 * p_number and c_number stay strings.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("id")
    public int user_id;

    @SerializedName("username")
    public String username;

    @SerializedName("social_number")
    public String social_number;

    @SerializedName("p_number")
    public String p_number;

    @SerializedName("c_number")
    public String c_number;

    @SerializedName("city")
    public String city;

    @SerializedName("email")
    public String email;

    @SerializedName("age")
    public int age;
}
