package com.google.android.gms.d;

import android.content.Intent;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an in-app purchase result.
 */
public abstract class dy {
    public abstract int getResultCode();

    public abstract String wh();

    public abstract boolean wj();

    public abstract Intent wk();

    public abstract void wl();
}
