/*
 * Each instance holds a URL, a map of form fields and a callback. execute runs post on a shared
 * thread pool and then hands the result to the main looper. post builds a urlencoded body and
 * sends it with 15-second connect and read timeouts. It returns the body as UTF-8 text for a 2xx
 * status, and null for any other status or any exception.
 */
package com.ralrorex.ralrorexThumb2Thief.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form fields to a URL off the main thread and hands the response body back on the main
 * thread; the body is null when the server can't be reached or answers with an HTTP error.
 */
public class PostRequestTask {

    /**
     * A cached pool reuses idle threads and starts new ones when all are busy, with no upper limit
     * on their number.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final Map<String, String> params;
    private final ResponseCallback callback;

    public PostRequestTask(String url, Map<String, String> params, ResponseCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public void execute() {
        // The handler is bound to the main looper, not the caller's, so execute may be called from
        // any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final String body = post();
            mainHandler.post(() -> callback.onResponse(body));
        });
    }

    private String post() {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // Fields go out in the map's iteration order: for {a=1, b=x y} the body is
            // "a=1&b=x+y".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty field; a null key makes URLEncoder throw, which
                // the catch turns into a null result.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            byte[] data = form.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            // Integer division sorts by status class: 204/100 is 2 and passes, while 404/100 is 4
            // and returns null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            // Every failure is logged with its URL, and the callback still runs with null.
            Log.e("PostRequestTask", "request to " + url + " failed: " + e);
            return null;
        } finally {
            // disconnect runs on every path, including failures.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
