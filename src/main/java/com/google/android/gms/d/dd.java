/*
 * Writes a de into a parcel as a header-framed record of numbered fields and rebuilds it in
 * createFromParcel. Field 1 is the version code, and fields 2 to 5 are binders for the listener,
 * verifier, request and context, taken from de's wc to wf. The reader fills the same slots and
 * passes them to de's package constructor in that order, so both sides must keep identical
 * numbering.
 */
package com.google.android.gms.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class dd implements Parcelable.Creator {
    /**
     * writeObjectSize is called last, with the position returned when the header was opened, so it
     * runs only after every field has been written.
     */
    static void a(de info, Parcel parcel) {
        int headerStart = android.support.v4.a.PlatformUtils.beginObjectHeader(parcel, 20293);
        android.support.v4.a.PlatformUtils.writeIntField(parcel, 1, info.versionCode);
        android.support.v4.a.PlatformUtils.writeBinder(parcel, 2, info.wc(), false);
        android.support.v4.a.PlatformUtils.writeBinder(parcel, 3, info.wd(), false);
        android.support.v4.a.PlatformUtils.writeBinder(parcel, 4, info.we(), false);
        android.support.v4.a.PlatformUtils.writeBinder(parcel, 5, info.wf(), false);
        android.support.v4.a.PlatformUtils.writeObjectSize(parcel, headerStart);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder contextBinder = null;
        int endTag = android.support.v4.a.PlatformUtils.readObjectHeader(parcel);
        int versionCode = 0;
        IBinder requestBinder = null;
        IBinder verifierBinder = null;
        IBinder listenerBinder = null;
        // Reads tagged fields until the end position given by the header. Ids outside 1 to 5 are
        // skipped, and a field that never appears keeps its start value, null for binders or 0 for
        // the version.
        while (parcel.dataPosition() < endTag) {
            int fieldTag = parcel.readInt();
            // The low 16 bits of the tag hold the field id.
            switch (0xffff & fieldTag) {
                case 1:
                    versionCode = android.support.v4.a.PlatformUtils.readInt(parcel, fieldTag);
                    break;
                case 2:
                    listenerBinder = android.support.v4.a.PlatformUtils.readBinder(parcel, fieldTag);
                    break;
                case 3:
                    verifierBinder = android.support.v4.a.PlatformUtils.readBinder(parcel, fieldTag);
                    break;
                case 4:
                    requestBinder = android.support.v4.a.PlatformUtils.readBinder(parcel, fieldTag);
                    break;
                case 5:
                    contextBinder = android.support.v4.a.PlatformUtils.readBinder(parcel, fieldTag);
                    break;
                default:
                    android.support.v4.a.PlatformUtils.skipField(parcel, fieldTag);
                    break;
            }
        }
        // The loop stops at or past endTag. Landing past it means a field ran beyond the record,
        // which throws instead of returning a partly read object.
        if (parcel.dataPosition() == endTag) {
            return new de(versionCode, listenerBinder, verifierBinder, requestBinder, contextBinder);
        }
        throw new android.support.v4.a.f(new StringBuilder("Overread allowed size end=").append(endTag).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new de[size];
    }
}
