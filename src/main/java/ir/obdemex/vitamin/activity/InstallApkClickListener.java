/*
 * Click handler tied to the update download task. It closes the task's progress dialog and opens
 * the downloaded APK in the app's APK folder with the system package-installer intent. It then
 * clears the stored new_version flag and finishes the splash activity.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import ir.obdemex.vitamin.App;

import java.io.File;

class InstallApkClickListener implements View.OnClickListener {
    final SplashActivity.download_new_version downloadTask;

    InstallApkClickListener(SplashActivity.download_new_version downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onClick(View v) {
        downloadTask.progressDialog.cancel();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(App.DIR_APK + "/vitamin_kh.apk")), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        downloadTask.activity.startActivity(intent);

        SharedPreferences.Editor editor = downloadTask.activity.preferences.edit();
        editor.putBoolean("new_version", false);
        // commit writes the flag synchronously, so it is saved before the activity is finished
        // below.
        editor.commit();

        downloadTask.activity.finish();
    }
}
