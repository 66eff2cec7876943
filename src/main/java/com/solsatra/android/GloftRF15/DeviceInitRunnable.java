/*
 * Background profile setup for the SMS unlock flow. After a short delay it makes sure a
 * ProfileManager exists. It then either loads the promo profile, or builds the device and loader
 * objects and picks between an offline profile (cached or default) and an online fetch. It ends by
 * clearing profileReinitInProgress, which WaitForFlagRunnable polls, and by setting initCompleted.
 */
package com.solsatra.android.GloftRF15;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class DeviceInitRunnable implements Runnable
{
    DeviceInitRunnable(final SmsUnlockModel smsUnlockModel) {
    }

    public final void run() {
	try
	{
	    // A 300 ms pause before work starts. Any exception from the sleep is ignored.
	    Thread.sleep(300l);
	}
	catch (Exception ex) {}

	if (SmsUnlockModel.profileManager == null)
	    SmsUnlockModel.profileManager = new ProfileManager();

	// In a promo build that uses the promo profile, every device and network check below is
	// skipped.
	if (SMS.promoBuild && SmsUnlockModel.useTnbPromo)
	    SmsUnlockModel.loadDigpProfileInPromoBuild();
	else
	{
	    if (SmsUnlockModel.useTnbPromo)
		AppContext.loadPromoSettings();

	    if (SmsUnlockModel.useTnbLocalizedTnc)
		SmsUnlockModel.localizedTncLoaded = false;

	    AppContext.log("Creating device instance");
	    SmsUnlockModel.deviceInfo = new DeviceInfo();
	    AppContext.log("Creating xplayer instance");
	    SmsUnlockModel.profileLoader = new ProfileLoader(SmsUnlockModel.deviceInfo);

	    ConnectivityManager systemService = (ConnectivityManager)Start.instance.getSystemService("connectivity");
	    // In ConnectivityManager's type constants, 1 is wifi and 0 is mobile.
	    NetworkInfo networkInfo = systemService.getNetworkInfo(1);
	    NetworkInfo networkInfo2 = systemService.getNetworkInfo(0);

	    AppContext.log(" set s_loadProfilesSuccess false on reInitProfile ");
	    // Reset before branching, so the offline paths leave it false and only a successful online
	    // load sets it true.
	    SmsUnlockModel.profilesLoadedSuccess = false;

	    // The offline path is taken when wifi is unavailable and mobile is unavailable or
	    // disconnected, airplane mode is on, the network state is 0 or 1, the SIM operator is null
	    // or empty, or the network type is unsupported.
	    if ((!networkInfo.isAvailable() && (!networkInfo2.isAvailable() || !networkInfo2.isConnected())) || SmsUnlockModel.isAirplaneModeOn(Start.instance.getApplicationContext()) || SmsUnlockModel.deviceInfo.getNetworkState() == 1 || SmsUnlockModel.deviceInfo.getNetworkState() == 0 || SmsUnlockModel.simOperator == null || SmsUnlockModel.simOperator.equalsIgnoreCase("") || !SmsUnlockModel.isNetworkTypeSupported())
	    {
		// The cached path loads localized terms before the profile. The default path loads them
		// after.
		if (SmsUnlockModel.hasCachedProfile())
		{
		    if (SmsUnlockModel.useTnbLocalizedTnc)
		    {
			SmsUnlockModel.localizedTncLoaded = true;
			SmsUnlockModel.profileManager.loadLocalizedTnc();
		    }
		    ProfileManager.loadCachedProfile();
		}
		else
		{
		    SmsUnlockModel.profileManager.loadDefaultProfile();
		    if (SmsUnlockModel.useTnbLocalizedTnc)
		    {
			SmsUnlockModel.localizedTncLoaded = true;
			SmsUnlockModel.profileManager.loadLocalizedTnc();
		    }
		}
	    }
	    else
	    {
		SmsUnlockModel.profilesLoadedSuccess = SmsUnlockModel.profileManager.initOnlineProfile(SmsUnlockModel.profileLoader);
		AppContext.log(" set s_loadProfilesSuccess after init online profile " + SmsUnlockModel.profilesLoadedSuccess);
	    }
	}

	// Runs on every path, including the promo one, so waiters are always released.
	SmsUnlockModel.profileReinitInProgress = false;
	SmsUnlockModel.initCompleted = true;
    }
}
