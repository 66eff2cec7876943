package com.google.android.gms.d;

import android.os.IInterface;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the mediation adapter creator passed to the ad manager.
 */
public interface bo extends IInterface {
}
