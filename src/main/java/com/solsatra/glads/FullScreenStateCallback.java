/*
 * Passes each full-screen ad state to AdsManager.setAge and logs it. On state 1 it takes the head
 * of AdManager.pendingQueue and reports it through trackDisplayAds. An empty queue gives null, and
 * nothing is tracked.
 */
package com.solsatra.glads;

import com.solsatra.android.GloftRF15.AdsManager;

public class FullScreenStateCallback {
    public void onStateChanged(int state) {
        AdsManager.setAge(state);
        switch (state) {
            case 0:
                AdsManager.logDebug("State FULLSCREEN_AD_STATE_QUERY");
                break;
            case 1:
                AdsManager.logDebug("State FULLSCREEN_AD_STATE_ON_SCREEN");
                Object[] pending = (Object[]) AdManager.pendingQueue.poll();
                if (pending != null) {
                    AdManager.trackDisplayAds(pending);
                }
                break;
            case 2:
                AdsManager.logDebug("State FULLSCREEN_AD_STATE_FINISHED");
                break;
            default:
                break;
        }
    }
}
