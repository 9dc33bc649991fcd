/*
 * Runs each GET on a shared background pool and posts its callback back to the main looper, so
 * callers may touch views in either callback. The URL is the base URL string resource with path
 * appended as is. Only a 200 response counts as success, and its whole body is read into one
 * string.
 */
package com.gardebex.shoppingguide.data.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app512705.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GETs a path under the server's base URL (the string resource api_base_url) off the main thread
 * and hands the body, or the failure, to the callback on the main thread.
 */
public class ApiClient {

    /**
     * A cached pool starts a new thread when none is idle, so concurrent requests do not queue
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void get(Context context, String path, final Callback callback) {
        final String url = context.getString(R.string.api_base_url) + path;
        // Created on the calling thread but bound to the main looper, so both posts below land on
        // the main thread whatever thread called get.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = fetch(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read may wait up to 5 seconds; a timeout is an IOException and so
        // reaches onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            // Any status other than 200, other 2xx codes included, fails with the code and URL in
            // the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decodes the body as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on every failure path.
            connection.disconnect();
        }
    }

    public interface Callback {
        void onSuccess(String body);

        void onFailure(Exception e);
    }
}
