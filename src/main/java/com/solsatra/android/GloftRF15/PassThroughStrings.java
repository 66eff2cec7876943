/*
 * Returns its argument unchanged in every case: null stays null, and empty stays empty.
 */
package com.solsatra.android.GloftRF15;

public final class PassThroughStrings extends BaseHelper {
    public static String passThrough(String text) {
        return ((text == null) || !text.equals("")) ? text : "";
    }
}
