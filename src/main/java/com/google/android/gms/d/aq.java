/*
 * Pings a URL taken from the message's "u" value. When the web view's ip object accepts the URI,
 * parameters are first added to it. The final URL is then run as a gd task through fu.execute,
 * with the web view's context and the wU().aYD value.
 */
package com.google.android.gms.d;

import android.net.Uri;

import java.util.Map;

final class aq implements aw {
    aq() {
    }

    public final void a(gh adWebView, Map<String, String> map) {
        String str = (String) map.get("u");
        if (str == null) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
            return;
        }
        Uri parse = Uri.parse(str);
        try {
            ip urlParameterAppender = adWebView.wT();
            // Parameters are added only when an ip exists and its d check accepts the URI.
            if (urlParameterAppender != null && urlParameterAppender.d(parse)) {
                parse = urlParameterAppender.a(parse, adWebView.getContext());
            }
        } catch (ir e) {
            String message = "Unable to append parameter to URL: " + str;
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
        String url = parse.toString();
        fu.execute(new gd(adWebView.getContext(), adWebView.wU().aYD, url).aUU);
    }
}
