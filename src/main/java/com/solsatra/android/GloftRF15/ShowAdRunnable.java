/*
 * Starts the SMS flow. launchLegal posts it to the main thread.
 */
package com.solsatra.android.GloftRF15;

final class ShowAdRunnable implements Runnable {
	public final void run() {
		SmsUnlockModel.startSmsFlow();
	}
}
