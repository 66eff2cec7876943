package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.solsatra.android.wrapper.ActivitySetup;
import host.GameRunner;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The modes the engine holds, chosen by the launch setting game.mode and run by GameUtil: the
 * penalty shoot-out, the free kick at the wall of targets, the target goal, the tutorial; and what
 * the match records (the ball's trail, fatigue, statistics).
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeldModesTest
{
    void start(String mode)
    {
        // the game loop of an earlier test's host must not run beside these frames
        GameUtil.onFullScreenAdShown();
        ActivitySetup.init(Robolectric.buildActivity(Activity.class).setup().get());
        // the engine's frame clock runs on from the last test (as from one match to the next)
        int clock = GLLib.frameCount;
        GLLib.init();
        GLLib.frameCount = clock;
        GLLib.graphics = new StateHolder(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
        System.setProperty(GameUtil.MODE_SETTING, mode);
        GameUtil.loadData();
        GameUtil.startMatch();
    }

    /**
     * The engine's static numbers, flags and tables before a test, put back after it: a match
     * leaves some of them (a duel's state, the keeper's table) for the next, which the other
     * test classes' matches would start from.
     */
    private final Map<Field, Object> engineStatics = new HashMap<Field, Object>();

    @Before
    public void keepEngineStatics() throws Exception
    {
        for (Class<?> c : new Class<?>[] {Unit.class, Athlete.class, Battle.class})
            for (Field f : c.getDeclaredFields())
            {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (t.isPrimitive() || t.isArray() && t.getComponentType().isPrimitive()))
                {
                    f.setAccessible(true);
                    engineStatics.put(f, copy(f.get(null)));
                }
            }
    }

    private static Object copy(Object value)
    {
        if (value == null || !value.getClass().isArray())
            return value;
        Object copy = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
        System.arraycopy(value, 0, copy, 0, Array.getLength(value));
        return copy;
    }

    @After
    public void tearDown() throws Exception
    {
        System.clearProperty(GameUtil.MODE_SETTING);
        for (Map.Entry<Field, Object> e : engineStatics.entrySet())
            e.getKey().set(null, copy(e.getValue()));
    }

    void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            // 33 ms on the engine's clock a frame, however fast the machine runs them
            GLLib.frameDelta = 33;
            GLLib.gameTime += 33;
            GLLib.frameCount++;
            GLLib.updateKeys();
            GameUtil.playFrame();
            GameUtil.drawMatch(GLLib.graphics);
        }
    }

    void shoot(int frames)
    {
        GLLib.keyDown('0');
        frames(frames);
        GLLib.keyUp('0');
    }

    /** The kicker lets the ball go, and the engine kicks it (a driven cross) at the point given. */
    void kickAt(int x, int y, int z)
    {
        Unit.blockerA.endTurn2();
        Athlete.launch(10, x, y, z, -1, -1);
    }

    @Test
    public void penaltiesOfEachSideInTurnAndTheShootOutCountsThoseInTheNet()
    {
        start("penalties");
        frames(3);
        assertSame("the user's striker on the spot has the ball", Battle.teams[0].players[10], Unit.blockerA);
        assertTrue(Battle.teams[0].isInAttackingArea(Athlete.ball.posX, Athlete.ball.posY));
        shoot(9);
        for (int i = 0; i < 15 && !GameUtil.kickTaken; i++)
            frames(1);
        assertTrue("the penalty is taken", GameUtil.kickTaken);
        Athlete.placeAt(137000, 0);
        frames(6);
        assertTrue("the engine marks it in the net", Battle.ballLost);
        assertEquals(1, GameUtil.scores[0]);
        frames(50);
        assertEquals("the computer's turn", 2, GameUtil.attempt);
        assertSame(Battle.teams[1].players[10], GameUtil.kicker);
        for (int i = 0; i < 60 && !GameUtil.kickTaken; i++)
            frames(1);
        assertTrue("the computer takes his penalty", GameUtil.kickTaken);
    }

    @Test
    public void aPenaltyIsOneKickAndThePlayersTheModeHidesTakeNoPart()
    {
        start("penalties");
        frames(3);
        int spot = Athlete.ball.posX;
        // the centre key from the spot: no teammate stands aside for the pass, it is played on at the goal
        GLLib.keyDown(GameConfig.keyFire);
        frames(1);
        GLLib.keyUp(GameConfig.keyFire);
        for (int i = 0; i < 30 && !GameUtil.kickTaken; i++)
            frames(1);
        assertTrue("ahead: " + Athlete.ball.kickX, Athlete.ball.kickX > spot);
        // the computer's penalty ends with the keeper's save, and play stops there: nobody kicks the rebound on
        for (int i = 0; i < 200 && GameUtil.attempt < 3; i++)
        {
            frames(1);
            assertTrue("played on: " + Athlete.mode, !GameUtil.attemptDecided || Unit.blockerA != GameUtil.kicker && Athlete.mode != 2);
        }
        assertEquals(3, GameUtil.attempt);
    }

    @Test
    public void aFreeKickOnATargetOfTheWallScoresItsPointsAndTheNextKickIsTaken()
    {
        start("freekick");
        assertEquals(4, GameUtil.wallPlayers.length);
        frames(3);
        Athlete target = GameUtil.wallPlayers[0];
        kickAt(target.posX, target.posY, target.posZ);
        boolean hit = false;
        for (int i = 0; i < 60 && !hit; i++)
        {
            frames(1);
            hit = GameUtil.targetScore > 0;
        }
        assertTrue("the target is hit", hit);
        int[] points = GameUtil.scoreTable[0];
        assertTrue(GameUtil.targetScore == points[0] || GameUtil.targetScore == points[1] || GameUtil.targetScore == points[2]);
        frames(80);
        assertEquals("the next free kick", 2, GameUtil.attempt);
        assertEquals(GameUtil.FREE_KICK_SPOTS[1][1] << 8, Athlete.ball.posY);
    }

    @Test
    public void aGoalInATargetSlotCountsItsPointsAndTheStreak()
    {
        start("challenge");
        frames(3);
        kickAt(136000, -7168, 2560);
        frames(40);
        assertEquals(0, GameUtil.targetIndex);
        assertEquals(GameUtil.scoreTable[GameUtil.targetDefs[0][3]][0], GameUtil.targetScore);
        assertEquals(1, GameUtil.targetStreak);
    }

    @Test
    public void theTutorialTakesTheKeysAfterItsIntroAndAGoalEndsTheStep()
    {
        start("tutorial");
        Unit striker = Battle.teams[0].players[10];
        int from = striker.posX;
        GLLib.keyDown(GameConfig.keyRight);
        frames(30);
        assertEquals("the intro: no keys yet", from, striker.posX);
        frames(40);
        GLLib.keyUp(GameConfig.keyRight);
        assertEquals(4, Battle.introStep);
        assertTrue("then he runs", striker.posX > from);
        for (int i = 1; i < 11; i++)
        {
            Unit u = Battle.teams[1].players[i];
            assertTrue("each defender keeps to his box", Math.abs(u.posX - GameUtil.zoneCenterX[i]) <= GameUtil.zoneWidth[i] / 2);
        }
        Unit.blockerA.endTurn2();
        Athlete.placeAt(137000, 0);
        frames(6);
        assertEquals(6, Battle.challengeResult);
        frames(50);
        assertEquals("the next step", 2, Battle.tutorialStep);
        assertEquals(GameUtil.TUTORIAL_STARTS[1][1] << 8, Athlete.ball.posY);
    }

    @Test
    public void theMatchRecordsTheBallsFlightTheRunnersFatigueAndEachPlayersStatistics()
    {
        start("freekick");
        frames(3);
        kickAt(GameUtil.wallPlayers[1].posX, GameUtil.wallPlayers[1].posY, GameUtil.wallPlayers[1].posZ);
        frames(5);
        assertTrue("the aimed path", Athlete.trailX[10] > Athlete.trailX[0]);
        assertTrue("and the flight so far", Athlete.ballTrailX[4] > Athlete.ballTrailX[0] && Athlete.ballTrailX[6] == 0);
        start("match");
        Unit striker = Battle.teams[0].players[10];
        GLLib.keyDown(GameConfig.keyRight);
        frames(65);
        GLLib.keyUp(GameConfig.keyRight);
        assertTrue("the runner tires, the keeper less", Battle.teams[0].teamHealth[10] > Battle.teams[0].teamHealth[0]);
        GameUtil.matchMillis = (2 * GameUtil.HALF_LENGTH - 1) * 1000L;
        frames(2);
        byte[] report = new byte[14];
        striker.readState(report);
        assertTrue(java.util.Arrays.equals(report, GameUtil.playerReport[0][10]));
    }
}
