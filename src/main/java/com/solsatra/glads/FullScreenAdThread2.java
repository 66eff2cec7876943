/*
 * Fetches a full-screen ad for one location on a background thread and hands a "show" reply to the
 * MRAID, VAST video or HTML full-screen view. It substitutes the location into the query template,
 * posts encoded parameters and parses the JSON reply. Before the blocking post it starts a timer
 * that races this thread, and AdManager.markFullscreenStarted lets only one of them act on a
 * failure. Failures report a numeric code when waitForResult is set and otherwise request the ad
 * again.
 */
package com.solsatra.glads;

import org.json.JSONException;
import org.json.JSONObject;

final class FullScreenAdThread2 extends Thread
{
	private String location;
	private boolean waitForResult;

	/**
	 * p_wfr picks how failures end: true reports a code through notifyTimeout, false calls
	 * requestFullscreen again.
	 */
	FullScreenAdThread2(String location, boolean p_wfr)
	{
		this.location = location;
		this.waitForResult = p_wfr;
	}

	public final void run()
	{
		String urlString;
		String urlParams;
		urlString = AdManager.baseUrl + AdManager.fullscreenQuery;
		urlString = urlString.replace("LOCATION", this.location);
		urlParams = AdManager.buildEncodedParams();

		// When offline, fullscreen suppression silences both the code-2 report and the retry.
		if (!AdManager.isNetworkConnected())
		{
			if (!AdManager.fullscreenSuppressed)
			{
				if (this.waitForResult)
				{
					AdManager.updateState(2, false);
					AdManager.notifyTimeout(2);
				}
				else
				{
					AdManager.requestFullscreen(this.location);
				}
			}
		}
		else if (AdManager.baseUrl == null)
		{
			// With no base URL the state is reset even when not waiting, but code 2 is reported
			// only when waiting.
			AdManager.updateState(2, false);
			if (this.waitForResult)
			{
				AdManager.notifyTimeout(2);
			}
		}
		else if ((!AdManager.fullscreenSuppressed))
		{
			// The timer starts before the blocking post so it can expire while the request is
			// still outstanding.
			AdManager.startFullscreenAdTimer2(this.location, AdManager.interstitialTimeout, this.waitForResult);
			String response = AdManager.postRequest(urlString, urlParams, AdManager.interstitialTimeout);

			// Suppression is checked again because it may have changed while the request blocked.
			if (!AdManager.fullscreenSuppressed)
			{
				if (response != null)
				{
					JSONObject action = null;
					try
					{
						action = new JSONObject(response);
					}
					catch (JSONException e) { }

					if (action != null)
					{
						if (action.optString("action","").equals("show"))
						{
							// Only the HTML path below uses the orientation.
							boolean landscape = action.optString("orientation", "").equals("landscape");
							if (!AdManager.fullscreenSuppressed)
							{
								if (action.optString("mraid", "0").equals("1"))
								{
									String tmpStr = action.optString("content", "");
									MRAIDFullScreen.loadMraidUrl(tmpStr);
								}
								else if (action.optString("vast", "0").equals("1"))
								{
									int creativeId = 0;
									int campaignId = 0;
									int locId = 0;
									String currency = null;
									boolean reward = false;
									JSONObject extra = action.optJSONObject("info");
									if(extra != null)
									{
										creativeId = extra.optInt("creative_id", 0);
										campaignId = extra.optInt("campaign_id", 0);
										locId = extra.optInt("location_id", 0);
										currency = extra.optString("currency", null);
										// A reward needs a currency: "reward" true with no
										// "currency" key leaves reward false.
										reward = extra.optBoolean("reward", false) && (currency != null);
									}
									String tmpStr = action.optString("content", "");
									VASTFullScreen.startVideo(tmpStr, creativeId, campaignId, locId, reward, currency);
								}
								else
								{
									GLAdFullScreen.showFullscreenAd(action.optString("content", ""), this.location, landscape);
								}
								// Returning here skips the failure handling below.
								return;
							}
						}
						// Exit, unknown actions and a suppressed show all end with code 4. Here and
						// below a failure acts only if the timer has not already expired and acted.
						if (AdManager.markFullscreenStarted())
						{
							AdManager.updateState(2, false);
							AdManager.notifyTimeout(4);
						}
					}
					else if (AdManager.markFullscreenStarted())
					{
						// An unparseable response, or the empty one of a timed-out request, reports code 1.
						AdManager.updateState(2, false);
						AdManager.notifyTimeout(1);
					}
				}
				else if (!this.waitForResult)
				{
					// A null response without waiting retries once, and only if the timer has not
					// already acted.
					if (AdManager.markFullscreenStarted())
						AdManager.requestFullscreen(this.location);
				}
				else if (AdManager.markFullscreenStarted())
				{
					// A null response while waiting reports code 3.
					AdManager.updateState(2, false);
					AdManager.notifyTimeout(3);
				}
			}
		}
	}
}
