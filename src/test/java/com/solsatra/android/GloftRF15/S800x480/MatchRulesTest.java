package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.GameRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules a match rests on: ball flight, goals, restarts, directions and the teams' areas. */
@RunWith(GameRunner.class)
public class MatchRulesTest
{
    @Before
    public void setUp()
    {
        GLLib.init();
        new Battle(0, true);
        new Battle(1, false);
        Battle.userTeam = Battle.teams[0];
        Battle.cpuTeam = Battle.teams[1];
        Battle.phase = 0;
        Athlete.ball = new Athlete();
        Athlete.ball.eventType = 80;
        Athlete.placeAt(0, 0);
        frames(1);
    }

    private static void frames(int n)
    {
        for (int i = 0; i < n; i++) {
            GLLib.refreshTime();
            Athlete.ball.update();
        }
    }

    @Test
    public void passFliesBouncesAndRollsToItsTarget()
    {
        Athlete.placeAt(0, 0);
        Athlete.launch(0, 25600, 0, 0, -1, -1);
        int highest = 0;
        boolean landed = false;
        for (int i = 0; i < 40; i++) {
            frames(1);
            highest = Math.max(highest, Athlete.ball.posZ);
            landed |= highest > 0 && Athlete.ball.posZ == 0;
        }
        assertTrue("lifted: " + highest, highest > 256);
        assertTrue(landed);
        assertEquals(0, Athlete.ball.posY);
        assertTrue("near the target: " + Athlete.ball.posX, Math.abs(Athlete.ball.posX - 25600) < 7680);
    }

    @Test
    public void ballInTheNetIsAGoalAndAKickOff()
    {
        Battle.kickoffSide = 0;
        Athlete.placeAt(137000, 0);
        frames(4);
        assertEquals("five frames in the net make a goal", 0, Battle.teams[0].score());
        frames(1);
        assertEquals(1, Battle.teams[0].score());
        assertEquals(0, Battle.teams[1].score());
        assertEquals(1, Battle.setPieceType);
        assertTrue(Battle.teams[0].morale > Battle.teams[1].morale);
    }

    @Test
    public void ballOverTheTouchLineIsAThrowInForTheOtherTeam()
    {
        Unit toucher = new Unit();
        toucher.ownSide = Battle.teams[0];
        Unit.goalkeeperAway = toucher;
        Athlete.fouled[0] = new Unit();
        Athlete.fouled[1] = new Unit();
        Athlete.placeAt(20000, 88000);
        frames(2);
        assertEquals(3, Battle.setPieceType);
        assertEquals(Battle.teams[1], Battle.setPieceTeam);
        assertEquals(88320, Battle.kickY);
        assertTrue(Athlete.fouled[0].flagRaised);
    }

    @Test
    public void directionsAreEightWaysClockwiseFromUp()
    {
        assertEquals(2, Unit.directionTo(100, 0));
        assertEquals(4, Unit.directionTo(0, 100));
        assertEquals(7, Unit.directionTo(-100, -100));
        assertTrue(Unit.isOppositeDirection(1, 5));
        assertFalse(Unit.isOppositeDirection(1, 4));
        assertEquals(2, Battle.teams[0].getDirection(2));
        assertEquals(6, Battle.teams[1].getDirection(2));
    }

    @Test
    public void penaltyAreaIsAtEachTeamsOwnGoal()
    {
        assertTrue(Battle.teams[0].isInPenaltyArea(-130000, 0));
        assertFalse(Battle.teams[0].isInPenaltyArea(130000, 0));
        assertTrue(Battle.teams[1].isInPenaltyArea(130000, 0));
        assertFalse(Battle.teams[1].isInPenaltyArea(130000, 80000));
    }
}
