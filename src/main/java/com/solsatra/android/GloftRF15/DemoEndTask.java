/*
 * Ends the demo by calling setDemoEnded2 on the model supplied through setGame. setGame must run
 * before run, or game is null.
 */
package com.solsatra.android.GloftRF15;

public final class DemoEndTask implements Runnable
{
    private SmsUnlockModel game;
    private boolean ended;
    
    public DemoEndTask() {
	this.ended = false;
    }
    
    public final void setGame(final SmsUnlockModel game) {
	this.game = game;
	this.ended = false;
    }
    
    @Override
    public final void run() {
	AppContext.log(" End ads time ");
	AppContext.log(" Set Demo End");
	this.game.setDemoEnded2();
    }
}
