package com.google.android.gms.d;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad WebView that sends GMSG events to the page.
 */
public class gh extends WebView {
    public gh(Context context) {
        super(context);
    }

    /** Sends an event with its values to the page as AFMA_ReceiveMessage. */
    public void a(String event, Map<String, ?> values) {
        loadUrl("javascript:AFMA_ReceiveMessage(" + JSONObject.quote(event) + "," + new JSONObject(values) + ");");
    }

    /** No URL rewriting is set. */
    public ip wT() {
        return null;
    }

    public gx wU() {
        return new gx();
    }

    /** No overlay is open. */
    public co wR() {
        return null;
    }

    /** The SDK version the ad view reports. */
    public static final class gx {
        public final String aYD = "afma-sdk-a-v0";
    }
}
