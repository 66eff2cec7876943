/*
 * UI-thread step for SmsScreenTimerTask. When the target is the sms-sent-success layout, it sets
 * the unlocked preference. It then cancels the model's layout timer task and shows the target
 * layout.
 */
package com.solsatra.android.GloftRF15;

final class SmsScreenRunnable extends Thread
{
    private SmsScreenTimerTask timerTask;
    
    SmsScreenRunnable(final SmsScreenTimerTask timerTask) {
	super();
	this.timerTask = timerTask;
    }
    
    @Override
    public final void run() {
	if (this.timerTask.screenId == R.layout.layout_sms_sent_sucess) {
	    AppContext.setPrefFlag("PREFERENCES_GAME_UNLOCKED");
	    boolean b = false;
	    if (!b) {
		AppContext.log("runOnUiThread(): Game was unlocked!");
	    }
	}
	AppContext.log("runOnUiThread(): ***** run()");
	final SmsUnlockModel game = this.timerTask.game;
	SmsUnlockModel.layoutTimerTask.cancel();
	this.timerTask.game.setLayout(this.timerTask.screenId);
    }
}
