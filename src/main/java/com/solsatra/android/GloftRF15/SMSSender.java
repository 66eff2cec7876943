package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;

/**
 * Sends the purchase SMS of the current profile and answers its parent 1 when the phone reports it
 * sent, 2 when it failed or no report came in time.
 */
public class SMSSender extends Activity {
    static final String SENT = "SENT";

    Activity parentActivity;
    long timeLeft = 30000;
    long tickInterval = 1000;
    private SmsSentReceiver receiver;
    private SmsCountdownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity = getParent() != null ? getParent() : this;
        receiver = new SmsSentReceiver(this);
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(receiver, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, new IntentFilter(SENT));
        timer = new SmsCountdownTimer(this, timeLeft, tickInterval);
        timer.start();
        new Thread(new SmsSenderDelayTask(this)).start();
    }

    /** Sends the message of the current profile (field 2) to its short number (field 1). */
    void sendSms() {
        SmsProfile profile = ProfileManager.currentProfile();
        Intent sent = new Intent(SENT).setPackage(getPackageName());
        PendingIntent report = PendingIntent.getBroadcast(this, 0, sent, PendingIntent.FLAG_IMMUTABLE);
        AppContext.log("SMSSender: sending to " + profile.getProperty(14, 1));
        SmsManager.getDefault().sendTextMessage(profile.getProperty(14, 1), null, profile.getProperty(14, 2), report, null);
    }

    /** Stops the countdown once the phone has answered. */
    static void access$2100(SMSSender sender) {
        sender.timer.cancel();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException alreadyGone) {
        }
        super.onDestroy();
    }
}
