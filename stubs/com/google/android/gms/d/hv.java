package com.google.android.gms.d;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the connection listeners of a Play services client.
 */
final class hv {
    final hn bde;
    final Handler mHandler;
    final ArrayList<com.google.android.gms.b.a.a_2> bdf = new ArrayList<com.google.android.gms.b.a.a_2>();
    final ArrayList<com.google.android.gms.b.c> failedListeners = new ArrayList<com.google.android.gms.b.c>();
    boolean bdh;

    hv(hn client) {
        bde = client;
        mHandler = client.mHandler;
    }

    void b(com.google.android.gms.b.a_2 result) {
        for (com.google.android.gms.b.c listener : new ArrayList<com.google.android.gms.b.c>(failedListeners))
            listener.a(result);
    }
}
