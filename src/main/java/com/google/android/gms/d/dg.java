/*
 * Recovers purchases that were started but never reported. wg binds the billing service and blocks
 * on aRB for up to 60 seconds, while onServiceConnected, under the same lock, pages through the
 * bundles from aVh.M and matches them against the records loaded by aVi.p(10). Each match whose
 * developer payload agrees is posted as a dh task that verifies it and notifies aVg, and records
 * left unmatched go to aVi.a. Setting aVf and calling notify tell wg that matching is done, after
 * which wg unbinds.
 */
package com.google.android.gms.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class dg extends fs implements ServiceConnection {
    Context mContext;
    private boolean aVf = false;
    private final Object aRB = new Object();
    private List<dk> aVj = null;
    ea aVg;
    private df aVh;
    private dm aVi;
    do_ aVk;

    public dg(Context context, ea resultListener, do_ purchaseVerifier) {
        this.mContext = context;
        this.aVg = resultListener;
        this.aVk = purchaseVerifier;
        this.aVh = new df(context);
        this.aVi = dm.H(this.mContext);
        this.aVj = this.aVi.p(10);
    }

    /**
     * Returns once onServiceConnected sets aVf or 60 seconds since startTime have passed. The
     * caller must hold aRB, because wait requires the monitor.
     */
    private void n(long startTime) {
        do {
            if (!o(startTime)) {
                android.support.v4.a.PlatformUtils.isLoggable(5);
                return;
            }
        } while (!this.aVf);
    }

    // Waits on the lock for what is left of 60 seconds since startTime; false once that time is used up.
    private boolean o(long startTime) {
        // Example: 45000 ms after startTime, remaining is 15000, so this wait lasts at most 15
        // seconds. The loop in n checks aVf again after every wake, so an early wake-up just waits
        // again.
        long remaining = (60000 - (SystemClock.elapsedRealtime() - startTime));
        if (remaining <= 0) {
            return false;
        }
        try {
            this.aRB.wait(remaining);
        } catch (InterruptedException e) {
            // An interrupt still returns true, so n keeps waiting until aVf is set or the 60
            // seconds are used up.
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
        return true;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // This lock can be taken while wg is blocked because wait releases the monitor. The whole
        // matching pass finishes before wg can resume and unbind.
        synchronized (this.aRB) {
            this.aVh.g(service);
            if (!this.aVj.isEmpty()) {
                // Keyed by product id, so if two records share a product id the later one replaces
                // the earlier.
                HashMap hashMap = new HashMap();
                for (dk purchase : this.aVj) {
                    hashMap.put(purchase.aVw, purchase);
                }
                String continuationToken = null;
                do {
                    Bundle purchases = this.aVh.M(this.mContext.getPackageName(), continuationToken);
                    // A null bundle or a non-zero response code ends paging, and whatever is still
                    // in hashMap is then treated as unmatched.
                    if (purchases == null || android.support.v4.a.PlatformUtils.getResponseCode(purchases) != 0) {
                        break;
                    }
                    ArrayList itemList = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList dataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList signatureList = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    continuationToken = purchases.getString("INAPP_CONTINUATION_TOKEN");
                    // The item, data and signature lists are read at the same index, so entry i of
                    // each must describe the same purchase.
                    for (int i = 0; i < itemList.size(); i++) {
                        if (hashMap.containsKey(itemList.get(i))) {
                            String productId = (String)itemList.get(i);
                            String purchaseData = (String)dataList.get(i);
                            String signature = (String)signatureList.get(i);
                            dk purchaseRecord = (dk)hashMap.get(productId);
                            // Only an equal developer payload counts as a match. A record whose
                            // product matches but whose payload differs stays in hashMap.
                            if (purchaseRecord.aVv.equals(android.support.v4.a.PlatformUtils.getDeveloperPayload(purchaseData))) {
                                Intent intent = new Intent();
                                intent.putExtra("RESPONSE_CODE", 0);
                                intent.putExtra("INAPP_PURCHASE_DATA", purchaseData);
                                intent.putExtra("INAPP_DATA_SIGNATURE", signature);
                                // Verification and the listener call run later in the posted dh
                                // task, outside aRB.
                                ge.aYB.post(new dh(this, purchaseRecord, intent));
                                hashMap.remove(productId);
                            }
                        }
                    }
                } while (continuationToken != null && !hashMap.isEmpty());
                // Reached once there is no further page or every record has been matched; each
                // record left over goes to aVi.a.
                for (String key : (Set<String>) hashMap.keySet()) {
                    this.aVi.a((dk) hashMap.get(key));
                }
            }
            this.aVf = true;
            this.aRB.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        android.support.v4.a.PlatformUtils.isLoggable(4);
        this.aVh.aVe = null;
    }

    @Override
    public final void onStop() {
        synchronized (this.aRB) {
            this.mContext.unbindService(this);
            this.aVh.aVe = null;
        }
    }

    @Override
    public final void wg() {
        synchronized (this.aRB) {
            Context context = this.mContext;
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            Context context2 = this.mContext;
            // Flag 1 is BIND_AUTO_CREATE. The unbind after n runs whether the wait ended after
            // matching or by timeout.
            context.bindService(intent, this, 1);
            n(SystemClock.elapsedRealtime());
            this.mContext.unbindService(this);
            this.aVh.aVe = null;
        }
    }
}
