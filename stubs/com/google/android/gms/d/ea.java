package com.google.android.gms.d;

import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the in-app purchase result listener.
 */
public interface ea {
    void a(dy result) throws RemoteException;
}
