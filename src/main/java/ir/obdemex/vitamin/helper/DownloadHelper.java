/*
 * An AsyncTask that fetches url into a file under dir through HttpDownloadUtility.
 * DownloadProgressForwarder hands progress back to publishProgress, and onProgressUpdate logs it
 * on the UI thread. onPreExecute adds the queue entry before the background run starts, and
 * onPostExecute removes it after the run ends.
 */
package ir.obdemex.vitamin.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import ir.obdemex.vitamin.App;

import java.io.File;
import java.io.IOException;

/**
 * Downloads url into dir/fileName off the UI thread. The file name stays in App.downloadQueue
 * while the download runs; a failed download leaves no partial file.
 */
public class DownloadHelper extends AsyncTask<Void, Integer, Boolean> {

    public interface Finished {
        void onFinished();
    }

    final String name;
    final String fileName;
    final String url;
    final int size;
    final String dir;
    final Finished finished;

    public DownloadHelper(Context context, String name, String fileName, String url, int size, String dir, Finished finished) {
        this.name = name;
        this.fileName = fileName;
        this.url = url;
        this.size = size;
        this.dir = dir;
        this.finished = finished;
    }

    /**
     * Lets DownloadProgressForwarder hand on progress from the download thread.
     */
    void publishProgress(int percent) {
        // Boxes the int into the varargs call that AsyncTask delivers to onProgressUpdate on the
        // UI thread.
        super.publishProgress(percent);
    }

    @Override
    protected void onPreExecute() {
        App.downloadQueue.add(fileName);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File target = new File(dir, fileName);
        // Creates the folder first so FileOutputStream can create target; a folder that already
        // exists is left as it is.
        new File(dir).mkdirs();
        try {
            if (HttpDownloadUtility.downloadFile(url, target, size, new DownloadProgressForwarder(this))) {
                return true;
            }
        } catch (IOException e) {
            Log.e("DownloadHelper", "download of " + url + " failed", e);
        }
        // Reached both on a non-200 reply, where downloadFile returns false, and on an
        // IOException.
        target.delete();
        return false;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.d("DownloadHelper", name + " " + values[0] + "%");
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs after success and failure alike, and so does the finished callback.
        App.downloadQueue.remove(fileName);
        if (finished != null) {
            finished.onFinished();
        }
    }
}
