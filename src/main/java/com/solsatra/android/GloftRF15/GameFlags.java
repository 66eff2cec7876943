/*
 * Package-wide static flags with no behavior. AdsManager.launchBuyScreen reads networkUnlocked.
 */
package com.solsatra.android.GloftRF15;

public final class GameFlags {

	static boolean paused = false; 
	static String pendingUrl = null;
	static String pendingTitle = null;
	static boolean soundOn = true;
	static boolean musicOn = true;
	static boolean networkUnlocked = false;
	static boolean adsPending = false;

}
