/*
 * Client-side proxy that calls the remote IAdManagerCreator over a binder. a() writes its
 * arguments into a request parcel in a fixed order, sends transaction 1 and returns the binder
 * found in the reply.
 */
package com.google.android.gms.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class aa implements y {
    private IBinder aRs;

    aa(IBinder iBinder) {
        this.aRs = iBinder;
    }

    public final IBinder a(com.google.android.gms.c.a_2 context, q adWebViewConfig, String adUnitId, bo eventDispatcher, int versionCode) throws RemoteException {
        IBinder iBinder = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            // The remote side checks this token before reading anything, so it must match the
            // descriptor that side enforces.
            obtain.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdManagerCreator");
            obtain.writeStrongBinder(context != null ? context.asBinder() : null);
            // A 1 or 0 presence marker comes first so the remote knows whether a config parcel
            // follows; writing nothing for null would misalign every later field.
            if (adWebViewConfig != null) {
                obtain.writeInt(1);
                adWebViewConfig.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            obtain.writeString(adUnitId);
            if (eventDispatcher != null) {
                iBinder = eventDispatcher.asBinder();
            }
            obtain.writeStrongBinder(iBinder);
            obtain.writeInt(versionCode);
            // Flags 0 makes this a two-way call that waits for the reply parcel.
            this.aRs.transact(1, obtain, obtain2, 0);
            // Rethrows any exception the remote wrote into the reply, before the binder is read.
            obtain2.readException();
            return obtain2.readStrongBinder();
        } finally {
            // Both parcels go back to the pool in finally, so they are recycled even when the call
            // throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final IBinder asBinder() {
        return this.aRs;
    }
}
