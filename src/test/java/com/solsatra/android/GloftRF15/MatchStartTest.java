package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.GloftRF15.S800x480.Athlete;
import com.solsatra.android.GloftRF15.S800x480.Battle;
import com.solsatra.android.GloftRF15.S800x480.GLLib;
import com.solsatra.android.GloftRF15.S800x480.GameUtil;
import com.solsatra.android.GloftRF15.S800x480.Unit;

import host.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** From the launcher into a match: the pitch, both teams and the ball show, and the clock runs. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MatchStartTest
{
    @Test
    public void theGameStartsIntoAMatchThatIsDrawnAndPlayed() throws Exception
    {
        ActivityController<StartGame> launcher = Robolectric.buildActivity(StartGame.class).setup();
        ActivityController<GloftRF15> host = Robolectric.buildActivity(GloftRF15.class,
            shadowOf(launcher.get()).getNextStartedActivityForResult().intent).setup();
        assertEquals(22, Battle.teams[0].players.length + Battle.teams[1].players.length);
        assertNotNull(Athlete.ball);
        GameHostTest.frameAfter(20);
        host.pause();
        assertTrue(GameUtil.matchSeconds > 0);

        View view = ((ViewGroup) host.get().findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        boolean grass = false, red = false, blue = false, white = false;
        for (int x = 0; x < 800; x += 2)
            for (int y = 0; y < 480; y += 2)
            {
                int p = shot.getPixel(x, y);
                grass |= p == 0xFF3C963C || p == 0xFF2E7D2E;
                red |= p == 0xFFD02020;
                blue |= p == 0xFF2050E0;
                white |= p == 0xFFFFFFFF;
            }
        assertTrue("pitch", grass);
        assertTrue("home team", red);
        assertTrue("away team", blue);
        assertTrue("ball and score", white);
        boolean loaded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound"))
            loaded |= item.msg.startsWith("player for sound 56");
        assertTrue(loaded);
    }

    @Test
    public void aDragOnTheScreenSteersTheUsersPlayer() throws Exception
    {
        ActivityController<StartGame> launcher = Robolectric.buildActivity(StartGame.class).setup();
        ActivityController<GloftRF15> host = Robolectric.buildActivity(GloftRF15.class,
            shadowOf(launcher.get()).getNextStartedActivityForResult().intent).setup();
        GameHostTest.frameAfter(3);
        Unit player = Unit.leader;
        int from = player.posX;
        long now = SystemClock.uptimeMillis();
        host.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 240, 0));
        host.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 450, 240, 0));
        GameHostTest.frameAfter(20);
        host.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 450, 240, 0));
        host.pause();
        assertTrue("to the right", player.posX - from > 2560);
    }
}
