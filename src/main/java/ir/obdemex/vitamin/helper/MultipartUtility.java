/*
 * Builds and sends a multipart/form-data POST. The constructor sets up the connection and
 * addHeaderField sets request headers. addFormField and addFilePart stream each part straight into
 * the body through write, and finish writes the closing boundary and reads the reply. write opens
 * the output stream on its first call, which commits the request headers, so every addHeaderField
 * call must come before the first part. Parts go out in the order they are added, each opened by
 * the shared boundary.
 */
package ir.obdemex.vitamin.helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST over HttpURLConnection. Fields and files are written as they are
 * added; finish() closes the body and returns the reply's lines.
 */
public class MultipartUtility {

    public interface ProgressListener {
        void transferred(int num);
    }

    static final int TIMEOUT_MS = 30000;
    private static final String LINE_FEED = "\r\n";
    /**
     * Taken from the clock at construction and used both in the Content-Type header and before
     * every part.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection connection;
    private final String charset;
    private final ProgressListener listener;
    private OutputStream out;

    public MultipartUtility(String requestURL, String charset, ProgressListener listener) throws IOException {
        this.charset = charset;
        this.listener = listener;
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        // UploadHelper reports a read that outlasts this as a time-out.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // Chunked streaming with the default chunk size sends the body as it is written, so a
        // large file need not be held in memory and its length need not be known up front.
        connection.setChunkedStreamingMode(0);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void addHeaderField(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED
                + "Content-Type: text/plain; charset=" + charset + LINE_FEED + LINE_FEED
                + value + LINE_FEED);
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + uploadFile.getName() + "\"" + LINE_FEED
                + "Content-Type: application/octet-stream" + LINE_FEED + LINE_FEED);
        InputStream in = new FileInputStream(uploadFile);
        try {
            long total = uploadFile.length();
            long sent = 0;
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sent += read;
                // The percent covers this file alone and is taken from its length on disk: 8192
                // bytes sent of 20000 gives 8192*100/20000 = 40.
                listener.transferred((int) (sent * 100 / total));
            }
        } finally {
            in.close();
        }
        // Ends the file's bytes before the next boundary line.
        write(LINE_FEED);
    }

    public List<String> finish() throws IOException {
        // The boundary followed by two dashes marks the end of the body.
        write("--" + boundary + "--" + LINE_FEED);
        out.close();
        List<String> response = new ArrayList<String>();
        // Reading the status sends the finished request and waits for the reply, bounded by the
        // read time-out.
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
        String line;
        while ((line = reader.readLine()) != null) {
            response.add(line);
        }
        reader.close();
        connection.disconnect();
        return response;
    }

    private void write(String text) throws IOException {
        // Opened on the first write only, so headers can still be set until then.
        if (out == null) {
            out = connection.getOutputStream();
        }
        out.write(text.getBytes(charset));
    }
}
