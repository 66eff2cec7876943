package com.google.android.gms.adrequest;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad WebView configuration.
 */
public final class AdWebViewConfig {
}
