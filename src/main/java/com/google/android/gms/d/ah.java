/*
 * Controls an interstitial ad through a lazily created remote controller v. a(listener) stores the
 * listener and forwards it wrapped in l when a controller exists. The first a(request) creates the
 * controller and hands it the stored listener. Requests go through p.a, and on success aSD records
 * the request's network extras. show and dk require the controller to exist.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.os.RemoteException;

public final class ah {
    public final Context mContext;
    public final p aSE;
    public com.google.android.gms.a.a_2 aRZ;
    public v aSF;
    public String aSH;
    public final bn aSD = new bn();

    public ah(Context context) {
        this(context, p.vo());
    }

    private ah(Context context, p requestFactory) {
        this.mContext = context;
        this.aSE = requestFactory;
    }

    public final void a(com.google.android.gms.a.a_2 listener) {
        try {
            // Stored first, so a controller created later by loading still receives it.
            this.aRZ = listener;
            if (this.aSF != null) {
                this.aSF.a(listener != null ? new l(listener) : null);
            }
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
    }

    public final void a(ae request) {
        try {
            if (this.aSF == null) {
                // At this point aSF is null, so when aSH is also null dk throws
                // IllegalStateException. The ad unit ID must therefore be set before the first
                // load.
                if (this.aSH == null) {
                    dk("loadAd");
                }
                // Built with a default q, the ad unit ID and the shared aSD.
                this.aSF = m.a(this.mContext, new q(), this.aSH, this.aSD);
                if (this.aRZ != null) {
                    this.aSF.a(new l(this.aRZ));
                }
            }
            // aSD.c runs only when the controller accepts the request.
            if (this.aSF.b(p.a(this.mContext, request))) {
                this.aSD.c(request.vy());
            }
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
    }

    public void dk(String method) {
        if (this.aSF == null) {
            // Only IllegalStateException is thrown here, and callers do not catch it; the capacity
            // passed to the StringBuilder is just a sizing hint.
            throw new IllegalStateException(new StringBuilder((String.valueOf(method).length() + 121)).append("The ad unit ID must be set on InterstitialAd before ").append(method).append(" is called.").toString());
        }
    }

    public final void show() {
        try {
            // Stops the call before showInterstitial could run on a null controller.
            dk("show");
            this.aSF.showInterstitial();
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
    }
}
