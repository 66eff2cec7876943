package com.solsatra.glads;

/**
 * After the ad activity is destroyed: its views are dropped so the next ad builds new ones, and an
 * ad still on screen by the state (the system closed the activity) ends without reward.
 */
final class ActivityDestroyThread extends Thread {
	private GLAdFullScreen adActivity;

	ActivityDestroyThread(GLAdFullScreen adActivity) {
		this.adActivity = adActivity;
	}

	static void dropViews() {
		GLAdFullScreen.webView = null;
		GLAdFullScreen.videoView = null;
		GLAdFullScreen.videoContainer = null;
		GLAdFullScreen.rootLayout = null;
		GLAdFullScreen.isVideoPlaying = false;
		GLAdFullScreen.hasBackHandler = false;
		GLAdFullScreen.isSetUp = false;
	}

	@Override
	public final void run() {
		// A newer ad activity may already run; its views stay.
		if (GLAdFullScreen.isRunning) {
			return;
		}
		dropViews();
		if (AdManager.displayState == 1) {
			AdManager.requestAd(false, false);
		}
	}
}
