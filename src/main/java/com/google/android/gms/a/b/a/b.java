/*
 * Holds network extras in a string-keyed map; di returns the value stored under a key, or null if
 * absent.
 */
package com.google.android.gms.a.b.a;

import com.google.ads.mediation.NetworkExtras;

import java.util.HashMap;

@Deprecated
public final class b implements NetworkExtras {
    private final HashMap<String, Object> aQP = new HashMap<String, Object>();

    public final Object di(String key) {
        return this.aQP.get(key);
    }
}
