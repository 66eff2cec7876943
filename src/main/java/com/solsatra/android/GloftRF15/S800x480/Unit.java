package com.solsatra.android.GloftRF15.S800x480;

import java.lang.reflect.Array;

/**
 * A player on the pitch. The static fields hold match-wide state shared by every Unit, and the
 * instance fields hold per-player state.
 */
public final class Unit extends Athlete {
    private static int kickCounter;
    public static int passTargetX;
    public static int passTargetY;
    public static int passPower;
    public static int shotPower;
    private static int pressTimer;
    private static Unit lastToucher;
    public static Unit ballOwner;
    private static long possessionStartTime;
    public static boolean ballLoose;
    private static boolean passPending;
    public static Unit attacker;
    private static Unit secondUnit;
    public static boolean tackleActive;
    private static boolean tackleResolved;
    private static boolean foulPending;
    private static boolean advantagePlay;
    private static long lastTackleTime;
    public static int shotTargetX;
    public static int shotTargetY;
    public static int shotCurve;
    public static int crossTargetX;
    public static int crossTargetY;
    public static int crossHeight;
    public static int lobHeight;
    public static int lobDistance;
    public static int kickDirection;
    public static int markerX;
    public static int markerY;
    private static int replayFrame;
    public static int replayStart;
    public static int replayEnd;
    public static int cameraTargetX;
    public static int cameraTargetY;
    public static long cameraShakeTime;
    static boolean offsideCheck;
    static boolean offsideFlag;
    public static int defenderLineX;
    public static int defenderLineY;
    public static int defenderCount;
    private static int attackerCount;
    private static boolean wallFormed;
    public static Unit nearestOpponent;
    public static Unit nearestTeammate;
    public static boolean sprintLocked;
    public static int freeKickX;
    public static int freeKickY;
    public static int offsetY2;
    public static Unit goalkeeperHome;
    public static Unit goalkeeperAway;
    public static Unit passReceiver;
    public static Unit shooter;
    public static Unit crosser;
    public static int receiverIndex;
    public static int shooterIndex;
    public static Unit kicker;
    private static Unit previousKicker;
    public static Unit headerPlayer;
    public static Unit selectedPlayer;
    public static int offsetX;
    private static boolean tutorialActive;
    public static int pitchHalfLength = 390;
    private static int goalWidth = 64;
    private static int goalOffset = 0;
    private static int penaltyDepth = 44;
    private static int boxMargin = 21;
    private static int[] positionWeights;
    private static int[][] formationLines;
    public static boolean kickOffPending;
    public static boolean halfTimePending;
    public static boolean fullTimePending;
    public static final byte[] playerAttributeData;
    private static int[][] wallPositions;
    public static int[][] wallTargets;
    public static boolean wallActive;
    public static int goalLineY;
    private static int[] tackleChances;
    private static int[] tackleFailChances;
    public static int[] passErrorMin;
    public static int[] passErrorMax;
    public static boolean lobPass;
    private static int minPassDistance;
    private static boolean oneTwoActive;
    public static boolean throughBall;
    private static int staminaDrain;
    private static boolean staminaLocked;
    public static int[] staminaCaps;
    public static boolean staminaRefill;
    private static boolean injuryPending;
    private static int injuryChance;
    private static boolean celebration;
    public static boolean goalScored;
    public static Unit goalScorer;
    public static int lastScorerIndex;
    private static int shotCountHome;
    private static int shotCountAway;
    private static int shotsOnTargetHome;
    private static int shotsOnTargetAway;
    public static int foulCount;
    private static int cornerCount;
    private static int[] shotAccuracy;
    private static int[] shotDeviation;
    private static int[] headerReach;
    private static int[] skillBonuses;
    public static int controlRadius;
    public static int dribbleSpeed;
    public static int dribbleTouchInterval;
    public static int runSpeed;
    public static int turnRate;
    public static int turnRateWithBall;
    private static int tackleStage;
    private static int tackleStep;
    private static int tackleWindup;
    public static int tackleDuration;
    private static int[] tackleRanges;
    private static int tackleRecovery;
    private static int tackleTotalTime;
    private static int tackleCooldown;
    private static int tackleTimer;
    private static int tacklerIndex;
    private static final int slideSpeed;
    private static final int slideDistance;
    public static int slideCount;
    private static int[] aiLevelTable;
    public static int aiReactionDelay;
    public static long aiDecisionTime;
    public static Unit[] controlledPlayers;
    public static int switchRange;
    public static int switchMode;
    private static long[] switchTimes;
    private static int[] switchTargets;
    private static int[] switchCounts;
    private static boolean autoSwitch;
    static boolean switchLocked;
    private static boolean switchRequested;
    private static boolean passRequested;
    private static boolean shotRequested;
    private static boolean sprintRequested;
    static int inputFlags;
    public static int lastInputX;
    public static int lastInputY;
    private static int stickState;
    private static int stickDeadZone;
    private static int stickThreshold;
    private static boolean stickHeld;
    private static int stickHoldTime;
    private static int[] stickDirectionMap;
    public static Unit[] markedPlayers;
    private static int markingIndex;
    private static final int[] shuffleOrder;
    public static int limitSpan;
    public static int limitStep;
    public static Unit[] supportPlayers;
    private static int[] supportTimers;
    public static boolean[] supportActive;
    private static int supportIndex;
    public Battle ownSide;
    public Battle otherSide;
    public int shirtNumber;
    public int teamIndex;
    public int homeX;
    public int homeY;
    public int formationX;
    public int formationY;
    public boolean hasBall;
    private int ballTouchCount;
    private int dribbleTimer;
    private int dribbleDir;
    private int dribbleStep;
    public int role;
    private int roleZone;
    public int positionIndex;
    private int zoneIndex;
    public int markX;
    public int markY;
    public int markDistance;
    public boolean marking;
    private int lastPassTarget;
    private int passCooldown;
    private int shotCooldown;
    private int headerCooldown;
    private int tackleCooldownTimer;
    public int speedStat;
    private int accelerationStat;
    private int agilityStat;
    public int passStat;
    public int shotStat;
    public int tackleStat;
    public int staminaStat;
    private int headerStat;
    public int stamina;
    public int maxStamina;
    public int morale;
    public int fitness;
    public int rating;
    private int goalCount;
    private int assistCount;
    public int yellowCards;
    private int redCards;
    public int foulsCommitted;
    private int shotsTaken;
    private int passesMade;
    public int animId;
    public int animFrame;
    public boolean animLoop;
    public boolean animFinished;
    public boolean facingLeft;
    public boolean visible;
    private int shadowOffsetX;
    private int shadowOffsetY;
    public int drawOrder;
    public boolean arrived;
    private boolean dying;
    private int arriveRadius;
    private long timer2;
    private long timerEnd;
    public int ballDistance;
    private int ballAngle;
    public int ballDir;
    private int interceptX;
    private int interceptY;
    private int interceptTime;
    private int interceptFrame;
    public int reactionTime;
    private int avoidX;
    private int avoidY;
    private int avoidDir;
    private int avoidTimer;
    public int supportRole;
    private int supportX;
    public int supportY;
    private int runTargetX;
    private int runTargetY;
    private int runTimer;
    public int runType;
    private int lastX;
    private int lastY;
    public int screenX;
    public int screenY;
    public int screenZ;
    private int blockTimer;
    private int pushX;
    private int pushY;
    private int pushTimer;
    private int[] pathBuf;
    private long lastHitTime;
    private long lastKickTime;
    private int kickX;
    private int kickY;
    private int kickPower;
    public int mode2;
    public int state;
    public int direction;
    private int previousState;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int isRunning;
    public int actionType;
    public int actionTimer;
    private int actionX;
    private int actionY;
    private boolean actionQueued;
    public boolean actionDone;
    private boolean actionCancelled;
    public boolean actionLocked;
    public boolean hasLeft;
    public boolean aggressive;
    private long lastContactTime;
    public int contactX;
    public int contactY;
    private int contactCount;
    public boolean selected;
    private boolean selectionLocked;
    public int cursorX;
    public int cursorY;
    public int cursorDir;
    public int cursorFrame;
    public boolean humanControlled;
    public boolean switchable;
    public int attrPace;
    public int attrAcceleration;
    public int attrAgility;
    public int attrBalance;
    public int attrStrength;
    public int attrJumping;
    public int attrStamina;
    public int attrDribbling;
    public int attrBallControl;
    public int attrShortPass;
    public int attrLongPass;
    public int attrCrossing;
    public int attrShotPower;
    public int attrShotAccuracy;
    public int attrHeading;
    public int attrTackling;
    public int attrMarking;
    public int attrPositioning;
    public int attrVision;
    public int attrReactions;
    public int attrComposure;
    public boolean attributesLoaded;
    public boolean celebrating;
    public boolean substituted;
    private int substituteIndex;
    private boolean injured;
    private boolean bookedThisHalf;
    public int kitIndex;
    private int skinTone;
    private int hairStyle;
    private boolean bootsColorSet;
    public int faceId;
    public byte playerFlags;
    public boolean isGoalkeeper = false;
    public int sideIndex = 0;
    public byte positionCode = 0;
    public int[] recentPositions = new int[10];
    public int recentIndex = 0;
    public int passTargetIndex = -1;
    public int markTargetIndex = -1;
    private int supportTargetIndex = -1;
    public boolean isCaptain = false;
    public boolean isSubstitute = false;
    private int stumbleTimer = 0;
    private int stumbleDir = 0;
    private int kickFrame = 4;
    private long lastSwitchTime = 0L;
    public int formationSlot = -1;
    public int slotOffset = 0;
    private int lastAnimId = -1;
    private byte[] nameBytes = new byte[32];
    private boolean engaged = false;

    static {
        int initialHalfLength = Unit.pitchHalfLength;
        positionWeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 10, 5, 0, 0, 0, 0, -5, 0, 0, 5, 10, 15, 10, 5, 0, 0, 0, -5, 0, 0, 0, 5, 15, 25, 15, 10, 5,
                0, 0, 0, 0, 0, 0, 5, 10, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 2, 0, 0, 0, 0, -2, 0, 0, 0, 5, 10,
                5, 2, 0, 0, 0, 0, -2, 0, 0, 0, 5, 10, 10, 5, 0, 0, 0, 0, -15, -10, 0, 5, 10, 20, 10, 5, 0, 0, -5, -10,
                -15, -10, 0, 0, 5, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 20, 35, 15, 10, 5, 0, 0, 0, 0, 0, 0, 0, 10, 15, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15, 10, 5, 0, 0, 0, 0, 0, 0, 0, 10, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 15, 10, 0, 0, -10, -15, -15, -10, 0, 5, 10, 15, 5, 0, 0, 0, -5, -10, -20, -15, 0, 0, 5, 10, 0, 0,
                0, 0, 0, 0, -20, -10, 0, 0, 10, 25, 5, 0, 0, 0, 0, -5, -15, -10, -5, 0, 0, 5, 5, 0, 0, 0, 0, -5, -15,
                -10, -5, 0, 0, 5, 5, 0, 0, 0, 0, -5, -15, -10, -5, 0, 0, 5};
        // Row n holds n + 1 entries, from 1 up to 6 entries.
        formationLines = new int[][]{{3}, {1, 4}, {2, 3, 5}, {1, 2, 5, 4}, {1, 2, 3, 5, 4}, {1, 2, 3, 3, 5, 4}};
        kickOffPending = false;
        halfTimePending = false;
        fullTimePending = false;
        playerAttributeData = new byte[693];
        int[] wallDims = {5, 2};
        // This builds an int[5][2] array, one pair per wall slot, the same as new int[5][2].
        wallPositions = (int[][]) Array.newInstance(int.class, wallDims);
        int[] targetDims = {5, 2};
        wallTargets = (int[][]) Array.newInstance(int.class, targetDims);
        wallActive = false;
        goalLineY = 48640;
        // The tackle tables have four entries and the pass and stamina tables have six, so the
        // index used with each must stay inside that range.
        tackleChances = new int[]{20, 30, 30, 40};
        tackleFailChances = new int[]{80, 70, 60, 55};
        passErrorMin = new int[]{25, 25, 20, 20, 20, 15};
        passErrorMax = new int[]{35, 40, 65, 70, 75, 85};
        int[] passBonusTable = {10, 15, 30, 45};
        int[] shotBonusTable = {50, 40, 30, 20, 20, 10};
        lobPass = false;
        // This is evaluated once at class load from Settings.tileScale, so a tileScale of zero
        // would make class initialisation fail.
        minPassDistance = 20480 / Settings.tileScale;
        oneTwoActive = false;
        throughBall = false;
        staminaDrain = 24;
        staminaLocked = false;
        staminaCaps = new int[]{100, 100, 98, 98, 95, 95};
        staminaRefill = false;
        injuryPending = false;
        injuryChance = 10;
        celebration = false;
        goalScored = false;
        goalScorer = null;
        lastScorerIndex = -1;
        shotCountHome = 0;
        shotCountAway = 0;
        shotsOnTargetHome = 0;
        shotsOnTargetAway = 0;
        foulCount = 0;
        cornerCount = 0;
        shotAccuracy = new int[]{30, 40, 50, 58, 66, 74};
        shotDeviation = new int[]{50, 30, 15, 10};
        headerReach = new int[]{25, 28, 31, 34, 37};
        int[][] pressureRangesHome = {{0, 0}, {0, 0}, {0, 20}, {20, 40}, {30, 50}, {50, 60}};
        int[][] pressureRangesAway = {{0, 0}, {0, 0}, {0, 20}, {20, 40}, {30, 50}, {50, 60}};
        skillBonuses = new int[]{0, 0, 0, 0, 0, 0};
        controlRadius = 4608;
        dribbleSpeed = 140;
        dribbleTouchInterval = 6;
        // The run speed shrinks as tileScale grows. For example, a tileScale of 10 gives (1880 -
        // 380) / 20 = 75.
        runSpeed = (1880 - Settings.tileScale * 38) / 20;
        turnRate = 8;
        turnRateWithBall = 6;
        int[] foulWeights = {8, 4, 0, 0};
        int[] cardWeights = {5, 1, 0, 0};
        tackleStage = 0;
        tackleStep = 1;
        tackleWindup = 8;
        tackleDuration = 40;
        tackleRanges = new int[]{110, 90, 70, 40};
        tackleRecovery = 10;
        // With the values above this is 8 + 40 + 10 = 58. It is fixed here, so later changes to
        // the parts do not update it.
        tackleTotalTime = tackleWindup + tackleDuration + tackleRecovery;
        tackleCooldown = 500;
        tackleTimer = 0;
        tacklerIndex = -1;
        // The integer divisions run left to right and each one truncates. For example, a tileScale
        // of 10 gives 130 * 768 = 99840, then 4992, then 998.
        slideSpeed = (160 - Settings.tileScale * 3) * 768 / 20 / 5;
        slideDistance = (160 - Settings.tileScale * 3) * 768 / 20 / 5;
        slideCount = 0;
        aiLevelTable = new int[]{1, 1, 2, 3, 1, 2, 3, 3, 2, 3, 3, 4, 2, 3, 3, 4, 2, 3, 4, 5, 3, 4, 5, 5};
        int[][] aiRangeTable = {{0, 2}, {0, 4}, {0, 6}, {0, 8}, {0, 4}, {0, 6}, {0, 8}, {0, 8}, {3, 6}, {4, 8}, {4, 10}, {4, 10}};
        aiReactionDelay = 7;
        aiDecisionTime = 0L;
        controlledPlayers = new Unit[2];
        switchRange = 9;
        switchMode = 1;
        // These arrays have two entries, like controlledPlayers, and -1 is the value used before
        // any switch has happened.
        switchTimes = new long[]{-1L, -1L};
        switchTargets = new int[]{-1, -1};
        switchCounts = new int[2];
        autoSwitch = true;
        switchLocked = false;
        switchRequested = false;
        passRequested = false;
        shotRequested = false;
        sprintRequested = false;
        inputFlags = 0;
        lastInputX = -1;
        lastInputY = -1;
        stickState = 0;
        stickDeadZone = 1;
        stickThreshold = 2;
        stickHeld = false;
        stickHoldTime = 0;
        stickDirectionMap = new int[]{8, 9, 12, 15, 14, 13, 10, 7};
        markedPlayers = new Unit[2];
        markingIndex = 0;
        shuffleOrder = new int[]{0, 1, 2, 3, 4, 3, 2, 1, 4, 0, 4, 2, 0, 3, 1, 2, 4, 3, 1, 0, 1, 2, 4, 0, 3};
        // This is read once when the class loads, so it keeps whatever GameUtil's limits are at
        // that moment.
        limitSpan = GameUtil.limitHigh - GameUtil.limitLow;
        limitStep = 1;
        supportPlayers = new Unit[2];
        supportTimers = new int[2];
        supportActive = new boolean[2];
        supportIndex = 0;
    }

    // 8-way direction (0 = up, clockwise) of a vector, with a steeper vertical threshold
    public static int directionTo(int dx, int dy) {
        if (dx == 0) return dy > 0 ? 4 : 0;
        if (dy == 0) return dx > 0 ? 2 : 6;
        // The slope is |dy/dx| scaled by 256, and dx is non-zero by this point. 93 is a ratio of
        // about 0.36 and 703 about 2.75, so this vertical band is narrower than the one in
        // direction8Of.
        int slope = (dy << 8) / dx;
        if (slope < 0) slope = -slope;
        if (slope <= 93) return dx > 0 ? 2 : 6;
        if (slope >= 703) return dy > 0 ? 4 : 0;
        return dx > 0 ? (dy > 0 ? 3 : 1)
                : (dy > 0 ? 5 : 7);
    }

    // 16-way direction (0 = up, clockwise) of a vector
    public static int direction16Of(int dx, int dy) {
        if (dx == 0) return dy > 0 ? 8 : 0;
        if (dy == 0) return dx > 0 ? 4 : 12;
        int slope = (dy << 8) / dx;
        // The slope is negative only when dx and dy have opposite signs. dx > 0 then means
        // up-right (1..4), and dx < 0 means down-left (9..12). Small ratios are tested first, so
        // these checks go from horizontal toward vertical.
        if (slope < 0) {
            int a = -slope;
            if (a <= 50) return dx > 0 ? 4 : 12;
            if (a <= 173) return dx > 0 ? 3 : 11;
            if (a <= 340) return dx > 0 ? 2 : 10;
            return dx > 0 ? 1 : 9;
        }
        // Here dx and dy have the same sign, so the result is down-right (5..8) or up-left
        // (13..15, 0). Large ratios are tested first: 1317 is about 5.1, 340 about 1.33 and 173
        // about 0.68.
        if (slope >= 1317) return dy > 0 ? 8 : 0;
        if (slope >= 340) return dy > 0 ? 7 : 15;
        if (slope >= 173) return dy > 0 ? 6 : 14;
        return dy > 0 ? 5 : 13;
    }

    // 8-way direction (0 = up, clockwise) of a vector
    private static int direction8Of(int dx, int dy) {
        if (dx == 0) {
            return dy > 0 ? 4 : 0;
        }
        if (dy == 0) {
            return dx > 0 ? 2 : 6;
        }
        int slope = (dy << 8) / dx;
        if (slope < 0) {
            slope = -slope;
        }
        if (slope <= 93) {
            return dx > 0 ? 2 : 6;
        }
        // 443 is a ratio of about 1.73. The vertical band here is wider than in directionTo, which
        // uses 703, so the two 8-way functions can disagree on steep vectors.
        if (slope >= 443) {
            return dy > 0 ? 4 : 0;
        }
        return dx > 0 ? dy > 0 ? 3 : 1 : dy > 0 ? 5 : 7;
    }

    // Signed shortest turn between two 8-way directions
    public static int directionDelta(int from, int to) {
        int delta = to - from;
        // The result is always in -3..4. For example, from 1 to 7 the raw delta is 6, which
        // becomes -2, so the turn goes the short way through 0.
        if (delta > 4) return delta - 7 - 1;
        if (delta < -3) return delta + 7 + 1;
        return delta;
    }

    public static boolean isAdjacentDirection(int a, int b) {
        int diff = b - a;
        return (diff < 2 && diff > -2) || diff == 7 || diff == -7;
    }

    public static boolean isNearDirection(int a, int b) {
        int diff = b - a;
        return (diff < 3 && diff > -3) || diff > 5 || diff < -5;
    }

    // Sets offsetX/offsetY2 to a step of the given length along an 8-way direction
    public static void offsetByDirection(int speed, int dir) {
        // Results go to the shared statics offsetX and offsetY2, so callers must read them before
        // the next call. Negative y is up, to match direction 0. An unknown dir leaves both values
        // from the previous call.
        switch (dir) {
            case 0:
                offsetX = 0;
                offsetY2 = -speed;
                break;
            case 1:
                // 362/512 is about 0.707, so each diagonal component is the step divided by the
                // square root of two. A speed of 100 gives (70, -70).
                offsetY2 = -(offsetX = speed * 362 >> 9);
                break;
            case 2:
                offsetX = speed;
                offsetY2 = 0;
                break;
            case 3:
                offsetX = offsetY2 = speed * 362 >> 9;
                break;
            case 4:
                offsetX = 0;
                offsetY2 = speed;
                break;
            case 5:
                offsetX = -(offsetY2 = speed * 362 >> 9);
                break;
            case 6:
                offsetX = -speed;
                offsetY2 = 0;
                break;
            case 7:
                offsetY2 = offsetX = -(speed * 362 >> 9);
                break;
            default:
                break;
        }
    }

    // Sets offsetX/offsetY2 to a step of the given length along a 16-way direction
    private static void offsetByDirection16(int speed, int dir) {
        switch (dir) {
            case 0:
                offsetX = 0;
                offsetY2 = -speed;
                break;
            case 1:
                // 98/256 and 237/256 are about 0.38 and 0.93, the components of the directions
                // lying between the axes and the diagonals.
                offsetX = speed * 98 >> 8;
                offsetY2 = -(speed * 237) >> 8;
                break;
            case 2:
                offsetY2 = -(offsetX = speed * 362 >> 9);
                break;
            case 3:
                offsetX = speed * 237 >> 8;
                offsetY2 = -(speed * 98) >> 8;
                break;
            case 4:
                offsetX = speed;
                offsetY2 = 0;
                break;
            case 5:
                offsetX = speed * 237 >> 8;
                offsetY2 = speed * 98 >> 8;
                break;
            case 6:
                offsetX = offsetY2 = speed * 362 >> 9;
                break;
            case 7:
                offsetX = speed * 98 >> 8;
                offsetY2 = speed * 237 >> 8;
                break;
            case 8:
                offsetX = 0;
                offsetY2 = speed;
                break;
            case 9:
                offsetX = -(speed * 98) >> 8;
                offsetY2 = speed * 237 >> 8;
                break;
            case 10:
                offsetX = -(offsetY2 = speed * 362 >> 9);
                break;
            case 11:
                offsetX = -(speed * 237) >> 8;
                offsetY2 = speed * 98 >> 8;
                break;
            case 12:
                offsetX = -speed;
                offsetY2 = 0;
                break;
            case 13:
                // An arithmetic shift of a negative product rounds toward minus infinity, so
                // negative components can be one larger in size than their positive mirror. For
                // speed 1, 237 >> 8 is 0 but -237 >> 8 is -1.
                offsetX = -(speed * 237) >> 8;
                offsetY2 = -(speed * 98) >> 8;
                break;
            case 14:
                offsetY2 = offsetX = -(speed * 362 >> 9);
                break;
            case 15:
                offsetX = -(speed * 98) >> 8;
                offsetY2 = -(speed * 237) >> 8;
                break;
            default:
                break;
        }
    }

    // Like offsetByDirection, but rescales the step to exactly the requested length
    private static void scaledOffsetByDirection(int speed, int dir) {
        // The fixed-point diagonal loses a little length, so the step is scaled back to the
        // requested speed. The scaling is skipped when the computed length is zero, which avoids
        // dividing by zero.
        offsetByDirection(speed, dir);
        int length = speed << 8 >> 8;
        int actual = GameUtil.vectorLength(offsetX, offsetY2);
        if (actual != 0) {
            offsetX = offsetX * length / actual;
            offsetY2 = length * offsetY2 / actual;
        }
    }

    private void moveTo(int targetX, int targetY) {
        // In state 40 a move request is ignored, and the state, target and velocity are left
        // untouched.
        if (this.state == 40) {
        } else {
            int dx = targetX - posX;
            int dy = targetY - posY;
            int dir = directionTo(dx, dy);
            int dist = GameUtil.distance(posX - targetX, posY - targetY);
            int dist2Dest = dist;
            int anim = this.direction;
            // Facing is only retargeted for targets more than 1024 away. A close target keeps the
            // current direction.
            if (dist2Dest > 1024) {
                targetDirection = dir;
            }
            this.state = 1;
            this.targetX = targetX;
            this.targetY = targetY;
            isRunning = dist2Dest < 3840 ? 1 : 0;
            // Within arriveRadius the unit stops at once. Outside it, the unit counts as arrived
            // when the next velocity step would increase the Manhattan distance to the target, so
            // a fast unit that would overshoot still stops.
            if (GameUtil.distance(this.targetX - posX, this.targetY - posY) <= arriveRadius) {
                arrived = true;
                velX = 0;
                velY = 0;
            } else {
                // arrived once the next step would move away from the target
                int prevDist = GLLib.abs(this.targetX - posX) + GLLib.abs(this.targetY - posY);
                int news = GLLib.abs(this.targetX - (posX + velX)) + GLLib.abs(this.targetY - (posY + velY));
                arrived = news > prevDist;
            }
            if (arrived) {
                // On arrival during match phase 5 or 4 the unit is parked in state 41 or 42
                // instead of idling, and it is marked engaged.
                if (Battle.matchPhase == 5 || Battle.matchPhase == 4) {
                    this.state = (Battle.matchPhase == 5) ? 41 : 42;
                    animDone = true;
                    engaged = true;
                } else {
                    playIdle(true);
                }
            } else {
                // In phase 0, a target within 2560 counts as reached even before the overshoot
                // test passes.
                if (dist2Dest < 2560 && Battle.matchPhase == 0) {
                    arrived = true;
                    playIdle(false);
                } else {
                    if (this.targetX <= 135168 && this.targetX >= -135168 && this.targetY <= 86272) {
                    }
                    // This replaces the 3840 run threshold chosen above with 6400 for units that
                    // are still moving.
                    isRunning = dist2Dest < 6400 ? 1 : 0;
                    arrived = false;
                    dying = true;
                    timer2 = 0L;
                }
            }
        }
    }

    private static void resolveContact(Unit player, Unit opponent) {
        // The selection is cleared before the pair is recorded. Either unit already having hasLeft
        // or aggressive set is reported as an error, but the contact is still applied.
        clearSelection();
        attacker = player;
        secondUnit = opponent;
        if (player.hasLeft || player.aggressive || opponent.hasLeft || opponent.aggressive) {
            GameUtil.reportError();
        }
        attacker.hasLeft = true;
        secondUnit.aggressive = true;
    }

    static void drawPart(StateHolder g, int x, int y, int bodyPart, int animId, int frame, boolean flip) {
        // Shadows are drawn on devices that are not low-end, and on low-end devices only when
        // deviceName contains one of these two model strings. All other devices just log the
        // message.
        if (!GameUtil.isLowEndDevice || (GameUtil.deviceName != null && (GameUtil.deviceName.indexOf("8190") >= 0 || GameUtil.deviceName.indexOf("7560") >= 0))) {
            if (null == GameUtil.shadowData) {
                GameUtil.reportError();
            }
            // For body part 2 in anims 2-3 or 5-8, the draw position is shifted by the first
            // hitbox of the current frame.
            if (2 == bodyPart && (((animId >= 5 && animId <= 8) || (animId >= 2 && animId <= 3)))) {
                AnimSprite sprSelected1 = GameUtil.sprites[2];
                int[] hitBoxG2 = {0, 1};
                hitBoxG2 = sprSelected1.getHitboxesFor(sprSelected1.getAnimFrameIndex(animId, frame));
                x += hitBoxG2[0];
                y += hitBoxG2[1];
            }
            // shadow table: 2-byte count, then 5-byte records (anim id, part, flip, palette)
            int animDataCount = ((0xff & GameUtil.shadowData[0]) << 8) | (0xff & GameUtil.shadowData[1]);
            for (int loop = 0; loop < animDataCount; loop++) {
                // Record i starts at byte 2 + 5*i. The anim id is read big-endian, and the flip
                // byte matches only when it is exactly 1.
                int animID = ((GameUtil.shadowData[loop * 5 + 2] & 0xff) << 8) | (GameUtil.shadowData[loop * 5 + 2 + 1] & 0xff);
                int part = GameUtil.shadowData[loop * 5 + 2 + 2] & 0xff;
                boolean flipCheck = (GameUtil.shadowData[loop * 5 + 2 + 3] & 0xff) == 1;
                int palGroup;
                if (GameUtil.isLowEndDevice) {
                    // On the low-end devices that are allowed through, the palette byte of the
                    // record is ignored and group 7 is always used.
                    palGroup = 7;
                } else {
                    palGroup = GameUtil.shadowData[loop * 5 + 2 + 4] & 0xff;
                }
                int animCount = GameUtil.sprites[7].getAnimValue(palGroup);
                int animFrame;
                // A frame past the end of the shadow anim wraps around. For example, frame 9 of a
                // 4-frame anim draws frame 1.
                if (frame > animCount - 1) {
                    animFrame = frame % animCount;
                } else {
                    animFrame = frame;
                }
                // Only the first record matching anim, part and flip is drawn. If nothing matches,
                // no shadow is drawn.
                if (animId == animID && bodyPart == part && flip == flipCheck) {
                    if (animId >= 0) {
                        // The shadow is first drawn into the hit buffer, and the real draw is
                        // skipped if that buffer fails verification.
                        GameUtil.sprites[7].drawAnimFrame(Athlete.hitBuf, palGroup, animFrame, x, y, 0);
                        if (!Athlete.verifyBuffer(Athlete.hitBuf)) {
                            return;
                        }
                    }
                    GameUtil.sprites[7].drawAnimFrame(g, palGroup, animFrame, x, y, 0);
                    return;
                }
            }
            return;
        }
        GameUtil.log("drawAlphaShadow - Removing Shadows for low-mid end devices 9100 build");
    }

    private void setTimer(int timeOut) {
        // timerEnd is an absolute time, so the timeout counts from the current GLLib time rather
        // than from any earlier timer.
        timerEnd = GLLib.currentTime + timeOut;
        mode2 = 10;
    }
}
