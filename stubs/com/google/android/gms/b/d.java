package com.google.android.gms.b;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: Play services are not available; the code tells why (1 missing, 9 invalid).
 */
public class d extends Exception {
    public final int errorCode;

    public d(int errorCode) {
        super("Google Play services not available: " + errorCode);
        this.errorCode = errorCode;
    }
}
