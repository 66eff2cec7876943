/*
 * Holds shared defaults: a 320 by 50 banner size and event codes that AdBannerTracker also keeps
 * as its own fields.
 */
package com.solsatra.glads;

public final class AdConstants {
	public static int bannerWidth = 320;
	public static int bannerHeight = 50;
	public static int eventIdBase = 165062;
	public static int interactionShownId = 165063;
	public static int interactionClickId = 165064;
	public static int interactionOtherId = 165089;
	public static int interruptReasonId = 165090;
	public static int defaultValue = 0;
}
