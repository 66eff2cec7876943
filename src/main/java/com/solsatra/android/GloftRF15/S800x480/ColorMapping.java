package com.solsatra.android.GloftRF15.S800x480;

/**
 * Replaces some colours of the sprites' palettes by others: colour from[i] becomes to[i].
 */
final class ColorMapping {

    final int[] from;
    final int[] to;

    ColorMapping(int[] from, int[] to) {
        this.from = from;
        this.to = to;
    }

    int map(int argb) {
        for (int i = 0; i < from.length; i++) {
            if ((from[i] & 0xFFFFFF) == (argb & 0xFFFFFF)) {
                return (argb & 0xFF000000) | (to[i] & 0xFFFFFF);
            }
        }
        return argb;
    }
}
