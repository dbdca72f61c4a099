package ir.obdemex.vitamin.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import ir.obdemex.vitamin.utillity.AppConfig;

/**
 * Opens the gallery for an image or a video, and turns the picked Uri into a file path.
 */
public class GalleryHelper {

    public static void selectImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, AppConfig.PICK_IMAGE_FROM_GALLERY_CODE);
    }

    public static void selectVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, AppConfig.PICK_VIDEO_FROM_GALLERY_CODE);
    }

    public static String getRealImagePathFromURI(Uri uri, Context context) {
        return getPath(uri, context, MediaStore.Images.Media.DATA);
    }

    public static String getRealVideoPathFromURI(Uri uri, Context context) {
        return getPath(uri, context, MediaStore.Video.Media.DATA);
    }

    /**
     * A content Uri is looked up in the media store; a file Uri, or one the store does not know,
     * gives its own path.
     */
    static String getPath(Uri uri, Context context, String column) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(column));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
