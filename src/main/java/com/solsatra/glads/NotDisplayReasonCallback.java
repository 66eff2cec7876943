/*
 * Stores the reason a full-screen ad was not displayed in AdsManager.adsResult. For reasons 0 to 5
 * it logs a label and reports the failure to AdManager.trackDisplayAdsFailed with a fixed id per
 * reason. Any other reason is stored but neither logged nor tracked.
 */
package com.solsatra.glads;

import com.solsatra.android.GloftRF15.AdsManager;

public class NotDisplayReasonCallback {
    public void onNotDisplayReason(int reason) {
        AdsManager.adsResult = reason;
        switch (reason) {
            case 0:
                AdsManager.logDebug("FullScreen AD_NOT_DISPLAY_REASON_NONE");
                // Each case passes its own constant id; a new reason code needs its own case or it
                // will not be reported.
                AdManager.trackDisplayAdsFailed(207956);
                break;
            case 1:
                AdsManager.logDebug("FullScreen AD_NOT_DISPLAY_REASON_INVALID_FORMAT");
                AdManager.trackDisplayAdsFailed(209321);
                break;
            case 2:
                AdsManager.logDebug("FullScreen AD_NOT_DISPLAY_REASON_TIMEOUT");
                AdManager.trackDisplayAdsFailed(207942);
                break;
            case 3:
                AdsManager.logDebug("FullScreen AD_NOT_DISPLAY_REASON_NETWORK_ERROR");
                AdManager.trackDisplayAdsFailed(207943);
                break;
            case 4:
                AdsManager.logDebug("FullScreen AD_NOT_DISPLAY_REASON_NO_AD_AVAILABLE");
                AdManager.trackDisplayAdsFailed(207944);
                break;
            case 5:
                AdsManager.logDebug("FullScreen AD_NOT_DISPLAY_REASON_CANCELLED");
                AdManager.trackDisplayAdsFailed(212346);
                break;
            default:
                break;
        }
    }
}
