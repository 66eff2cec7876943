/*
 * Manages a banner-style ad inside a host ViewGroup. It keeps the chosen ad sizes and, once aSF is
 * set, a remote controller v. a() pushes new sizes to that controller and relayouts the host. vB
 * prefers the size the controller reports and otherwise falls back to the first configured size.
 * vC adds the controller's view to the host.
 */
package com.google.android.gms.d;

import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class ag {
    public ViewGroup aSI;
    public final p aSE;
    public com.google.android.gms.a.a_2 aRZ;
    public v aSF;
    public com.google.android.gms.a.d[] aSG;
    public String aSH;
    public final bn aSD = new bn();

    public ag(ViewGroup viewGroup) {
        this(viewGroup, null, false, p.vo());
    }

    private ag(ViewGroup viewGroup, AttributeSet attributeSet, boolean flag, p requestFactory) {
        this.aSI = viewGroup;
        this.aSE = requestFactory;
    }

    public final void a(com.google.android.gms.a.d... sizes) {
        this.aSG = sizes;
        try {
            if (this.aSF != null) {
                // Sizes are only forwarded when a controller already exists; otherwise they stay
                // stored in aSG.
                this.aSF.b(new q(this.aSI.getContext(), this.aSG));
            }
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
        // Runs after the try, so the host relayouts even when the remote call failed.
        this.aSI.requestLayout();
    }

    public final com.google.android.gms.a.d vB() {
        try {
            if (this.aSF != null) {
                // A remote failure drops through to the local fallback below.
                return this.aSF.vt().vp();
            }
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
        // Falls back to the first size given to a(), or null if a() was never called.
        return this.aSG != null ? this.aSG[0] : null;
    }

    public void vC() {
        try {
            // aSF must be set before this call; only RemoteException is caught here.
            com.google.android.gms.c.a_2 wrapped = this.aSF.vq();
            if (wrapped != null) {
                // The remote returns a wrapped object; c.d.a unwraps it to the View added to the
                // host.
                this.aSI.addView((View) com.google.android.gms.c.d.a(wrapped));
            }
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
    }
}
