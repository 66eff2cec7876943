/*
 * Sets the Start activity's content view to SmsUnlockModel.currentLayoutId when run.
 */
package com.solsatra.android.GloftRF15;

final class SetContentViewThread extends Thread
{
    SetContentViewThread(final SmsUnlockModel smsUnlockModel) {
    }

    public final void run() {
	Start.instance.setContentView(SmsUnlockModel.currentLayoutId);
    }
}
