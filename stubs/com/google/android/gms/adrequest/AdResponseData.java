package com.google.android.gms.adrequest;

import java.util.Map;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: what the ad page answered: its type, description and URL.
 */
public final class AdResponseData {
    public final String type;
    public final String description;
    public final String url;

    public AdResponseData(Map<String, String> params) {
        type = params.get("type");
        description = params.get("errors");
        url = params.get("url");
    }
}
