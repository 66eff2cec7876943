package com.solsatra.glads;

import android.webkit.WebView;

/**
 * Resumes the ad's page, and its video if one plays, on the page's own thread.
 */
final class ActivityResumeThread extends Thread {
	@Override
	public final void run() {
		final WebView view = GLAdFullScreen.webView;
		if (view != null) {
			view.post(new Runnable() {
				public void run() {
					view.onResume();
					if (GLAdFullScreen.isVideoPlaying && GLAdFullScreen.videoView != null) {
						GLAdFullScreen.videoView.resume();
					}
				}
			});
		}
	}
}
