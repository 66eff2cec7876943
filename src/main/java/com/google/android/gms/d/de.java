/*
 * Carries the in-app purchase setup between components: the purchase request, the result listener,
 * the verifier and a Context. It is built directly with version 1 or rebuilt from a parcel by dd.
 * a stores it in an Intent inside a one-entry Bundle under a single key, and f reads it back from
 * there.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class de implements com.google.android.gms.b.b.a.a_2 {
    public final Context aVd;
    public final int versionCode;
    public final ea aVa;
    public final do_ aVb;
    public final dp aVc;

    static {
        new dd();
    }

    /**
     * Called from dd.createFromParcel. Each binder passes through c.b.a and then c.d.a and is cast
     * to its field type, so an object of another type throws ClassCastException here.
     */
    de(int versionCode, IBinder listnerBinder, IBinder purchaseVerifierBinder, IBinder purchaseRequestBinder, IBinder contextBinder) {
        this.versionCode = versionCode;
        this.aVa = (ea)com.google.android.gms.c.d.a(com.google.android.gms.c.b.a(listnerBinder));
        this.aVb = (do_)com.google.android.gms.c.d.a(com.google.android.gms.c.b.a(purchaseVerifierBinder));
        this.aVc = (dp)com.google.android.gms.c.d.a(com.google.android.gms.c.b.a(purchaseRequestBinder));
        this.aVd = (Context)com.google.android.gms.c.d.a(com.google.android.gms.c.b.a(contextBinder));
    }

    public de(dp purchaseRequest, ea purchaseInfoListener, do_ purchaseVerifier, Context context) {
        this.versionCode = 1;
        this.aVc = purchaseRequest;
        this.aVa = purchaseInfoListener;
        this.aVb = purchaseVerifier;
        this.aVd = context;
    }

    public static void a(Intent intent, de info) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo", info);
        intent.putExtra("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo", bundle);
    }

    /**
     * Any failure, such as a missing extra leaving bundle null, returns null instead of throwing.
     * The class loader is set first so the Bundle can create de when it unparcels.
     */
    public static de f(Intent intent) {
        try {
            Bundle bundle = intent.getBundleExtra("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo");
            bundle.setClassLoader(de.class.getClassLoader());
            return (de)bundle.getParcelable("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    final IBinder wc() {
        return com.google.android.gms.c.d.i(this.aVa).asBinder();
    }

    final IBinder wd() {
        return com.google.android.gms.c.d.i(this.aVb).asBinder();
    }

    final IBinder we() {
        return com.google.android.gms.c.d.i(this.aVc).asBinder();
    }

    final IBinder wf() {
        return com.google.android.gms.c.d.i(this.aVd).asBinder();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dd.a(this, dest);
    }
}
