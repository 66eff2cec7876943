/*
 * Forwards an ad availability report for a location to AdsManager.onAdAvailable, then logs a
 * readable label for codes 0, 1 and 2; any other code is still forwarded but gets no label.
 */
package com.solsatra.glads;

import com.solsatra.android.GloftRF15.AdsManager;

public class AvailabilityCallback {
    public void onAdAvailability(String location, int availability) {
        AdsManager.logDebug("onNotifyAdAvailableCallback: location: " + location);
        AdsManager.onAdAvailable(location, availability);
        switch (availability) {
            case 0:
                AdsManager.logDebug("onNotifyAdAvailableCallback: adAvailability: AD_NOT_AVAILABLE");
                break;
            case 1:
                AdsManager.logDebug("onNotifyAdAvailableCallback: adAvailability: AD_AVAILABLE_CAPPING_REACHED");
                break;
            case 2:
                AdsManager.logDebug("onNotifyAdAvailableCallback: adAvailability: AD_AVAILABLE");
                break;
            default:
                break;
        }
    }
}
