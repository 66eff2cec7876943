/*
 * Switches the given model to the demo-ended layout when run.
 */
package com.solsatra.android.GloftRF15;

final class LayoutShowRunnable implements Runnable
{
    private SmsUnlockModel game;
    
    LayoutShowRunnable(final SmsUnlockModel game) {
	this.game = game;
    }
    
    public final void run() {
	this.game.setLayout(R.layout.layout_demo_ended);
    }
}
