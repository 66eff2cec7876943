package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import host.GameRunner;

/** The game's side of the demo wrapper (DemoUtils, AdsManager's launches), with Start running. */
@RunWith(GameRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DemoUtilsTest
{
    Start start;
    ActivityController<GloftRF15> host;
    Locale locale = Locale.getDefault();

    @Before
    public void startWrapper() throws Exception
    {
        System.setProperty("glads.url", "http://127.0.0.1:9/ads");
        System.clearProperty("sms.profile.url");
        SmsUnlockModel.isGLAdsAvailable = false;
        SmsUnlockModel.currentLayoutId = 0;
        DemoUtils.pendingScreenType = -1;
        javax.microedition.midlet.MIDlet.hostActivity = null;
        start = Robolectric.buildActivity(Start.class).setup().get();
        waitForLayout();
    }

    @After
    public void stop()
    {
        if (host != null)
            host.pause();
        Locale.setDefault(locale);
        // The screen the game asked for last stays pending for the wrapper's next start.
        DemoUtils.pendingScreenType = -1;
    }

    void waitForLayout() throws Exception
    {
        for (int i = 0; i < 200 && SmsUnlockModel.currentLayoutId == 0; i++)
            idle(50);
    }

    static void idle(long ms) throws Exception
    {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game runs over the wrapper, started as the launcher starts it. */
    GloftRF15 startGame()
    {
        StartGame launcher = Robolectric.buildActivity(StartGame.class).setup().get();
        host = Robolectric.buildActivity(GloftRF15.class, shadowOf(launcher).getNextStartedActivityForResult().intent).setup();
        while (shadowOf(host.get()).getNextStartedActivity() != null)
            ;
        return host.get();
    }

    @Test
    public void demoStatusTellsTimeAndPlaysAndTheLastPlayEndsWithTheAlarm() throws Exception
    {
        assertEquals("Demo time left: 120 sec Demo plays left: 3", DemoUtils.getDemoStatusText("en"));
        AppContext.putPref("PREFERENCES_DEMO_ATTEMPTS", "1");
        SmsUnlockModel.startDemo2();
        assertEquals(0, DemoUtils.getDemoState());
        assertEquals(start.getString(R.string.MAINTEXT_MAIN_MENU_NO_MORE_TRIALS), DemoUtils.getDemoStatusText("en"));
        // Stopped, the timer does not end the play; the game ends it.
        DemoUtils.stopDemoTimer();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(SmsUnlockModel.demoTime + 1));
        assertEquals(R.layout.layout_tnc, SmsUnlockModel.currentLayoutId);
        AdsManager.returnToGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.layout.layout_demo_ended, SmsUnlockModel.currentLayoutId);

        ShadowAlarmManager alarms = shadowOf((AlarmManager)start.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(12 * 60 * 60 * 1000L, alarm.triggerAtTime - android.os.SystemClock.elapsedRealtime(), 1000);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, DemoUtils.getDemoState());
    }

    @Test
    public void withAnAdTheDemoIsUnlimitedAndTheTrialFlagGivesTheSmsState() throws Exception
    {
        server.AdServer.start();
        start.recreate();
        for (int i = 0; i < 200 && !SmsUnlockModel.isGLAdsAvailable; i++)
            idle(20);
        String unlimited = start.getString(R.string.MAINTEXT_MAIN_MENU_DEMO_TIME_ADS_MATCH) + " " + start.getString(R.string.MAINTEXT_MAIN_MENU_DEMO_UNLIMITED_TRIALS);
        assertEquals(unlimited, DemoUtils.getDemoStatusText("en"));
        AppContext.putPref("PREFERENCES_DEMO_ATTEMPTS", "0");
        assertEquals(unlimited, DemoUtils.getDemoStatusText("en"));

        assertEquals(0, DemoUtils.getSmsState());
        javax.microedition.midlet.MIDlet.bhv = true;
        try
        {
            assertEquals(1, DemoUtils.getSmsState());
        }
        finally
        {
            javax.microedition.midlet.MIDlet.bhv = false;
        }
    }

    /** The game's call started the wrapper, which shows the screen. */
    static void opens(GloftRF15 game, int layout) throws Exception
    {
        idle(0);
        assertEquals(Start.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(layout, SmsUnlockModel.currentLayoutId);
    }

    @Test
    public void fromTheGameTheWrapperOpensTermsSupportAndBuyScreens() throws Exception
    {
        GloftRF15 game = startGame();
        DemoUtils.showSupportScreen2();
        opens(game, R.layout.layout_support);
        DemoUtils.showTnCScreen2();
        opens(game, R.layout.layout_tnc);
        DemoUtils.showBuyScreen(1);
        opens(game, R.layout.layout_buy);
        assertEquals(111111, GameCore.pendingState);
        SmsUnlockModel.currentLayoutId = 0;
        AdsManager.launchBuyScreen();
        opens(game, R.layout.layout_buy);
        SmsUnlockModel.currentLayoutId = 0;
        assertTrue(AdsManager.launchLegal());
        opens(game, R.layout.layout_buy);
    }

    @Test
    public void withoutTheGameTheAdsBuyScreenOpensInTheWrapper() throws Exception
    {
        SmsUnlockModel.currentLayoutId = 0;
        AdsManager.launchBuyScreen();
        idle(0);
        assertEquals(R.layout.layout_buy, SmsUnlockModel.currentLayoutId);
    }

    @Test
    public void withoutSimOrNetworkTheToastShowsInsteadOfTheBuyScreen() throws Exception
    {
        GloftRF15 game = startGame();
        shadowOf((TelephonyManager)game.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        DemoUtils.showBuyScreen(0);
        idle(0);
        assertEquals(game.getString(R.string.NETWORK_NOT_AVAILABLE), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(R.layout.layout_tnc, SmsUnlockModel.currentLayoutId);

        // After a failed SMS the ads' buy screen asks for a network.
        ShadowToast.reset();
        Start.smsUnlockModel.onSmsResult(2);
        shadowOf((ConnectivityManager)game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdsManager.launchBuyScreen();
        idle(0);
        assertEquals(game.getString(R.string.NETWORK_NOT_AVAILABLE), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void languageChangeReloadsTheProfileAndTheBirthdayGivesTheAge() throws Exception
    {
        assertEquals(-1, AdsManager.getAge());
        AdsManager.setAgeGroup(24);
        assertEquals(24, AdsManager.getAge());

        SmsUnlockModel.currentLayoutId = 0;
        DemoUtils.applyLanguage("SC");
        assertEquals("zt", AppContext.getPrefString("PREFERENCES_GAME_LANGUAGE"));
        assertEquals(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.getDefault().getLanguage());
        waitForLayout();
        assertEquals(R.layout.layout_tnc, SmsUnlockModel.currentLayoutId);
    }
}
