/*
 * Handler on a given Looper that dispatches messages for an hn client by their what code. Codes 1
 * and 2 carry an hp proxy, which is unregistered without delivery when the client is no longer
 * connecting (1) or connected (2), and otherwise delivered through xd(). Code 3 wraps its Integer,
 * with a null second argument, and passes it to bcV.b; code 4 handles a lost service connection.
 */
package com.google.android.gms.d;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

final class ho extends Handler {
    private hn bcW;

    public ho(hn client, Looper looper) {
        super(looper);
        this.bcW = client;
    }

    @Override
    public final void handleMessage(Message connectionResult) {
        if (connectionResult.what == 1 && !this.bcW.isConnecting()) {
            ((hp)connectionResult.obj).unregister();
        } else if (connectionResult.what == 3) {
            this.bcW.bcV.b(new com.google.android.gms.b.a_2(((Integer)connectionResult.obj).intValue(), null));
        } else if (connectionResult.what == 4) {
            // Sent when the service connection is lost.
            this.bcW.kk(1);
            this.bcW.bcQ = null;
            hv manager = this.bcW.bcV;
            ((Integer)connectionResult.obj).intValue();
            // Drops every queued code-1 message first, so no pending proxy of that kind is handled
            // after the loss.
            manager.mHandler.removeMessages(1);
            synchronized (manager.bdf) {
                // bdh is true only while this loop runs, and only under the bdf lock.
                manager.bdh = true;
                // Iterates over a copy so vg() may change bdf; the contains check skips callbacks
                // removed mid-loop, and the loop ends as soon as bde.xc() returns false.
                for (com.google.android.gms.b.a.a_2 callback : new ArrayList<com.google.android.gms.b.a.a_2>(manager.bdf)) {
                    if (!manager.bde.xc()) {
                        break;
                    }
                    if (manager.bdf.contains(callback)) {
                        callback.vg();
                    }
                }
                manager.bdh = false;
            }
        } else if (connectionResult.what == 2 && !this.bcW.isConnected()) {
            ((hp)connectionResult.obj).unregister();
        } else if (connectionResult.what == 2 || connectionResult.what == 1) {
            ((hp)connectionResult.obj).xd();
        } else {
            Log.wtf("GmsClient", "Don\'t know how to handle this message.");
        }
    }

}
