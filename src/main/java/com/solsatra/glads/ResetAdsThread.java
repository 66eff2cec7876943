/*
 * Background thread that runs AdManager.clearAds and then AdManager.resetAds, the same body as
 * ClearAdsThread.
 */
package com.solsatra.glads;

final class ResetAdsThread extends Thread {
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		AdManager.clearAds();
		AdManager.resetAds();
	}
}
