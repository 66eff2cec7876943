package com.google.android.gms.b;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: Play services are there but need a repair by the user.
 */
public class e extends Exception {
}
