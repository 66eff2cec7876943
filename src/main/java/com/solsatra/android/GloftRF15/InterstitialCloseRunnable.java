/*
 * Tears down an interstitial: destroys the web view, passes null through the accessor and empties
 * the layout. It then finishes the activity even if the teardown threw.
 */
package com.solsatra.android.GloftRF15;

final class InterstitialCloseRunnable implements Runnable
{
    private AdServerInterstitial interstitial;
    
    InterstitialCloseRunnable(final AdServerInterstitial interstitial) {
	this.interstitial = interstitial;
    }
    
    public final void run() {
	try {
	    this.interstitial.adWebView.destroy();
	    AdServerInterstitial.access$2100(this.interstitial, null);
	    this.interstitial.adLayout.removeAllViews();
	}
	catch (Exception ex2) {}
	System.gc();
	this.interstitial.finish();
    }
}
