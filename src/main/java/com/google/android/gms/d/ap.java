/*
 * Tells the web view which URLs can be opened on this device, replying with an openableURLs event.
 */
package com.google.android.gms.d;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class ap implements aw {
    ap() {
    }

    public final void a(gh adWebView, Map<String, String> map) {
        // Expects comma-separated entries, each a URI with an optional ";action" suffix.
        String str = (String) map.get("urls");
        if (TextUtils.isEmpty(str)) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
            return;
        }
        Map hashMap = new HashMap();
        PackageManager packageManager = adWebView.getContext().getPackageManager();
        for (String str2 : str.split(",")) {
            String[] split = str2.split(";", 2);
            String trim = split[0].trim();
            String trim2 = split.length > 1 ? split[1].trim() : "android.intent.action.VIEW";
            Uri parse = Uri.parse(trim);
            Intent intent = new Intent(trim2, parse);
            // The key is the raw entry, untrimmed. With "a, b" the second key is " b" while the
            // URI is "b". 65536 is PackageManager.MATCH_DEFAULT_ONLY.
            hashMap.put(str2, Boolean.valueOf(packageManager.resolveActivity(intent, 65536) != null));
        }
        adWebView.a("openableURLs", hashMap);
    }
}
