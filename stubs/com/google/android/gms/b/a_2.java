package com.google.android.gms.b;

import android.app.PendingIntent;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the result of a connection to Play services.
 */
public final class a_2 {
    private final int code;
    private final PendingIntent resolution;

    public a_2(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }
}
