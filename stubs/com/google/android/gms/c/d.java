package com.google.android.gms.c;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: wraps an object in a binder and unwraps it in the same process.
 */
public final class d {
    static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private static final class Wrapper extends Binder implements a_2 {
        final Object object;

        Wrapper(Object object) {
            this.object = object;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    public static a_2 i(Object object) {
        return new Wrapper(object);
    }

    /** Only a wrapper made in this process can be opened. */
    public static Object a(a_2 wrapped) {
        if (wrapped instanceof Wrapper)
            return ((Wrapper) wrapped).object;
        throw new IllegalArgumentException("Not a local object wrapper");
    }
}
