package com.google.android.gms.ads.mediation;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the mediation extras marker.
 */
public interface NetworkExtras {
}
