package com.solsatra.android.GloftRF15.S800x480;

/**
 * A team on the pitch (its eleven players, side, attack direction, score, morale and tactics), and
 * in its statics the state of the match: both teams, the phase of play and the set piece in hand.
 * Pitch coordinates are fixed point (value << 8), the centre spot at 0,0, the goal lines at
 * x = +-135168 and the touch lines at y = +-86272.
 */
public final class Battle
{
    /** Both teams; teams[0] is the user's. */
    public static Battle[] teams = new Battle[2];
    public static Battle userTeam;
    public static Battle cpuTeam;
    public static Battle homeTeam;
    public static int setPieceType;
    public static Battle setPieceTeam;
    public static boolean setPieceActive;
    public static boolean setPieceReady;
    public static int setPieceTimer;
    /** Where the restart is taken. */
    public static int kickX;
    public static int kickY;
    /** -1 while a challenge runs, then the code endChallenge was given. */
    public static int challengeResult = -1;
    public static boolean challengeDone;
    public static Unit spotlightUnit;
    public static int effectId = -1;
    public static int effectX;
    public static int effectY;
    public static int effectTargetX;
    public static int effectTargetY;
    public static long effectTime;
    public static long viewMode;
    public static Unit activePlayer;
    public static int activeZone;
    public static boolean advantage;
    public static int armCounter;
    public static int attackSide;
    public static int attackingSide;
    public static int attemptIndex;
    public static int attemptResult;
    public static boolean autoShotDisabled;
    public static boolean autoSwitch;
    public static int awayFlagSide;
    public static Battle awaySide;
    public static boolean ballHeld;
    public static boolean ballLost;
    public static int ballOwner;
    public static int ballX;
    public static int ballY;
    /** 0 while the ball is in play; otherwise the type of the set piece that restarts it. */
    public static int battlePhase;
    public static int blockTimer;
    public static Battle[] boards;
    public static int bonusRound;
    public static Unit cameraTarget;
    public static boolean celebrating;
    public static int challengeType;
    public static Battle current;
    public static boolean cutsceneActive;
    public static int cutsceneTicks;
    public static boolean deferKick;
    public static int dribbleX;
    public static int dribbleY;
    public static int eventStep;
    public static Battle field;
    public static int firstTeamIndex;
    public static boolean flagA;
    public static Unit focusPlayer;
    public static Unit focusUnit;
    public static boolean forceKick;
    public static boolean forcedSave;
    public static int forcedSlot;
    public static int forcedZone;
    public static int gameType;
    public static boolean goalAttempt;
    /** The computer team's keeper (GameUtil sets it with the teams), whom the debug path drawing aims from. */
    public static Unit goalkeeper;
    public static int hintId;
    public static int homeFlagSide;
    public static Battle homeSide;
    public static int introStep;
    public static int kickoffSide;
    public static Unit lastPasser;
    public static int lastPhase;
    public static int lastSelected;
    public static int lastShootingTeam;
    public static int lastSlot;
    public static Unit lastTouch;
    public static boolean lockOn;
    public static boolean loftRequested;
    public static int matchPhase;
    public static int matchState;
    public static int midX;
    public static boolean offsideTrap;
    public static Unit passTarget;
    public static int passTargetX;
    public static int passTargetY;
    public static int pauseState;
    public static int pendingAction;
    public static int playPhase;
    public static int playState;
    public static int predictedIndex;
    public static int pressureLevel;
    public static boolean replayFlag;
    public static int restartDelay;
    public static boolean restartReady;
    public static int restartX;
    public static int resultX;
    public static int resultY;
    public static int scenario;
    public static boolean scenarioDone;
    public static int scenarioStep;
    public static int scriptTargetX;
    public static int scriptTargetY;
    public static int scriptedPowerOffset;
    public static boolean scriptedShot;
    public static int scriptedY;
    public static Unit secondFocus;
    public static int secondTeamIndex;
    public static Unit secondUnit;
    public static int selectedIndex;
    public static Unit selectedUnit;
    public static int sequenceCursor;
    public static int setPiece;
    public static Unit setPieceKicker;
    public static int setPieceTakerIndex;
    public static Unit shooter;
    public static boolean shotTowardGoal;
    public static int[] sideTargetX;
    public static int slowMotion;
    public static int spawnCol;
    public static int spawnRow;
    public static int stadiumBase;
    public static int stadiumOffset;
    public static int subMode;
    public static int subPhase;
    public static int subState;
    public static int supportX;
    public static int supportY;
    public static int tackleX;
    public static int tackleY;
    public static int targetBoard;
    public static int targetSlot;
    public static Unit targetUnit;
    public static boolean throwInFlag;
    public static int tutorialStep;
    public static boolean userControl;
    public static Unit userPlayer;
    public static int userTeamIndex;

    /** The team's index (0 or 1). */
    public final int side;
    /** The eleven players by shirt slot. */
    public final Unit[] players = new Unit[11];
    /** Attack direction: toward +x when attacksRight (the other names follow it). */
    public boolean attacksRight;
    public boolean facingRight;
    public boolean attackingRight;
    public boolean attacksPositive;
    public boolean attacksLeft;
    public boolean facingLeft;
    public boolean leftSide;
    public boolean mirrored;
    public int goals;
    public int morale = 50;
    public boolean pressing;
    public boolean formationShift;
    public boolean closeGame;
    public boolean paused;
    public int behavior;
    public int lineShift;
    public int logCount;
    public final int[] log = new int[16];
    public int aimX;
    public int aimY;
    public Unit anchor;
    public Unit anchorUnit;
    public int attackPhase;
    public boolean[] available;
    public Unit ball;
    public int ballCount;
    public int ballHolder;
    public boolean ballLoose;
    public int[] cellFlags;
    public boolean[] claimed;
    public int controlType;
    public int controllerId;
    public int defenseMode;
    public int engageIndex;
    public int eventMode;
    public boolean flipped;
    public boolean freeKick;
    public int gestureType;
    public int goalX;
    public int goalY;
    public int homeX;
    public int homeY;
    public Unit keeper;
    public int kickState;
    public int lastFrame;
    public int originX;
    public int originY;
    public int pitchState;
    public boolean planActive;
    public int planDelay;
    public int planStep;
    public int planTime;
    public int planX;
    public int planY;
    public Unit playerUnit;
    public int possession;
    public boolean powerShot;
    public int pushMode;
    public boolean[] released;
    public int shotStyle;
    public int speedOverride;
    public int swipeDirection;
    public int tactic;
    public int[] teamHealth;
    public Battle tileGroup;
    public int touchEndX;
    public int touchEndY;
    public int touchStartX;
    public int touchStartY;
    public int zone;
    public int zoneIndex;

    public Battle(int index, boolean attacksRight)
    {
        side = index;
        setAttack(attacksRight);
        teams[index] = this;
        claimed = new boolean[11];
        available = new boolean[11];
        released = new boolean[11];
        cellFlags = new int[11];
        teamHealth = new int[11];
    }

    /**
     * Sets the attack direction under all its names (sides change at half time). attacksLeft is
     * read as toward +x too: the out-of-play restarts, the players' names and a side's drop back.
     */
    public void setAttack(boolean right)
    {
        attacksRight = facingRight = attackingRight = attacksPositive = attacksLeft = right;
        facingLeft = leftSide = mirrored = !right;
    }

    public int score()
    {
        return goals;
    }

    public void addGoal()
    {
        goals++;
    }

    public void raiseMorale(int amount)
    {
        morale = Math.min(100, morale + amount);
    }

    public void lowerMorale(int amount)
    {
        morale = Math.max(0, morale - amount);
    }

    /** The game is close (level or one goal in it): the team marks tighter. */
    public void markClose(boolean close)
    {
        closeGame = close;
    }

    public void setPressing(boolean on)
    {
        pressing = on;
    }

    public void setFormationShift(boolean on)
    {
        formationShift = on;
    }

    public void setPaused(boolean on)
    {
        paused = on;
    }

    public void setBehavior(int b)
    {
        behavior = b;
    }

    /** Moves the defensive line by the given distance toward the other goal. */
    public void shiftLine(int distance)
    {
        lineShift = distance;
    }

    /** Keeps the last 16 values (a trace of the team's decisions). */
    public void logValue(int v)
    {
        log[logCount++ & 15] = v;
    }

    /** A coordinate seen from this team: attacking toward +x. */
    public int toLocal(int v)
    {
        return attacksRight ? v : -v;
    }

    public int forwardX(int x)
    {
        return toLocal(x);
    }

    public int fieldX(int v)
    {
        return toLocal(v);
    }

    public int screenX(int v)
    {
        return toLocal(v);
    }

    public int lineOffset(int x)
    {
        return toLocal(x) >> 8 >> 5;
    }

    /** A direction (0 up, 2 right, clockwise) seen from this team: mirrored when attacking left. */
    public int getDirection(int dir)
    {
        return attacksRight ? dir : (dir + 4) & 7;
    }

    public int directionFor(int dir)
    {
        return getDirection(dir);
    }

    public int mirrorDirection(int dir)
    {
        return getDirection(dir);
    }

    public int pickOrder(int dir)
    {
        return getDirection(dir);
    }

    /** A cell of the 10-unit tactical grid to a pitch coordinate. */
    public int cellToCoord(int cell)
    {
        return toLocal((cell * 10 - 50) << 8);
    }

    /** A pitch coordinate to a 32-unit tile in this team's direction. */
    public int toTile(int v)
    {
        return (toLocal(v) >> 8) / 32;
    }

    public int clampCoordinate(int v)
    {
        return GameUtil.clamp(v, -133120, 133120);
    }

    private boolean inBox(int x, int y, int depth, int halfWidth, boolean own)
    {
        int lx = own ? -toLocal(x) : toLocal(x);
        return lx > (GameUtil.goalLineX - depth) << 8 && y > -halfWidth << 8 && y < halfWidth << 8;
    }

    public boolean isInPenaltyArea(int x, int y)
    {
        return inBox(x, y, GameUtil.penaltyAreaDepth, GameUtil.penaltyAreaMaxY, true);
    }

    public boolean isInGoalArea(int x, int y)
    {
        return inBox(x, y, GameUtil.goalAreaDepth, GameUtil.goalAreaHalfWidth, true);
    }

    public boolean isInArea(int x, int y)
    {
        return isInPenaltyArea(x, y);
    }

    public boolean isInDefensiveArea(int x, int y)
    {
        return inBox(x, y, GameUtil.goalLineX * 2 / 3, 400, true);
    }

    public boolean isInAttackingArea(int x, int y)
    {
        return inBox(x, y, GameUtil.penaltyAreaDepth, GameUtil.penaltyAreaMaxY, false);
    }

    public boolean inAttackZone(int x, int y)
    {
        return inBox(x, y, GameUtil.goalLineX * 2 / 3, 400, false);
    }

    /** In this team's own half. */
    public boolean isInZone(int x, int y)
    {
        return toLocal(x) <= 0;
    }

    public boolean isInside(int x, int y)
    {
        return x > -135168 && x < 135168 && y > -86272 && y < 86272;
    }

    /**
     * Unit.3's name for the own penalty area: a keeper there dives at a carrier's feet (Unit.stop),
     * where checkPostAttack has him save.
     */
    public boolean isCursorInRect(int x, int y)
    {
        return isInPenaltyArea(x, y);
    }

    /** An opponent within 12 units of the point. */
    public boolean isBlocked(int x, int y)
    {
        Battle other = teams[1 - side];
        for (int i = 0; other != null && i < 11; i++) {
            Unit u = other.players[i];
            if (u != null && GameUtil.approxDistance(u.posX - x, u.posY - y) < 3072) {
                return true;
            }
        }
        return false;
    }

    public boolean isClear(int x, int y)
    {
        return !isBlocked(x, y);
    }

    /**
     * The player stands free of opponents at least the given number of 32-unit tiles (toTile) from
     * the centre line, toward either goal: from tile 11 on he is in a penalty area, where the
     * kick at the other goal is a shot or, at his own goal, a clearance; tile 10 is just outside.
     */
    public boolean canAct(int slot, int tile)
    {
        Unit u = players[slot];
        return u != null && !isBlocked(u.posX, u.posY) && Math.abs(toTile(u.posX)) >= tile;
    }

    public boolean hasOpening(int slot, int range)
    {
        Unit u = players[slot];
        return u != null && isClear(u.posX + toLocal(range << 8), u.posY);
    }

    public boolean trySetTarget(int x, int y)
    {
        if (isBlocked(x, y)) {
            return false;
        }
        aimX = x;
        aimY = y;
        return true;
    }

    /**
     * The player follows the opponent of the given slot (the engine's follow, key 5 away from the
     * carrier): ballX/ballY, where he then runs, is that opponent's spot.
     */
    public void assignSlot(int slot, int action)
    {
        claimed[slot] = action != 0;
        Unit followed = teams[1 - side].players[action];
        ballX = followed.posX;
        ballY = followed.posY;
    }

    public void assignSupport(int slot, int forSlot)
    {
        computeSupportPosition(slot, forSlot);
    }

    /** Support spot for a player: level with the given teammate, 20 units ahead and wide. */
    public void computeSupportPosition(int slot, int forSlot)
    {
        Unit mate = players[forSlot];
        if (mate == null) {
            return;
        }
        supportX = clampCoordinate(mate.posX + toLocal(5120));
        supportY = GameUtil.clamp(mate.posY + (mate.posY > 0 ? -5120 : 5120), -84000, 84000);
    }

    public void markOpponent(int slot, int who)
    {
        Battle other = teams[1 - side];
        anchor = other == null ? null : other.players[slot];
        behavior = who;
    }

    public void updateMarking(int slot)
    {
        available[slot] = !isBlocked(players[slot].posX, players[slot].posY);
    }

    public void updateMotion(int steps)
    {
        pitchState = steps;
    }

    /**
     * The team's plan for its own lofted ball (the engine's modes 1 and 10): where its active
     * player (Unit.markedPlayers) meets it, the first point of the ball's path (Athlete.pathX/Y,
     * an entry a frame from pathCount on) low enough to be played, 20480 high (6400 in the other
     * defenseMode, as the players' own interception takes it), that he reaches at his run
     * (Unit.computeScore, in frames) planDelay = step frames before the ball. planTime is the
     * ball's frames to it, which the player counts down while he waits. Where he reaches no such
     * point, the plan is where the ball comes to rest.
     */
    public void updatePlan(int step)
    {
        Unit u = Unit.markedPlayers[side];
        planActive = true;
        planStep = planDelay = step;
        int[] x = Athlete.pathX, y = Athlete.pathY;
        int i = Athlete.pathCount;
        while (i < 189 && (x[i + 1] != x[i] || y[i + 1] != y[i])
                && (u == null || Athlete.pathZ[i] > (defenseMode == 0 ? 20480 : 6400)
                || Unit.computeScore(u.dashSpeed, u.posX, u.posY, x[i], y[i]) + planDelay > i - Athlete.pathCount)) {
            i++;
        }
        planX = x[i];
        planY = y[i];
        planTime = i - Athlete.pathCount;
    }

    public void updateTactics(int t)
    {
        tactic = t;
    }

    public void beginFrame()
    {
        logCount = 0;
    }

    public void pickTarget(int x, int y, int slot)
    {
        aimX = x;
        aimY = y;
        zoneIndex = slot;
    }

    /** The team won the ball from a challenge: its morale rises by the given amount, as a goal raises it by 10. */
    public void drawTrajectory(int amount)
    {
        raiseMorale(amount);
    }

    public void selectPlayer(int slot)
    {
        if (players[slot] != null) {
            playerUnit = players[slot];
            controllerId = slot;
        }
    }

    /**
     * The computer side's decision for its ball carrier, each frame it stands free with the ball:
     * a shot (the engine's order 4) inside the other side's penalty area; with an opponent in his
     * path (within 12 units of the point 12 units ahead), a pass to the teammate the engine picks
     * (setTarget2: the engine's pass state 2); else a run with the ball at the other goal (the
     * engine's move order).
     */
    public void orderCarrier(Unit carrier)
    {
        // the keeper who holds the ball (mode2 8, Unit's enterExitState) kicks it up the pitch, as
        // Unit's own order for a keeper who holds it too long (findTarget 3, moveToPosition)
        if (controlType == 1 && carrier.slot == 0 && carrier.mode2 == 8 && carrier.state == 8) {
            carrier.findTarget(carrier.direction, 3);
            carrier.moveToPosition(Unit.aimX, Unit.aimY, 5120);
        }
        if (controlType != 1 || carrier.canFire || !carrier.airborne || carrier.slot == 0 || carrier.mode2 > 1 || carrier.state > 1
                || battlePhase != 0 && battlePhase != 8) {
            return;
        }
        if (isInAttackingArea(carrier.posX, carrier.posY)) {
            carrier.command = 4;
            carrier.executeOrder();
        } else if (isBlocked(carrier.posX + toLocal(3072), carrier.posY) && findPassTarget(carrier)) {
            Unit receiver = players[Unit.rangeMin];
            carrier.setTarget2(Unit.aimX, Unit.aimY, Unit.rangeMin);
            // the receiver's command (setCommandPoint): his pass goes on into the middle of the
            // other side's penalty area
            receiver.setCommandPoint(toLocal(GameUtil.goalLineX - GameUtil.penaltyAreaDepth / 2 << 8), 0);
        } else if (carrier.arrived || carrier.targetX != toLocal(GameUtil.goalLineX << 8)) {
            carrier.setMoveOrder(toLocal(GameUtil.goalLineX << 8), carrier.posY / 2);
        }
    }

    /** A teammate in passing range (findTarget), looked for ahead first, then ever wider to the sides and back. */
    private boolean findPassTarget(Unit carrier)
    {
        for (int turn = 0; turn < 8; turn++) {
            int dir = getDirection(2 + ((turn & 1) == 0 ? turn / 2 : -(turn + 1) / 2) & 7);
            if (carrier.findTarget(dir, 0) && Unit.rangeMin >= 0) {
                return true;
            }
        }
        return false;
    }

    public void manageAI()
    {
        for (int i = 0; i < 11; i++) {
            claimed[i] = false;
        }
    }

    public void refresh()
    {
        for (int i = 0; i < 11; i++) {
            released[i] = false;
        }
    }

    // ---- the match ----

    /**
     * Stops play and sets up a restart of the given type for team at x, y (1 the kick-off, 3 the
     * throw-in, 4 the goal kick, 5 the corner, 7 the free kick, 8 the penalty): setPiece keeps the
     * type for the kick that takes it; dribbleX/dribbleY, where Athlete holds the ball at the
     * player's feet in a free kick's stop, is the spot.
     */
    public static void startSetPiece(int type, int team, int x, int y)
    {
        setPieceType = setPiece = type;
        dribbleX = x;
        dribbleY = y;
        setPieceTeam = teams[team];
        kickX = x;
        kickY = y;
        setPieceTimer = 0;
        setPieceReady = false;
        setPieceActive = true;
        battlePhase = type;
        if (Athlete.ball != null) {
            Athlete.placeAt(x, y);
        }
    }

    public static void endChallenge(int result)
    {
        challengeResult = result;
        challengeDone = true;
    }

    /**
     * The referee's call against the other side (Unit's foul: 7 a free kick where it was made, 8 in
     * the goal area the penalty from the spot; 6 offside, counted in stat 5, the free kick where
     * the player offside takes the ball): team gets that set piece at x, y.
     */
    public static void triggerEvent(int id, int team, int x, int y)
    {
        startSetPiece(id, team, x, y);
    }

    public static void spawnEffect(int id, int x, int y, int targetX, int targetY)
    {
        effectId = id;
        effectX = x;
        effectY = y;
        effectTargetX = targetX;
        effectTargetY = targetY;
        effectTime = GLLib.getTimeMillis();
    }

    /** Point pct percent of the way from (x1,y1) to (x2,y2), into resultX/resultY. */
    public static void interpolate(int pct, int x1, int y1, int x2, int y2)
    {
        resultX = x1 + (x2 - x1) * pct / 100;
        resultY = y1 + (y2 - y1) * pct / 100;
    }

    public static int indexOfPlayer(Unit u)
    {
        return u == null ? -1 : u.sequence;
    }

    public static int getControlMode()
    {
        return userTeam == null ? 0 : userTeam.controlType;
    }

    public static int getRole()
    {
        return current == null ? 0 : current.behavior;
    }

    /**
     * Offside: in the other side's half, nearer their goal line than the ball where a teammate plays
     * it (the one on the ball, else the last who played it) and than their second-last player.
     * Unit's markActive asks it of a player as he becomes his side's active player (the ball on its
     * way to him), and beginTurn again as he takes the ball (call 6).
     */
    public static boolean isEligible(Unit u)
    {
        Unit passer = Unit.blockerA != null && Unit.blockerA != u ? Unit.blockerA : Unit.alliedUnit;
        int x = u.board.toLocal(u.posX);
        int level = 0;
        for (int i = 0; i < 11; i++) {
            if (u.board.toLocal(u.otherSide.players[i].posX) >= x) {
                level++;
            }
        }
        return passer != null && passer.board == u.board && x > 0 && x > u.board.toLocal(passer.posX) && level < 2;
    }

    public static boolean isHighlighted(Unit u)
    {
        return u == spotlightUnit || u == focusUnit;
    }

    /** Zone number 0..99 of a point: tens by length, units by width, from the left goal. */
    public static int zoneAt(int x, int y)
    {
        int col = GameUtil.clamp((x + 135168) * 10 / 270336, 0, 9);
        int row = GameUtil.clamp((y + 86272) * 10 / 172544, 0, 9);
        return col * 10 + row;
    }
}
