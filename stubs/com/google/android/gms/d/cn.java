package com.google.android.gms.d;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: an open-URL request from an ad.
 */
public class cn {
    public String aUi;
    public String mimeType;
    public String packageName;
    public String aUj;
}
