/*
 * Static bridge between the game and the glads AdManager SDK. It forwards configuration setters,
 * keeps availability and reward state, and launches the wrapper activity for the legal and buy
 * screens. initGLAds configures the SDK, registers its listeners and reads the package and
 * activity names that launchLegal and launchBuyScreen use. Before it runs, both names are empty.
 * onAdAvailable stores the availability that AdLocationsRunnable polls, and the runnable resets it
 * to -1 between locations.
 */
package com.solsatra.android.GloftRF15;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import com.solsatra.android.wrapper.SystemInfo;
import com.solsatra.glads.AdManager;
import com.solsatra.glads.AdHideCallback;
import com.solsatra.glads.AdShownCallback;
import com.solsatra.glads.AvailabilityCallback;
import com.solsatra.glads.FullScreenStateCallback;
import com.solsatra.glads.NotDisplayReasonCallback;
import com.solsatra.glads.RewardCallback;

public class AdsManager {
	public static int adType;
	public static int adsResult;
	public static boolean adActive;
	public static String adId;
	private static DeviceInfo device;
	/**
	 * A value of -1 means unset, and resetAge restores it. getAge reads DemoUtils instead of this
	 * field.
	 */
	private static int age = -1;
	/**
	 * Empty means no reward is pending. hasReward checks the length and resetReward clears it.
	 */
	private static String reward = "";
	private static String bannerLocation = "";
	/**
	 * -1 is the "no answer yet" value that AdLocationsRunnable waits on.
	 */
	private static int adAvailability = -1;

	private static String gamePackage = "";
	private static String wrapperActivity = "";

	static {
		AdsManager.adType = -1;
		adActive = false;
		AdsManager.adId = null;
	}

	/**
	 * Forwards the three arguments unchanged to AdManager.logEvent.
	 */
	public static void loadAd(final int n, final String s, final String s2) {
			AdManager.logEvent(n, s, s2);
	}

	public static int getAge() {
		return DemoUtils.getUserAge();
	}

	/**
	 * Re-points the SDK at the current ad container before each show, then shows a full-screen ad
	 * at bannerLocation with b as the video flag. bannerLocation stays empty until
	 * setBannerLocation runs.
	 */
	public static void showBanner(final boolean b) {

		AdManager.setAdContainer(com.solsatra.android.wrapper.SystemInfo
				.getAdContainer());
		logDebug("gladsBannerLocation: " + bannerLocation + " isVideo " + b);
		AdManager.showFullScreenAd(bannerLocation, b);

	}

	public static void setBannerLocation(final String gladsBannerLocation) {
		bannerLocation = gladsBannerLocation;
	}

	public static void setReward(final String reward) {
			AdsManager.reward = reward;

	}

	public static void setAppId(final String appAdsId) {
		// Starts asynchronous SDK initialization. The result arrives later through onAdAvailable.
		AdManager.initAsync(appAdsId);
	}

	/**
	 * Like the setters below it, this forwards its argument to the AdManager setter called in its
	 * body, which differs from its own name. Here it sets the data center.
	 */
	public static void setPublisherId(final String dataCenterName) {
		AdManager.setDataCenter(dataCenterName);
	}

	public static void setMarketId(final String anonymousAccount) {
		AdManager.setAnonymousAccount(anonymousAccount);
	}

	public static void setUserId(final String facebookId) {
		AdManager.setFacebookId(facebookId);
	}

	public static void setChannelId(final String facebookToken) {
		AdManager.setFacebookAccessToken(facebookToken);
	}

	public static void setTrackingId(final String language) {
		AdManager.setLanguage(language);
	}

	/**
	 * Calls toString on o only when AppContext.debugEnabled is set and o is non-null.
	 */
	public static void logDebug(final Object o) {
		if (AppContext.debugEnabled && o != null) {
			if (o instanceof Exception) {
				o.toString();
			} else {
				o.toString();
			}
		}
	}

	public static void setAge(final int age) {
		AdsManager.age = age;
	}

	public static void setGender(final int g) {
		// The value is persisted so initGLAds can re-apply it from preferences, with a default of
		// 0, on the next init.
		AppContext.putIntPref("PREFERENCES_GLADS_USER_GENDER", g);
		AdManager.setGender(g);
	}

	public static void showBannerDefault() {
		showBanner(false);
	}

	public static int getAgeValue() {
		return AdsManager.age;
	}

	public static void resetAge() {
		AdsManager.age = -1;
	}

	public static boolean hasReward() {
		logDebug("getReward: " + reward);
		// A non-null, non-empty reward gives true. The default and reset value is empty, so it
		// gives false.
		return AdsManager.reward != null && AdsManager.reward.length() > 0;
	}

	public static void resetReward() {
		logDebug("resetReward: ");
		AdsManager.reward = "";
	}

	public static void initGLAds() {
		logDebug("SMSUnlockGLAds - initGLAds ");

		int ageGroup = DemoUtils.getUserAge();

		// An unknown age (-1) is sent to the SDK as 0.
		if (ageGroup == -1) {
			ageGroup = 0;
		}
		AdManager.setGender(AppContext.getIntPref("PREFERENCES_GLADS_USER_GENDER", 0));

		logDebug("SMSUnlockGLAds - age= " + ageGroup);
		AdManager.setUserAge(ageGroup);

		AdManager.resetBaseUrl();
		AdManager.setGameName(SmsUnlockModel.getIgpCode());
		AdManager.setVersion(javax.microedition.midlet.MIDlet.getAppProperty(Start.instance, "MIDlet-Version"));
		AdManager.setClientId(SmsUnlockModel.getGameInfoString());
		AdManager.setAnonymousAccount(SmsUnlockModel.marketId);
		AdManager.setAdContainer(SystemInfo.getAdContainer());
		AdManager.deviceId = SystemInfo.getHdidfv(Start.instance);
		logDebug(" GLAds.strHdidfv " + AdManager.deviceId);
		AdManager.startBannerLoad();
		AdManager.onStop();

		AdManager.setStateListener(new FullScreenStateCallback());
		AdManager.setBannerListener(new RewardCallback());
		AdManager.setFullscreenListener(new AdHideCallback());
		AdManager.setTimeoutListener(new NotDisplayReasonCallback());
		AdManager.setEventListener(new AvailabilityCallback());
		AdManager.setInterstitialListener(new AdShownCallback());

		Resources r = Start.instance.getResources();

		// These names are stored for later use by launchLegal and launchBuyScreen when they build
		// the ComponentName.
		gamePackage = r.getString(R.string.config_game_package);
		wrapperActivity = r.getString(R.string.config_wrapper_activity);
		r.getString(R.string.config_game_activity);

		// Ads are preloaded only after every listener above has been registered.
		SmsUnlockModel.preloadAds();
	}

	public static int getAdAvailability() {
		return adAvailability;
	}

	public static void resetAdAvailability() {
		adAvailability = -1;
	}

	public static void returnToGame() {
		Start.smsUnlockModel.setDemoEnded2();
	}

	/**
	 * Returns false without launching when getAdId gives null or empty text. Otherwise it marks an
	 * ad of type 3 active, brings the wrapper activity to the front, and may post ShowAdRunnable.
	 * It then clears demoActive.
	 */
	public static boolean launchLegal() {
		logDebug("********** SMSUnlockGLAds: getLegal() **********");

		String packageName = gamePackage;
		Intent intent;
		String strCls = wrapperActivity;

		if (getAdId() == null || getAdId().equalsIgnoreCase(""))
			return false;

		adActive = true;
		adType = 3;

		ComponentName componentName = new ComponentName(packageName, strCls);
		intent = new Intent();

		// REORDER_TO_FRONT with SINGLE_TOP reuses an existing wrapper instance instead of stacking
		// a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setComponent(componentName);

		// Launches from the host activity when one exists, otherwise from the Start instance.
		if (javax.microedition.midlet.MIDlet.hostActivity != null) {
			javax.microedition.midlet.MIDlet.hostActivity.startActivity(intent);
		}
		else {
			Start.instance.startActivity(intent);
		}
		// The SMS flow is posted to the main thread only if the host intent lacks IS_FULL, the
		// game has not started and airtelSupport is off.
		if (((javax.microedition.midlet.MIDlet.hostActivity == null || !javax.microedition.midlet.MIDlet.hostActivity.getIntent().hasExtra("IS_FULL")) && !SmsUnlockModel.gameStarted)
				&& !SmsUnlockModel.airtelSupport) {
			new Handler(Looper.getMainLooper()).post(new ShowAdRunnable());
		}
		
		SmsUnlockModel.demoActive = false;

		return true;
	}

	public static void launchBuyScreen() {
		logDebug("********** SMSUnlockGLAds: stateBuy() **********");

		String packageName = gamePackage;
		Intent intent;
		String strCls = wrapperActivity;

		// pendingState and adActive are set before the early return below, so they stay set even
		// when nothing is launched.
		GameCore.pendingState = 193704;
		adActive = true;
		adType = 4;

		ComponentName componentName = new ComponentName(packageName, strCls);
		intent = new Intent();

		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setComponent(componentName);

		if (javax.microedition.midlet.MIDlet.hostActivity != null) {
			device = new DeviceInfo();
			// The inner if binds to this one, so both must hold: network state 0 or 1, and a
			// previous failed SMS with networkUnlocked. In that case only a toast is shown, and
			// the state change and demoActive reset are skipped.
			if (device.getNetworkState() == 1 || device.getNetworkState() == 0)
				if (Start.smsFailedSent && GameFlags.networkUnlocked) {
					new Handler(Looper.getMainLooper()).post(new NetworkToastRunnable());
					return;
				}
			logDebug(" Start activity from Game. ");
			javax.microedition.midlet.MIDlet.hostActivity.startActivity(intent);
		} else {
			logDebug(" Start activity from Wrapper. ");
			Start.instance.startActivity(intent);
		}

		if ((javax.microedition.midlet.MIDlet.hostActivity == null || !javax.microedition.midlet.MIDlet.hostActivity.getIntent().hasExtra("IS_FULL")) && !SmsUnlockModel.gameStarted && !SmsUnlockModel.airtelSupport)
			new Handler(Looper.getMainLooper()).post(new ShowDemoEndRunnable());
		// Reached only on paths that started the activity.
		GameCore.changeState(333333);
		SmsUnlockModel.demoActive = false;
	}

	public static boolean isAdsAvailable() {
		return SmsUnlockModel.isGLAdsAvailable;
	}

	/**
	 * Returns empty text when there is no current profile. Otherwise it stores the price text in
	 * adId and returns it whenever an app context exists, even if it is null or empty. The error
	 * price text is used only when there is no context and the price is missing. Either price read
	 * calls into SmsUnlockModel again.
	 */
	public static String getAdId() {

		
			if (SmsUnlockModel.profileManager.getCurrentProfile() != null) {
				adId = SmsUnlockModel.getPriceTextWithoutTaxes2();
				if (AppContext.getContext() != null
						|| (adId != null && !adId.equalsIgnoreCase("")))
					return adId;
				
				return SmsUnlockModel.getPriceTextWhenError2();
			}
			return "";
	}

	public static boolean isTrial() {
		return javax.microedition.midlet.MIDlet.bhv;
	}

	public static boolean hasCachedAd() {
		return AdManager.isAvailable();
	}

	public static void onAdAvailable(final String location, final int availability) {
		logDebug("onNotifyAdAvailableCallback: location: " + location);
		// The location is only logged. The value is stored for the polling loop.
		adAvailability = availability;
	}

	/**
	 * Saves the value through DemoUtils and also pushes it to the SDK.
	 */
	public static void setAgeGroup(int ageGroup) {
		DemoUtils.saveUserBirthday(ageGroup);
		AdManager.setUserAge(ageGroup);
	}
}
