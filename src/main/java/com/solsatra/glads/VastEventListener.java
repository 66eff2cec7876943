package com.solsatra.glads;

import com.solsatra.glads.vast.VASTPlayer;
import com.solsatra.glads.vast.model.TRACKING_EVENTS_TYPE;

/**
 * Joins the VAST player to the ad state: a ready video plays and counts as shown, a bad document
 * ends the request with reason 1, the player's events are tracked, and closing ends the ad (with
 * the reward flag when the video played to its end).
 */
final class VastEventListener implements VASTPlayer.VASTPlayerListener {
	private VASTFullScreen owner;
	private boolean completed;

	VastEventListener(VASTFullScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void vastReady(VASTPlayer player) {
		AdManager.markFullscreenStarted();
		AdManager.updateState(1, false);
		player.play();
	}

	@Override
	public final void vastError(int error) {
		AdManager.markFullscreenStarted();
		AdManager.updateState(2, false);
		AdManager.notifyTimeout(1);
		VASTFullScreen.instance = null;
	}

	@Override
	public final void vastEvent(TRACKING_EVENTS_TYPE event) {
		if (event == TRACKING_EVENTS_TYPE.complete) {
			this.completed = true;
		}
		VASTFullScreen.trackEvent(event);
	}

	@Override
	public final void vastDismiss() {
		VASTFullScreen.close(this.completed);
	}
}
