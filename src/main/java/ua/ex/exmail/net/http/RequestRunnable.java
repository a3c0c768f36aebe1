/*
 * Performs one HTTP exchange with HttpURLConnection on whichever thread calls run(), then posts a
 * ResponseRunnable to the main looper. That runnable carries the status, headers, body and any
 * IOException. A body is written only when contentType is set: the file's bytes if a file is
 * given, otherwise the encoded params. An IOException at any step still ends in a post, with the
 * error set and the defaults kept for whatever was not read yet.
 */
package ua.ex.exmail.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Runs one request off the main thread and posts its outcome to the handler on the main thread.
 */
class RequestRunnable implements Runnable {
    /**
     * Bound to the main looper when the class loads, so results reach the handler on the main
     * thread whichever thread ran the request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final String method;
    final String url;
    final RequestParams params;
    final File file;
    final String contentType;
    final AsyncResponseHandler handler;

    RequestRunnable(String method, String url, RequestParams params, File file, String contentType,
                    AsyncResponseHandler handler) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.file = file;
        this.contentType = contentType;
        this.handler = handler;
    }

    @Override
    public void run() {
        // These defaults reach the callback when an IOException cuts the exchange short: status 0,
        // an empty header array and a null body.
        int status = 0;
        Header[] headers = new Header[0];
        byte[] body = null;
        Throwable error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Timeouts are in milliseconds: 15 seconds to connect and 30 seconds of silence while
            // reading.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (contentType != null) {
                // The whole payload is read into memory before output is enabled. A file takes
                // precedence over params.
                byte[] payload = file != null ? Files.readAllBytes(file.toPath())
                        : params.encode().getBytes("UTF-8");
                // setDoOutput must come before getOutputStream. The body is written and closed
                // before getResponseCode, which completes the request.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                out.write(payload);
                out.close();
            }
            status = connection.getResponseCode();
            List<Header> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key. Skipping it passes
                // on only real headers, one Header per value.
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        list.add(new BasicHeader(entry.getKey(), value));
                    }
                }
            }
            // Passing the empty array lets toArray allocate a Header[] of the right length.
            headers = list.toArray(headers);
            // Replies with status 400 and above carry their body on the error stream, which can be
            // null. In that case the body becomes an empty array rather than null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? new byte[0] : readAll(in);
            connection.disconnect();
        } catch (IOException e) {
            error = e;
        }
        mainHandler.post(new ResponseRunnable(handler, status, headers, body, error));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read blocks until at least one byte arrives and returns -1 at the end of the stream, so
        // the loop stops only at the end.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
