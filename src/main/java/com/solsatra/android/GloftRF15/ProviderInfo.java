package com.solsatra.android.GloftRF15;

/**
 * One provider row (slot 2 of SmsProfile): 0 country, 1 operator, 2 operator code, 4 currency.
 */
public final class ProviderInfo {
    String value0, value1, value2, value4;
}
