/*
 * Holds process-wide shared state for the application: the main-thread handler, the Volley request
 * queue, the application context, the current activity, a layout inflater, the storage paths and a
 * list of active downloads. onCreate fills the context, the date string, the queue, the download
 * list and the inflater, and creates the storage directories, so code reading these static fields
 * relies on onCreate having run first.
 */
package ir.obdemex.vitamin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class App extends Application {

    /**
     * A handler for the use of the main thread like running on the UI thread
     */
    public static final Handler HANDLER = new Handler();

    public static RequestQueue queue;
    public static Context context;
    /**
     * Activities set this in their onResume, so it names whichever of them came to the front most
     * recently.
     */
    public static Activity currentActivity;

    public static LayoutInflater layoutInflater;

    /**
     * App main directories
     */
    public static final String DIR_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Every path below is built from the external storage root, so DIR_TEMP, for example, is the
     * root followed by /Android/data/ir.obdemex.vitamin/vitamin/temp.
     */
    public static final String DIR_DATA = DIR_SDCARD + "/Android/data/ir.obdemex.vitamin";
    public static final String DIR_APP = DIR_DATA + "/vitamin";
    public static final String DIR_PIC_THUMB = DIR_APP + "/picture_thumbnail";
    public static final String DIR_VIDEO_THUMB = DIR_APP + "/video_thumbnail";
    public static final String DIR_DUB_SOUND = DIR_APP + "/dub_sound";
    public static final String DIR_PROFILE = DIR_APP + "/profile";
    public static final String DIR_TEMP = DIR_APP + "/temp";
    public static final String DIR_FINAL = DIR_APP + "/final";
    public static final String DIR_APK = DIR_APP + "/apk";
    public static final String DIR_COMPRESS = DIR_APP + "/compress";

    /**
     * App default upload type
     */
    public static String UploadType = "dubsmash";
    /**
     * The buffer size used for downloads
     */
    public static final int DOWNLOAD_BUFFER_SIZE = 8192;

    /**
     * Set once in onCreate as a four-digit year, month and day joined by hyphens; it is not
     * refreshed while the process lives.
     */
    public static String Now;

    /**
     * A queue of the active downloads
     */
    public static ArrayList<String> downloadQueue;

    @Override
    public void onCreate() {

        super.onCreate();

        context = getApplicationContext();

        Now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // These are created only when absent, so an existing queue and its pending requests are
        // kept.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }

        if (downloadQueue == null) {
            downloadQueue = new ArrayList<String>();
        }

        layoutInflater = (LayoutInflater) this.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // mkdirs also creates missing parents and returns false when the directory already exists
        // or cannot be made; that result is ignored, so only a thrown exception gets reported.
        try {
            new File(DIR_APP).mkdirs();
            new File(DIR_TEMP).mkdirs();
            new File(DIR_FINAL).mkdirs();
            new File(DIR_APK).mkdirs();
            new File(DIR_COMPRESS).mkdirs();
            new File(DIR_PIC_THUMB).mkdirs();
            new File(DIR_VIDEO_THUMB).mkdirs();
            new File(DIR_DUB_SOUND).mkdirs();
            new File(DIR_PROFILE).mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
