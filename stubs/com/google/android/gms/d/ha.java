package com.google.android.gms.d;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the chrome client of the ad WebView.
 */
public class ha extends WebChromeClient {
    private final gh adWebView;

    public ha(gh adWebView) {
        this.adWebView = adWebView;
    }

    /** No full-screen video view is shown; the page is told the view was dismissed. */
    protected final void a(View view, int orientation, WebChromeClient.CustomViewCallback callback) {
        callback.onCustomViewHidden();
    }
}
