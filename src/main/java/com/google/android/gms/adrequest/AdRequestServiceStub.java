/*
 * Server side of the same binder interface: subclasses implement requestAd, and onTransact unpacks
 * incoming calls into it and packs the result. asInterface gives callers either the local object
 * or an AdRequestServiceProxy wrapping a remote binder.
 */
package com.google.android.gms.adrequest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdRequestServiceStub extends Binder implements AdRequestService
{
    public AdRequestServiceStub()
    {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, "com.google.android.gms.ads.internal.request.IAdRequestService");
    }

    public static AdRequestService asInterface(IBinder ibinder)
    {
        if(ibinder == null) 
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
        // A local match skips parceling entirely; any other binder, including one from another
        // process, gets wrapped in a proxy.
        if(iinterface != null && (iinterface instanceof AdRequestService))
            return (AdRequestService)iinterface;
        else
            return new AdRequestServiceProxy(ibinder);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        switch(i)
        {
        case 1:
            // Rejects a parcel whose interface token does not match the descriptor written by the
            // proxy.
            parcel.enforceInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
            AdRequestParcel adrequestparcel;
            AdResponseParcel adresponseparcel;
            if(parcel.readInt() != 0)
                adrequestparcel = AdRequestParcel.creator.fromParcel(parcel);
            else
                adrequestparcel = null;
            adresponseparcel = requestAd(adrequestparcel);
            parcel1.writeNoException();
            if(adresponseparcel != null)
            {
                parcel1.writeInt(1);
                // Flag 1 marks the parcel as a return value being written.
                adresponseparcel.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            return true;

        // IBinder.INTERFACE_TRANSACTION
        case 1598968902:
            parcel1.writeString("com.google.android.gms.ads.internal.request.IAdRequestService");
            return true;

        default:
            return super.onTransact(i, parcel, parcel1, j);
        }
    }
}
