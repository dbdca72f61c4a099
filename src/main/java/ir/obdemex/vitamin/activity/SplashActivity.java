/*
 * Runs the launch screen: on a first online launch it sends an install request, then either shows
 * a pending update dialog or fetches categories, and finally routes to one of three screens after
 * a 1.5 s delay. Update state lives in default shared preferences under "new_version",
 * "new_version_apk" and "apk_size", so a decision made in one launch is acted on in the next.
 * handleVersionResponse compares the remote version with the installed one and checks any
 * downloaded APK against the expected size. The nested download_new_version task writes that APK
 * to the same path that update_new_version later hands to the package installer.
 */
package ir.obdemex.vitamin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogOneBtn;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.helper.PermissionHandler;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.io.File;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import ir.obdemex.vitamin.dialog.DialogProgress;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds update bookkeeping in package-visible fields so the nested task and the listener and
 * handler objects built here, each given this activity, can reach them.
 */
public class SplashActivity extends Activity {
    SharedPreferences preferences;

    int remoteVersion = 0;
    int versionCode;
    int apkSize;
    int localApkSize;
    String versionLabel;
    String downloadUrl;

    /**
     * Starts true and is cleared only when an existing APK file matches the expected size, so a
     * later check in this activity does not treat that file as stale.
     */
    boolean needsDownload = true;
    Boolean cachedFlag = false;
    int shownNotifications;
    Dbhandler dbHandler;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_splash);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        TextView tv = findViewById(R.id.txtVersion);
        tv.setTypeface(Typeface.createFromAsset(getAssets(), "font/BYekan.ttf"));

        // Because of the short-circuit, isFirstRun is not evaluated while offline, so the
        // RanBefore flag stays unset and the install request is still sent on the first launch
        // that has a network.
        if (isNetworkAvailable() && isFirstRun())
            sendInstallRequest();

        // Created before any path below can reach openNextScreen, which reads the user table
        // through it.
        dbHandler = new Dbhandler(getApplicationContext());

        // A true flag was stored by an earlier handleVersionResponse, so the update dialog is
        // offered again at once, with no network check and without fetching categories.
        if (preferences.getBoolean("new_version", false)) {
            newVersion_dialog();
        } else {
            if (isNetworkAvailable()) {
                loadCategories();
            }
            else {
                openNextScreen();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks the next screen from the local user table: no users leads to phone entry, a check
     * value of 0 to code activation, and 1 to the main screen. Any other check value posts nothing
     * and leaves the splash showing.
     */
    final void openNextScreen() {
        if (dbHandler.check_user_size() > 0) {
            int userCheck = dbHandler.get_user_check();
            if (userCheck == 0) {
                App.HANDLER.postDelayed(new LaunchSetActiveCodeRunnable(SplashActivity.this), 1500);
            } else if (userCheck == 1) {
                App.HANDLER.postDelayed(new LaunchMainRunnable(SplashActivity.this), 1500);
            }
        } else {
            App.HANDLER.postDelayed(new LaunchSetPhoneRunnable(SplashActivity.this), 1500);
        }
    }

    /**
     * Asks whether to update: the right button goes to UpdateDialogClickListener and the left
     * button to CancelAndProceedClickListener, both given this dialog. Touching outside is
     * disabled, so one of the buttons has to be pressed.
     */
    public void newVersion_dialog() {
        final DialogTwoBtn dialog;
        dialog = new DialogTwoBtn(SplashActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The views are looked up only after show(), since the dialog's layout is in place by
        // then.
        TextView txt = dialog.findViewById(R.id.txtbtwDialog_title);
        txt.setText(getResources().getString(R.string.app_update_title));

        TextView txtDiscription = dialog.findViewById(R.id.txtbtwDialog_discription);
        txtDiscription.setText(getResources().getString(R.string.app_update_description));

        Button btnRight = dialog.findViewById(R.id.btwDialog_btnRight);
        btnRight.setText(getResources().getString(R.string.yes));

        Button btnLeft = dialog.findViewById(R.id.btwDialog_btnLeft);
        btnLeft.setText(getResources().getString(R.string.no));

        btnRight.setOnClickListener(new UpdateDialogClickListener(this, dialog));
        btnLeft.setOnClickListener(new CancelAndProceedClickListener(this, dialog));
    }

    /**
     * Installs straight away when an earlier check marked the local APK as complete; otherwise it
     * asks for write storage permission, and DownloadPermissionListener takes over from there.
     */
    public void update_new_version() {

        if (preferences.getBoolean("new_version_apk", false)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The same path that download_new_version writes and handleVersionResponse measures.
            Uri uri = Uri.fromFile(new File(App.DIR_APK + "/vitamin_kh.apk"));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            SharedPreferences.Editor editor = preferences.edit();
            // Clearing the flag before finishing keeps the next launch from showing the update
            // dialog again; commit writes it synchronously, before finish() runs.
            editor.putBoolean("new_version", false);
            editor.commit();
            SplashActivity.this.finish();

        } else {
            PermissionHandler permissionHandler = new PermissionHandler();
            permissionHandler.checkPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new DownloadPermissionListener(SplashActivity.this));
        }
    }

    private void sendInstallRequest() {
        String url = "http://api.example/application/install";
        Log.d("SERVER_LOG", url);
        // The response goes to LogResponseHandler; nothing in this class waits for it, and the
        // launch flow does not depend on its result.
        WebService<SplashActivity> wsInstallResponse =
                new WebService<SplashActivity>(SplashActivity.this, Request.Method.POST, url,
                        WebServiceType.WEBSERVICE_RESPONSE, new LogResponseHandler(SplashActivity.this));
        wsInstallResponse.start();
    }

    /**
     * Uses this activity's own preference file rather than the default one used for update state.
     * Only the first call writes RanBefore, so that call returns true and every later one returns
     * false.
     */
    private boolean isFirstRun() {
        boolean ranBefore;
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        ranBefore = settings.getBoolean("RanBefore", false);
        if (!ranBefore) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
            return true;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network counts as usable only when an active network exists and reports itself both
        // available and connected.
        return (connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected());
    }

    /**
     * Reads the installed versionCode into the field that handleVersionResponse later compares
     * against, and posts it as the "version" parameter; ApkUpdateResponseHandler receives the
     * reply.
     */
    final void checkVersion() {
        PackageManager manager = App.context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    App.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        versionCode = info.versionCode;
        String url = "http://api.example/application/check-version";
        WebService<SplashActivity> wsVersionResponse =
                new WebService<SplashActivity>(SplashActivity.this, Request.Method.POST, url,
                        WebServiceType.WEBSERVICE_RESPONSE, new ApkUpdateResponseHandler(SplashActivity.this))
                        .addParams("version", String.valueOf(versionCode));

        wsVersionResponse.start();
    }

    /**
     * Expects remoteVersion and apkSize to already hold the server's values. apk_size is saved as
     * a string because the download task reads it back with Integer.valueOf as the divisor for its
     * percentage.
     */
    final void handleVersionResponse() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("apk_size", String.valueOf(apkSize));
        editor.commit();
        if (remoteVersion > versionCode) {
            SharedPreferences.Editor editor_newVersion = preferences.edit();
            editor_newVersion.putBoolean("new_version", true);
            editor_newVersion.commit();

            File file = new File(App.DIR_APK + "/vitamin_kh.apk");
            // File.length() returns 0 for a missing file, so a missing APK never matches a
            // non-zero expected size.
            localApkSize = (int) file.length();

            if (file.exists() && needsDownload) {
                // For example, an expected size of 5,000,000 bytes against a 5,000,000-byte file
                // marks the APK as ready to install; a 3,000,000-byte partial file is deleted so
                // the next attempt downloads it again.
                if (localApkSize == apkSize) {
                    needsDownload = false;
                    SharedPreferences.Editor editorie = preferences.edit();
                    editorie.putBoolean("new_version_apk", true);
                    editorie.commit();
                } else {
                    file.delete();
                    SharedPreferences.Editor editorie = preferences.edit();
                    editorie.putBoolean("new_version_apk", false);
                    editorie.commit();
                }
            } else {
                SharedPreferences.Editor editorie = preferences.edit();
                editorie.putBoolean("new_version_apk", false);
                editorie.commit();
            }
            newVersion_dialog();
        } else {
            // When the installed version is not older, the pending-update flag is cleared and any
            // leftover APK is removed, so neither can start an install later.
            File file = new File(App.DIR_APK + "/vitamin_kh.apk");
            SharedPreferences.Editor editor_newVersion = preferences.edit();
            editor_newVersion.putBoolean("new_version", false);
            editor_newVersion.commit();

            if (file.exists()) {
                file.delete();

                SharedPreferences.Editor editor_ = preferences.edit();
                editor_.putBoolean("new_version_apk", false);
                editor_.commit();
            }
            openNextScreen();
        }
    }

    /**
     * The reply goes to CategoryResponseHandler; this method only starts the request.
     */
    private void loadCategories() {
        String url = "http://api.example/category/show";
        WebService<SplashActivity> wsCategories =
                new WebService<SplashActivity>(SplashActivity.this, Request.Method.POST, url,
                        WebServiceType.WEBSERVICE_RESPONSE, new CategoryResponseHandler(SplashActivity.this));
        wsCategories.start();
    }

    /**
     * Shows one message whose title and description are joined by a newline, and counts it in
     * shownNotifications; SplashDialogOkClickListener handles the OK button.
     */
    public void notifcation_dialog(String title, String discription) {
        final DialogOneBtn notifDialog;
        notifDialog = new DialogOneBtn(SplashActivity.this);
        notifDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notifDialog.setCanceledOnTouchOutside(false);
        notifDialog.show();
        shownNotifications++;
        TextView txt = notifDialog.findViewById(R.id.txtDialog);
        txt.setText(title + "\n" + discription);
        Button btnOk = notifDialog.findViewById(R.id.btnDialog);
        btnOk.setOnClickListener(new SplashDialogOkClickListener(this, notifDialog));
    }

    public void new_checkNotif() {
        String url = "http://api.example/notification/show";
        WebService<SplashActivity> wsNotifications =
                new WebService<SplashActivity>(SplashActivity.this, Request.Method.POST, url,
                        WebServiceType.WEBSERVICE_RESPONSE, new NotificationResponseHandler(SplashActivity.this));
        wsNotifications.start();
    }

    /**
     * Downloads the APK on a background thread while a progress dialog runs on the UI thread. It
     * holds the activity for its preferences, resources and the fallback navigation.
     */
    public static class download_new_version extends AsyncTask<String, String, Boolean> {
        TextView progressText;
        ProgressBar progressBar;
        DialogProgress progressDialog;

        final SplashActivity activity;

        public download_new_version(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new DialogProgress(activity);
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            progressText = progressDialog.findViewById(R.id.txtProgres);
            progressBar = progressDialog.findViewById(R.id.pbLoading);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String filePath = App.DIR_APK + "/vitamin_kh.apk";
            InputStream in = null;
            FileOutputStream out = null;
            boolean done = false;
            try {
                URL url = new URL("http://downloads.example/vitamin/resources/vitamin_kh.apk");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    long count = 0;
                    // The size saved by handleVersionResponse, defaulting to "1" when none was
                    // stored.
                    int total = Integer.valueOf(activity.preferences.getString("apk_size", "1"));
                    in = connection.getInputStream();
                    out = new FileOutputStream(filePath);
                    byte[] buf = new byte[1024];

                    int len = -1;
                    while ((len = in.read(buf)) != -1) {
                        count += len;
                        out.write(buf, 0, len);
                        // count is a long, so count * 100 cannot overflow int arithmetic; e.g.
                        // 512,000 of 1,024,000 bytes gives 51,200,000 / 1,024,000 = 50.
                        publishProgress("" + (int) ((count * 100) / total));
                    }
                    out.close();
                    in.close();
                    // Set only after the whole stream has been copied, so any IOException leaves
                    // the result false.
                    done = true;
                } else {
                    // Sends text rather than a number; onProgressUpdate's NumberFormatException
                    // branch shows it as it is.
                    publishProgress(activity.getResources().getString(R.string.progress_dialog_function_failed));
                }
                connection.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the streams again when an exception skipped the close calls in the try
                // block.
                try {
                    if (out != null) out.close();
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return done;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            try {
                int percent = Integer.parseInt(progress[0]);
                progressText.setText(progress[0] + "%");
                progressBar.setProgress(percent);
            } catch (NumberFormatException e) {
                // an error message instead of a percentage
                progressText.setText(progress[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cancels the progress dialog, shows the failure toast and continues to the usual next
            // screen.
            if (!result) {
                // a failed or cut-off download is not handed to the installer
                progressDialog.cancel();
                Toast.makeText(activity, activity.getResources().getString(R.string.progress_dialog_function_failed), Toast.LENGTH_LONG).show();
                activity.openNextScreen();
                return;
            }
            // On success the close button appears, and pressing it goes to
            // InstallApkClickListener, given this task.
            Button close = progressDialog.findViewById(R.id.btnClose);
            close.setVisibility(View.VISIBLE);
            TextView tv = progressDialog.findViewById(R.id.txtProgressError);
            tv.setVisibility(View.GONE);

            close.setOnClickListener(new InstallApkClickListener(this));
        }
    }
}
