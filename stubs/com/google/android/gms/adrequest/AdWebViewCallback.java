package com.google.android.gms.adrequest;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: told when the ad page is ready.
 */
public interface AdWebViewCallback {
    void onWebViewReady(AdWebView adWebView);
}
