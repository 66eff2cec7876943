package com.google.android.gms.adrequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the GMSG handlers registered for one ad.
 */
public final class HandlerRegistry {
    public final Map<String, WebMessageHandler> handlers = new HashMap<String, WebMessageHandler>();
    public final Info info = new Info();

    public static void unregister(Map<String, WebMessageHandler> handlers) {
        handlers.clear();
    }

    public static final class Info {
        public String name;
    }
}
