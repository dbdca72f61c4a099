/*
 * Carries one media item from the server, filled by Gson through the SerializedName keys, and able
 * to travel between Android components as a Parcel or through Java serialization. writeToParcel
 * and the Parcel constructor form a pair: the constructor reads values back in exactly the order
 * they were written, so the two lists must change together. CREATOR is the entry point Android
 * uses to rebuild instances from a Parcel.
 */
package ir.obdemex.vitamin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Media implements Parcelable, Serializable {

    @SerializedName("id")
    public int media_id;

    @SerializedName("filename")
    public String filename;

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("like_number")
    public int like_number;

    @SerializedName("view_number")
    public int view_number;

    @SerializedName("description")
    public String description;

    @SerializedName("image_type")
    public int image_type;

    @SerializedName("video_type")
    public int video_type;

    /**
     * The JSON key created_at fills this field.
     */
    @SerializedName("created_at")
    public String date;

    @SerializedName("deleted_at")
    public String deleted_at;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("category_id")
    public int category_id;

    @SerializedName("group_id")
    public int group_id;

    @SerializedName("group_name")
    public String group_name;

    @SerializedName("city")
    public String city;

    @SerializedName("username")
    public String username;

    @SerializedName("music_id")
    public int music_id;

    @SerializedName("status")
    public int status;

    @SerializedName("mime_type")
    public String mime_type;


    /**
     * Each read takes the next value of its type from the parcel, so reordering a line here
     * without the same change in writeToParcel shifts every later field.
     */
    public Media(Parcel in) {
        media_id = in.readInt();
        this.filename = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.like_number = in.readInt();
        this.view_number = in.readInt();
        this.description = in.readString();
        // Stored as ints here, unlike the Boolean flags in Upload.
        this.image_type = in.readInt();
        this.video_type = in.readInt();
        this.date = in.readString();
        this.user_id = in.readInt();
        this.username = in.readString();
        this.city = in.readString();
        this.deleted_at = in.readString();
        this.category_id = in.readInt();
        this.music_id = in.readInt();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.media_id);
        parcel.writeString(this.filename);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeInt(this.like_number);
        parcel.writeInt(this.view_number);
        parcel.writeString(this.description);
        parcel.writeInt(this.image_type);
        parcel.writeInt(this.video_type);
        parcel.writeString(this.date);
        parcel.writeInt(this.user_id);
        parcel.writeString(this.username);
        parcel.writeString(this.city);
        parcel.writeString(this.deleted_at);
        parcel.writeInt(this.category_id);
        parcel.writeInt(this.music_id);
        parcel.writeInt(this.status);
    }

    /**
     * Android requires a public static field named CREATOR on a Parcelable to rebuild it; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
