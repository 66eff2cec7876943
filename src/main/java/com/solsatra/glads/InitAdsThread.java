/*
 * Posts the encoded parameters to baseUrl plus initQuery, then clears and resets ads and requests
 * availability, in that order.
 */
package com.solsatra.glads;

final class InitAdsThread extends Thread {
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		final String urlString = AdManager.baseUrl + AdManager.initQuery;
		String urlParams = AdManager.buildEncodedParams();
		AdManager.postRequest(urlString, urlParams, -1);
		AdManager.clearAds();
		AdManager.resetAds();
		AdManager.requestAvailability(true);
	}
}
