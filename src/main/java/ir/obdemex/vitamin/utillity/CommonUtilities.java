/*
 * Holds the backend service addresses as shared string constants, in two groups. One group is
 * folder-style bases on one host, each ending in a slash. The other is single PHP controller
 * scripts on a second host, each addressed as a whole file. A last constant gives the location of
 * the app's installable package.
 */
package ir.obdemex.vitamin.utillity;

public class CommonUtilities {

    /**
     * These bases end with a slash, so a resource path can be appended directly without adding a
     * separator.
     */
    public static final String WEBSERVICE_CATEGORY = "http://vitamin.backend.example/category/";
    public static final String WEBSERVICE_MEDIA = "http://vitamin.backend.example/media/";
    public static final String WEBSERVICE_NOTIFICATION = "http://vitamin.backend.example/notification/";
    public static final String WEBSERVICE_HELP = "http://vitamin.backend.example/help/";
    public static final String WEBSERVICE_APP = "http://vitamin.backend.example/application/";
    public static final String WEBSERVICE_MUSICS = "http://vitamin.backend.example/music/";

    public static final String WEBSERVICE_USERS = "http://vitamin.backend.example/users/";
    /**
     * Each controller constant names one complete script rather than a folder, so it serves as a
     * whole endpoint and not as a prefix.
     */
    public static final String WEBSERVISE_MUSIC = "http://backend.example/shabKook/dataAccessObject/musicController.php";
    public static final String WEBSERVISE_VIDEO = "http://backend.example/shabKook/dataAccessObject/videoController.php";
    public static final String WEBSERVISE_USER = "http://backend.example/shabKook/dataAccessObject/userController.php";
    public static final String WEBSERVISE_PHOTO = "http://backend.example/shabKook/dataAccessObject/photoController.php";


    public static final String WEBSERVICE_REPORT = "http://backend.example/shabKook/dataAccessObject/reportController.php";
    public static final String WEBSERVICE_NOTIF = "http://backend.example/shabKook/dataAccessObject/notifyController.php";
    public static final String WEBSERVICE_UPLOAD = "http://backend.example/shabKook/dataAccessObject/uploadController.php";
    public static final String WEBSERVICE_DOWNLOAD = "http://backend.example/shabKook/dataAccessObject/downloadController.php";

    /**
     * Points straight at the APK file itself rather than at a service script.
     */
    public static final String APK_URL = "http://backend.example/vitamin/resources/vitamin_kh.apk";

}
