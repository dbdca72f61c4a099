package ir.obdemex.vitamin.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogProgress;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SplashActivity$download_new_version extends AsyncTask<String, String, Boolean> {
        TextView progressText;
        ProgressBar progressBar;
        DialogProgress progressDialog;

        final SplashActivity activity;

        public SplashActivity$download_new_version(SplashActivity activity) {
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
            progressText = (TextView) progressDialog.findViewById(R.id.txtProgres);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.pbLoading);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String filePath = App.DIR_APK + "/vitamin_kh.apk";
            InputStream in = null;
            FileOutputStream out = null;
            try {
                URL url = new URL("http://downloads.example/vitamin/resources/vitamin_kh.apk");
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                if (c.getResponseCode() == 200) {
                    long count = 0;
                    int total = Integer.valueOf(activity.preferences.getString("apk_size", "1"));
                    in = c.getInputStream();
                    out = new FileOutputStream(filePath);
                    byte[] buf = new byte[1024];

                    int len = -1;
                    while ((len = in.read(buf)) != -1) {
                        count += len;
                        out.write(buf, 0, len);
                        publishProgress("" + (int) ((count * 100) / total));
                    }
                    out.close();
                    in.close();
                } else {
                    publishProgress(activity.getResources().getString(R.string.progress_dialog_function_failed));
                }
                c.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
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
            Button close = (Button) progressDialog.findViewById(R.id.btnClose);
            close.setVisibility(View.VISIBLE);
            TextView tv = (TextView) progressDialog.findViewById(R.id.txtProgressError);
            tv.setVisibility(View.GONE);

            close.setOnClickListener(new InstallApkClickListener(this));
        }
    }
