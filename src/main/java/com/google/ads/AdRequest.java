package com.google.ads;

import com.google.android.gms.a.b_2;

@Deprecated
public final class AdRequest {
    public static final String LOGTAG = "Ads";
    public static final String TEST_EMULATOR = b_2.aQw;
    public static final String VERSION = "0.0.0";

    /**
     * Private constructor keeps this a constants-only class, never instantiated.
     */
    private AdRequest() {}
}
