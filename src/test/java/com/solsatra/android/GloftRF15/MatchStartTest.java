package com.solsatra.android.GloftRF15;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.solsatra.android.GloftRF15.S800x480.Unit;

import host.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the launcher into a match: a drag on the screen steers the user's player. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MatchStartTest
{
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
