package com.google.android.gms.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.os.Parcel;

import host.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ParcelTest {
    @Test
    public void searchSettingsSurviveTheParcel() {
        ai sent = new ai(1, 320, 0xFF0000, 50, 1, 2, 3, 4, 17, "serif", 12, "solid", 2, 0x00FF00, null);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ai got = (ai) ai.aSJ.createFromParcel(parcel);
        assertEquals(0xFF0000, got.backgroundColor);
        assertEquals(17, got.aSQ);
        assertEquals("serif", got.aSR);
        assertEquals(0x00FF00, got.aSV);
        // a null string is not written and reads back as null
        assertNull(got.aSW);
        parcel.recycle();
    }

    @Test
    public void malformedParcelsAreRejected() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0x1234);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        try {
            ai.aSJ.createFromParcel(parcel);
            fail("wrong header");
        } catch (android.support.v4.a.f expected) {
        }
        parcel.setDataPosition(0);
        parcel.writeInt(0xFFFF0000 | 20293);
        parcel.writeInt(1000);
        parcel.setDataPosition(0);
        try {
            ai.aSJ.createFromParcel(parcel);
            fail("size past the end");
        } catch (android.support.v4.a.f expected) {
        }
        parcel.recycle();
    }
}
