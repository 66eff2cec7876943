package com.google.android.gms.d;

import android.content.Intent;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the delegate of an ad activity.
 */
public abstract class dw {
    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
