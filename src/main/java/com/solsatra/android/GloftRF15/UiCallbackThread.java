/*
 * A Thread object used only as a Runnable on the UI thread. Its run starts the unlock flow.
 */
package com.solsatra.android.GloftRF15;

final class UiCallbackThread extends Thread
{
    UiCallbackThread(final WaitForFlagRunnable waitForFlagRunnable) {
    }

    public final void run() {
	SmsUnlockModel.startUnlockFlow();
    }
}
