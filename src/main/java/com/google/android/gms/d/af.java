/*
 * Mutable builder whose public fields ae's constructor reads. The sets and the map reach ae as
 * views and the Bundle is passed as is, so changes made here after building still show in the
 * request.
 */
package com.google.android.gms.d;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class af {
    public Date d;
    public final HashSet<String> aSA = new HashSet<String>();
    public final Bundle aSu = new Bundle();
    final HashMap<Class<? extends NetworkExtras>, NetworkExtras> aSB = new HashMap<>();
    public final HashSet<String> aSC = new HashSet<>();
    /**
     * -1 marks the value as unset; ae passes it through unchanged.
     */
    public int aQN = -1;
    private boolean aSt = false;
    public int aSy = -1;
}
