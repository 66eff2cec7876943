/*
 * Broadcast receiver that calls aF(false) on the c given to its constructor for every broadcast,
 * ignoring the intent.
 */
package com.google.android.gms.d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class d extends BroadcastReceiver {
    private c aRU;

    d(c listener) {
        this.aRU = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.aRU.aF(false);
    }
}
