/*
 * Runnable that calls vZ on a weakly held cw and re-posts itself through cx.wa until cx.aUV is set
 * or the target is collected; the strong field is nulled.
 */
package com.google.android.gms.d;

import java.lang.ref.WeakReference;

final class cy implements Runnable {
    private cx aUY;
    private cw aUX;
    private final WeakReference<cw> aUW;

    cy(cx owner, cw target) {
        this.aUY = owner;
        this.aUX = target;
        this.aUW = new WeakReference<>(this.aUX);
        this.aUX = null;
    }

    @Override
    public final void run() {
        cw target = this.aUW.get();
        if (!this.aUY.aUV && target != null) {
            target.vZ();
            this.aUY.wa();
        }
    }
}
