package com.google.android.gms.d;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the mediation adapter creator; it keeps the network extras of the last request.
 */
public final class bn extends Binder implements bo {
    private Map<Class<? extends NetworkExtras>, NetworkExtras> extras;

    public void c(Map<Class<? extends NetworkExtras>, NetworkExtras> extras) {
        this.extras = extras;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
