package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: a target ticked by cx.
 */
public interface cw {
    void vZ();
}
