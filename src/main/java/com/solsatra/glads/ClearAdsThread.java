/*
 * Thread body that calls AdManager.clearAds and then AdManager.resetAds, in that order.
 */
package com.solsatra.glads;

final class ClearAdsThread extends Thread {
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		AdManager.clearAds();
		AdManager.resetAds();
	}
}
