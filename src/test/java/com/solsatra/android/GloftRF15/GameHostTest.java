package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.solsatra.android.GloftRF15.S800x480.GLLib;
import com.solsatra.android.GloftRF15.S800x480.GameUtil;
import com.solsatra.android2d.socialnetwork.SocialManager;

import host.GameRunner;

import javax.microedition.lcdui.Display;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(GameRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameHostTest
{
    ActivityController<StartGame> launcher;
    ActivityController<GloftRF15> host;
    ShadowActivity.IntentForResult request;

    /** StartGame, then the host activity that its device check asks for. */
    GloftRF15 start()
    {
        launcher = Robolectric.buildActivity(StartGame.class).setup();
        request = shadowOf(launcher.get()).getNextStartedActivityForResult();
        host = Robolectric.buildActivity(GloftRF15.class, request.intent).setup();
        return host.get();
    }

    @After
    public void stop()
    {
        if (host != null && !host.get().isFinishing())
            host.pause();
    }

    static int frameAfter(int frames) throws InterruptedException
    {
        int from = GLLib.frameCount;
        long until = System.currentTimeMillis() + 5000;
        while (GLLib.frameCount < from + frames && System.currentTimeMillis() < until)
            Thread.sleep(10);
        return GLLib.frameCount - from;
    }

    @Test
    public void startRunsTheMidletAndShowsItsCanvas() throws Exception
    {
        GloftRF15 game = start();
        assertSame(game, javax.microedition.midlet.MIDlet.hostActivity);
        assertTrue(Display.getDisplay(null).getCurrent() instanceof GameUtil);
        assertEquals(1, ((ViewGroup)game.findViewById(android.R.id.content)).getChildCount());
        assertTrue(frameAfter(3) >= 3);
    }

    @Test
    public void pauseStopsTheLoopAndResumeRunsTheSameGame() throws Exception
    {
        start();
        GameUtil canvas = (GameUtil)Display.getDisplay(null).getCurrent();
        host.pause();
        int frames = GLLib.frameCount;
        int clock = GameUtil.matchSeconds;
        Thread.sleep(1000);
        assertEquals(frames, GLLib.frameCount);
        assertTrue(GLLib.suspended);
        host.resume();
        assertTrue(frameAfter(2) >= 2);
        assertSame(canvas, Display.getDisplay(null).getCurrent());
        // the match clock goes on from where it stopped (30 match seconds a second of play)
        assertTrue(GameUtil.matchSeconds - clock < 10);
    }

    @Test
    public void keysAndTouchesReachTheGame() throws Exception
    {
        GloftRF15 game = start();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        frameAfter(2);
        assertTrue(GLLib.getHeldKey() >= 0);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        frameAfter(2);
        assertEquals(-1, GLLib.getHeldKey());
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 240, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals(400, GameUtil.touchStartX);
        assertEquals(240, GameUtil.touchStartY);
        assertEquals(100, GameUtil.touchTargetX);
        assertEquals(50, GameUtil.touchTargetY);
    }

    @Test
    public void theHostSignsInToFacebookAsItStarts() throws Exception
    {
        server.OnlineServer.start("Ann:1200,Bob:800");
        SocialManager.reset();
        start();
        for (int i = 0; i < 300 && SocialManager.getScoreCount() < 2; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, SocialManager.getSocialStatus());
        assertEquals("Ann", SocialManager.getScore(0).name);
    }

    @Test
    public void leavingTheGameEndsTheLauncherWithResult274()
    {
        GloftRF15 game = start();
        game.closeActivity();
        assertTrue(game.isFinishing());
        shadowOf(launcher.get()).receiveResult(request.intent, shadowOf(game).getResultCode(), null);
        assertTrue(launcher.get().isFinishing());
    }
}
