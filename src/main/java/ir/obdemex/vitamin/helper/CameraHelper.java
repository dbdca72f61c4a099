package ir.obdemex.vitamin.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import ir.obdemex.vitamin.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads what the camera returned: the photo comes as a bitmap in the "data" extra and is kept in
 * App.DIR_TEMP so that it can be uploaded as a file.
 */
public class CameraHelper {

    public static Bitmap getImageBitmapFromUri(Intent data, Context context) {
        return (Bitmap) data.getExtras().get("data");
    }

    public static String getImagePathFromUri(Intent data, Context context) {
        File file = new File(App.DIR_TEMP, "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            getImageBitmapFromUri(data, context).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static String getRealVideoPathFromURI(Uri uri, Context context) {
        return GalleryHelper.getRealVideoPathFromURI(uri, context);
    }
}
