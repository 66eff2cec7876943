/*
 * Client side of the request-service binder call: requestAd marshals a request into a parcel,
 * sends transaction 1 through the remote binder and unmarshals the reply. The write order here
 * must mirror the reads in AdRequestServiceStub.onTransact.
 */
package com.google.android.gms.adrequest;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class AdRequestServiceProxy
    implements AdRequestService
{

    private IBinder binder;

    AdRequestServiceProxy(IBinder ibinder)
    {
        binder = ibinder;
    }

    @Override
    public final IBinder asBinder()
    {
        return binder;
    }

    @Override
    public final AdResponseParcel requestAd(AdRequestParcel adrequestparcel)
        throws RemoteException
    {
        AdResponseParcel adresponseparcel;
        Parcel parcel;
        Parcel parcel1;
        parcel = Parcel.obtain();
        parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.google.android.gms.ads.internal.request.IAdRequestService");
            // A leading 1 or 0 flag tells the receiver whether a request parcel follows, so a null
            // request is sent as just 0.
            if(adrequestparcel != null)
            {
                parcel.writeInt(1);
                adrequestparcel.writeToParcel(parcel, 0);
            } else
            {
                parcel.writeInt(0);
            }
            binder.transact(1, parcel, parcel1, 0);
            // Rethrows any exception the remote side reported before the reply body is read.
            parcel1.readException();
            if(parcel1.readInt() != 0)
                adresponseparcel = AdResponseParcel.creator.fromParcel(parcel1);
            else
                adresponseparcel = null;
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return adresponseparcel;
    }
}
