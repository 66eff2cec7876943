package com.google.ads.mediation;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the legacy mediation extras marker.
 */
public interface NetworkExtras {
}
