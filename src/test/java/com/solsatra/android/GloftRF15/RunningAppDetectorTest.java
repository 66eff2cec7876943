package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import host.GameRunner;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BlockListServer;

@RunWith(GameRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RunningAppDetectorTest
{
    ActivityController<GloftRF15> host;
    Locale locale = Locale.getDefault();

    /** The name of a process that runs: this test's own, as /proc gives it. */
    static String runningProcess() throws Exception
    {
        byte[] line = new byte[1024];
        FileInputStream in = new FileInputStream("/proc/self/cmdline");
        int length = in.read(line);
        in.close();
        int end = 0;
        while (end < length && line[end] != 0)
            end++;
        return new String(line, 0, end, "UTF-8");
    }

    static Object field(String name, Object value) throws Exception
    {
        Field f = RunningAppDetector.class.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        if (value != null)
            f.set(null, value);
        return old;
    }

    /** Clears the detector's state: its next start builds it again, with the built-in list only. */
    static void reset() throws Exception
    {
        for (String name : new String[] { "instance", "dataStore" })
        {
            Field f = RunningAppDetector.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        ((ArrayList<?>)field("knownPackageHashes", null)).clear();
        field("started", false);
        RunningAppDetector.blockedAppDetected = false;
    }

    /** Points the list setting at a stand-in serving the list and clears the detector's state. */
    static BlockListServer serve(String list) throws Exception
    {
        BlockListServer server = new BlockListServer(list);
        System.setProperty("blocklist.url", server.url());
        reset();
        return server;
    }

    /** Lets the scan that start2 began run now instead of after its 5 s wait, and waits for it. */
    static void scanned() throws Exception
    {
        Thread worker = (Thread)field("worker", null);
        worker.interrupt();
        worker.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    GloftRF15 startGame(String list) throws Exception
    {
        BlockListServer server = serve(list);
        ActivityController<StartGame> launcher = Robolectric.buildActivity(StartGame.class).setup();
        host = Robolectric.buildActivity(GloftRF15.class, shadowOf(launcher.get()).getNextStartedActivityForResult().intent).setup();
        shadowOf(host.get()).clearNextStartedActivities();
        scanned();
        server.stop();
        return host.get();
    }

    /** Scans again, as start2 does on the host, and returns the warning it asked to show, or null. */
    String rescan(String list) throws Exception
    {
        BlockListServer server = serve(list);
        RunningAppDetector.start2();
        scanned();
        server.stop();
        Intent shown = shadowOf(host.get()).getNextStartedActivity();
        return shown == null ? null : shown.getStringExtra("warning_message");
    }

    @After
    public void stop() throws Exception
    {
        System.clearProperty("blocklist.url");
        Locale.setDefault(locale);
        reset();
        if (host != null && !host.get().isFinishing())
            host.pause();
    }

    @Test
    public void noBlockedToolRunsAndTheGamePlaysOn() throws Exception
    {
        GloftRF15 game = startGame(BlockListServer.listOf("com.example.not.running"));
        assertFalse(RunningAppDetector.blockedAppDetected);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());
    }

    @Test
    public void aBlockedToolShowsTheWarningAndOkLeavesTheGame() throws Exception
    {
        GloftRF15 game = startGame(BlockListServer.listOf(runningProcess()));
        assertTrue(RunningAppDetector.blockedAppDetected);
        Intent shown = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivityMessage.class.getName(), shown.getComponent().getClassName());
        ActivityMessage message = Robolectric.buildActivity(ActivityMessage.class, shown).setup().get();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.DECTECT_RUNNING_APP_WARNING_EN), shadowOf(warning).getMessage().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message.isFinishing());
        assertTrue(game.isFinishing());
    }

    /** The saved game language comes first, then the system locale (zh_TW and pt_BR have their own). */
    @Test
    public void theWarningIsInThePlayersLanguage() throws Exception
    {
        GloftRF15 game = startGame(BlockListServer.listOf("com.example.not.running"));
        String list = BlockListServer.listOf(runningProcess());
        String prefs = game.getPackageName();
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().putString("save_game_language", "DE").commit();
        assertEquals(game.getString(R.string.DECTECT_RUNNING_APP_WARNING_DE), rescan(list));
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().clear().commit();
        Locale.setDefault(new Locale("zh", "TW"));
        assertEquals(game.getString(R.string.DECTECT_RUNNING_APP_WARNING_ZT), rescan(list));
        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals(game.getString(R.string.DECTECT_RUNNING_APP_WARNING_BR), rescan(list));
        Locale.setDefault(new Locale("pt", "PT"));
        assertEquals(game.getString(R.string.DECTECT_RUNNING_APP_WARNING_EN), rescan(list));
    }

    /** An empty or malformed served list adds nothing: the scan passes and the game plays on. */
    @Test
    public void anEmptyOrMalformedServedListBlocksNothing() throws Exception
    {
        GloftRF15 game = startGame("[]");
        assertFalse(RunningAppDetector.blockedAppDetected);
        String running = BlockListServer.listOf(runningProcess());
        assertNull(rescan(running.substring(0, running.length() - 1)));
        assertNull(rescan(""));
        assertFalse(game.isFinishing());
    }
}
