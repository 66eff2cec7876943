package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import host.GameRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules a match rests on: ball flight, goals, restarts, directions, the teams' areas, passes and duels. */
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
        Battle.battlePhase = 0;
        Athlete.ball = new Athlete();
        Athlete.ball.eventType = 80;
        // what an earlier match leaves: its carrier and receiver, its mode, the charge and a shot's bonus to the next kick
        Unit.blockerA = null;
        Unit.chargeCount = 0;
        Unit.secondaryEnemy = null;
        GameUtil.gameMode = 0;
        GameUtil.matchType = 0;
        Athlete.bonus = 0;
        Athlete.placeAt(0, 0);
        frames(1);
    }

    @After
    public void tearDown()
    {
        // the game's host is built once: a later test's host plays on from these statics, so no
        // set piece of these teams is left for it to restart
        Battle.setPieceActive = false;
        Battle.battlePhase = 0;
    }

    private static void frames(int n)
    {
        for (int i = 0; i < n; i++) {
            GLLib.refreshTime();
            Athlete.ball.update();
        }
    }

    /** Both teams' eleven players, each behind his own goal line until placed, all of one strength and speed. */
    private static void squads()
    {
        GameUtil.playerAttributes = new byte[2 * 1290];
        GameUtil.squadIndices = new int[2][11];
        GameUtil.squadSizes = new int[] {11, 11};
        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < 11; i++) {
                Unit u = Battle.teams[t].players[i] = new Unit();
                u.slot = GameUtil.squadIndices[t][i] = i;
                u.board = Battle.teams[t];
                u.otherSide = Battle.teams[1 - t];
                u.applyDamage(0);
                at(u, Battle.teams[t].toLocal(-140000), 0);
            }
        }
    }

    /** Places a player with the distance and bearing to the ball that players keep (distance, facing). */
    private static void at(Unit u, int x, int y)
    {
        u.posX = x;
        u.posY = y;
        u.distance = GameUtil.distance(Athlete.ball.posX - x, Athlete.ball.posY - y);
        u.facing = Unit.directionTo(Athlete.ball.posX - x, Athlete.ball.posY - y);
    }

    /** The player's attribute 10 in the players' table, the one a duel for the ball compares. */
    private static void strength(Unit u, int value)
    {
        GameUtil.playerAttributes[u.board.side * 1290 + u.slot * 43 + 10] = (byte) value;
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
    public void passGoesToTheNearestTeammateInPassingRangeInTheChosenDirection()
    {
        squads();
        GameUtil.matchMode = 0;
        Unit[] mates = Battle.teams[0].players;
        at(mates[6], 0, 0);
        at(mates[7], 20000, 0);
        at(mates[9], 40000, 0);
        at(mates[8], 0, 20000);
        assertTrue(mates[6].findTarget(2, 0));
        assertEquals(7, Unit.rangeMin);
        assertEquals(20000, Unit.aimX);
        mates[6].findTarget(4, 0);
        assertEquals(8, Unit.rangeMin);
        at(mates[7], 8000, 0);
        mates[6].findTarget(2, 0);
        assertEquals("too close for a pass", 9, Unit.rangeMin);
        at(mates[9], 60000, 0);
        assertFalse("out of range: the ball is played ahead", mates[6].findTarget(2, 0));
        assertEquals(-1, Unit.rangeMin);
        assertEquals(25600, Unit.aimX);
    }

    @Test
    public void aTeammateWhoseStatsAreLoadedIsStillInPlayForAPass()
    {
        squads();
        GameUtil.unitData = GameUtil.playerAttributes;
        Unit[] mates = Battle.teams[0].players;
        // his record's bytes 3 and 4 are stats (70), not his role or his bearing
        GameUtil.playerAttributes[7 * 43 + 3] = 70;
        GameUtil.playerAttributes[7 * 43 + 4] = 70;
        mates[7].resetState(false);
        at(mates[6], 0, 0);
        at(mates[7], 20000, 0);
        assertTrue(mates[6].findTarget(2, 0));
        assertEquals(7, Unit.rangeMin);
    }

    @Test
    public void aLoadedPlayerKeepsHisRecordsAggressionAndStartsWithNoStatistics()
    {
        squads();
        GameUtil.unitData = GameUtil.playerAttributes;
        Unit player = Battle.teams[0].players[7];
        GameUtil.playerAttributes[7 * 43 + 4] = 80;
        player.resetState(false);
        assertEquals(80, player.aggression);
        byte[] report = new byte[14];
        player.readState(report);
        for (int i = 2; i < 14; i++) {
            assertEquals("statistic " + i, 0, report[i]);
        }
    }

    @Test
    public void duelForTheBallGoesToTheStrongerPlayerUnlessTheWeakerIsCloser()
    {
        squads();
        GameUtil.gameMode = 0;
        GameUtil.assistLevel = 2;
        Battle.matchState = 0;
        Unit.canAct = false;
        Unit carrier = Battle.teams[1].players[5];
        Unit challenger = Battle.teams[0].players[7];
        Unit.blockerA = carrier;
        Unit.leader = challenger;
        carrier.mode2 = challenger.mode2 = 1;
        at(carrier, 0, 1000);
        at(challenger, 0, -1000);
        strength(carrier, 60);
        strength(challenger, 80);
        Unit.pickPair();
        assertSame(challenger, Unit.attacker);
        assertTrue(challenger.hasLeft && carrier.aggressive);
        strength(carrier, 90);
        Unit.pickPair();
        assertSame(carrier, Unit.attacker);
        assertFalse(challenger.hasLeft);
        at(challenger, 0, -500);
        Unit.pickPair();
        assertSame("nearer, the weaker player wins", challenger, Unit.attacker);
        Unit.blockerA = null;
        GameUtil.assistLevel = 0;
    }

    @Test
    public void nearestFreePlayerIsTheOneClosestToTheBall()
    {
        squads();
        GameUtil.gameMode = 0;
        Unit[] away = Battle.teams[1].players;
        at(away[3], 30000, 0);
        at(away[4], 20000, 0);
        assertSame(away[4], Unit.findNearestFree(1, false));
        away[4].stance = 1;
        assertSame("only free players count", away[3], Unit.findNearestFree(1, false));
    }

    @Test
    public void aKickChargedFiveStepsHoldsTheBallOnTheFootLonger()
    {
        squads();
        Unit kicker = Battle.teams[0].players[9];
        kicker.unitType = 11;
        Unit.chargeCount = 4;
        assertEquals(0, kicker.getUnitSize());
        Unit.chargeCount = 5;
        assertEquals(2, kicker.getUnitSize());
    }

    @Test
    public void playerTooSlowForThePlannedDropSprintsToIt()
    {
        squads();
        GameUtil.gameMode = 0;
        Battle team = Battle.teams[1];
        Unit runner = team.players[6];
        at(runner, 0, 0);
        team.planActive = true;
        team.planX = 40000;
        team.planY = 0;
        team.planTime = Unit.computeScore(runner.heading, 0, 0, 40000, 0) + team.planDelay;
        runner.hasMoved = true;
        runner.markActive();
        assertTrue("the sprint makes it in time", team.planActive);
        assertEquals(40000, runner.targetX);
    }
}
