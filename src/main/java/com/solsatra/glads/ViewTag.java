package com.solsatra.glads;

/**
 * Marks an ad view in the ad container; RefreshRunnable keeps marked views on top.
 */
final class ViewTag {
	ViewTag(byte unused) {
	}
}
