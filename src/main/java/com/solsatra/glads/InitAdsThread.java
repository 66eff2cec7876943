package com.solsatra.glads;

final class InitAdsThread extends Thread {
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		final String urlString = AdsManager.baseUrl + AdsManager.initQuery;
		String urlParams = AdsManager.buildEncodedParams();
		String debugMessage;
		debugMessage = "initAds urlString = " + urlString;
		debugMessage = "initAds urlParams = " + urlParams;
		// The init request is posted before clearing and resetting ads. Availability is requested
		// only after both.
		AdsManager.postRequest(urlString, urlParams, -1);
		AdsManager.clearAds();
		AdsManager.resetAds();
		AdsManager.requestAvailability(true);
	}
}
