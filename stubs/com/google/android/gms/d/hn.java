package com.google.android.gms.d;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the Play services client connection.
 */
public class hn {
    static final int DISCONNECTED = 1;
    static final int CONNECTING = 2;
    static final int CONNECTED = 3;
    private int state = DISCONNECTED;
    final Handler mHandler = new ho(this, Looper.getMainLooper());
    final hv bcV = new hv(this);
    final ArrayList<hp<?>> bcR = new ArrayList<hp<?>>();
    IBinder bcQ;

    public boolean isConnecting() {
        return state == CONNECTING;
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }

    /** Connection listeners are told of every disconnection. */
    boolean xc() {
        return true;
    }

    void kk(int newState) {
        state = newState;
    }

    /** The broker service is bound: connecting goes on. */
    void j(IBinder broker) {
        kk(CONNECTING);
    }

    /** The broker answered: status 0 gives the service. */
    void a(int statusCode, IBinder service, Bundle extras) {
        if (statusCode == 0 && service != null) {
            bcQ = service;
            kk(CONNECTED);
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(3, Integer.valueOf(statusCode)));
        }
    }
}
