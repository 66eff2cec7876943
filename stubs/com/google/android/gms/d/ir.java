package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: a click URL could not be rewritten.
 */
public class ir extends Exception {
}
