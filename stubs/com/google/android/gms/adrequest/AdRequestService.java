package com.google.android.gms.adrequest;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad request service (IAdRequestService).
 */
public interface AdRequestService extends IInterface {
    AdResponseParcel requestAd(AdRequestParcel request) throws RemoteException;
}
