/*
 * Binder interface with a single remote call, K, taking a name and an info string.
 */
package com.google.android.gms.d;

import android.os.IInterface;
import android.os.RemoteException;

public interface ab extends IInterface {
    void K(String name, String info) throws RemoteException;
}
