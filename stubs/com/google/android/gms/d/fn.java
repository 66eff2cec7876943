package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ads session.
 */
public final class fn {
    public static String aXW = Long.toString(System.currentTimeMillis());
}
