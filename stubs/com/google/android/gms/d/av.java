package com.google.android.gms.d;

import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: one of the shared GMSG handlers; it takes no action here.
 */
public final class av implements aw {
    @Override
    public void a(gh adWebView, Map<String, String> params) {
    }
}
