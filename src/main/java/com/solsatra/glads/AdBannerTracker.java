/*
 * Keeps static state for the one banner being tracked and reports its lifecycle as AdEvent records
 * through AdManager.sendTrackingEvent. onBannerData parses banner JSON. Unless trackClose already
 * ran, it first reports a close for the previous banner, then records the new ids and show time
 * and reports a shown event. trackClose reports an event with the elapsed seconds and sets
 * closePending, so the next onBannerData skips its close report. pause, resume and postDismiss
 * post task objects to the ad container, and pause and resume do so only while bannerVisible is
 * true.
 */
package com.solsatra.glads;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
final class AdBannerTracker {
	/**
	 * Read by isBannerVisible; a null value there counts as not visible.
	 */
	static WebView bannerView = null;
	static boolean bannerVisible = false;
	/**
	 * Wall-clock milliseconds set when a banner is shown; the elapsed time divided by 1000 becomes
	 * timeSpent in whole seconds.
	 */
	public static long shownTimeMillis = 0L;
	/**
	 * -1 means no banner recorded; onBannerData sends a close event only when creativeId is 0 or
	 * more.
	 */
	public static int creativeId = -1;
	public static int campaignId = -1;
	public static int locationId = -1;
	/**
	 * Set by trackClose and cleared by onBannerData, so at most one close-type event is sent per
	 * banner.
	 */
	static boolean closePending = false;
	/**
	 * These codes are copied into the events this class sends; AdConstants repeats several values,
	 * so changing one here does not change it there.
	 */
	static int eventIdBase = 165062;
	private static int interactionShownId = 165063;
	static int interactionClickId = 165064;
	private static int interactionCloseId = 165065;
	static int interactionOtherId = 165089;
	private static int interruptReasonId = 165090;
	private static int defaultValue = 0;

	public static void onBannerData(String data) {
		AdEvent event = new AdEvent();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(data);
		} catch (JSONException e) {
		}
		// Malformed JSON leaves jsonObject null, so nothing is sent and the previous banner's
		// state stays as it was.
		if ( jsonObject != null ) {
			// Send 'close' event for previous banner if necessary
			if (!closePending && AdBannerTracker.creativeId >= 0) {
				event.eventId = AdBannerTracker.eventIdBase;
				event.interaction = AdBannerTracker.interactionCloseId;
				event.interruptReason = AdBannerTracker.defaultValue;
				event.creativeId = AdBannerTracker.creativeId;
				event.campaignId = AdBannerTracker.campaignId;
				event.locationId = AdBannerTracker.locationId;
				event.adType = "banner";
				event.additionalParams = String.valueOf(AdBannerTracker.defaultValue);
				// Integer division truncates: shown at 10,000 ms and replaced at 15,999 ms gives
				// 5,999 / 1000 = 5 seconds.
				event.timeSpent = (int) ((System.currentTimeMillis() - AdBannerTracker.shownTimeMillis) / 1000);
				AdBannerTracker.closePending = false;
				AdManager.sendTrackingEvent(event);
			}
			// Missing keys fall back to -1, so a banner without creative_id triggers no close
			// event when the next banner arrives.
			AdBannerTracker.creativeId = jsonObject.optInt("creative_id", -1);
			AdBannerTracker.campaignId = jsonObject.optInt("campaign_id", -1);
			AdBannerTracker.locationId = jsonObject.optInt("location_id", -1);
			// The clock and flag are reset before the shown event, so later durations count from
			// this banner.
			shownTimeMillis = System.currentTimeMillis();
			closePending = false;
			event.eventId = eventIdBase;
			event.interaction = interactionShownId;
			event.interruptReason = defaultValue;
			event.creativeId = AdBannerTracker.creativeId;
			event.campaignId = AdBannerTracker.campaignId;
			event.locationId = AdBannerTracker.locationId;
			event.adType = "banner";
			// The shown event sends empty additionalParams and zero time, while close events send
			// "0" and the elapsed seconds.
			event.additionalParams = "";
			event.timeSpent = 0;
			AdManager.sendTrackingEvent(event);
		}
	}

	public static void pause() {
		if ( AdBannerTracker.bannerVisible == true ) {
			AdManager.getAdContainer().post(new PauseTask());
		}
	}

	public static void resume() {
		if ( AdBannerTracker.bannerVisible == true ) {
			AdManager.getAdContainer().post(new ResumeTask());
		}
	}

	public static void postDismiss() {
		AdManager.getAdContainer().post(new DismissTask());
	}

	/**
	 * Sends the click interaction code with interruptReasonId, using the current ids, which are -1
	 * if no banner data has arrived. closePending is set only after the send, and it stops
	 * onBannerData from sending a second close for the same banner.
	 */
	public static void trackClose() {
		AdEvent event = new AdEvent();
		event.eventId = eventIdBase;
		event.interaction = interactionClickId;
		event.interruptReason = interruptReasonId;
		event.creativeId = creativeId;
		event.campaignId = campaignId;
		event.locationId = locationId;
		event.adType = "banner";
		event.additionalParams = String.valueOf(defaultValue);
		event.timeSpent = (int)((System.currentTimeMillis() - shownTimeMillis) / 1000);
		AdManager.sendTrackingEvent(event);
		AdBannerTracker.closePending = true;
	}

	public static boolean isBannerVisible() {
		boolean visible;
		visible = false;
		try {
			// Any exception, including a null bannerView, leaves visible false.
			visible = ( AdBannerTracker.bannerView.getVisibility() == View.VISIBLE);
		} catch (Exception ignored) {
		}
		return visible;
	}
}
