package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.solsatra.android.wrapper.ActivitySetup;
import host.GameRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** A match as GameUtil builds and runs it each frame: restarts, the clock, the end and the keys. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchPlayTest
{
    Bitmap screen;

    @Before
    public void setUp()
    {
        ActivitySetup.init(Robolectric.buildActivity(Activity.class).setup().get());
        GLLib.init();
        screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        GLLib.Dm = new StateHolder(new Canvas(screen));
        GameUtil.loadData();
        GameUtil.startMatch();
    }

    void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            GLLib.refreshTime();
            GLLib.DA = 33;
            GLLib.updateKeys();
            GameUtil.playFrame();
            GameUtil.drawMatch(GLLib.Dm);
        }
    }

    @Test
    public void aGoalCountsOnTheScoreboardAndPlayRestartsFromKickOff()
    {
        frames(1);
        Athlete.placeAt(137000, 0);
        frames(6);
        assertEquals(1, GameUtil.scores[0]);
        assertEquals(1, Battle.setPieceType);
        boolean cheer = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound"))
            cheer |= item.msg.startsWith("play ") && item.msg.endsWith("sound20.wav");
        assertTrue("the crowd cheers", cheer);
        frames(50);
        assertEquals(0, Battle.phase);
        assertEquals(0, Athlete.ball.posX);
        assertSame("the other team kicks off", Battle.teams[1], Unit.goalkeeperAway.otherSide);
    }

    @Test
    public void ballOverTheTouchLineIsAThrowInTakenByTheOtherTeam()
    {
        frames(1);
        Unit.goalkeeperAway = Battle.teams[1].players[5];
        Athlete.placeAt(20000, 88000);
        frames(3);
        assertEquals(3, Battle.setPieceType);
        assertSame(Battle.teams[0], Battle.setPieceTeam);
        frames(50);
        assertEquals(0, Battle.phase);
        assertSame("the user's team takes it", Battle.teams[0], Unit.nearestOpponent.ownSide);
    }

    @Test
    public void theMatchEndsAfterTwoHalvesAndItsResultIsTheOnlineScore()
    {
        GameUtil.matchMillis = (GameUtil.HALF_LENGTH - 1) * 1000L;
        frames(2);
        assertEquals(2, GameUtil.half);
        assertTrue("sides change", Battle.teams[1].attacksRight);
        GameUtil.scores[0] = 0;
        GameUtil.matchMillis = (2 * GameUtil.HALF_LENGTH - 1) * 1000L;
        frames(2);
        assertTrue(GameUtil.matchOver);
        assertEquals(100, GameUtil.onlineScore);
        int seconds = GameUtil.matchSeconds;
        frames(5);
        assertEquals(seconds, GameUtil.matchSeconds);
    }

    @Test
    public void theDirectionAndActionKeysAreTheEngineKeys()
    {
        GLLib.keyDown(GameConfig.keyRight);
        GLLib.keyDown(GameConfig.keyFire);
        GLLib.updateKeys();
        assertTrue(GameUtil.keyHeld(9));
        assertTrue(GameUtil.keyPressed(11));
        assertFalse(GameUtil.keyHeld(17));
        GLLib.keyUp(GameConfig.keyFire);
        GLLib.updateKeys();
        assertTrue(GameUtil.keyReleased(11));
        assertFalse(GameUtil.keyHeld(13));
    }
}
