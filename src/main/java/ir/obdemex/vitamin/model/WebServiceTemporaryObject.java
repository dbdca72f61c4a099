/*
 * Item record from a web service reply, filled by Gson and able to travel between Android
 * components as a Parcel or by Java serialization. Apart from the int id, every field is kept as a
 * string, including score, numberOfView and is_like. writeToParcel and the Parcel constructor
 * handle the same eleven fields in the same order, and setView and setIs_like let callers change
 * the view count and like state in place.
 */
package ir.obdemex.vitamin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebServiceTemporaryObject implements Parcelable, Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("score")
    public String score;

    @SerializedName("userId")
    public String userId;

    @SerializedName("url")
    public String url;

    @SerializedName("urlThumb")
    public String urlThumb;

    @SerializedName("numberOfView")
    public String numberOfView;

    @SerializedName("is_like")
    public String is_like;

    @SerializedName("title")
    public String title;

    @SerializedName("time")
    public String time;

    @SerializedName("okManager")
    public String okManager;

    /**
     * Reads in write order, one int then ten strings; changing one side alone misaligns every
     * later field.
     */
    public WebServiceTemporaryObject(Parcel in) {
        id = in.readInt();
        name = in.readString();
        score = in.readString();
        userId = in.readString();
        url = in.readString();
        urlThumb = in.readString();
        numberOfView = in.readString();
        is_like = in.readString();
        title = in.readString();
        time = in.readString();
        okManager = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.score);
        parcel.writeString(this.userId);
        parcel.writeString(this.url);
        parcel.writeString(this.urlThumb);
        parcel.writeString(this.numberOfView);
        parcel.writeString(this.is_like);
        parcel.writeString(this.title);
        parcel.writeString(this.time);
        parcel.writeString(this.okManager);
    }

    /**
     * Takes the count as a string, matching how numberOfView is stored.
     */
    public void setView(String view) {
        this.numberOfView = view;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<WebServiceTemporaryObject> CREATOR = new Creator<WebServiceTemporaryObject>() {
        @Override
        public WebServiceTemporaryObject createFromParcel(Parcel in) {
            return new WebServiceTemporaryObject(in);
        }

        @Override
        public WebServiceTemporaryObject[] newArray(int size) {
            return new WebServiceTemporaryObject[size];
        }
    };
}
