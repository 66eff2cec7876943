/*
 * Holds shared ad request constants and the error code and gender enums, with no instances ever
 * created.
 */
package com.google.ads;

import com.google.android.gms.d.ae;

@Deprecated
public final class AdRequest {
    public static final String LOGTAG = "Ads";
    public static final String TEST_EMULATOR = ae.aQw;
    public static final String VERSION = "0.0.0";

    /**
     * The private constructor keeps other classes from creating instances.
     */
    private AdRequest() {}

    public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

    public enum Gender { UNKNOWN, MALE, FEMALE }
}
