/*
 * Walks the given ad location ids in order, starting SDK initialization with each and waiting
 * until an availability callback replaces the -1 sentinel. It turns the first two answers into
 * SmsUnlockModel ad flags.
 */
package com.solsatra.android.GloftRF15;

final class AdLocationsRunnable implements Runnable
{
    private String[] locations;
    
    AdLocationsRunnable(final String[] locations) {
	this.locations = locations;
    }
    
    public final void run() {
	for (int i = 0; i < this.locations.length; ++i) {
	    AppContext.log("i = " + i + " locations[i] = " + this.locations[i]);
	    AdsManager.setAppId(this.locations[i]);
	    // Polls every 100 ms until onAdAvailable stores a value. Interrupts are swallowed, so the
	    // loop ends only when a callback arrives.
	    while (AdsManager.getAdAvailability() == -1) {
		try {
		    Thread.sleep(100L);
		}
		catch (InterruptedException ex) {}
	    }

	    if (i == 0) {
		// A value of 2 counts as available. A cached ad also counts.
		SmsUnlockModel.isGLAdsAvailable = AdsManager.getAdAvailability() == 2;
		if (!SmsUnlockModel.isGLAdsAvailable && AdsManager.hasCachedAd())
		    SmsUnlockModel.isGLAdsAvailable = true;
		AppContext.log(" isGLAdsAvailable " + SmsUnlockModel.isGLAdsAvailable);
	    }
	    else if (i == 1) {
		// The second location can only raise isGLAdsAvailable, never clear it. Entries past index
		// 1 are only logged and reset.
		SmsUnlockModel.isSecondLocationAvailable = (AdsManager.getAdAvailability() == 2);
		SmsUnlockModel.isGLAdsAvailable = (SmsUnlockModel.isGLAdsAvailable || SmsUnlockModel.isSecondLocationAvailable);
	    }
	    AdsManager.resetAdAvailability();
	}
    }
}
