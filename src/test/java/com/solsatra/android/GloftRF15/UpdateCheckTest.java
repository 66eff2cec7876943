package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.solsatra.android.wrapper.ActivitySetup;
import com.solsatra.android.wrapper.Config;
import com.sun.net.httpserver.HttpServer;

import host.GameRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import javax.microedition.midlet.BaseActivity;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.UpdateServer;

@RunWith(GameRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UpdateCheckTest
{
    UpdateServer server;
    ActivityController<GloftRF15> host;

    /** Starts the game as Android does, with the update setting pointing at a stand-in server. */
    GloftRF15 start(String latest, String oldestAllowed, String failure, int launches) throws Exception
    {
        server = new UpdateServer(latest, oldestAllowed, 0, failure);
        System.setProperty("update.url", server.checkUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences("AUTOUPDATE", Context.MODE_PRIVATE).edit().putInt("PREFERENCE_KEY_GAME_LAUNCHES", launches).commit();
        set("lastCheckTime", 0L);
        ActivityController<StartGame> launcher = Robolectric.buildActivity(StartGame.class).setup();
        host = Robolectric.buildActivity(GloftRF15.class, shadowOf(launcher.get()).getNextStartedActivityForResult().intent).setup();
        return host.get();
    }

    @After
    public void stop() throws Exception
    {
        System.clearProperty("update.url");
        if (server != null)
            server.stop();
        if (host != null && !host.get().isFinishing())
            host.pause();
        UpdateChecker.updateState = -6;
        UpdateChecker.updateUrl = "";
        UpdateChecker.dialogOpen = false;
        UpdateChecker.retryUsed = false;
        set("offeredUrl", "");
        Config.deferUpdates = true;
    }

    static void set(String field, Object value) throws Exception
    {
        Field f = UpdateChecker.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void until(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File downloaded(String name)
    {
        return new File(new File(Environment.getExternalStorageDirectory(), DownloadConfig.downloadDirectory), name);
    }

    static Dialog progressDialog()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AdProgressDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void noUpdateLetsTheGamePlayOn() throws Exception
    {
        final GloftRF15 game = start("1.0.3", "", "", 5);
        until(() -> UpdateChecker.updateState != -6);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, UpdateChecker.updateState);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(game.isFinishing());
    }

    @Test
    public void optionalUpdateAfterFiveLaunchesDownloadsIntoTheFolder() throws Exception
    {
        final GloftRF15 game = start("1.0.4", "", "", 5);
        final File file = downloaded("RF15-1.0.4.apk");
        until(() -> progressDialog() != null);
        assertEquals(1, UpdateChecker.updateState);
        until(game::isFinishing);
        assertEquals(UpdateServer.FILE_SIZE, file.length());
        assertTrue(game.isFinishing());
    }

    @Test
    public void decliningAMandatoryUpdateLeavesTheGame() throws Exception
    {
        final GloftRF15 game = start("1.0.4", "1.0.4", "", 0);
        until(() -> progressDialog() != null);
        assertEquals(2, UpdateChecker.updateState);
        progressDialog().cancel();
        until(game::isFinishing);
        assertTrue(game.isFinishing());
        Thread.sleep(300);
        assertFalse(downloaded("RF15-1.0.4.apk").exists());
    }

    @Test
    public void serverErrorShowsTheErrorDialogAndAMandatoryUpdateStillLeaves() throws Exception
    {
        final GloftRF15 game = start("1.0.4", "1.0.4", "error", 0);
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof AdProgressDialog));
        AlertDialog error = (AlertDialog)ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.string_error_exception), shadowOf(error).getMessage().toString());
        assertFalse(game.isFinishing());
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void lostConnectionShowsTheIoErrorDialogAndTheGameGoesOn() throws Exception
    {
        final GloftRF15 game = start("1.0.4", "", "lost", 5);
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof AdProgressDialog));
        AlertDialog error = (AlertDialog)ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.string_error_io_exception), shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UpdateChecker.dialogOpen);
        assertFalse(game.isFinishing());
        assertFalse(downloaded("RF15-1.0.4.apk").exists());
    }

    /** UpdateCheckTask's reply rules: "0", a URL, the mandatory header, deferral, anything else. */
    @Test
    public void replyRules() throws Exception
    {
        MIDlet.hostActivity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActivitySetup.init(MIDlet.hostActivity);
        final String[] reply = new String[3];
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            reply[2] = exchange.getRequestURI().getQuery();
            if (reply[1] != null)
                exchange.getResponseHeaders().set("X-Mandatory", reply[1]);
            byte[] body = reply[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(reply[0].equals("500") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/check?g=1&lvl=0&igpcode=0&ver=0&";
        Object[][] cases = {
            // body, X-Mandatory, deferUpdates, expected state, expected url
            { "0", "0", false, 0, "" },
            { "http://h/f.apk", null, false, 1, "http://h/f.apk" },
            { "new: http://h/f.apk", "0", false, 1, "http://h/f.apk" },
            { "http://h/f.apk", "1", true, 2, "http://h/f.apk" },
            { "http://h/f.apk", "0", true, 0, "" },
            { "no update today", "0", false, -1, "" },
            { "500", "0", false, -1, "" },
        };
        try
        {
            for (Object[] rule : cases)
            {
                reply[0] = (String)rule[0];
                reply[1] = (String)rule[1];
                Config.deferUpdates = (Boolean)rule[2];
                UpdateChecker.launchCount = 0;
                UpdateChecker.retryUsed = false;
                new UpdateCheckTask(url).run();
                assertEquals(reply[0], rule[3], UpdateChecker.updateState);
                assertEquals(reply[0], rule[4], UpdateChecker.updateUrl);
            }
        }
        finally
        {
            http.stop(0);
        }
        assertEquals("g=1&lvl=" + android.os.Build.VERSION.SDK_INT + "&igpcode=RF15&ver=1.0.3&", reply[2]);
        // The postponed optional update counted one launch.
        assertEquals(1, MIDlet.hostActivity.getSharedPreferences("AUTOUPDATE", 0).getInt("PREFERENCE_KEY_GAME_LAUNCHES", 0));
    }
}
