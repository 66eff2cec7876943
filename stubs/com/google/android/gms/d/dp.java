package com.google.android.gms.d;

import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an in-app purchase request.
 */
public interface dp {
    String wh() throws RemoteException;

    void ki(int resultCode) throws RemoteException;
}
