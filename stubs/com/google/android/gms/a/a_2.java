package com.google.android.gms.a;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad listener.
 */
public class a_2 {
}
