/*
 * Waits 200 ms, ignoring interrupts, then tells the given SMSSender to send its message.
 */
package com.solsatra.android.GloftRF15;

final class SmsSenderDelayTask implements Runnable
{
    private SMSSender sender;
    
    SmsSenderDelayTask(final SMSSender sender) {
	this.sender = sender;
    }
    
    public final void run() {
	try {
	    Thread.sleep(200L);
	}
	catch (InterruptedException ex) {}
	final boolean b = SMS.promoBuild;
	this.sender.sendSms();
    }
}
