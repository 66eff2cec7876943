package com.google.android.gms.a;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the ad size: width, height and format name.
 */
public final class d {
    private final int width;
    private final int height;
    private final String format;

    public d(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return format;
    }
}
