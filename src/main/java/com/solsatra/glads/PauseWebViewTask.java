package com.solsatra.glads;

final class PauseWebViewTask implements Runnable {
	@Override
	public final void run() {
		if (GLAdFullScreen.webView != null) {
			GLAdFullScreen.webView.onPause();
		}
	}
}
