package com.google.android.gms.adrequest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an ad request as a parcel: the ad page configuration.
 */
public final class AdRequestParcel implements Parcelable {
    public static final Reader creator = new Reader();
    public final String config;

    public AdRequestParcel(String config) {
        this.config = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(config);
    }

    public static final class Reader {
        public AdRequestParcel fromParcel(Parcel source) {
            return new AdRequestParcel(source.readString());
        }
    }
}
