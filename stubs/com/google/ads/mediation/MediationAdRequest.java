package com.google.ads.mediation;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

/**
 * Stand-in for a Google Play services type the bundled ads code uses: the request handed to a legacy mediation adapter.
 */
public final class MediationAdRequest {
    public final Date birthday;
    public final AdRequest.Gender gender;
    public final Set<String> keywords;
    public final boolean isTesting;
    public final Location location;

    public MediationAdRequest(Date birthday, AdRequest.Gender gender, Set<String> keywords, boolean isTesting, Location location) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.isTesting = isTesting;
        this.location = location;
    }
}
