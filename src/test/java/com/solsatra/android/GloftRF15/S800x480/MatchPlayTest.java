package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/**
 * A match as GameUtil builds and runs it each frame: the kick-off, running, passing, shooting and
 * defending on the keys, the computer's players, restarts, the clock, the end and the keys.
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchPlayTest
{
    Bitmap screen;

    @Before
    public void setUp() throws Exception
    {
        // the engine's rolls (tackles, fouls, passes) the same in each run
        java.lang.reflect.Field dice = GLLib.class.getDeclaredField("random");
        dice.setAccessible(true);
        ((java.util.Random) dice.get(null)).setSeed(2);
        // the game loop of an earlier test's host must not run beside these frames
        GameUtil.onFullScreenAdShown();
        ActivitySetup.init(Robolectric.buildActivity(Activity.class).setup().get());
        GLLib.init();
        screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        GLLib.graphics = new StateHolder(new Canvas(screen));
        GameUtil.loadData();
        GameUtil.startMatch();
    }

    void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            GLLib.refreshTime();
            GLLib.frameDelta = 33;
            GLLib.updateKeys();
            GameUtil.playFrame();
            GameUtil.drawMatch(GLLib.graphics);
        }
    }

    void tap(int key)
    {
        GLLib.keyDown(key);
        GLLib.keyUp(key);
    }

    /** After the kick-off the striker runs right with the ball, as far as x. */
    void runStrikerTo(int x)
    {
        frames(30);
        GLLib.keyDown(GameConfig.keyRight);
        for (int i = 0; i < 300 && Battle.teams[0].players[10].posX < x; i++)
            frames(1);
        GLLib.keyUp(GameConfig.keyRight);
        frames(2);
    }

    @Test
    public void theStrikerTakesTheKickOffAndRunsWithTheBallOnTheKeys()
    {
        frames(2);
        Unit striker = Battle.teams[0].players[10];
        assertSame(striker, Unit.blockerA);
        int from = striker.posX;
        GLLib.keyDown(GameConfig.keyRight);
        frames(20);
        GLLib.keyUp(GameConfig.keyRight);
        assertTrue(striker.posX - from > 5000);
        assertSame("he keeps the ball", striker, Unit.blockerA);
        assertTrue("at his feet, in front", Athlete.ball.posX > striker.posX);
        // as he turns the ball is played to the point in front of him (where the computer's players run)
        GLLib.keyDown(GameConfig.keyDown);
        frames(5);
        GLLib.keyUp(GameConfig.keyDown);
        assertTrue("to his feet", GameUtil.distance(Athlete.ball.kickX - striker.posX, Athlete.ball.kickY - striker.posY) <= 1280);
    }

    @Test
    public void theCentreKeyPassesAndTheStarKeyLobsTheBall()
    {
        // the second pass reads the touch selection that the first one cleared
        for (int pass = 0; pass < 2; pass++)
        {
            GameUtil.kickOff(0);
            frames(2);
            tap(GameConfig.keyFire);
            Unit striker = Battle.teams[0].players[10];
            int farthest = 0;
            for (int i = 0; i < 20; i++)
            {
                frames(1);
                farthest = Math.max(farthest, GameUtil.distance(Athlete.ball.posX - striker.posX, Athlete.ball.posY - striker.posY));
            }
            assertTrue("the ball leaves the striker", farthest > 4096);
        }
        GameUtil.kickOff(0);
        frames(2);
        tap('*');
        int highest = 0;
        for (int i = 0; i < 30; i++)
        {
            frames(1);
            highest = Math.max(highest, Athlete.ball.posZ);
        }
        assertTrue("up in the air", highest > 5120);
    }

    @Test
    public void afterAPassTwoRivalsSideBySideStillMeetInTheDuelForTheBall()
    {
        frames(2);
        // the kick-off pass: its receiver is picked
        tap(GameConfig.keyFire);
        frames(10);
        // the computer's carrier and the user's challenger at his shoulder, running the same way
        Unit carrier = Battle.teams[1].players[5];
        Unit challenger = Battle.teams[0].players[7];
        Unit.canAct = false;
        Unit.blockerA = carrier;
        Unit.leader = challenger;
        carrier.mode2 = challenger.mode2 = 1;
        carrier.posX = challenger.posX = 20000;
        carrier.posY = 300;
        challenger.posY = -300;
        carrier.direction = challenger.direction = 2;
        Unit.pickPair();
        Unit.checkCollision();
        assertTrue("they meet", Unit.canAct);
    }

    @Test
    public void aStarShotFromTheAreaStaysUnderTheBarAndGoesInFacingAwayFromTheKeeper()
    {
        // straight at the keeper, then turned toward a corner: a tap of * is a low shot along the facing
        for (int corner = 0; corner < 2; corner++)
        {
            GameUtil.startMatch();
            runStrikerTo(100000);
            if (corner == 1)
            {
                GLLib.keyDown('9');
                frames(8);
            }
            GLLib.keyDown('*');
            frames(1);
            GLLib.keyUp('*');
            GLLib.keyUp('9');
            int highest = 0;
            for (int i = 0; i < 40 && GameUtil.scores[0] == 0; i++)
            {
                frames(1);
                highest = Math.max(highest, Athlete.ball.posZ);
            }
            assertTrue("under the bar: " + highest, highest < GameUtil.goalHeight << 8);
            assertEquals("the keeper saves it, then it goes in", corner, GameUtil.scores[0]);
        }
    }

    @Test
    public void aChargedShotFliesAtTheGoalAndTheKeeperCatchesIt()
    {
        runStrikerTo(107000);
        GLLib.keyDown('0');
        frames(9);
        GLLib.keyUp('0');
        int fastest = 0;
        boolean caught = false;
        for (int i = 0; i < 30; i++)
        {
            frames(1);
            fastest = Math.max(fastest, Athlete.ball.velX);
            caught |= Unit.blockerA == Battle.teams[1].keeper;
        }
        assertTrue("a hard shot at the goal", fastest > 1500);
        assertTrue("the keeper catches it", caught);
    }

    @Test
    public void aShotAtAnOpponentCloseInFrontOfTheShooterIsTakenByHimNotBouncedOff()
    {
        // an away player in the shot's path, nearer the striker than 50 << 8: a shot of about 2600
        // is too slow for that gap to bounce off him
        runStrikerTo(100000);
        Unit striker = Battle.teams[0].players[10];
        Unit opponent = Battle.teams[1].players[3];
        opponent.posX = striker.posX + 11000;
        opponent.posY = striker.posY;
        opponent.direction = opponent.targetDirection = Unit.directionTo(Athlete.ball.posX - opponent.posX, Athlete.ball.posY - opponent.posY);
        frames(1);
        tap('*');
        boolean bounced = false;
        for (int i = 0; i < 20 && Unit.blockerA != opponent; i++)
        {
            frames(1);
            // mode 3: the engine's rebound
            bounced |= Athlete.mode == 3;
        }
        assertFalse("not bounced off him", bounced);
        assertSame("he takes it", opponent, Unit.blockerA);
    }

    @Test
    public void theKeeperGoesDownAtTheFeetOfTheCarrierWhoRunsAtHimWinsTheBallAndKicksItOut() throws Exception
    {
        // a minute into the match (the engine's challenge waits 4 s after the clock's start): the
        // striker runs from the kick-off straight at the keeper
        java.lang.reflect.Field start = GLLib.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(null, start.getLong(null) - 60000);
        Unit keeper = Battle.teams[1].keeper;
        boolean won = false;
        frames(30);
        GLLib.keyDown(GameConfig.keyRight);
        for (int i = 0; i < 400 && !won; i++)
        {
            frames(1);
            won = keeper.mode2 == 7 && Unit.blockerA == keeper;
        }
        GLLib.keyUp(GameConfig.keyRight);
        assertTrue("his save takes the ball from the carrier", won);
        for (int i = 0; i < 150 && Unit.blockerA == keeper; i++)
            frames(1);
        assertSame("he kicks it out", keeper, Unit.alliedUnit);
        assertTrue("up the pitch", Athlete.ball.velX < 0);
    }

    @Test
    public void aTeammateRunsToMeetTheKeepersClearanceWhereHeReachesItInTime()
    {
        // the keeper catches the striker's charged kick and kicks it out up the pitch (a lofted ball)
        runStrikerTo(100000);
        GLLib.keyDown('0');
        frames(6);
        GLLib.keyUp('0');
        Battle team = Battle.teams[1];
        for (int i = 0; i < 120 && !team.planActive; i++)
            frames(1);
        assertTrue("his side's ball: the engine's plan", team.planActive);
        assertEquals(1, team.possession);
        assertEquals(-1, Battle.teams[0].possession);
        Unit runner = Unit.markedPlayers[1];
        assertEquals(team.planX, runner.targetX);
        assertEquals(team.planY, runner.targetY);
    }

    @Test
    public void aPenaltyHoldsPlayInTheEnginesPhaseEightUntilTheComputersTakerShoots()
    {
        frames(2);
        // Unit's foul in the home side's goal area: the penalty for the computer, from the spot
        Battle.triggerEvent(8, 1, GameUtil.setPieceX1 << 8, GameUtil.setPieceY1 << 8);
        for (int i = 0; i < 100 && (Unit.blockerA == null || Unit.blockerA.board != Battle.teams[1]); i++)
            frames(1);
        assertEquals("his team's taker on the ball, play still stopped", 8, Battle.battlePhase);
        for (int i = 0; i < 100 && Battle.setPiece == 8; i++)
            frames(1);
        assertEquals("his shot ends it", 0, Battle.battlePhase);
        assertEquals(0, Battle.setPieceType);
        assertTrue("at the home goal", Athlete.ball.velX < 0 && Athlete.mode == 2);
    }

    @Test
    public void theComputerCarrierRunsAtTheGoalWithTheBallAndShootsFromTheArea()
    {
        GameUtil.kickOff(1);
        frames(60);
        Unit striker = Battle.teams[1].players[10];
        assertSame(striker, Unit.blockerA);
        assertTrue("toward the user's goal", striker.posX < -15000);
        assertTrue("slower with the ball than a run", GameUtil.distance(striker.velX, striker.velY) < striker.dashSpeed);
        boolean shot = false;
        for (int i = 0; i < 250; i++)
        {
            frames(1);
            shot |= Unit.blockerA == null && Athlete.ball.posX < -110000;
        }
        assertTrue("he shoots from the area", shot);
    }

    @Test
    public void theUsersPlayerRunsOnTheKeysWhileTheComputerHasTheBall()
    {
        GameUtil.kickOff(1);
        frames(40);
        Unit user = Unit.leader;
        assertEquals("standing, he has turned to the ball", user.facing, user.direction);
        int fromX = user.posX;
        int fromY = user.posY;
        GLLib.keyDown(GameConfig.keyLeft);
        frames(45);
        GLLib.keyUp(GameConfig.keyLeft);
        assertSame(Battle.teams[1], Unit.blockerA.board);
        assertTrue("he runs left", fromX - user.posX > 6000);
        assertEquals(fromY, user.posY);
    }

    @Test
    public void afterHisFirstSlideKeyFiveAwayFromTheComputerCarrierSendsTheUsersPlayerAfterHim()
    {
        GameUtil.kickOff(1);
        frames(40);
        // the user's first slide (key *) arms the engine's follow
        tap('*');
        frames(60);
        Unit user = Unit.leader;
        Unit carrier = Unit.blockerA;
        int fromX = user.posX;
        int fromY = user.posY;
        GLLib.keyDown(GameConfig.keyFire);
        frames(1);
        GLLib.keyUp(GameConfig.keyFire);
        frames(40);
        assertSame("the computer keeps the ball", carrier, Unit.blockerA);
        assertTrue("he runs", GameUtil.distance(user.posX - fromX, user.posY - fromY) > 4000);
        assertTrue("after the carrier", GameUtil.distance(carrier.posX - user.posX, carrier.posY - user.posY)
                < GameUtil.distance(carrier.posX - fromX, carrier.posY - fromY) - 4000);
    }

    @Test
    public void theComputersChaserTacklesTheUsersCarrier() throws Exception
    {
        // a minute into the match: the engine's challenge waits 4 s after the last one (the clock's start)
        java.lang.reflect.Field start = GLLib.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(null, start.getLong(null) - 60000);
        frames(2);
        Unit carrier = Unit.blockerA;
        Unit tackler = null;
        int facing = -1;
        int bearing = -2;
        // the user's striker stands on the ball at the kick-off; the computer's chaser comes to him
        for (int i = 0; i < 150 && (tackler == null || Unit.blockerA == carrier); i++)
        {
            frames(1);
            for (int j = 1; j < 11; j++)
                if (tackler == null && Battle.teams[1].players[j].mode2 == 5)
                {
                    tackler = Battle.teams[1].players[j];
                    facing = tackler.direction;
                    bearing = Unit.directionTo(Athlete.ball.posX - tackler.posX, Athlete.ball.posY - tackler.posY);
                }
        }
        assertTrue("a computer player tackles", tackler != null);
        assertEquals("facing the ball", bearing, facing);
        assertTrue("the striker loses the ball", Unit.blockerA != carrier);
    }

    /** In a new match the computer's striker runs with the ball from his kick-off; the user's player stands in his way, facing the ball. */
    Unit computerCarrierMeets(int ahead, int aside)
    {
        GameUtil.startMatch();
        GameUtil.kickOff(1);
        for (int i = 0; i < 100 && (Unit.blockerA == null || Unit.blockerA.posX > -7000); i++)
            frames(1);
        Unit carrier = Unit.blockerA;
        Unit defender = Battle.teams[0].players[9];
        defender.posX = carrier.posX - ahead;
        defender.posY = carrier.posY + aside;
        // facing the ball, as a standing player turns to it
        defender.direction = defender.targetDirection = Unit.directionTo(Athlete.ball.posX - defender.posX, Athlete.ball.posY - defender.posY);
        return carrier;
    }

    @Test
    public void keyFiveNextToTheComputerCarrierTacklesAndWinsTheBall()
    {
        boolean tackled = false;
        boolean won = false;
        // a tackle may miss or be a foul (the engine's rolls): a few tries
        for (int attempt = 0; attempt < 5 && !won; attempt++)
        {
            computerCarrierMeets(2300, 0);
            frames(1);
            tap(GameConfig.keyFire);
            Unit defender = Battle.teams[0].players[9];
            for (int i = 0; i < 60 && !won; i++)
            {
                frames(1);
                // mode 5: the engine's tackle
                tackled |= defender.mode2 == 5;
                won = tackled && Unit.blockerA == defender;
            }
        }
        assertTrue("the tackler has the ball", won);
    }

    @Test
    public void theStarKeySlidesTheUsersPlayerAlongTheGroundAtTheComputerCarrier()
    {
        computerCarrierMeets(6000, 0);
        Unit defender = Battle.teams[0].players[9];
        frames(1);
        tap('*');
        frames(1);
        // mode 6: the engine's slide; each frame's duel update (with no duel on) has run meanwhile
        assertEquals(6, defender.mode2);
        int from = defender.posX;
        frames(10);
        assertTrue("he slides on toward the carrier: " + (defender.posX - from), defender.posX - from > 1024);
    }

    @Test
    public void inGameModeSixATackleThatPlaysTheBallLooseRunsOnWithoutACarrier()
    {
        boolean tackled = false;
        // a tackle may not come (the engine's rolls): a few tries
        for (int attempt = 0; attempt < 5 && !tackled; attempt++)
        {
            computerCarrierMeets(2300, 0);
            // game mode 6 (no launch setting gives it): a failed tackle plays the ball loose
            GameUtil.gameMode = 6;
            frames(1);
            tap(GameConfig.keyFire);
            Unit defender = Battle.teams[0].players[9];
            for (int i = 0; i < 60 && !tackled; i++)
            {
                frames(1);
                tackled = defender.mode2 == 5;
            }
        }
        assertTrue("he tackles", tackled);
        frames(3);
        assertNull("the ball runs loose", Unit.blockerA);
        GameUtil.gameMode = 0;
    }

    @Test
    public void aFoulInTheTackleStopsPlayForTheFreeKickThatTheFouledTeamTakes() throws Exception
    {
        // rolls under which the user's tackle is a foul (the engine's knock-down)
        java.lang.reflect.Field dice = GLLib.class.getDeclaredField("random");
        dice.setAccessible(true);
        ((java.util.Random) dice.get(null)).setSeed(55);
        computerCarrierMeets(2300, 0);
        frames(1);
        tap(GameConfig.keyFire);
        for (int i = 0; i < 60 && Battle.battlePhase == 0; i++)
            frames(1);
        assertEquals("a foul: the free kick", 7, Battle.battlePhase);
        assertSame(Battle.teams[1], Battle.setPieceTeam);
        int spotX = Athlete.ball.posX, spotY = Athlete.ball.posY;
        frames(50);
        assertEquals(0, Battle.battlePhase);
        assertSame("the computer takes it", Battle.teams[1], Unit.blockerA.board);
        assertTrue("from the spot", GameUtil.distance(Athlete.ball.posX - spotX, Athlete.ball.posY - spotY) < 2048);
        for (int i = 0; i < 400 && Battle.setPiece == 7; i++)
            frames(1);
        assertEquals("his kick ends the set piece", 0, Battle.setPieceType);
        assertEquals(0, Battle.setPiece);
    }

    @Test
    public void aBallToATeammateBeyondTheDefendersIsOffsideAndTheOtherSideTakesTheFreeKickThere()
    {
        runStrikerTo(40000);
        // a teammate beside the striker is his side's active player; another stands beyond the
        // away side's second-last player (its wide defenders at 97280), facing the ball
        Unit near = Battle.teams[0].players[8];
        near.posX = 35000;
        near.posY = 8000;
        Unit forward = Battle.teams[0].players[9];
        forward.posX = 108000;
        forward.posY = 0;
        forward.direction = forward.targetDirection = Unit.directionTo(Athlete.ball.posX - forward.posX, Athlete.ball.posY - forward.posY);
        frames(1);
        int calls = GameUtil.stats[0][5];
        // the lofted ball up the pitch: he goes for it and takes it
        GLLib.keyDown('0');
        frames(6);
        GLLib.keyUp('0');
        for (int i = 0; i < 120 && Battle.battlePhase == 0; i++)
            frames(1);
        assertEquals("offside: the free kick", 6, Battle.battlePhase);
        assertSame(Battle.teams[1], Battle.setPieceTeam);
        assertTrue("where he took the ball", GameUtil.distance(Battle.kickX - forward.posX, Battle.kickY - forward.posY) < 2048);
        assertEquals(calls + 1, GameUtil.stats[0][5]);
        for (int i = 0; i < 60 && (Unit.blockerA == null || Unit.blockerA.board != Battle.teams[1]); i++)
            frames(1);
        assertSame("the computer takes it", Battle.teams[1], Unit.blockerA.board);
        for (int i = 0; i < 100 && Battle.setPiece == 6; i++)
            frames(1);
        assertEquals("his kick ends the set piece", 0, Battle.setPiece);
    }

    @Test
    public void aTeammateWhoTakesALoftedBallFacesTheWayItCameAsItReachesHim()
    {
        runStrikerTo(40000);
        // the striker's neighbour is his side's active player; a forward waits up the pitch, onside
        Unit near = Battle.teams[0].players[8];
        near.posX = 35000;
        near.posY = 8000;
        Unit forward = Battle.teams[0].players[9];
        forward.posX = 95000;
        forward.posY = 0;
        frames(1);
        GLLib.keyDown('0');
        frames(6);
        GLLib.keyUp('0');
        int flight = -1;
        for (int i = 0; i < 120 && Unit.blockerA != forward; i++)
        {
            flight = Unit.directionTo(Athlete.ball.velX, Athlete.ball.velY);
            frames(1);
        }
        assertSame("he takes it", forward, Unit.blockerA);
        assertEquals("he turns to face the way it came", flight + 4 & 7, forward.direction);
    }

    @Test
    public void theComputerCarrierPassesWhenAnOpponentPressesHim()
    {
        Unit carrier = computerCarrierMeets(2000, 2000);
        boolean passed = false;
        for (int i = 0; i < 45 && !passed; i++)
        {
            frames(1);
            passed = Unit.blockerA == null
                    && GameUtil.distance(Athlete.ball.posX - carrier.posX, Athlete.ball.posY - carrier.posY) > 4096;
        }
        assertTrue("the ball leaves him", passed);
        assertTrue("not at the goal", Athlete.ball.posX > -100000);
    }

    @Test
    public void theReceiverOfTheComputersPassPassesOnAtTheCommandPointInTheArea()
    {
        Unit first = computerCarrierMeets(2000, 2000);
        Unit receiver = null;
        for (int i = 0; i < 100 && (receiver == null || Unit.blockerA == receiver); i++)
        {
            frames(1);
            if (receiver == null && Unit.blockerA != null && Unit.blockerA != first)
                receiver = Unit.blockerA;
        }
        assertTrue("a computer player took the pass", receiver != null && receiver.board == Battle.teams[1]);
        int from = Athlete.ball.posX;
        frames(30);
        assertTrue("his pass runs on at the user's penalty area", Athlete.ball.posX < from - 40000);
    }

    @Test
    public void aGoalCountsOnTheScoreboardTheLinesmenRunToTheHalfwayLineAndPlayRestartsFromKickOff()
    {
        frames(2);
        Unit.blockerA.endTurn2();
        Athlete.placeAt(137000, 0);
        frames(6);
        assertEquals(1, GameUtil.scores[0]);
        assertEquals(1, Battle.setPieceType);
        boolean cheer = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound"))
            cheer |= item.msg.startsWith("play ") && item.msg.endsWith("sound20.wav");
        assertTrue("the crowd cheers", cheer);
        // the linesmen run along their touch lines toward the halfway line
        frames(24);
        for (int i = 0; i < 2; i++)
        {
            assertEquals("on his touch line", (i == 0 ? -345 : 345) << 8, Athlete.fouled[i].posY);
            assertTrue("toward the halfway line", Math.abs(Athlete.fouled[i].posX) < 60000);
        }
        frames(26);
        assertEquals(0, Battle.battlePhase);
        assertTrue("from the centre spot", Math.abs(Athlete.ball.posX) < 2048);
        assertSame("the other team kicks off", Battle.teams[1], Unit.alliedUnit.board);
    }

    @Test
    public void ballOverTheTouchLineIsAThrowInTakenByTheOtherTeam()
    {
        frames(2);
        Unit.blockerA.endTurn2();
        Unit.alliedUnit = Battle.teams[1].players[5];
        Athlete.placeAt(20000, 88000);
        frames(3);
        assertEquals(3, Battle.setPieceType);
        assertSame(Battle.teams[0], Battle.setPieceTeam);
        frames(50);
        assertEquals(0, Battle.battlePhase);
        assertSame("the user's team takes it", Battle.teams[0], Unit.leader.board);
    }

    @Test
    public void overTheGoalLineOffAnAttackerIsTheDefendersGoalKickOffADefenderTheAttackersCorner()
    {
        for (int t = 0; t < 2; t++)
        {
            GameUtil.startMatch();
            frames(2);
            Unit.blockerA.endTurn2();
            // the last on the ball: a home attacker, then an away defender; wide of the away goal
            Unit.alliedUnit = Battle.teams[t].players[5];
            Athlete.placeAt(137000, 30000);
            frames(3);
            assertEquals(t == 0 ? 4 : 5, Battle.setPieceType);
            assertSame(Battle.teams[1 - t], Battle.setPieceTeam);
        }
    }

    @Test
    public void aSoundPlayedForASecondStopsThen() throws Exception
    {
        // the crowd after a set piece's kick (Unit)
        java.lang.reflect.Field players = AnimationPlayer.class.getDeclaredField("soundPlayers");
        players.setAccessible(true);
        javax.microedition.media.Player crowd = ((javax.microedition.media.Player[]) players.get(null))[42];
        GameUtil.playSoundFor(42, 1000);
        frames(1);
        assertEquals(javax.microedition.media.Player.STARTED, crowd.getState());
        java.lang.reflect.Field start = GLLib.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(null, start.getLong(null) - 1000);
        frames(1);
        assertEquals(javax.microedition.media.Player.PREFETCHED, crowd.getState());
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
}
