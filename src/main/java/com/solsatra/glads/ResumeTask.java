package com.solsatra.glads;

final class ResumeTask implements Runnable {
	@Override
	public final void run() {
		if (AdBannerTracker.bannerView != null) {
			AdBannerTracker.bannerView.onResume();
		}
	}
}
