package com.google.android.gms.adrequest;

import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the shared GMSG handlers.
 */
public final class GmsgHandlers {
    /** /log: the page's log lines are dropped. */
    public static final WebMessageHandler SOURCE = new WebMessageHandler() {
        @Override
        public void handleMessage(AdWebView adWebView, Map<String, String> params) {
        }
    };
}
