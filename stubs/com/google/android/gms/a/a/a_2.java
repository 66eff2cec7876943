package com.google.android.gms.a.a;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the advertising id and its limit-ad-tracking flag.
 */
public final class a_2 {
    private final String id;
    private final boolean limitAdTracking;

    public a_2(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
        return id;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }
}
