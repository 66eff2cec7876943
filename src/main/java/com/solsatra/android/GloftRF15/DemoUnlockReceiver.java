package com.solsatra.android.GloftRF15;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The alarm that DemoUtils.scheduleDemoUnlock sets: the demo plays are given back.
 */
public class DemoUnlockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppContext.log("Demo re-enabled");
        AppContext.prefs(context).edit().putString("PREFERENCES_DEMO_ATTEMPTS", String.valueOf(SmsUnlockModel.demoTrials)).commit();
    }
}
