/*
 * Counts down an SMSSender's remaining time. On expiry it reports result code 2 to the parent
 * activity and finishes the sender.
 */
package com.solsatra.android.GloftRF15;

import android.os.CountDownTimer;

final class SmsCountdownTimer extends CountDownTimer
{
    private SMSSender sender;
    
    SmsCountdownTimer(final SMSSender sender, final long n, final long n2) {
	super(n, n2);
	this.sender = sender;
    }
    
    public final void onFinish() {
	this.sender.parentActivity.setResult(2);
	this.sender.finish();
    }
    
    public final void onTick(final long n) {
	AppContext.log("SMS - millisUntilFinished: " + n);
	// Subtracts the sender's own tickInterval rather than using n.
	this.sender.timeLeft -= this.sender.tickInterval;
    }
}
