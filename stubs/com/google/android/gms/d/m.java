package com.google.android.gms.d;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: makes the remote ad manager; with no Play services there is none to bind.
 */
public final class m {
    public static v a(Context context, q size, String adUnitId, bn adapterCreator) throws RemoteException {
        throw new RemoteException("No ad manager service");
    }
}
