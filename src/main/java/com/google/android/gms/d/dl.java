/*
 * Purchase outcome handed to the listener: wh, wj, wk and getResultCode return the product id, the
 * purchased flag, the result data and the result code. wl consumes the purchase. When the result
 * code is -1 and the data's response code is 0, it binds the billing service, and
 * onServiceConnected reads the purchase token from the data and calls aVh.L with it. On a 0
 * return, the pending record goes to dm.H(context).a.
 */
package com.google.android.gms.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class dl extends dy implements ServiceConnection {
    private df aVh;
    private String aVo;
    private Context mContext;
    private boolean aVx;
    private int aVy;
    private Intent aVz;
    private dk aVs;

    public dl(Context context, String sku, boolean purchased, int resultCode, Intent data, dk pendingPurchase) {
        this.aVx = false;
        this.aVo = sku;
        this.aVy = resultCode;
        this.aVz = data;
        this.aVx = purchased;
        this.mContext = context;
        this.aVs = pendingPurchase;
    }

    @Override
    public final int getResultCode() {
        return this.aVy;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        android.support.v4.a.PlatformUtils.isLoggable(4);
        this.aVh.g(service);
        String purchaseToken = android.support.v4.a.PlatformUtils.getPurchaseToken(android.support.v4.a.PlatformUtils.getPurchaseData(this.aVz));
        // With a token, the service is unbound after aVh.L whatever it returned.
        if (purchaseToken != null) {
            if (this.aVh.L(this.mContext.getPackageName(), purchaseToken) == 0) {
                dm.H(this.mContext).a(this.aVs);
            }
            this.mContext.unbindService(this);
            this.aVh.aVe = null;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        android.support.v4.a.PlatformUtils.isLoggable(4);
        this.aVh.aVe = null;
    }

    @Override
    public final String wh() {
        return this.aVo;
    }

    @Override
    public final boolean wj() {
        return this.aVx;
    }

    @Override
    public final Intent wk() {
        return this.aVz;
    }

    @Override
    public final void wl() {
        int responseCode = android.support.v4.a.PlatformUtils.getResponseCode(this.aVz);
        // A dl from dh always carries -1, so only the data's response code decides. From dj, a
        // cancelled or failed activity result skips binding.
        if (this.aVy == -1 && responseCode == 0) {
            this.aVh = new df(this.mContext);
            Context context = this.mContext;
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            Context context2 = this.mContext;
            context.bindService(intent, this, 1);
        }
    }
}
