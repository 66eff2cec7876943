package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK 3.x Request (a sign-in service; the real SDK is not served here):
 * one Graph request, sent over HTTP to the Graph service at the setting "facebook.graph.url" with
 * the session's token. executeAsync sends it on its own thread and hands the Response to the
 * callback on the main thread.
 */
public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public final void executeAsync() {
        new Thread() {
            @Override
            public void run() {
                Response answer;
                try {
                    answer = new Response(call(session == null ? null : session.getAccessToken(), graphPath, parameters, httpMethod), null);
                } catch (Exception e) {
                    answer = new Response(null, e);
                }
                final Response response = answer;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (callback != null)
                            callback.onCompleted(response);
                    }
                });
            }
        }.start();
    }

    static JSONObject call(String token, String path, Bundle parameters, HttpMethod method) throws IOException, JSONException {
        StringBuilder form = new StringBuilder("access_token=").append(token == null ? "" : URLEncoder.encode(token, "UTF-8"));
        if (parameters != null)
            for (String key : parameters.keySet())
                form.append('&').append(key).append('=').append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
        String url = System.getProperty("facebook.graph.url") + "/" + path;
        HttpURLConnection connection = (HttpURLConnection) new URL(method == HttpMethod.GET ? url + "?" + form : url).openConnection();
        try {
            if (method == HttpMethod.POST) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("Graph answered " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; )
                data.write(buffer, 0, n);
            return new JSONObject(data.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
