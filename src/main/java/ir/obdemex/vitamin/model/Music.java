/*
 * Gson-mapped music track: JSON name, id, size, filename and url fill the music_ fields, with size
 * read as an int.
 */
package ir.obdemex.vitamin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Music implements Serializable {

    @SerializedName("name")
    public String music_name;

    @SerializedName("id")
    public int music_id;

    @SerializedName("size")
    public int music_size;

    @SerializedName("filename")
    public String music_filename;

    @SerializedName("url")
    public String music_url;
}
