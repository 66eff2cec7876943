/*
 * Timer task that carries a model and a layout id. When the timer fires, it hands itself to
 * SmsScreenRunnable on the UI thread, which does the switch.
 */
package com.solsatra.android.GloftRF15;

import java.util.TimerTask;

public final class SmsScreenTimerTask extends TimerTask
{
    int screenId;
    SmsUnlockModel game;
    
    public SmsScreenTimerTask(final SmsUnlockModel game, final int screenId) {
	this.screenId = screenId;
	this.game = game;
    }
    
    @Override
    public final void run() {
	AppContext.log("SMSScreenTimerTask: ***** run() begin" + this.screenId);
	Start.instance.runOnUiThread(new SmsScreenRunnable(this));
	AppContext.log("SMSScreenTimerTask: ***** run() end");
    }
}
