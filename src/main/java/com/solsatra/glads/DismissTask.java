package com.solsatra.glads;

/**
 * Takes the HTML banner out of the ad container and drops it.
 */
final class DismissTask implements Runnable {
	@Override
	public final void run() {
		if (AdBannerTracker.bannerView != null) {
			if (AdManager.getAdContainer() != null) {
				AdManager.getAdContainer().removeView(AdBannerTracker.bannerView);
			}
			AdBannerTracker.bannerView.destroy();
			AdBannerTracker.bannerView = null;
		}
		AdBannerTracker.bannerVisible = false;
	}
}
