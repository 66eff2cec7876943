package android.support.v4.a;

import android.os.Parcel;

/**
 * Thrown when a parcel does not hold the field layout its reader expects.
 */
public class f extends RuntimeException {
    public f(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
