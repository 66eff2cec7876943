package com.solsatra.android.GloftRF15;

/**
 * One SMS purchase profile (slot 14 of SmsProfile): 0 name, 1 short number, 2 message, 3 price,
 * 4 price without taxes; the other fields are kept as the profile server sends them.
 */
public final class ProfileEntry {
    String value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10;
}
