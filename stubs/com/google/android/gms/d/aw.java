package com.google.android.gms.d;

import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: a handler of one GMSG message from the ad page.
 */
public interface aw {
    void a(gh adWebView, Map<String, String> params);
}
