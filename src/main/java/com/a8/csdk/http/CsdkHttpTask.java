/*
 * doPost stores the listener and starts the task with the body first and the URL second, which is
 * the order doInBackground reads them as args[0] and args[1]. Only an HTTP 200 reply has its body
 * read. A cancelled task reports through onCancelled instead of onPostExecute.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs JSON to the CSDK server in the background and hands the answer to its listener on the
 * main thread: the body, or null when the request fails.
 */
public class CsdkHttpTask extends AsyncTask<String, Void, String> {
    /**
     * The limit applies separately to connecting and to each read, so a slow reply can take longer
     * than 10 seconds in total.
     */
    private static final int TIMEOUT = 10000;
    private CsdkHttpListener listener;

    /** The context is the caller's; the request needs none of it. */
    public CsdkHttpTask(Context context) {
    }

    /**
     * An AsyncTask runs only once, so each request needs a new CsdkHttpTask; a second doPost on
     * the same task throws IllegalStateException.
     */
    public void doPost(CsdkHttpListener listener, String params, String url) {
        this.listener = listener;
        execute(params, url);
    }

    @Override
    protected String doInBackground(String... args) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(args[1]).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(args[0].getBytes("UTF-8"));
            }
            // Any other status, including 201 or 204, counts as failure and returns null without
            // reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            LogUtil.trace(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        listener.onResponse(response);
    }

    @Override
    protected void onCancelled() {
        listener.onCancelled();
    }
}
