/*
 * Forwards a back-key press to MraidBannerManager first, then to MRAIDFullScreen.
 */
package com.solsatra.glads;

final class BackKeyRunnable implements Runnable {
	@Override
	public final void run() {
		MraidBannerManager.handleBackKey();
		MRAIDFullScreen.handleBackKey();
	}
}
