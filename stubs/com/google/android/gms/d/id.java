package com.google.android.gms.d;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the binder callback of the Play services broker.
 */
public abstract class id extends Binder {
    public abstract void b(int statusCode, IBinder binder, Bundle extras);
}
