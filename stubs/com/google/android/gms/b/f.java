package com.google.android.gms.b;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the Play services availability check.
 */
public final class f {
    /** Throws d(1) when the Play services package is not installed. */
    public static void D(Context context) throws d {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new d(1);
        }
    }
}
