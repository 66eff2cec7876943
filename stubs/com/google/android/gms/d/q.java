package com.google.android.gms.d;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad size parcel.
 */
public final class q implements Parcelable {
    public int width;
    public int height;
    public String aSp;

    /** The interstitial size: the whole screen. */
    public q() {
        this.aSp = "interstitial_mb";
    }

    public q(Context context, com.google.android.gms.a.d[] sizes) {
        this.width = sizes[0].getWidth();
        this.height = sizes[0].getHeight();
        this.aSp = sizes[0].toString();
    }

    public com.google.android.gms.a.d vp() {
        return new com.google.android.gms.a.d(width, height, aSp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aSp);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
