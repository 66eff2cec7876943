/*
 * Polls every 200 ms until profile reinitialization ends, then starts the unlock flow on the UI
 * thread through UiCallbackThread.
 */
package com.solsatra.android.GloftRF15;

final class WaitForFlagRunnable implements Runnable
{
    WaitForFlagRunnable(final SmsUnlockModel smsUnlockModel) {
    }

    public final void run() {
	while (SmsUnlockModel.profileReinitInProgress) {
	    try {
		Thread.sleep(200L);
	    }
	    catch (InterruptedException ex) {}
	}

	SmsUnlockModel.profileReinitInProgress = false;
	Start.instance.runOnUiThread(new UiCallbackThread(this));
    }
}
