package com.google.android.gms.d;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the Play billing service as the ads purchase flow calls it. No store is here: with no service bound it answers that billing is unavailable, so nothing is ever paid.
 */
public final class df {
    static final int BILLING_UNAVAILABLE = 3;
    public IBinder aVe;

    public df(Context context) {
    }

    public void g(IBinder service) {
        aVe = service;
    }

    /** getPurchases: null when the service cannot answer. */
    public Bundle M(String packageName, String continuationToken) {
        return null;
    }

    /** getBuyIntent: no buy intent, billing unavailable. */
    public Bundle m(String packageName, String sku, String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return result;
    }

    /** consumePurchase */
    public int L(String packageName, String purchaseToken) {
        return BILLING_UNAVAILABLE;
    }
}
