package com.google.android.gms.d;

import java.util.UUID;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: makes developer payloads.
 */
public final class fx {
    public static String wK() {
        return UUID.randomUUID().toString();
    }
}
