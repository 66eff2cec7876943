package com.google.android.gms.adrequest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an ad response as a parcel: the ad URL.
 */
public final class AdResponseParcel implements Parcelable {
    public static final Reader creator = new Reader();
    public final String url;

    public AdResponseParcel(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final class Reader {
        public AdResponseParcel fromParcel(Parcel source) {
            return new AdResponseParcel(source.readString());
        }
    }
}
