package com.solsatra.glads;

/**
 * Closes the fullscreen ad: the ad activity finishes (ActivityDestroyThread drops its views), or
 * the layout it left in the ad container is taken out.
 */
final class CloseAdTask implements Runnable {
	@Override
	public final void run() {
		if (GLAdFullScreen.isRunning) {
			GLAdFullScreen.activity.finish();
			return;
		}
		if (GLAdFullScreen.videoView != null) {
			GLAdFullScreen.videoView.stopPlayback();
		}
		if (GLAdFullScreen.rootLayout != null && AdManager.getAdContainer() != null) {
			AdManager.getAdContainer().removeView(GLAdFullScreen.rootLayout);
		}
		if (GLAdFullScreen.webView != null) {
			GLAdFullScreen.webView.destroy();
		}
		ActivityDestroyThread.dropViews();
	}
}
