/*
 * Holds shared Type constants, built once when the class loads from the TypeToken subclasses in
 * this package, which tell Gson what type to parse a web-service response into.
 */
package ir.obdemex.vitamin.webservice;

import java.lang.reflect.Type;

public class WebServiceType {
    /**
     * getType() reads the type argument from each subclass's generic superclass, so no instance of
     * the target type is needed.
     */
    public static final Type STRING = new StringType().getType();
    public static final Type INTEGER = new IntegerType().getType();
    public static final Type BOOLEAN = new BooleanType().getType();
    public static final Type LONG = new LongType().getType();
    public static final Type DOUBLE = new DoubleType().getType();

    /**
     * The list constants keep their element type, such as ArrayList of Media, so Gson builds model
     * objects instead of generic maps.
     */
    public static final Type MEDIA = new MediaListType().getType();

    public static final Type WEBSERVICE_RESPONSE = new WebServiceResponseType().getType();
    public static final Type USER = new UserListType().getType();
    public static final Type MUSIC = new MusicListType().getType();
    public static final Type APK = new ApkListType().getType();
    public static final Type NOTIFICATION = new NotificationListType().getType();
    public static final Type MYDATA = new MyDataType().getType();

    public static final Type WEBSERVICE_TEMPORARY_RESPONSE = new WebServiceTemporaryResponseType().getType();
    public static final Type WEBSERVICE_MUSIC_RESPONSE = new WebServiceMusicResponseType().getType();
}
