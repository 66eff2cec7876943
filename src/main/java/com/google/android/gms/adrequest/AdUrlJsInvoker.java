/*
 * Runs the page's ad URL builder once the web view is ready by loading a javascript: URL.
 */
package com.google.android.gms.adrequest;

import android.support.v4.a.PlatformUtils;

final class AdUrlJsInvoker
    implements AdWebViewCallback
{

    private String adUrlParams;

    AdUrlJsInvoker(String s)
    {
        adUrlParams = s;
    }

    @Override
    public final void onWebViewReady(AdWebView adwebview)
    {
        // The params string is inserted verbatim as the argument, e.g. {} gives
        // javascript:AFMA_buildAdURL({});
        String s = String.format("javascript:%s(%s);", new Object[] {
            "AFMA_buildAdURL", adUrlParams
        });
        String s1 = (new StringBuilder()).append("About to execute: ").append(s).toString();
        PlatformUtils.isLoggable(2);
        adwebview.loadUrl(s);
    }
}
