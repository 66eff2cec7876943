package com.google.android.gms.c;

import android.os.IInterface;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an object passed across a binder (the object wrapper).
 */
public interface a_2 extends IInterface {
}
