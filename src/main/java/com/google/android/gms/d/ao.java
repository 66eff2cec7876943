/*
 * aw handler that ignores both its web view and its message map.
 */
package com.google.android.gms.d;

import java.util.Map;

final class ao implements aw {
    ao() {
    }

    public final void a(gh adWebView, Map<String, String> map) {
    }
}
