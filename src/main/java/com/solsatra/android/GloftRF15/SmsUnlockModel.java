package com.solsatra.android.GloftRF15;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The demo and SMS unlock model behind the Start activity: the SMS profile, the demo attempts and
 * time, and the wrapper screens (terms, support, buy, demo ended, SMS sent or failed).
 */
public class SmsUnlockModel {
    /** Demo plays when none are stored, and the length of one demo play in seconds. */
    public static int demoTrials = 3;
    public static int demoTime = 120;

    public static boolean isGLAdsAvailable;
    public static boolean isSecondLocationAvailable;
    public static boolean useAdsInDemoTime;
    public static boolean carrierSupport;
    public static boolean airtelSupport;
    public static boolean useTnbPromo;
    public static boolean useNewTnbUi;
    public static boolean useTnbLocalizedTnc;
    public static boolean localizedTncLoaded;
    public static boolean isFullGame;
    public static boolean languageSet;
    public static boolean isGameCallStartDemo;
    public static boolean gameStarted;
    public static boolean demoActive;
    public static String packageName;
    public static String marketId = "";
    public static String wrapperLanguage = "en";
    public static Object gameLauncher;
    public static String deviceId;
    public static String gamePackage;
    public static String wrapperActivity;
    public static String simOperator;

    public static ProfileManager profileManager;
    public static DeviceInfo deviceInfo;
    public static ProfileLoader profileLoader;
    public static volatile boolean profilesLoadedSuccess;
    public static volatile boolean profileReinitInProgress;
    public static volatile boolean initCompleted;

    public static int currentLayoutId;
    public static TimerTask layoutTimerTask;

    /** Time left of the running demo play, and when it ends (uptime), while it is not paused. */
    private static long demoLeft;
    private static long demoEndAt;
    private static boolean demoPaused;

    SmsUnlockModel(Start start) {
        packageName = start.getPackageName();
        gamePackage = start.getString(R.string.config_game_package);
        wrapperActivity = start.getString(R.string.config_wrapper_activity);
        simOperator = new DeviceInfo().getSimOperator();
        useAdsInDemoTime = start.getResources().getBoolean(R.bool.config_use_ads_in_demo_time);
    }

    /** Checks the ad locations (Start.adsLocation, comma-separated) for an ad, in the background. */
    public static void preloadAds() {
        new Thread(new AdLocationsRunnable(Start.adsLocation.split(","))).start();
    }

    public static Resources getLocalizedResources(String lang) {
        Context context = AppContext.getContext();
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(LocaleInfo.toLocale(lang));
        return context.createConfigurationContext(conf).getResources();
    }

    public static String replacePlaceholder(String text, String token, String value) {
        return text.replace(token, value);
    }

    public static String getProfileField(int n) {
        return ProfileManager.currentProfile().getStringProperty(n);
    }

    /** The price with taxes, as the "plus SMS cost" text of the language. */
    public static String getPlusSmsCostText(String lang) {
        return replacePlaceholder(getLocalizedResources(lang).getString(R.string.MAINTEXT_PLUS_SMS_COST), "(PRICE)", ProfileManager.currentProfile().getProperty(14, 3));
    }

    public static String getPriceTextWithoutTaxes2() {
        return ProfileManager.currentProfile().getProperty(14, 4);
    }

    public static String getPriceTextWhenError2() {
        return AppContext.getContext().getString(R.string.MAINTEXT_PRICE_ERROR);
    }

    public static String getIgpCode() {
        return javax.microedition.midlet.MIDlet.getAppProperty(AppContext.getContext(), "GAME-IGP-CODE");
    }

    public static String getGameInfoString() {
        return getIgpCode() + ":" + javax.microedition.midlet.MIDlet.getAppProperty(AppContext.getContext(), "MIDlet-Version");
    }

    public static int getAttemptsRemaining() {
        return AppContext.parsePrefInt(AppContext.getPref("PREFERENCES_DEMO_ATTEMPTS", demoTrials));
    }

    public static boolean hasCachedProfile() {
        return ProfileManager.cacheFile().exists();
    }

    public static void loadDigpProfileInPromoBuild() {
        profileManager.loadDefaultProfile();
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** SMS billing needs a phone radio. */
    public static boolean isNetworkTypeSupported() {
        return ((TelephonyManager)Start.instance.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    private static boolean ready() {
        return Start.instance != null && initCompleted && !profileReinitInProgress;
    }

    /** After the profile is loaded: nothing to sell once unlocked, the demo-ended screen when no demo play is left, else the terms. */
    public static void startUnlockFlow() {
        GameFlags.networkUnlocked = ProfileManager.currentProfile() != null;
        if (AppContext.hasPref("PREFERENCES_GAME_UNLOCKED"))
            Start.instance.runOnUiThread(new FinishActivityRunnable());
        else if (getAttemptsRemaining() <= 0)
            Start.smsUnlockModel.setLayout(R.layout.layout_demo_ended);
        else
            startTnCFlow();
    }

    public static void startTnCFlow() {
        if (ready())
            Start.smsUnlockModel.setLayout(DemoUtils.pendingScreenType == 5 ? R.layout.layout_support : DemoUtils.pendingScreenType == 4 ? R.layout.layout_buy : R.layout.layout_tnc);
    }

    public static void startSmsFlow() {
        if (ready())
            Start.smsUnlockModel.setLayout(R.layout.layout_buy);
    }

    /** Starts a demo play: one attempt is used and the demo timer runs; with none left, the demo ends at once. */
    public static void startDemo2() {
        int left = getAttemptsRemaining();
        if (left <= 0) {
            Start.smsUnlockModel.setDemoEnded2();
            return;
        }
        AppContext.putPref("PREFERENCES_DEMO_ATTEMPTS", String.valueOf(left - 1));
        demoActive = true;
        Start.instance.isDemoActive = true;
        demoLeft = AppContext.durationFor(demoTime);
        demoPaused = true;
        resumeDemo();
    }

    /** Stops the demo timer, keeping the time left (while a login screen is up, for example). */
    public static void pauseDemo() {
        if (!demoActive || demoPaused)
            return;
        demoPaused = true;
        Start.instance.demoHandler.removeCallbacks(Start.instance.demoTimerTask);
        demoLeft = Math.max(0, demoEndAt - SystemClock.uptimeMillis());
    }

    public static void resumeDemo() {
        if (!demoActive || !demoPaused)
            return;
        demoPaused = false;
        demoEndAt = SystemClock.uptimeMillis() + demoLeft;
        Start.instance.demoHandler.postDelayed(Start.instance.demoTimerTask, demoLeft);
    }

    /** The demo time is over: the wrapper comes back with the demo-ended screen; after the last play the alarm gives the plays back. */
    public void setDemoEnded2() {
        if (getAttemptsRemaining() <= 0)
            DemoUtils.scheduleDemoUnlock();
        demoActive = false;
        isGameCallStartDemo = false;
        Start.instance.isDemoActive = false;
        if (javax.microedition.midlet.MIDlet.hostActivity != null) {
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.setComponent(new ComponentName(gamePackage, wrapperActivity));
            javax.microedition.midlet.MIDlet.hostActivity.startActivity(i);
        }
        Start.instance.runOnUiThread(new LayoutShowRunnable(this));
    }

    /** The SMS sender's answer: 1 sent, anything else failed; the screen follows shortly after. */
    void onSmsResult(int result) {
        int screen = R.layout.layout_sms_sent_sucess;
        if (result != 1) {
            Start.smsFailedSent = true;
            screen = R.layout.layout_sms_failed;
        }
        layoutTimerTask = new SmsScreenTimerTask(this, screen);
        new Timer().schedule(layoutTimerTask, 200);
    }

    /** Shows a wrapper screen; runs on the UI thread. */
    public void setLayout(int layoutResId) {
        currentLayoutId = layoutResId;
        Start start = Start.instance;
        start.runOnUiThread(new SetContentViewThread(this));
        start.findViewById(android.R.id.content).setOnTouchListener(new WrapperTouchListener(this));
        Resources res = getLocalizedResources(wrapperLanguage);
        String text = null;
        if (layoutResId == R.layout.layout_tnc) {
            text = profileManager.tnc != null ? profileManager.tnc : res.getString(R.string.MAINTEXT_TNC);
            CheckBox check = (CheckBox)start.findViewById(R.id.check);
            check.setOnClickListener(new CheckBoxResetListener(this, check));
        } else if (layoutResId == R.layout.layout_support) {
            text = res.getString(R.string.MAINTEXT_SUPPORT);
        } else if (layoutResId == R.layout.layout_buy) {
            text = getPlusSmsCostText(wrapperLanguage);
            ((TextView)start.findViewById(R.id.price)).setText(getPriceTextWithoutTaxes2());
            CheckBox check = (CheckBox)start.findViewById(R.id.check);
            check.setOnClickListener(new UncheckBoxListener(this, check));
        } else if (layoutResId == R.layout.layout_demo_ended) {
            text = res.getString(getAttemptsRemaining() > 0 ? R.string.MAINTEXT_DEMO_ENDED : R.string.MAINTEXT_MAIN_MENU_NO_MORE_TRIALS);
        } else if (layoutResId == R.layout.layout_sms_sent_sucess) {
            text = res.getString("Russian Federation".equalsIgnoreCase(getProfileField(2)) ? R.string.MAINTEXT_SMS_SUCCESS_RU : R.string.MAINTEXT_SMS_SUCCESS);
        } else if (layoutResId == R.layout.layout_sms_failed) {
            text = res.getString(R.string.MAINTEXT_SMS_FAILED);
        }
        ((TextView)start.findViewById(R.id.text)).setText(text);
        bindButtons(start.findViewById(android.R.id.content));
    }

    private static void bindButtons(View root) {
        int[] ids = { R.id.button_ok, R.id.button_back, R.id.button_support };
        for (int id : ids) {
            View button = root.findViewById(id);
            if (button != null)
                button.setOnClickListener(Start.instance);
        }
    }

    /** A button of the current screen was pressed. */
    void onButton(int id) {
        int layout = currentLayoutId;
        if (id == R.id.button_support) {
            setLayout(R.layout.layout_support);
        } else if (id == R.id.button_back) {
            if (layout == R.layout.layout_support)
                setLayout(R.layout.layout_tnc);
            else
                Start.instance.runOnUiThread(new FinishActivityRunnable());
        } else if (layout == R.layout.layout_buy) {
            showConfirmDialog();
        } else if (layout == R.layout.layout_demo_ended && useAdsInDemoTime && isGLAdsAvailable) {
            // With ads in demo time, the demo goes on after an ad instead of a purchase.
            AdsManager.setBannerLocation(Start.adsLocation.split(",")[0]);
            AdsManager.showBannerDefault();
        } else {
            setLayout(R.layout.layout_buy);
        }
    }

    /** Asks the user to confirm the purchase at the profile's price. */
    void showConfirmDialog() {
        Dialog dialog = new Dialog(Start.instance);
        dialog.setTitle(R.string.MIDlet_Name);
        dialog.setContentView(R.layout.layout_confirm);
        ((TextView)dialog.findViewById(R.id.text)).setText(replacePlaceholder(getLocalizedResources(wrapperLanguage).getString(R.string.MAINTEXT_CONFIRM), "(PRICE)", getPlusSmsCostText(wrapperLanguage)));
        dialog.findViewById(R.id.button_ok).setOnClickListener(new DialogConfirmListener(dialog));
        dialog.findViewById(R.id.button_back).setOnClickListener(new DialogCloseListener(dialog));
        Start.dialogShowing = true;
        dialog.show();
    }
}
