package com.google.android.gms.adrequest;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad WebView.
 */
public class AdWebView extends WebView {
    private final AdWebViewController controller = new AdWebViewController();

    private AdWebView(Context context) {
        super(context);
    }

    public static AdWebView create(Context context, AdWebViewConfig config, boolean scrollable, boolean hardwareAccelerated, Object versionInfo, String pageConfig) {
        return new AdWebView(context);
    }

    public AdWebViewController getController() {
        return controller;
    }
}
