package com.google.android.gms.d;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: builds the ad request parcel from an ad request.
 */
public final class p {
    private static final p instance = new p();

    public static p vo() {
        return instance;
    }

    public static n a(Context context, ae request) {
        n parcel = new n();
        parcel.aSc = request.getBirthday() == null ? -1L : request.getBirthday().getTime();
        parcel.aSd = request.uH();
        parcel.aSe = request.getKeywords().isEmpty() ? null : new ArrayList<String>(request.getKeywords());
        parcel.aSf = request.G(context);
        parcel.aSk = request.getLocation();
        return parcel;
    }
}
