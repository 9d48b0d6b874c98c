/*
 * Runs each GET on a new daemon thread. get starts that thread; request opens an HttpURLConnection
 * with the timeout, reads the whole body as UTF-8 and always disconnects; get then sends a 2xx
 * status to onSuccess, and any other status or any exception to onFailure. Requests share only
 * timeoutMillis, so several can run at once.
 */
package com.obmebex.gdx.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET on a worker thread. The callback runs on that thread, so callers that touch the
 * game post back to the render thread themselves.
 */
public class HttpService {

    public interface Callback {
        void onSuccess(Response response);

        void onFailure();
    }

    public static class Response {
        private final int status;
        private final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public int getStatus() {
            return status;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private int timeoutMillis = 5000;

    public void get(final String url, final Callback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = request(url);
                } catch (Exception e) {
                    response = null;
                }
                // With a null callback the request still runs, and its result is dropped.
                if (callback == null) {
                    return;
                }
                // Only 200 to 299 counts as success: 204 goes to onSuccess with an empty body,
                // while 301 or 404 go to onFailure even though their body was read.
                if (response != null && response.getStatus() >= 200 && response.getStatus() < 300) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure();
                }
            }
        }, "HttpService");
        // A daemon thread, so a pending request does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    private Response request(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            // For status 400 and above the body comes from the error stream, because
            // getInputStream throws for those codes; a null error stream leaves the body empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            // The bytes are decoded only after everything is read, so a multi-byte character split
            // across two buffer reads stays whole.
            return new Response(status, new String(out.toByteArray(), "UTF-8"));
        } finally {
            // Runs on both the normal and the exception path, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
