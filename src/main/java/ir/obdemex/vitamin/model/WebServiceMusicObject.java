/*
 * One music entry from the music web service, filled by Gson through keys such as Id and pathName,
 * and passable between Android components as a Parcel. writeToParcel and the Parcel constructor
 * list the same five fields in the same order, which the constructor relies on when reading.
 */
package ir.obdemex.vitamin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebServiceMusicObject implements Parcelable, Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("singer")
    public String singer;

    @SerializedName("pathName")
    public String pathName;

    @SerializedName("status")
    public String status;

    @SerializedName("fileSize")
    public int fileSize;

    /**
     * Reads one int, then four strings, matching writeToParcel position for position.
     */
    protected WebServiceMusicObject(Parcel in) {
        id = in.readInt();
        title = in.readString();
        singer = in.readString();
        pathName = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.singer);
        parcel.writeString(this.pathName);
        parcel.writeString(this.status);
    }

    /**
     * Outside the package, CREATOR is how Android reaches the protected Parcel constructor to
     * rebuild entries.
     */
    public static final Creator<WebServiceMusicObject> CREATOR = new Creator<WebServiceMusicObject>() {
        @Override
        public WebServiceMusicObject createFromParcel(Parcel in) {
            return new WebServiceMusicObject(in);
        }

        @Override
        public WebServiceMusicObject[] newArray(int size) {
            return new WebServiceMusicObject[size];
        }
    };
}
