/*
 * Screen positions computed once from GLLib's screen size. Subtraction binds before the shift, so
 * a width of 800 gives centerX 400 and quarterWidth (800 - 400) >> 1 = 200.
 */
package com.solsatra.android.GloftRF15.S800x480;

interface ScreenLayout {

    int centerX = com.solsatra.android.GloftRF15.S800x480.GLLib.getScreenWidth() >> 1;
    int quarterWidth = com.solsatra.android.GloftRF15.S800x480.GLLib.getScreenWidth() - centerX >> 1;
    int bottomY = com.solsatra.android.GloftRF15.S800x480.GLLib.getScreenHeight() - 56;

}
