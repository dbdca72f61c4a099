/*
 * Uploads one local file with its metadata as a multipart POST on a background thread and reports
 * a short status string to a listener. The constructor stores the target url, file path, Upload
 * record and listener and opens a Dbhandler, and setProgress attaches a progress bar and status
 * label before execute. doInBackground builds the request through MultipartUtility, whose progress
 * reaches onProgressUpdate via UploadProgressForwarder, and keeps the server reply in the response
 * field. onPostExecute reduces that reply to "timeOut", "false", "expire" or "true", hands it to
 * the listener, then clears the progress views.
 */
package ir.obdemex.vitamin.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.model.Upload;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type arguments: no input, Integer progress values, and the reply String passed from
 * doInBackground to onPostExecute.
 */
public class UploadHelper extends AsyncTask<Void, Integer, String> {
    private UploadListener listener;
    public static boolean COMPLETE_STATE = false;
    ProgressBar progressBar;
    TextView statusText;
    Context context;
    String url;
    Upload upload;
    Dbhandler dbHandler;
    private String filePath = null;
    long fileLength = 0;
    /**
     * Raw server reply; doInBackground overwrites it and onPostExecute reads this field, which
     * holds the same value as its result argument.
     */
    String response = "";
    private Integer lastProgress;


    /**
     * Receives exactly one status string per upload, on the main thread where AsyncTask runs
     * onPostExecute.
     */
    public interface UploadListener {
        void onFinish(String output);
    }

    // Forwards upload progress from MultipartUtility to this task's progress updates
    static class UploadProgressForwarder implements MultipartUtility.ProgressListener {

        final UploadHelper helper;

        UploadProgressForwarder(final UploadHelper helper) {
            this.helper = helper;
        }

        @Override
        public void transferred(final int num) {
            // Runs on the background thread; publishProgress queues the value so onProgressUpdate
            // applies it on the main thread.
            helper.publishProgress(num);
        }
    }


    public UploadHelper addParams(String key, String value) {
        return this;
    }

    /**
     * onProgressUpdate and onPostExecute use both views without a null check, so they are expected
     * to be set before execute.
     */
    public UploadHelper setProgress(ProgressBar progressBar, TextView textView) {
        this.progressBar = progressBar;
        this.statusText = textView;
        return this;
    }


    /**
     * The Dbhandler opened here supplies the user_id form field, so the id stored in upload is not
     * what gets sent.
     */
    public UploadHelper(Context context, String url, String filePath, Upload upload, UploadHelper.UploadListener listener) {
        this.context = context;
        this.url = url;
        this.upload = upload;
        this.filePath = filePath;
        dbHandler = new Dbhandler(context);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (statusText != null) {
            statusText.setText(context.getResources().getString(R.string.upload_waiting_for_accept));
        }
        super.onPreExecute();
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        // The bar becomes visible on the first update; a value of 42 sets the bar to 42 and shows
        // "42%".
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(values[0]);
        statusText.setText(values[0] + "%");
        lastProgress = values[0];
        Log.i("LOG_Progress", "" + values[0] + "%");
    }


    @Override
    protected String doInBackground(Void... voids) {
        File myFile = new File(filePath);
        long file_size;
        file_size = myFile.length();
        try {
            String charset = "UTF-8";
            // All headers, form fields and the file go through this one MultipartUtility; finish
            // sends the request and returns the reply as lines.
            MultipartUtility multipart = new MultipartUtility(url, charset, new UploadProgressForwarder(this));
            multipart.addHeaderField("User-Agent", "CodeJava");
            multipart.addHeaderField("Test-Header", "Header-Value");
            //add post params
            multipart.addFormField("user_id", String.valueOf(dbHandler.get_user_id()));
            multipart.addFormField("title", upload.get_file_title());
            multipart.addFormField("description", upload.get_description());
            // Image wins when both flags are true, and a record with neither flag is still sent as
            // "photo".
            if (this.upload.get_image_type()) {
                multipart.addFormField("type", "photo");
            } else if (this.upload.get_video_type()) {
                multipart.addFormField("type", "video");
            } else {
                multipart.addFormField("type", "photo");
            }
            multipart.addFormField("category", String.valueOf(upload.get_category_id()));
            multipart.addFormField("music_id", String.valueOf(upload.get_music_id()));
            multipart.addFormField("group", String.valueOf(upload.get_group_id()));
            multipart.addFilePart("file", myFile);
            List<String> response = multipart.finish();
            // Only the last line of the reply is kept. An empty reply leaves response empty.
            for (String line : response) {
                this.response = line;
            }
        } catch (SocketTimeoutException e) {
            this.response = "timeOut";
        } catch (IOException ex) {
            // The exception text is not JSON, so parsing it fails and the listener gets "false".
            this.response = String.valueOf(ex);
        }
        return this.response;

    }


    @Override
    protected void onPostExecute(String result) {
        Log.e("LOG", "Upload Helper ! Response from server: " + result);
        super.onPostExecute(result);

        if (response.equals("timeOut")) {
            listener.onFinish("timeOut");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Expects {"data":{"result":...}}. "false" and "expire" pass through unchanged,
                // and any other value is reported as "true". A reply without that form is
                // reported as "false".
                JSONObject object = jsonObject.getJSONObject("data");
                String statusResult = object.getString("result");

                if (statusResult.equals("false")) {
                    listener.onFinish("false");
                } else if (statusResult.equals("expire")) {
                    listener.onFinish("expire");
                } else {
                    listener.onFinish("true");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFinish("false");
            }
        }

        // Runs after the listener has been called, so the views are cleared whatever the outcome.
        progressBar.setProgress(0);
        statusText.setText("");
    }
}
