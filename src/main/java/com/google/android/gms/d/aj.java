/*
 * Writes and reads ai as a tagged parcel. Every field is written with a numeric id, 1 to 15,
 * between an object header and a size record. createFromParcel walks field headers until the
 * recorded end, picking each value by its id. Missing ids keep their defaults of 0 or null, and
 * unknown ids are skipped. The ids in a() and the cases in createFromParcel must stay in step, and
 * the constructor call must pass values in ai's parameter order.
 */
package com.google.android.gms.d;

import android.os.Parcel;
import android.os.Parcelable;

public final class aj implements Parcelable.Creator {
    static void a(ai adSizeParcel, Parcel parcel) {
        // The position returned here is handed back to writeObjectSize at the end. The header must
        // therefore be opened before any field and closed after the last one.
        int start = android.support.v4.a.PlatformUtils.beginObjectHeader(parcel, 20293);
        // Ids follow ai's constructor order: 1 is the version code and 15 is the last string.
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 1, adSizeParcel.versionCode);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 2, adSizeParcel.aSK);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 3, adSizeParcel.backgroundColor);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 4, adSizeParcel.aSL);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 5, adSizeParcel.aSM);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 6, adSizeParcel.aSN);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 7, adSizeParcel.aSO);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 8, adSizeParcel.aSP);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 9, adSizeParcel.aSQ);
        // Strings go through writeString with the same false flag for ids 10, 12 and 15.
        android.support.v4.a.PlatformUtils.writeString(parcel, 10, adSizeParcel.aSR, false);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 11, adSizeParcel.aSS);
        android.support.v4.a.PlatformUtils.writeString(parcel, 12, adSizeParcel.aST, false);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 13, adSizeParcel.aSU);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 14, adSizeParcel.aSV);
        android.support.v4.a.PlatformUtils.writeString(parcel, 15, adSizeParcel.aSW, false);
        android.support.v4.a.PlatformUtils.writeObjectSize(parcel, start);
    }

    public final Object createFromParcel(Parcel parcel) {
        // Holds field 15; like every local here, it stays 0 or null when its id never appears.
        String str = null;
        // Returns the position where this object's data ends; the loop below stops there.
        int end = android.support.v4.a.PlatformUtils.readObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        String str2 = null;
        int i10 = 0;
        String str3 = null;
        int i11 = 0;
        int i12 = 0;
        while (parcel.dataPosition() < end) {
            // Each field starts with an int header; the whole header goes to the reader so it can
            // consume the right amount of data.
            int header = parcel.readInt();
            // The low 16 bits give the field id. For example, a header whose low bits are 10
            // selects the string stored in str2. A repeated id simply overwrites the earlier
            // value.
            switch (0xffff & header) {
                case 1:
                    i = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 2:
                    i2 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 3:
                    i3 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 4:
                    i4 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 5:
                    i5 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 6:
                    i6 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 7:
                    i7 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 8:
                    i8 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 9:
                    i9 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 10:
                    str2 = android.support.v4.a.PlatformUtils.readString(parcel, header);
                    break;
                case 11:
                    i10 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 12:
                    str3 = android.support.v4.a.PlatformUtils.readString(parcel, header);
                    break;
                case 13:
                    i11 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 14:
                    i12 = android.support.v4.a.PlatformUtils.readInt(parcel, header);
                    break;
                case 15:
                    str = android.support.v4.a.PlatformUtils.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than failing, so the fields that follow are
                    // still read.
                    android.support.v4.a.PlatformUtils.skipField(parcel, header);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end. Only an exact landing is
        // accepted: with end 100 and a last field leaving the position at 104, the exception below
        // is thrown.
        if (parcel.dataPosition() == end) {
            // The locals are passed in ai's parameter order, so str, which holds field 15, goes
            // last.
            return new ai(i, i2, i3, i4, i5, i6, i7, i8, i9, str2, i10, str3, i11, i12, str);
        }
        throw new android.support.v4.a.f("Overread allowed size end=" + end, parcel);
    }

    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for building typed arrays.
        return new ai[size];
    }
}
