package com.google.android.gms.d;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the advertising id service.
 */
public interface iz extends IInterface {
    String getId() throws RemoteException;

    boolean aP(boolean defaultValue) throws RemoteException;
}
