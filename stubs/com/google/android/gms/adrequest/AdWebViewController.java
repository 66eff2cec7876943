package com.google.android.gms.adrequest;

import java.util.HashMap;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: routes the GMSG messages of the ad page to their handlers.
 */
public final class AdWebViewController {
    private final HashMap<String, WebMessageHandler> handlers = new HashMap<String, WebMessageHandler>();
    private AdWebViewCallback callback;

    public void registerHandler(String path, WebMessageHandler handler) {
        handlers.put(path, handler);
    }

    public void setCallback(AdWebViewCallback callback) {
        this.callback = callback;
    }
}
