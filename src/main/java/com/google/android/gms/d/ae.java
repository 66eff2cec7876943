/*
 * Immutable ad request built from an af builder, exposing birthday, keywords, extras bundles,
 * network extras, test devices and two int settings. The constructor copies the builder's fields,
 * wrapping its sets and map in unmodifiable views. Location, the two strings, the boolean and the
 * settings object are fixed to null or false, so their getters return only those. G checks the
 * current device against the test-device set, and a() pulls one adapter's extras out of the shared
 * bundle.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class ae {
    /**
     * Computed once, when the class initialises, by ge.dt; a_2's static block reads it to trigger
     * that initialisation.
     */
    public static final String aQw = ge.dt("emulator");
    private final Date d;
    private final String aSs;
    private final int aQN;
    private final Set<String> f;
    private final Location h;
    private final boolean aSt;
    private final Bundle aSu;
    private final Map<Class<? extends NetworkExtras>, NetworkExtras> aSv;
    private final String aSw;
    private final com.google.android.gms.a.c.a_2 aSx;
    private final int aSy;
    private final Set<String> aSz;

    public ae(af builder) {
        // Passes null settings; the private constructor sets aSx to null either way.
        this(builder, null);
    }

    private ae(af builder, com.google.android.gms.a.c.a_2 settings) {
        this.d = builder.d;
        this.aSs = null;
        this.aQN = builder.aQN;
        // unmodifiableSet wraps rather than copies, so later changes to the builder's set still
        // show through here; the same holds for aSB and aSC below.
        this.f = Collections.unmodifiableSet(builder.aSA);
        this.h = null;
        this.aSt = false;
        // The Bundle is shared with the builder as is, not wrapped, so callers of vz can still
        // change it.
        this.aSu = builder.aSu;
        this.aSv = Collections.unmodifiableMap(builder.aSB);
        this.aSw = null;
        this.aSx = null;
        this.aSy = builder.aSy;
        this.aSz = Collections.unmodifiableSet(builder.aSC);
    }

    public final boolean G(Context context) {
        // True only when ge.O's result for this context is among the builder's aSC entries; an
        // empty set gives false.
        return this.aSz.contains(ge.O(context));
    }

    public final Bundle a(Class<? extends com.google.android.gms.a.b.b> extras) {
        // Extras are filed under the fully qualified class name; returns null when nothing was
        // stored for that class.
        return this.aSu.getBundle(extras.getName());
    }

    public final Date getBirthday() {
        return this.d;
    }

    public final Set<String> getKeywords() {
        return this.f;
    }

    public final Location getLocation() {
        return this.h;
    }

    public final int uH() {
        // -1 when the builder field was left at its default.
        return this.aQN;
    }

    public final int vA() {
        // Also -1 unless set on the builder.
        return this.aSy;
    }

    public final String vu() {
        return this.aSs;
    }

    public final boolean vv() {
        return this.aSt;
    }

    public final String vw() {
        return this.aSw;
    }

    public final com.google.android.gms.a.c.a_2 vx() {
        return this.aSx;
    }

    public final Map<Class<? extends NetworkExtras>, NetworkExtras> vy() {
        return this.aSv;
    }

    public final Bundle vz() {
        return this.aSu;
    }
}
