package com.google.android.gms.d;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: rewrites a click URL with ad signals.
 */
public class ip {
    public boolean d(Uri uri) {
        return false;
    }

    public Uri a(Uri uri, Context context) throws ir {
        return uri;
    }
}
