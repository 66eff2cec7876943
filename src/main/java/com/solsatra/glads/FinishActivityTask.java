package com.solsatra.glads;

/**
 * The ad did not show in time: a page not yet shown is dropped and the ad activity finishes.
 */
final class FinishActivityTask implements Runnable {
	@Override
	public final void run() {
		GLAdFullScreen.adHtml = null;
		if (GLAdFullScreen.isRunning) {
			GLAdFullScreen.activity.finish();
		}
	}
}
