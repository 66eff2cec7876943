/*
 * Receiving-side stub for IAppEventListener calls: onTransact unpacks incoming parcels and hands
 * them to the subclass's K.
 */
package com.google.android.gms.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ac extends Binder implements ab {
    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Reads the name and then the info, the same order a caller must write them, calls K,
            // and marks the reply as exception-free.
            case 1:
                data.enforceInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
                K(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            // Binder's interface query code; the reply carries this stub's descriptor so callers
            // can check what they are bound to.
            case 1598968902:
                reply.writeString("com.google.android.gms.ads.internal.client.IAppEventListener");
                return true;
            default:
                // Any other code falls through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
