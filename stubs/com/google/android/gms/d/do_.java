package com.google.android.gms.d;

import android.content.Intent;
import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the in-app purchase verifier.
 */
public interface do_ {
    boolean a(String developerPayload, Intent data) throws RemoteException;
}
