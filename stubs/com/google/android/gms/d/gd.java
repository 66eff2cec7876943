package com.google.android.gms.d;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an HTTP ping of a tracking URL, run on a background thread.
 */
public final class gd {
    public final Runnable aUU;

    public gd(Context context, final String sdkVersion, final String url) {
        aUU = new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("User-Agent", sdkVersion);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                }
            }
        };
    }

    public void start() {
        fu.execute(aUU);
    }
}
