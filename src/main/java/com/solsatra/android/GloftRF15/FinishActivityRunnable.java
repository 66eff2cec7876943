/*
 * Finishes the Start activity instance when run.
 */
package com.solsatra.android.GloftRF15;

final class FinishActivityRunnable implements Runnable
{
    @Override
    public final void run() {
	Start.instance.finish();
    }
}
