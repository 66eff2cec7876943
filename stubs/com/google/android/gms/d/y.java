package com.google.android.gms.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad manager creator (IAdManagerCreator).
 */
public interface y extends IInterface {
    IBinder a(com.google.android.gms.c.a_2 context, q size, String adUnitId, bo eventDispatcher, int versionCode) throws RemoteException;
}
