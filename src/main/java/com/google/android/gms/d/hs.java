/*
 * ServiceConnection for an hn client. A connected binder goes straight to the client's j(). A
 * disconnect is not handled here; it is posted to the client's mHandler as message 4 with Integer
 * 1, so it is handled on that handler's Looper.
 */
package com.google.android.gms.d;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class hs implements ServiceConnection {
    private hn bcW;

    hs(hn client) {
        this.bcW = client;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        this.bcW.j(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.bcW.mHandler.sendMessage(this.bcW.mHandler.obtainMessage(4, Integer.valueOf(1)));
    }
}
