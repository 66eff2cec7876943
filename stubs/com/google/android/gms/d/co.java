package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an ad overlay.
 */
public class co {
    public void close() {
    }
}
