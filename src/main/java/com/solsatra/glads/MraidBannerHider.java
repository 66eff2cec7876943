package com.solsatra.glads;

/**
 * Posted by scheduleHide. Tracks a close, destroys the banner, then clears the flags.
 */
final class MraidBannerHider implements Runnable {
    @Override
    public final void run() {
        try {
            new StringBuilder("Static hide MRAIDBanner:").append(MraidBannerManager.mraidView == null ? "isNull" : "notNull").toString();
            if (MraidBannerManager.mraidView != null) {
                MraidBannerManager.trackEvent(AdConstants.eventIdBase, AdConstants.interactionClickId, AdConstants.interactionOtherId, "0");
                MraidBannerManager.destroyBanner();
            }
        } catch (Exception e) {
            new StringBuilder("Exception: ").append(e.getMessage()).toString();
        }
        // Outside the try, so an exception in tracking or destroy cannot leave createBanner
        // waiting on this flag.
        MraidBannerManager.hideInProgress = false;
        MraidBannerManager.layoutInitialized = false;
    }
}
