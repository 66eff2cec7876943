package com.google.android.gms.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the binder side of the object wrapper.
 */
public final class b {
    /** The local wrapper when the binder is in this process, else a proxy. */
    public static a_2 a(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(d.DESCRIPTOR);
        if (local instanceof a_2)
            return (a_2) local;
        return new c(binder);
    }
}
