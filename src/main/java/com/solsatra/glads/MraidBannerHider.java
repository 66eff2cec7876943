/*
 * Runs on the UI thread: tracks an event and destroys the current banner if any, then clears
 * hideInProgress and layoutInitialized even when that fails.
 */
package com.solsatra.glads;

final class MraidBannerHider implements Runnable {
    @Override
    public final void run() {
        try {
            if (MraidBannerManager.mraidView != null) {
                MraidBannerManager.trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interactionOtherId, "0");
                MraidBannerManager.destroyBanner();
            }
        } catch (Exception e) {
        }
        MraidBannerManager.hideInProgress = false;
        MraidBannerManager.layoutInitialized = false;
    }
}
