package com.google.android.gms.d;

import android.location.Location;

import java.util.Collection;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad request parcel.
 */
public final class n {
    public long aSc;
    public int aSd;
    public Collection<String> aSe;
    public boolean aSf;
    public Location aSk;
}
