/*
 * Starts the SMS flow. launchBuyScreen posts it to the main thread.
 */
package com.solsatra.android.GloftRF15;

final class ShowDemoEndRunnable implements Runnable {
	public final void run() {
		SmsUnlockModel.startSmsFlow();
	}
}
