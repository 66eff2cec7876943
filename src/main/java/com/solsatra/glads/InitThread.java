package com.solsatra.glads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether a fullscreen ad is available for one location, once init has refreshed
 * the caches, and hands the answer (0 none, 1 capping reached, 2 available) to dispatchEvent. A
 * failed or unreadable answer counts as none.
 */
final class InitThread extends Thread {
	private String location;

	InitThread(String location) {
		this.location = location;
	}

	@Override
	public final void run() {
		try {
			AdManager.awaitAvailability();
		} catch (InterruptedException e) {
			return;
		}
		String urlString = AdManager.baseUrl + AdManager.fullscreenCheckQuery.replace("LOCATION", this.location);
		String response = AdManager.postRequest(urlString, AdManager.buildEncodedParams(), AdManager.interstitialTimeout);
		int availability = 0;
		try {
			availability = new JSONObject(response).optInt("availability", 0);
		} catch (JSONException e) {
		}
		AdManager.dispatchEvent(this.location, availability);
	}
}
