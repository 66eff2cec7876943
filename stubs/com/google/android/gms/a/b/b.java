package com.google.android.gms.a.b;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: a mediation adapter type.
 */
public interface b {
}
