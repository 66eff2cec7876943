package com.google.android.gms.d;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the remote ad manager.
 */
public interface v extends IInterface {
    void b(q size) throws RemoteException;

    q vt() throws RemoteException;

    com.google.android.gms.c.a_2 vq() throws RemoteException;

    void a(l listener) throws RemoteException;

    boolean b(n request) throws RemoteException;

    void showInterstitial() throws RemoteException;
}
