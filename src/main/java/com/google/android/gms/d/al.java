/*
 * aw handler that turns a web view message into an app event for an am sink.
 */
package com.google.android.gms.d;

import java.util.Map;

public final class al implements aw {
    private final am aSZ;

    public al(am appEventSink) {
        this.aSZ = appEventSink;
    }

    public final void a(gh adWebView, Map<String, String> map) {
        String str = (String) map.get("name");
        // A message without a name is dropped; the info value may be null and is passed on as is.
        if (str == null) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        } else {
            this.aSZ.K(str, (String) map.get("info"));
        }
    }
}
