package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import host.GameRunner;

@RunWith(GameRunner.class)
public class StartTest
{
    Start start;

    @Before
    public void phoneWithSim()
    {
        shadowOf((TelephonyManager)RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("25001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the wrapper as its intent does and waits until the profile is loaded and a screen shows. */
    Start startWrapper() throws Exception
    {
        start = Robolectric.buildActivity(Start.class, new Intent().setClassName("com.solsatra.android.GloftRF15", "com.solsatra.android.GloftRF15.Start")).setup().get();
        for (int i = 0; i < 200 && SmsUnlockModel.currentLayoutId == 0 && !start.isFinishing(); i++)
            idle(50);
        return start;
    }

    void idle(long ms) throws Exception
    {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text()
    {
        return ((TextView)start.findViewById(R.id.text)).getText().toString();
    }

    void click(int id)
    {
        start.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void reset()
    {
        SmsUnlockModel.currentLayoutId = 0;
        System.clearProperty("sms.profile.url");
    }

    @Test
    public void profileFromServerThenTermsSupportAndBuyScreens() throws Exception
    {
        server.SmsProfileServer.start();
        startWrapper();
        assertTrue(SmsUnlockModel.profilesLoadedSuccess);
        assertEquals("Russian Federation", SmsUnlockModel.getProfileField(2));
        assertEquals(R.layout.layout_tnc, SmsUnlockModel.currentLayoutId);
        assertEquals(start.getString(R.string.MAINTEXT_TNC), text());
        CheckBox box = (CheckBox)start.findViewById(R.id.check);
        assertTrue(box.isChecked());
        click(R.id.check);
        click(R.id.check);
        assertFalse(box.isChecked());
        click(R.id.button_support);
        assertEquals(start.getString(R.string.MAINTEXT_SUPPORT), text());
        click(R.id.button_back);
        click(R.id.button_ok);
        assertEquals(R.layout.layout_buy, SmsUnlockModel.currentLayoutId);
        assertEquals("Price: 99 RUB plus the cost of one SMS", text());
        assertEquals("99 RUB without taxes", ((TextView)start.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void offlineUsesTheCachedProfileElseTheDefault() throws Exception
    {
        startWrapper();
        assertFalse(SmsUnlockModel.profilesLoadedSuccess);
        assertEquals("International", SmsUnlockModel.getProfileField(2));
        server.SmsProfileServer.start();
        start.reinitProfile();
        for (int i = 0; i < 100 && !SmsUnlockModel.profilesLoadedSuccess; i++)
            idle(50);
        System.clearProperty("sms.profile.url");
        start.reinitProfile();
        idle(800);
        assertFalse(SmsUnlockModel.profilesLoadedSuccess);
        assertEquals("Russian Federation", SmsUnlockModel.getProfileField(2));
    }

    @Test
    public void noPlaysLeftShowsTheDemoEndedScreenAndStartsNoDemo() throws Exception
    {
        AppContext.prefs(RuntimeEnvironment.getApplication()).edit().putString("PREFERENCES_DEMO_ATTEMPTS", "0").commit();
        startWrapper();
        assertEquals(R.layout.layout_demo_ended, SmsUnlockModel.currentLayoutId);
        assertEquals(start.getString(R.string.MAINTEXT_MAIN_MENU_NO_MORE_TRIALS), text());
        SmsUnlockModel.startDemo2();
        assertFalse(start.isDemoActive);
        assertEquals("0", AppContext.getPref("PREFERENCES_DEMO_ATTEMPTS", 3));
    }

    /** Confirms the purchase, grants the SMS permission and returns the SMS sender it starts. */
    SMSSender buy() throws Exception
    {
        server.SmsProfileServer.start();
        startWrapper();
        click(R.id.button_ok);
        click(R.id.button_ok);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_ok).performClick();
        for (int i = 0; i < 100 && shadowOf(start).getLastRequestedPermission() == null; i++)
            idle(20);
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        start.onRequestPermissionsResult(1, new String[] { Manifest.permission.SEND_SMS }, new int[] { 0 });
        ShadowActivity.IntentForResult next = null;
        for (int i = 0; i < 100 && (next == null || next.intent.getComponent() == null); i++)
        {
            idle(20);
            next = shadowOf(start).getNextStartedActivityForResult();
        }
        assertEquals(SMSSender.class.getName(), next.intent.getComponent().getClassName());
        SMSSender sender = Robolectric.buildActivity(SMSSender.class, next.intent).setup().get();
        for (int i = 0; i < 100 && shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() == null; i++)
            idle(20);
        assertEquals("010", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        return sender;
    }

    void answer(SMSSender sender) throws Exception
    {
        assertTrue(sender.isFinishing());
        shadowOf(start).receiveResult(new Intent(start, SMSSender.class), shadowOf(sender).getResultCode(), null);
        for (int i = 0; i < 100 && SmsUnlockModel.currentLayoutId == R.layout.layout_buy; i++)
            idle(20);
    }

    @Test
    public void unansweredSmsTimesOutUnpaid() throws Exception
    {
        SMSSender sender = buy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(2, shadowOf(sender).getResultCode());
        answer(sender);
        assertEquals(R.layout.layout_sms_failed, SmsUnlockModel.currentLayoutId);
        assertTrue(Start.smsFailedSent);
        assertFalse(AppContext.hasPref("PREFERENCES_GAME_UNLOCKED"));
    }

    @Test
    public void failedSmsEndsUnpaidAndASentOneUnlocks() throws Exception
    {
        SMSSender sender = buy();
        sender.sendOrderedBroadcast(new Intent(SMSSender.SENT).setPackage(sender.getPackageName()), null, null, null, SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(sender).getResultCode());
        answer(sender);
        assertFalse(AppContext.hasPref("PREFERENCES_GAME_UNLOCKED"));
        assertFalse(AppContext.hasPref("PREFERENCES_SMS_WAS_SENT"));

        // The operator's confirmation is set here, by the test alone.
        sender = Robolectric.buildActivity(SMSSender.class).setup().get();
        sender.sendOrderedBroadcast(new Intent(SMSSender.SENT).setPackage(sender.getPackageName()), null, null, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(sender).getResultCode());
        SmsUnlockModel.currentLayoutId = R.layout.layout_buy;
        answer(sender);
        assertEquals(R.layout.layout_sms_sent_sucess, SmsUnlockModel.currentLayoutId);
        assertEquals(start.getString(R.string.MAINTEXT_SMS_SUCCESS_RU), text());
        assertTrue(AppContext.hasPref("PREFERENCES_GAME_UNLOCKED"));
    }
}
