package com.solsatra.glads;

final class PauseTask implements Runnable {
	@Override
	public final void run() {
		if (AdBannerTracker.bannerView != null) {
			AdBannerTracker.bannerView.onPause();
		}
	}
}
