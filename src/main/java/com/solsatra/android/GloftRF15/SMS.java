package com.solsatra.android.GloftRF15;

/**
 * Build settings of the SMS unlock.
 */
public class SMS {
    /** Promotion builds take their profile from the promotion instead of the profile server. */
    public static boolean promoBuild = false;
}
