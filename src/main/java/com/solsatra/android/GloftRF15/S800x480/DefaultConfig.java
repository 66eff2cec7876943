/*
 * Defaults for paddingSize and flag23, with the same start values that GameConfig has.
 */
package com.solsatra.android.GloftRF15.S800x480;

final class DefaultConfig {

    public static int paddingSize = 40;
    public static boolean flag23 = true;
}
