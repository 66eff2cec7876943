/*
 * Runs one purchase flow for the activity held in aUn. onCreate reads the de from the launching
 * intent and binds the billing service. onServiceConnected asks aVh.m for a buy intent under a
 * fresh developer payload and launches it with request code 1001. onActivityResult checks the
 * outcome, notifies the listener through a dl and finishes the activity. aVt, the payload, and
 * aVs, the pending record, tie the launch to its result.
 */
package com.google.android.gms.d;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public final class dj extends dw implements ServiceConnection {
    private Activity aUn;
    private Context aVq;
    private String aVt;
    private df aVh;
    private dp aVr;
    private ea aVg;
    private dk aVs;
    private do_ aVk;
    private dm aVi;

    /**
     * Starts the purchase activity by class name. The de is stored through de.a so that onCreate
     * can read it back with de.f.
     */
    public static void a(Context context, boolean useClientJar, de info) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.purchase.InAppPurchaseActivity");
        intent.putExtra("com.google.android.gms.ads.internal.purchase.useClientJar", useClientJar);
        de.a(intent, info);
        context.startActivity(intent);
    }

    /**
     * Builds a dl with aVq and the pending record aVs and hands it to aVg. A RemoteException is
     * swallowed.
     */
    private void a(String productId, boolean verified, int responseCode, Intent purchaseData) {
        try {
            this.aVg.a(new dl(this.aVq, productId, verified, responseCode, purchaseData, this.aVs));
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent purchaseData) {
        if (requestCode == 1001) {
            int responseCode;
            try {
                responseCode = android.support.v4.a.PlatformUtils.getResponseCode(purchaseData);
                // Only RESULT_OK (-1) together with response code 0 reaches verification, where
                // aVk.a with the payload sent in the buy request sets the verified flag. Any other
                // outcome passes the record to aVi.a and is reported as not verified.
                if (resultCode == -1 && responseCode == 0) {
                    if (this.aVk.a(this.aVt, purchaseData)) {
                        a(this.aVr.wh(), true, resultCode, purchaseData);
                    } else {
                        a(this.aVr.wh(), false, resultCode, purchaseData);
                    }
                } else {
                    this.aVi.a(this.aVs);
                    a(this.aVr.wh(), false, resultCode, purchaseData);
                }
                // The response code is reported on both branches. The resultCode given to dl lets
                // dl.wl consume only a -1 result.
                this.aVr.ki(responseCode);
            } catch (RemoteException e) {
                android.support.v4.a.PlatformUtils.isLoggable(5);
            } finally {
                this.aVt = null;
                this.aUn.finish();
            }
        }
    }

    @Override
    public final void onCreate() {
        Activity activity = this.aUn;
        de fromIntent = de.f(this.aUn.getIntent());
        this.aVg = fromIntent.aVa;
        this.aVk = fromIntent.aVb;
        this.aVr = fromIntent.aVc;
        this.aVh = new df(this.aUn.getApplicationContext());
        this.aVq = fromIntent.aVd;
        this.aUn.getApplicationContext();
        activity.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND"), this, 1);
    }

    @Override
    public final void onDestroy() {
        this.aUn.unbindService(this);
        this.aVh.aVe = null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        PendingIntent pendingIntent;
        this.aVh.g(service);
        try {
            Bundle buyIntentBundle;
            do_ purchaseVerifier = this.aVk;
            // Set before the request so that the same value is sent as the developer payload and
            // later checked in onActivityResult.
            this.aVt = fx.wK();
            String packageName = this.aUn.getPackageName();
            String productId = this.aVr.wh();
            buyIntentBundle = this.aVh.m(packageName, productId, this.aVt);
            pendingIntent = (PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT");
            // With no BUY_INTENT, the response code goes to both the request and the listener, and
            // the activity finishes without launching anything.
            if (pendingIntent == null) {
                int responseCode = android.support.v4.a.PlatformUtils.getResponseCode(buyIntentBundle);
                this.aVr.ki(responseCode);
                a(this.aVr.wh(), false, responseCode, null);
                this.aUn.finish();
                return;
            }
            this.aVs = new dk(this.aVr.wh(), this.aVt);
            this.aVi.b(this.aVs);
            this.aUn.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
        } catch (RemoteException | IntentSender.SendIntentException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
            this.aUn.finish();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        android.support.v4.a.PlatformUtils.isLoggable(4);
        this.aVh.aVe = null;
    }
}
