package com.solsatra.android.GloftRF15;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.solsatra.android.wrapper.ActivitySetup;
import com.solsatra.android.wrapper.SystemInfo;
import com.solsatra.glads.AdManager;

/**
 * The wrapper activity (demo and SMS unlock screens); instance is the running one.
 */
public class Start extends Activity implements View.OnClickListener {
    public static Start instance;
    public static Start activity;
    public static SmsUnlockModel smsUnlockModel;
    public static boolean gameFlagSet;
    public static boolean smsSentPrefDisabled;
    public static boolean smsPermissionRequested;
    public static boolean dialogShowing;
    public static boolean smsFailedSent;
    public static String adsLocation;

    /** Request code of the SMS sender, which answers 1 (sent) or 2 (failed or timed out). */
    static final int SMS_REQUEST = 0x534d;

    public boolean useTnbPromo;
    public boolean isPromoState;
    public boolean isDemoActive;
    public Handler demoHandler = new Handler(Looper.getMainLooper());
    public DemoEndTask demoTimerTask = new DemoEndTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
        gameFlagSet = true;
        ActivitySetup.init(this);
        smsUnlockModel = new SmsUnlockModel(this);
        demoTimerTask.setGame(smsUnlockModel);
        DemoUtils.initUserSession();
        if (Build.VERSION.SDK_INT > 22 && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            new Thread(new PhonePermissionRequestTask()).start();
        reinitProfile();
    }

    /** The ad library follows the activity its ads are laid over (the demo-ended screen's ad). */
    @Override
    protected void onResume() {
        super.onResume();
        AdManager.resume();
    }

    @Override
    protected void onPause() {
        AdManager.pause();
        super.onPause();
    }

    /** Loads the SMS profile again on a worker thread; the unlock flow starts when it is loaded. */
    public void reinitProfile() {
        SmsUnlockModel.profileReinitInProgress = true;
        new Thread(new DeviceInitRunnable(smsUnlockModel)).start();
        new Thread(new WaitForFlagRunnable(smsUnlockModel)).start();
    }

    /** Buys with the profile that slot 19 names. */
    public void startProfilePurchase() {
        ProfileManager.currentProfile().setProperty(14, SmsUnlockModel.getProfileField(19));
        startPurchase();
    }

    /** Sends the purchase SMS, asking for the SMS permission first when it is missing. */
    public void startPurchase() {
        if (Build.VERSION.SDK_INT <= 22 || checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED)
            onSmsPermissionGranted();
        else
            new Thread(new SmsPermissionRequestTask()).start();
    }

    public void onSmsPermissionGranted() {
        runOnUiThread(new SmsSenderLaunch());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SystemInfo.onPermissionResult(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SMS_REQUEST)
            smsUnlockModel.onSmsResult(resultCode);
    }

    /** The buttons of the wrapper screens. */
    public void onClick(View view) {
        smsUnlockModel.onButton(view.getId());
    }

    /** Starts the SMS sender on the UI thread. */
    static final class SmsSenderLaunch implements Runnable {
        public void run() {
            instance.startActivityForResult(new Intent(instance, SMSSender.class), SMS_REQUEST);
        }
    }
}
