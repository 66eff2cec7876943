/*
 * Task posted by dg for each matched purchase. It asks dg.aVk.a whether the record's payload and
 * the intent pass, then sends aVg a dl with that outcome and result code -1. A RemoteException
 * from either call is swallowed.
 */
package com.google.android.gms.d;

import android.content.Intent;
import android.os.RemoteException;

final class dh implements Runnable {
    private dg aVn;
    private dk aVl;
    private Intent aVm;

    dh(dg checker, dk purchase, Intent intent) {
        this.aVn = checker;
        this.aVl = purchase;
        this.aVm = intent;
    }

    @Override
    public final void run() {
        try {
            if (this.aVn.aVk.a(this.aVl.aVv, this.aVm)) {
                this.aVn.aVg.a(new dl(this.aVn.mContext, this.aVl.aVw, true, -1, this.aVm, this.aVl));
                return;
            }
            this.aVn.aVg.a(new dl(this.aVn.mContext, this.aVl.aVw, false, -1, this.aVm, this.aVl));
        } catch (RemoteException e) {
            android.support.v4.a.PlatformUtils.isLoggable(5);
        }
    }
}
