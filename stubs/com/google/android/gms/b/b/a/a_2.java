package com.google.android.gms.b.b.a;

import android.os.Parcelable;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: a parcel that writes itself field by field.
 */
public interface a_2 extends Parcelable {
}
