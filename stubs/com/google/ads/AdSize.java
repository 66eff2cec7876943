package com.google.ads;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the legacy ad size (standard banner sizes).
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(new com.google.android.gms.a.d(-1, -2, "smart_banner"));
    public static final AdSize BANNER = new AdSize(new com.google.android.gms.a.d(320, 50, "320x50_mb"));
    public static final AdSize IAB_MRECT = new AdSize(new com.google.android.gms.a.d(300, 250, "300x250_as"));
    public static final AdSize IAB_BANNER = new AdSize(new com.google.android.gms.a.d(468, 60, "468x60_as"));
    public static final AdSize IAB_LEADERBOARD = new AdSize(new com.google.android.gms.a.d(728, 90, "728x90_as"));
    public static final AdSize IAB_WIDE_SKYSCRAPER = new AdSize(new com.google.android.gms.a.d(160, 600, "160x600_as"));
    private final com.google.android.gms.a.d size;

    public AdSize(com.google.android.gms.a.d size) {
        this.size = size;
    }

    public int getWidth() {
        return size.getWidth();
    }

    public int getHeight() {
        return size.getHeight();
    }
}
