package com.google.android.gms.adrequest;

import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the /loadAdURL handler: it hands the built ad URL to the waiting request.
 */
final class LoadAdUrlHandler implements WebMessageHandler {
    private final AdRequestFuture future;

    LoadAdUrlHandler(AdRequestFuture future) {
        this.future = future;
    }

    @Override
    public void handleMessage(AdWebView adWebView, Map<String, String> params) {
        synchronized (future.lock) {
            future.response = new AdResponseData(params);
            future.lock.notify();
        }
    }
}
