/*
 * aw handler that closes the web view's overlay when one exists; without an overlay, only a
 * log-level check runs.
 */
package com.google.android.gms.d;

import java.util.Map;

final class ar implements aw {
    ar() {
    }

    public final void a(gh adWebView, Map<String, String> map) {
        co overlay = adWebView.wR();
        if (overlay == null) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        } else {
            overlay.close();
        }
    }
}
