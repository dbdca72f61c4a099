package ir.obdemex.vitamin.helper;

import ir.obdemex.vitamin.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the body of a GET into a file and reports the percent done as it goes.
 */
public class HttpDownloadUtility {

    public interface downloadListener {
        void transferred(int percent);
    }

    /**
     * The percent is taken from the reply's length, or from expectedSize when the reply gives
     * none. Returns false, leaving no file behind, when the server does not answer 200.
     */
    public static boolean downloadFile(String fileURL, File target, int expectedSize, downloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(fileURL).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = connection.getContentLength() > 0 ? connection.getContentLength() : expectedSize;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[App.DOWNLOAD_BUFFER_SIZE];
                long count = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    count += read;
                    if (total > 0) {
                        listener.transferred((int) Math.min(100, count * 100 / total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
