package com.solsatra.android.GloftRF15.S800x480;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * A player on the pitch. The static fields hold match-wide state shared by every Unit, and the
 * instance fields hold per-player state.
 */
public final class Unit extends Athlete {
    private static int aiRoll;
    public static int lastMoveTick;
    public static int passTargetY;
    public static int passPower;
    public static int shotPower;
    private static int pressTimer;
    private static Unit lastAttacker;
    public static Unit ballCarrier;
    private static long lastActionTime;
    public static boolean ballLoose;
    private static boolean passPending;
    public static Unit attacker;
    private static Unit secondUnit;
    public static boolean canAct;
    private static boolean tackleResolved;
    private static boolean boostReady;
    private static boolean keepFacing;
    private static long lastTackleTime;
    public static int aimX;
    public static int aimY;
    public static int rangeMin;
    public static int chargeCount;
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
    public static Unit leader;
    public static Unit awayTeam;
    public static boolean sprintLocked;
    public static int stepX;
    public static int freeKickY;
    public static int offsetY2;
    public static Unit blockerA;
    public static Unit alliedUnit;
    public static Unit secondaryEnemy;
    public static Unit shooter;
    public static Unit crosser;
    public static int formationSlot;
    public static int adjacentCount;
    public static Unit kicker;
    private static Unit previousKicker;
    public static Unit headerPlayer;
    public static Unit selectedPlayer;
    public static int offsetX;
    private static boolean tutorialActive;
    public static int ballRadius = 390;
    private static int goalWidth = 64;
    private static int goalOffset = 0;
    private static int penaltyDepth = 44;
    private static int boxMargin = 21;
    private static int[] curveTable;
    private static int[][] formationLines;
    public static boolean avoidingCollision;
    public static boolean halfTimePending;
    public static boolean fullTimePending;
    public static final byte[] playerAttributeData;
    private static int[][] gridCells;
    public static int[][] wallTargets;
    public static boolean disabled;
    public static int cameraZoom;
    private static int[] tackleChances;
    private static int[] tackleFailChances;
    public static int[] passErrorMin;
    public static int[] passErrorMax;
    public static boolean lobPass;
    private static int burstCount;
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
    private static int boundX;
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
    private static int cameraDistance;
    public static int tackleDuration;
    private static int[] tackleRanges;
    private static int tackleRecovery;
    private static int aimPhase;
    private static int tackleCooldown;
    private static int tackleTimer;
    private static int tacklerIndex;
    private static final int diveSpeed;
    private static final int slideDistance;
    public static int slideCount;
    private static int[] kickTable;
    public static int aiReactionDelay;
    public static long aiDecisionTime;
    public static Unit[] activeUnits;
    public static int switchRange;
    public static int switchMode;
    private static long[] switchTimes;
    private static int[] lastInputDirection;
    private static int[] lastMoveDirection;
    private static boolean autoSwitch;
    static boolean switchLocked;
    private static boolean followingTarget;
    private static boolean actionStarted;
    private static boolean attackLocked;
    private static boolean sprintRequested;
    static int inputFlags;
    public static int lastInputX;
    public static int lastInputY;
    private static int freeMoveCode;
    private static int followCode;
    private static int stickThreshold;
    private static boolean stickHeld;
    private static int stickHoldTime;
    private static int[] stickDirectionMap;
    public static Unit[] markedPlayers;
    private static int markingIndex;
    private static final int[] shuffleOrder;
    public static int limitSpan;
    public static int limitStep;
    public static Unit[] escortByTeam;
    private static int[] supportTimers;
    public static boolean[] supportActive;
    private static int exitX;
    public Battle board;
    public Battle otherSide;
    public int slot;
    public int posY2;
    public int prevX2;
    public int fatigue;
    public int damageCount;
    public int missCount;
    public int aggression;
    public boolean hasBall;
    int skill;
    private int rank;
    private int frameIndex;
    private int animIndex;
    public int stance;
    private int roleZone;
    /** The direction to the ball (set each frame with distance): a standing player turns to it. */
    public int facing;
    private int accuracyBase;
    public int distance;
    public int dashSpeed;
    public int heading;
    public int moveSpeed;
    public boolean canRetreat;
    private int lastPassTarget;
    private int ammoB;
    private int ammoC;
    private int ammoD;
    private int ammoE;
    public int activeFlag;
    private int accelerationStat;
    private int agilityStat;
    public int hitCount;
    public int charge;
    public int tackleStat;
    public int staminaStat;
    private int aimOffsetY;
    private int bonus2;
    public int experience;
    public int maxStamina;
    public int morale;
    public int fitness;
    public int rating;
    private int baseSpeed;
    private int armor;
    private int assistCount;
    public int altMode;
    private int modDefense;
    public int delay;
    private int shotsTaken;
    private int level;
    public int animId;
    public int animFrame;
    public boolean animLoop;
    public boolean animFinished;
    public boolean facingLeft;
    public boolean visible;
    private int accuracy;
    private int finalDefense;
    public int finalRange;
    public boolean arrived;
    private boolean dying;
    private int arriveRadius;
    private long timer2;
    private long timerEnd;
    public int ballDistance;
    private int finalAccuracy;
    public int stamina;
    private int baseAccuracy;
    private int targetVelX;
    private int targetVelY;
    private int interceptFrame;
    public int damage;
    private int anchorX;
    private int anchorY;
    private int avoidDir;
    private int finalAttackB;
    public int finalMorale;
    private int agility;
    public int supportY;
    private int defense;
    private int finalDodge;
    private int runTimer;
    public int health;
    private int finalParry;
    private int finalSpecial;
    public int screenX;
    public int screenY;
    public int screenZ;
    private int blockTimer;
    private int pushX;
    private int pushY;
    private int pushTimer;
    private int[] holdFrames;
    private long lastActTime;
    private long animTime;
    int kickX;
    int kickY;
    private int anchorZ;
    public int mode2;
    public int state;
    public int direction;
    private int baseFacing;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int action;
    public int command;
    public int actionTimer;
    private int actionX;
    private int actionY;
    private boolean actionQueued;
    public boolean attacking;
    private boolean freeKickPending;
    public boolean actionLocked;
    public boolean hasLeft;
    public boolean aggressive;
    private long lastHitTime;
    public int bumpCount;
    public int score;
    private int contactCount;
    public boolean selected;
    private boolean flankFlag;
    // the player's order, -1 none (setCommand)
    public int command2 = -1;
    public int cursorY;
    public int lockTimer;
    public int cursorFrame;
    public boolean canFire;
    public boolean switchable;
    public int animation;
    public int teamId;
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
    public boolean airborne;
    public boolean sideways;
    public boolean substituted;
    private int activeTimer;
    private boolean actionStarted2;
    private boolean bookedThisHalf;
    public int unitType;
    private int queueHead;
    private int tickCounter;
    private boolean bootsColorSet;
    public int shotIndex;
    public byte playerFlags;
    public boolean isGoalkeeper = false;
    public int sideIndex = 0;
    public byte flags2 = 0;
    public int[] recentPositions = new int[10];
    public int recentIndex = 0;
    public int passTargetIndex = -1;
    public int nextState = -1;
    private int lastRotation = -1;
    public boolean hasMoved = false;
    public boolean isSubstitute = false;
    private int stumbleTimer = 0;
    private int rampStep = 0;
    private int rampSteps = 4;
    private long idleSince = 0L;
    public int inputSlot = -1;
    public int actionPhase = 0;
    private int lastAnimId = -1;
    private byte[] attackQueue = new byte[32];
    private boolean engaged = false;

    static {
        int initialHalfLength = Unit.ballRadius;
        curveTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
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
        avoidingCollision = false;
        halfTimePending = false;
        fullTimePending = false;
        playerAttributeData = new byte[693];
        int[] wallDims = {5, 2};
        // This builds an int[5][2] array, one pair per wall slot, the same as new int[5][2].
        gridCells = (int[][]) Array.newInstance(int.class, wallDims);
        int[] targetDims = {5, 2};
        wallTargets = (int[][]) Array.newInstance(int.class, targetDims);
        disabled = false;
        cameraZoom = 48640;
        // The tackle tables have four entries and the pass and stamina tables have six, so the
        // index used with each must stay inside that range.
        tackleChances = new int[]{20, 30, 30, 40};
        tackleFailChances = new int[]{80, 70, 60, 55};
        passErrorMin = new int[]{25, 25, 20, 20, 20, 15};
        passErrorMax = new int[]{35, 40, 65, 70, 75, 85};
        int[] passBonusTable = {10, 15, 30, 45};
        int[] shotBonusTable = {50, 40, 30, 20, 20, 10};
        lobPass = false;
        // This is evaluated once at class load from GameConfig.paddingSize, so a paddingSize of zero
        // would make class initialisation fail.
        minPassDistance = 20480 / GameConfig.paddingSize;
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
        boundX = 0;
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
        runSpeed = (1880 - GameConfig.paddingSize * 38) / 20;
        turnRate = 8;
        turnRateWithBall = 6;
        int[] foulWeights = {8, 4, 0, 0};
        int[] cardWeights = {5, 1, 0, 0};
        tackleStage = 0;
        tackleStep = 1;
        cameraDistance = 8;
        tackleDuration = 40;
        tackleRanges = new int[]{110, 90, 70, 40};
        tackleRecovery = 10;
        // With the values above this is 8 + 40 + 10 = 58. It is fixed here, so later changes to
        // the parts do not update it.
        aimPhase = cameraDistance + tackleDuration + tackleRecovery;
        tackleCooldown = 500;
        tackleTimer = 0;
        tacklerIndex = -1;
        // The integer divisions run left to right and each one truncates. For example, a tileScale
        // of 10 gives 130 * 768 = 99840, then 4992, then 998.
        diveSpeed = (160 - GameConfig.paddingSize * 3) * 768 / 20 / 5;
        slideDistance = (160 - GameConfig.paddingSize * 3) * 768 / 20 / 5;
        slideCount = 0;
        kickTable = new int[]{1, 1, 2, 3, 1, 2, 3, 3, 2, 3, 3, 4, 2, 3, 3, 4, 2, 3, 4, 5, 3, 4, 5, 5};
        int[][] aiRangeTable = {{0, 2}, {0, 4}, {0, 6}, {0, 8}, {0, 4}, {0, 6}, {0, 8}, {0, 8}, {3, 6}, {4, 8}, {4, 10}, {4, 10}};
        aiReactionDelay = 7;
        aiDecisionTime = 0L;
        activeUnits = new Unit[2];
        switchRange = 9;
        switchMode = 1;
        // These arrays have two entries, like activeUnits, and -1 is the value used before
        // any switch has happened.
        switchTimes = new long[]{-1L, -1L};
        lastInputDirection = new int[]{-1, -1};
        lastMoveDirection = new int[2];
        autoSwitch = true;
        switchLocked = false;
        followingTarget = false;
        actionStarted = false;
        attackLocked = false;
        sprintRequested = false;
        inputFlags = 0;
        lastInputX = -1;
        lastInputY = -1;
        freeMoveCode = 0;
        followCode = 1;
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
        escortByTeam = new Unit[2];
        supportTimers = new int[2];
        supportActive = new boolean[2];
        exitX = 0;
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
        int actual = GameUtil.distance(offsetX, offsetY2);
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
            action = dist2Dest < 3840 ? 1 : 0;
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
                    action = dist2Dest < 6400 ? 1 : 0;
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
                        GameUtil.sprites[7].measureFrame(Athlete.hitBuf, palGroup, animFrame, x, y, 0);
                        if (!Athlete.isVisible(Athlete.hitBuf)) {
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

    private void setMoveTimer(int timeOut) {
        // timerEnd is an absolute time, so the timeout counts from the current GLLib time rather
        // than from any earlier timer.
        timerEnd = GLLib.frameCount + timeOut;
        mode2 = 10;
    }

    /*
 * A player unit with its movement and AI state.
 */


    private void setTargetDirection(int targetDirection) {
        // && binds before ||. The update is skipped only for the leader in assist mode 0 while
        // action is 8 or 0.
        if (GameUtil.assistMode != 0 || this != leader || action != 8 && action != 0) {
            boolean wasBlocked = canFire;
            int diff = directionDelta(direction, targetDirection);
            // A turn of at most one step takes the new direction directly. So does any unit
            // already moving off its facing, the away team, an airborne unit or an auto-controlled
            // unit.
            if (diff >= -1 && diff <= 1 || facing != direction || this == awayTeam || airborne || sideways) {
                this.targetDirection = targetDirection;
                action = selected ? 7 : 3;
            } else {
                // A larger turn keeps the current facing and stores the wanted direction in
                // targetX. An about-face (diff 4) gets action 5, and any other turn gets action 4.
                this.targetDirection = direction;
                targetX = targetDirection;
                if (diff == 4) {
                    action = 5;
                } else {
                    action = 4;
                }
            }
            state = 1;
            arrived = false;
            timer2 = 0L;
        }
    }

    private void turn(int newMode) {
        velX = 0;
        velY = 0;
        decelX = 0;
        decelY = 0;
        // Mode 6 plays action 15 and leaves facing unchanged.
        if (newMode == 6) {
            setAction(15);
        } else {
            switch (directionDelta(direction, board.getDirection(2))) {
                case -3:
                case -2:
                    if (newMode == 4) {
                        setAction(25);
                    } else if (newMode == 3) {
                        setAction(151);
                    }
                    // & binds after -, so the result wraps into 0..7 and facing 1 becomes 7. A
                    // two- or three-step turn rotates by only two steps here.
                    direction = direction - 2 & 7;
                    break;
                case -1:
                case 0:
                case 1:
                    if (newMode == 3) {
                        setAction(12);
                        break;
                    }
                    if (newMode == 4) {
                        setAction(18);
                    }
                    break;
                case 2:
                case 3:
                    if (newMode == 4) {
                        setAction(26);
                    } else if (newMode == 3) {
                        setAction(152);
                    }
                    direction = direction + 2 & 7;
                    break;
                case 4:
                    if (newMode == 4) {
                        setAction(28);
                    } else if (newMode == 3) {
                        setAction(22);
                    }
                    // Only a full about-face copies targetDirection. Smaller turns step by two.
                    direction = targetDirection;
                    break;
                default:
                    break;
            }
        }
        this.mode2 = newMode;
        state = 0;
        boolean wasBlocked = canFire;
    }

    private void reverseMove(int moveDir) {
        // This is the opposite of moveDir with a random one-step jitter, masked to 0..7. moveDir 6
        // gives 9..11, which becomes 1..3.
        setDirection(moveDir + 4 + GameUtil.randomBetween(-1, 1) & 7);
        // Velocity is halved and acceleration becomes a quarter of the halved value with the same
        // sign, so velX 1000 gives 500 and decelX 125. Arithmetic shifts round negative values
        // down.
        velX >>= 1;
        velY >>= 1;
        decelX = velX >> 2;
        decelY = velY >> 2;
        setAction(13);
    }

    private void moveStep(int delay) {
        lastActTime = GLLib.frameCount + delay;
        // Only types 16 and 17 keep sliding, and every other type stops dead. lastActTime is set
        // first, so the delay counts from now in every branch.
        if (unitType != 16 && unitType != 17) {
            velX = 0;
            velY = 0;
            decelY = 0;
            decelX = 0;
        } else {
            int steps;
            if (unitType == 17) {
                animTime = GLLib.frameCount + 26;
                steps = 9;
            } else if (unitType == 16) {
                animTime = GLLib.frameCount + 26;
                steps = 52;
            } else {
                steps = 0;
            }
            scaledOffsetByDirection(dashSpeed, direction);
            velX = offsetX;
            velY = offsetY2;
            // Deceleration spreads the velocity over steps ticks so the slide ends near zero. velX
            // 5200 over 52 steps gives decelX -100, and truncation can leave a small remainder.
            decelX = -velX / steps;
            decelY = -velY / steps;
        }
        mode2 = 9;
        state = 0;
        boolean wasBlocked = canFire;
        if (unitType == 16) {
            setDirection(facing);
        }
        // A finished animation overrides the slide and stops the unit.
        if (animDone) {
            velX = 0;
            velY = 0;
            decelY = 0;
            decelX = 0;
            setAction(0);
        }
    }

    private void fireAt(int morale) {
        // Runs only in live play and outside game modes 2, 6, 9 and 11.
        if (Battle.playState == 0 && GameUtil.gameMode != 2 && GameUtil.gameMode != 6 && GameUtil.gameMode != 11
                && GameUtil.gameMode != 9) {
            if (board.isInGoalArea(posX, posY)) {
                // Inside the goal area, the event uses this side's set-piece point, shifted left
                // by 8.
                Battle.triggerEvent(8, 1 - board.side,
                        Battle.homeSide == board ? GameUtil.setPieceX1 << 8 : GameUtil.setPieceX2 << 8,
                        Battle.homeSide == board ? GameUtil.setPieceY1 << 8 : GameUtil.setPieceY2 << 8);
                Battle.lastPasser = this;
                this.morale = morale;
                setAvailable(activeFlag + morale);
            } else {
                Battle.lastPasser = this;
                this.morale = morale;
                setAvailable(activeFlag + morale);
                Battle.triggerEvent(7, 1 - board.side, posX, posY);
            }
            if (activeFlag == 0) {
                GameUtil.playSound(13);
            } else {
                GameUtil.playSound(14);
            }
            GameUtil.addStat(board.side, 4);
            // Stat 4 counts every pass. Morale 1 adds stat 6 and higher morale adds stat 7, and
            // morale 1 with activeFlag above 1 adds stat 7 as well.
            if (morale > 0) {
                GameUtil.addStat(board.side, morale == 1 ? 6 : 7);
                if (morale == 1 && activeFlag > 1) {
                    GameUtil.addStat(board.side, 7);
                }
            }
            if (activeFlag > 1) {
                clearFocus();
            }
            int now = GLLib.frameCount;
        }
    }

    private boolean isTileBlocked(int kind) {
        return Athlete.isInKickZone(posX, posY, 6);
    }

    private int getFrameIndex(int dir) {
        int id = 16;
        if (dir > 0 && dir <= 3) {
            id = 19;
        } else if (dir != 0 && dir != 4) {
            if (dir != 5 && dir != 7 && dir != 6) {
                id = 0;
            }
        } else {
            id = 17;
        }
        // + binds before <<, so the whole index is shifted. Dir 2 at accuracy 100 gives (19 + 5)
        // << 8 = 6144, and at 75 it gives 19 << 8 = 4864. The division truncates toward zero, so
        // accuracy 70 subtracts 1.
        return id + (finalAccuracy - 75) * 5 / 25 << 8;
    }

    /**
     * Maps value linearly over 50..99, giving low at 50 and high at 99 in either order.
     * computeThreshold(99, 25, 2, ...) is 2 and computeThreshold(50, 25, 2, ...) is 25. Values
     * outside 50..99 extrapolate.
     */
    public static int computeThreshold(int value, int low, int high, int valueLow, int valueHigh) {
        return low < high ? (value - 50) * (high - low) / 49 + low : (99 - value) * (low - high) / 49 + high;
    }

    // Nearest free player of the team to the given point, skipping the given slot.
    public static Unit findNearestCar(int team, int excludedSlot, int posx, int posy) {
        Unit result = null;
        // Only players closer than this bound count, and if none are, the result is null. Slot 0
        // is never scanned.
        int minDistance = 334848;
        if (GameUtil.gameMode == 6 && team == 0 && Battle.eventStep == 9 && Battle.eventStep == 9) {
            // In game mode 6 at event step 9, team 0 always yields player 8, whatever its
            // distance, stance or slot.
            result = Battle.teams[0].players[8];
        } else {
            for (int i = 1; i < 11; i++) {
                Unit asker = Battle.teams[team].players[i];
                int dist = GameUtil.approxDistance(asker.posX - posx, asker.posY - posy);
                if (asker.stance == 0 && asker.slot != excludedSlot && dist < minDistance) {
                    minDistance = dist;
                    result = asker;
                }
            }
        }
        return result;
    }

    private static void resolveFight(Unit recipient, Unit teammate) {
        if (recipient.mode2 != 0 || recipient.airborne) {
            boolean tackles;
            if (recipient.mode2 == 0) {
                tackles = false;
            } else if (GLLib.frameCount == Athlete.timeoutAt) {
                // Exactly at the timeout, the recipient wins only with a stat level at least 2
                // above the teammate's.
                tackles = GameUtil.statLevel(recipient.skill) - 2 >= GameUtil.statLevel(teammate.skill);
            } else if (!canAct) {
                // && binds before ||, so an airborne teammate always means a tackle. Otherwise the
                // level gap must exceed 3 and frameCount % 10 must be below 3, which is three ticks in
                // ten.
                tackles = GameUtil.statLevel(recipient.skill) - GameUtil.statLevel(teammate.skill) > 3
                        && GLLib.frameCount % 10 < 3 || teammate.airborne;
            } else {
                tackles = recipient.distance > teammate.distance && GLLib.frameCount % 10 < 5;
            }
            if (blockerA == teammate || secondaryEnemy == teammate) {
                if (!GameUtil.isReplaying()) {
                    // Replays do not add fatigue or damage again.
                    recipient.fatigue++;
                    recipient.damageCount++;
                }
                if (recipient.board.side == 0) {
                    GameUtil.notifyEvent(1);
                }
                Unit nextAttacker = attacker;
                if (teammate.hasLeft) {
                    nextAttacker = secondUnit;
                }
                int attackerX = nextAttacker.posX;
                int teammateX = teammate.posX;
                int attackerY = nextAttacker.posY;
                int teammateY = teammate.posY;
                teammate.endTurn2();
                nextAttacker.beginTurn();
                nextAttacker.endTurn2();
                disabled = true;
                lastActionTime = GLLib.getTimeMillis();
                lastAttacker = teammate;
                ballCarrier = nextAttacker;
                // With the default values this is 390 + 390 - 44 = 736.
                int power = ballRadius + ballRadius - penaltyDepth;
                // computeDistance and offsetByDirection leave their result in the shared
                // offsetX/offsetY2, so launch must read them before anything else calls pushAway.
                computeDistance(power, attacker.velX, attacker.velY, 0);
                Athlete.launch(0, Athlete.ball.posX + offsetX, Athlete.ball.posY + offsetY2, 0, -1, -1);
                GameUtil.approxDistance(offsetX, offsetY2);
                if (nextAttacker.canFire) {
                    nextAttacker.passTargetIndex = 1;
                    ballCarrier = nextAttacker;
                } else if (nextAttacker.board.controlType == 1) {
                    nextAttacker.command2 = 1;
                }
                recipient.mode2 = 1;
                recipient.state = 1;
            }
            if (Athlete.ball.posZ < 2560 && (recipient.airborne || recipient.decideMove()) && alliedUnit != recipient) {
                if (recipient.airborne) {
                    recipient.endTurn2();
                }
                offsetByDirection(5120, recipient.direction);
                Athlete.launch(4, Athlete.ball.posX + offsetX, Athlete.ball.posY + offsetY2, 0, -1, -1);
            }
            if (tackles) {
                teammate.setDirection(recipient.direction);
                teammate.setAction(17);
                teammate.moveStep(40);
            } else {
                teammate.setAction(16);
                teammate.moveStep(26);
            }
            recipient.board.updateMarking(recipient.slot);
            // The active blocker or secondary enemy gets -1 for no pending action, and every other
            // recipient gets 1.
            recipient.passTargetIndex = blockerA == recipient || secondaryEnemy == recipient ? -1 : 1;
            clearSelection();
        }
    }

    private void smoothMove() {
        if (hasLeft || aggressive) {
            // The target moves a tenth of the remaining gap toward the position on each call, so
            // targetX 1000 with posX 0 gives 900. Truncation stops the drift once the gap is under
            // 10.
            targetX -= (targetX - posX) / 10;
            targetY -= (targetY - posY) / 10;
        }
    }

    // Collects opponents standing between this unit and its target.
    private void collectTargets() {
        int field = directionTo(targetX - posX, targetY - posY);
        int module = GameUtil.approxDistance(targetX - posX, targetY - posY);
        for (int i = 1; i < 11; i++) {
            Unit tc = board.tileGroup.players[i];
            // An opponent counts when its direction is opposite to the direction toward the
            // target, it is nearer than the target, and it lies within 2048 of the path segment.
            if (field == (tc.facing + 4 & 7) && tc.distance < module
                    && GameUtil.segmentDistance(tc.posX, tc.posY, posX, posY, targetX, targetY) < 2048) {
                // lastMoveTick is a shared fill count that this method never resets, so entries
                // pile up across calls until gridCells is full.
                if (lastMoveTick >= gridCells.length) {
                    break;
                }
                gridCells[lastMoveTick][0] = tc.posX;
                gridCells[lastMoveTick][1] = tc.posY;
                lastMoveTick++;
            }
            if (lastMoveTick >= gridCells.length) {
                break;
            }
        }
        for (int i = 0; i < lastMoveTick; i++) {
            // pushAway overwrites offsetX/offsetY2, which are copied straight into gridLinks.
            // gridLinks needs at least as many rows as gridCells can fill.
            scaleVector(module, gridCells[i][0] - posX, gridCells[i][1] - posY);
            wallTargets[i][0] = posX + offsetX;
            wallTargets[i][1] = posY + offsetY2;
        }
    }

    private int getBonus(int newDirection) {
        int bonus = 0;
        if (board.possession != 1 && newDirection != -1) {
            int nDir = this.facing;
            if (!isAdjacentDirection(this.facing, newDirection)) {
                if (blockerA != null) {
                    Unit nearestBall = blockerA;
                } else if (secondaryEnemy != null) {
                    Unit nearestBall = secondaryEnemy;
                }
                // A bonus is given only for a non-adjacent direction change at distance 6400 or
                // more.
                if (distance >= 6400) {
                    bonus = staminaDrain;
                }
            }
        }
        return bonus;
    }

    private void updateAi(int num) {
        boolean force = false;
        if (num != -1 && command != 4 && command != 2) {
            setOrder(num);
        }
        if (GameUtil.gameMode != 6 || Battle.eventStep < 33) {
            // activeTimer steps from 1 to 2 to 3 to 4. Case 1 can jump straight to 4 while a plan
            // stays active.
            switch (activeTimer) {
                case 1:
                    {
                        if (!board.planActive) {
                            int destX = Athlete.ball.kickX;
                            int destY = Athlete.ball.kickY;
                            if ((Athlete.mode == 1 || Athlete.mode == 10) && board.possession == 1) {
                                board.updatePlan(1);
                                destX = board.planX;
                                destY = board.planY;
                            }
                            int prevX = Athlete.pathX[0];
                            int prevY = Athlete.pathY[0];
                            int[] pathZ = Athlete.pathZ;
                            int count = 1;
                            // Walk the ball path until it stops or passes the destination.
                            while (count < 200) {
                                int x = Athlete.pathX[count];
                                int y = Athlete.pathY[count];
                                int[] pathZ1 = Athlete.pathZ;
                                if (x == prevX && y == prevY && x == prevX
                                        || GameUtil.isOnSegment(destX, destY, x, y, prevX, prevY)) {
                                    break;
                                }
                                prevY = y;
                                count++;
                                prevX = x;
                            }
                            // This is true when the unit needs more steps than the ball takes to
                            // get there, and that forces the move.
                            boolean collisionCourse = computeScore(dashSpeed, posX, posY, Athlete.ball.kickX,
                                    Athlete.ball.kickY) > count;
                            if (board.possession == -1 && board.controlType == 0 && !disabled && !hasLeft && !aggressive
                                    && blockerA == null && secondaryEnemy == null) {
                                // Without possession, the uncontrolled side shifts its destination
                                // by 16384 in x, toward negative x when attacksLeft is set.
                                if (board.attacksLeft) {
                                    destX -= 16384;
                                } else {
                                    destX += 16384;
                                }
                            }
                            if (Athlete.settled) {
                                if (Athlete.mode != 0) {
                                    destX = Athlete.ball.kickX;
                                    destY = Athlete.ball.kickY;
                                    force = true;
                                } else {
                                    destX = Athlete.ball.posX;
                                    destY = Athlete.ball.posY;
                                    force = true;
                                }
                            } else if (collisionCourse || selected) {
                                force = true;
                            }
                            moveTo(destX, destY, force);
                            if (isGroundType(unitType) && this != alliedUnit && (board.possession == 1 || board.controlType == 1)
                                    && (mode2 == 0 || mode2 == 1)) {
                                direction = targetDirection;
                                animDone = true;
                            }
                            activeTimer = 2;
                            break;
                        }
                        int value = computeScore(dashSpeed, posX, posY, board.planX, board.planY) + board.planDelay;
                        boolean d;
                        if (value > board.planTime) {
                            value = computeScore(heading, posX, posY, board.planX, board.planY) + board.planDelay;
                            d = true;
                        } else {
                            d = false;
                        }
                        // An early arrival counts planTime down by Athlete.ready and leaves the
                        // move for a later call.
                        if (value < board.planTime) {
                            board.planTime -= Athlete.ready;
                            break;
                        }
                        if (value == board.planTime) {
                            moveTo(board.planX, board.planY, d);
                        } else {
                            // The fallback clamps the drop point to x within ±135168 and y within
                            // ±86272, then cancels the plan.
                            moveTo(GameUtil.clamp(Athlete.ball.kickX, -135168, 135168),
                                    GameUtil.clamp(Athlete.ball.kickY, -86272, 86272), true);
                            board.planActive = false;
                            board.planStep = 0;
                        }
                        board.planTime = -1;
                        if (board.planActive) {
                            activeTimer = 4;
                            break;
                        }
                        activeTimer = 2;
                        break;
                    }
                case 2:
                    if (arrived) {
                        if (direction != facing && targetDirection != facing && !isInRange(9) && !decideMove()) {
                            setFrame2(-1);
                        }
                        activeTimer = 3;
                        break;
                    }
                    if (!hasLeft && !aggressive && !disabled) {
                        if (Athlete.settled) {
                            if (mode2 == 0 && state == 0) {
                                moveTo(targetX, targetY, false);
                                break;
                            }
                            if (secondaryEnemy != null && this != secondaryEnemy) {
                                board.computeSupportPosition(slot, secondaryEnemy.slot);
                                moveTo(Battle.supportX, Battle.supportY, true);
                                break;
                            }
                            if (Athlete.mode != 2) {
                                updateMovement();
                            }
                            break;
                        }
                        updateMovement();
                        break;
                    }
                    if (Athlete.settled) {
                        moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                    }
                    break;
                case 3:
                    if (!animDone && !loop) {
                        break;
                    }
                    activeTimer = 4;
                    break;
                case 4:
                    if (Athlete.settled) {
                        if (secondaryEnemy != null && this != secondaryEnemy) {
                            board.computeSupportPosition(slot, secondaryEnemy.slot);
                            moveTo(Battle.supportX, Battle.supportY, true);
                            break;
                        }
                        moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                        break;
                    }
                    if (canFire) {
                        if (Athlete.mode == 6) {
                            if (board.possession == -1 && board.controlType == 0) {
                                moveTo(Athlete.ball.posX, Athlete.ball.posY, false);
                                break;
                            }
                            moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                            break;
                        }
                        if (Athlete.mode == 0) {
                            if (!avoidingCollision
                                    && GameUtil.approxDistance(posX - Athlete.ball.kickX, posY - Athlete.ball.kickY) > dashSpeed) {
                                moveTo(Athlete.ball.posX, Athlete.ball.posY, false);
                                break;
                            }
                            moveTo(Athlete.ball.kickX, Athlete.ball.kickY, false);
                            break;
                        }
                        if (Athlete.mode != 1 && Athlete.mode != 10 || board.possession != -1
                                || Athlete.ball.posZ >= 6400 || distance >= 20480
                                || Athlete.mode != 10 && Athlete.mode != 1 || Athlete.pathCount <= 5
                                || !isInRange(-4)) {
                            break;
                        }
                        moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Covers types 2 through 9 inclusive.
     */
    public static boolean isGroundType(int type) {
        return type >= 2 && type <= 9;
    }

    public static int computeDistance(int power, int dx, int dy, int magnitude) {
        scaleVector(power, dx, dy);
        // << 8 >> 8 keeps the low 24 bits with sign extension. Values within ±8388607 pass
        // unchanged, so 736 stays 736.
        int power2 = power << 8 >> 8;
        int module = GameUtil.distance(offsetX, offsetY2);
        if (module != 0) {
            offsetX = offsetX * power2 / module;
            offsetY2 = offsetY2 * power2 / module;
            if (magnitude != 0) {
                return power2 * magnitude / module;
            }
        }
        // Returns zero whenever the offset has zero length or no magnitude was asked for.
        return 0;
    }

    // Number of steps of the given power needed to get from the origin to the target.
    static int computeScore(int power, int o_x, int o_y, int i_x, int i_y) {
        int count = 0;
        int power2 = (power >> 1) + 256;
        scaleVector(power, i_x - o_x, i_y - o_y);
        int module = GameUtil.distance(offsetX, offsetY2);
        if (module != 0) {
            int scaled = power << 8 >> 8;
            offsetX = offsetX * scaled / module;
            offsetY2 = offsetY2 * scaled / module;
            power2 = power2 * scaled / module;
        }
        // Counts steps until the unit is within twice power2 of the target, then adds 2.
        // offsetX/offsetY2 are left holding the step vector.
        while (GameUtil.approxDistance(i_x - o_x, i_y - o_y) > power2 << 1) {
            o_x += offsetX;
            o_y += offsetY2;
            count++;
        }
        return count + 2;
    }

    /**
     * Facing 0 treats smaller x as in front, 4 treats larger x, 1..3 treat smaller y and 5..7
     * treat larger y. When the other unit faces 5..7, the result is inverted.
     */
    private static boolean canCollide(Unit sprite, Unit other) {
        boolean result = true;
        boolean inFront;
        switch (sprite.direction) {
            case 0:
                inFront = other.posX < sprite.posX;
                break;
            case 1:
            case 2:
            case 3:
                inFront = other.posY < sprite.posY;
                break;
            case 4:
                inFront = other.posX > sprite.posX;
                break;
            case 5:
            case 6:
            case 7:
                inFront = other.posY > sprite.posY;
                break;
            default:
                inFront = false;
                break;
        }
        if (other.direction > 4) {
            if (inFront) {
                result = false;
            }
        } else {
            result = inFront;
        }
        return result;
    }

    private boolean shouldRetreat() {
        boolean canChangeDirection = true;
        // Requires live play, a blocker and a ball mode other than 3, and otherwise returns false.
        if (Battle.playState == 0 && blockerA != null && Athlete.mode != 3) {
            int dist_1 = this.distance;
            int dist_2;
            if (board.controlType == 0) {
                // Accuracy 90 gives 40 / 10 + 2 = 6. The human side in assist mode 0 gets one
                // less.
                dist_2 = (finalAccuracy - 50) / 10 + 2;
            } else {
                dist_2 = (finalAccuracy - 50) / 10 + 2;
                if (GameUtil.assistMode == 0) {
                    dist_2--;
                }
            }
            Unit nActiveEnemy = null;
            if (blockerA != null) {
                nActiveEnemy = blockerA;
            } else if (secondaryEnemy != null) {
                nActiveEnemy = secondaryEnemy;
            }
            boolean pressing;
            if (board.controlType == 0) {
                if (GameUtil.difficulty <= 2) {
                    pressing = nActiveEnemy.animation > -2;
                } else {
                    pressing = true;
                }
            } else if (GameUtil.difficulty == 0) {
                pressing = nActiveEnemy.animation > 2;
            } else if (GameUtil.difficulty == 1) {
                pressing = nActiveEnemy.animation > -2;
            } else if (GameUtil.difficulty == 2) {
                pressing = nActiveEnemy.animation > -8;
            } else if (GameUtil.difficulty == 3) {
                pressing = nActiveEnemy.animation > -8;
            } else {
                int level = GameUtil.difficulty;
                pressing = true;
            }
            if (!pressing) {
                dist_2 = 2;
            }
            // The reach limit is dist_2 times 256 plus 2048. Accuracy 90 gives dist_2 6 and 3584,
            // the not-pressing value 2 gives 2560, and the floor of 3 for a standing blocker gives
            // 2816. More than 4000 of GLLib.getTimeMillis() must also have passed since lastActionTime.
            if ((dist_1 < ((board.controlType == 1 && blockerA.mode2 == 0 && dist_2 < 3 ? 3 : dist_2) << 8) + 2048
                    || slot == 0 && this.distance < 4608
                    || GameUtil.approxDistance(posX - blockerA.posX, posY - blockerA.posY) < 2048)
                    && blockerA.board.side != board.side
                    && (blockerA.slot != 0 || blockerA.mode2 != 8 && blockerA.mode2 != 7 && blockerA.mode2 != 14
                            && blockerA.mode2 != 5)
                    && GLLib.getTimeMillis() - lastTackleTime > 4000L) {
                int currentMode = GameUtil.gameMode;
                // Game mode 9 passes at once. Otherwise inputSlot must exceed the morale
                // threshold, which runs from 25 at morale 50 down to 2 at morale 99, and the
                // accuracy band sets how strictly the blocker must be facing away.
                if (GameUtil.gameMode == 9 || formationSlot > computeThreshold(stamina, 25, 2, 50, 99)
                        && (blockerA != null && blockerA.command2 == -1 && mode2 == 0
                        || (finalAccuracy > 90
                                ? (blockerA.direction + 4 & 7) != directionTo(posX - blockerA.posX, posY - blockerA.posY)
                                : finalAccuracy > 80 && finalAccuracy <= 90 || blockerA.mode2 == 0
                                        ? !isAdjacentDirection(blockerA.direction + 4 & 7,
                                                directionTo(posX - blockerA.posX, posY - blockerA.posY))
                                        : finalAccuracy > 65 && finalAccuracy <= 80
                                                ? !isAdjacentDirection(blockerA.direction + 4 & 7,
                                                        directionTo(posX - blockerA.posX, posY - blockerA.posY))
                                                        && !blockerA.canMoveTo(posX, posY)
                                                : finalAccuracy <= 65
                                                        && !isOppositeDirection(blockerA.direction + 4 & 7,
                                                                directionTo(posX - blockerA.posX, posY - blockerA.posY))))) {
                    // Both branches return true, so a check that gets this far always asks for a
                    // retreat.
                    if (board.controlType == 1 && blockerA.mode2 == 0 && GameUtil.randomBetween(0, 1) > 0) {
                        return canChangeDirection;
                    }
                    return canChangeDirection;
                }
            }
        }
        return false;
    }

    private void checkPostAttack() {
        if (this.canFire && !GameUtil.isFlagSet(9)) {
            GameUtil.setFlag(9, true);
        }
        if (blockerA != null && blockerA.board.side != board.side && (blockerA.slot != 0 || blockerA.mode2 != 7)) {
            // A goalkeeper inside its penalty area, or any unit in game mode 12, catches the ball
            // instead of tackling.
            if (slot == 0 && board.isInPenaltyArea(posX, posY) || GameUtil.gameMode == 12) {
                direction = facing;
                targetDirection = direction;
                startSave(true);
                // Unit.2's catchState: -2 marks the dive at a carrier's feet, which updateAI4 reads
                // to take the ball from him (stop) instead of catching a free ball
                aimPhase = -2;
            } else {
                direction = facing;
                targetDirection = direction;
                setAction(14);
                velX = 0;
                velY = 0;
                GameUtil.addStat(board.side, 11);
                // Fatigue is not counted again during a replay.
                if (!GameUtil.isReplaying()) {
                    fatigue++;
                }
                mode2 = 5;
            }
        } else {
            state = 0;
            boolean wasBlocked = this.canFire;
        }
    }


    /**
     * Returns secondUnit when this unit's hasLeft is set, otherwise attacker.
     */
    private Unit getActive() {
        return this.hasLeft ? secondUnit : attacker;
    }

    /**
     * Resets hasLeft and aggressive on both selected units, skipping null ones, and clears canAct
     * and isSliding. The attacker and secondUnit references themselves are kept.
     */
    private static void clearSelection() {
        if (attacker != null) {
            attacker.hasLeft = false;
            attacker.aggressive = false;
        }
        if (secondUnit != null) {
            secondUnit.hasLeft = false;
            secondUnit.aggressive = false;
        }
        canAct = false;
        keepFacing = false;
    }

    /**
     * Picks two units, orders and scores them, then hands them to resolveContact. Does nothing
     * while canAct is set, and skips scoring in game modes 2, 6 and 9 or when Battle.matchState is
     * not 0.
     */
    public static void pickPair() {
        int priB = 0;
        if (!canAct) {
            clearSelection();
            if (GameUtil.gameMode != 2 && GameUtil.gameMode != 6 && GameUtil.gameMode != 9 && Battle.matchState == 0) {
                Unit itrA;
                Unit itrB;
                if (blockerA == null) {
                    if (activeUnits[0] != null && activeUnits[0].slot != 0) {
                        itrA = activeUnits[0];
                    } else {
                        itrA = findNearestFree(0, false);
                    }
                    if (activeUnits[1] != null && activeUnits[1].slot != 0) {
                        itrB = activeUnits[1];
                    } else {
                        itrB = findNearestFree(1, false);
                    }
                    // When alliedUnit's board side is 0 the two candidates trade places; for any
                    // other side both assignments leave them unchanged.
                    if (alliedUnit != null) {
                        Unit tmp;
                        if (alliedUnit.board.side == 0) {
                            tmp = itrB;
                        } else {
                            tmp = itrA;
                        }
                        if (alliedUnit.board.side == 0) {
                            itrB = itrA;
                            itrA = tmp;
                        } else {
                            itrA = tmp;
                        }
                    }
                    // A second swap happens when either candidate is null or itrA is not
                    // nearestPlayer; a null here then fails the slot check below and nothing is
                    // scored.
                    if (itrA == null || itrB == null || itrA != shooter) {
                        Unit tmp = itrB;
                        itrB = itrA;
                        itrA = tmp;
                    }
                } else {
                    itrA = blockerA;
                    if (blockerA.otherSide.controlType == 1) {
                        // first free team member that is standing and waiting for command 7
                        int slotIndex = 1;
                        while (true) {
                            // Slot 0 is never checked and members 1 to 10 are dereferenced, so
                            // that range must hold no null. When none qualifies, the partner falls
                            // back to findNearest below.
                            if (slotIndex >= 11) {
                                itrB = null;
                                break;
                            }
                            itrB = blockerA.otherSide.players[slotIndex];
                            if (itrB.stance == 0 && itrB.command2 == 7) {
                                break;
                            }
                            slotIndex++;
                        }
                    } else if (leader.slot != 0) {
                        itrB = leader;
                    } else {
                        itrB = null;
                    }
                    if (itrB == null) {
                        // The opposite side is taken as 1 - side, which holds only for sides 0 and
                        // 1.
                        itrB = findNearestFree(1 - itrA.board.side, false);
                    }
                }
                // Both units must exist and hold a nonzero slot; otherwise no score is set and
                // resolveContact is not called.
                if (itrB != null && itrA != null && itrB.slot != 0 && itrA.slot != 0) {
                    if (itrA.board.controlType == 0) {
                        itrB.skill = itrB.skill;
                    } else {
                        itrA.skill = itrA.skill;
                    }
                    if (blockerA != null) {
                        itrB.skill = itrB.skill;
                        itrA.skill = itrA.skill;
                    }
                    // priA is built from itrB's attribute 10 and priB from itrA's, and the scores
                    // below keep that crossing: itrB.score always receives priA.
                    int priA;
                    if (itrA.mode2 == 0) {
                        priA = 1;
                    } else if (itrB.mode2 == 0) {
                        priA = 0;
                        priB = 1;
                    } else if (itrB.distance < itrA.distance && itrB.skill > itrA.skill && blockerA != null && blockerA.unitType != 1) {
                        priA = 1;
                    } else if (itrB.distance > itrA.distance && itrB.skill < itrA.skill && blockerA != null && blockerA.unitType != 1) {
                        priA = 0;
                        priB = 1;
                    } else {
                        // The bonusTable bonus goes to whichever unit is closer: offsetA feeds
                        // priA, itrB's value, when itrB is nearer. Equal distances give no bonus.
                        // bonusTable must have an entry for every assistLevel.
                        int offsetA = itrB.distance < itrA.distance ? shotAccuracy[GameUtil.assistLevel] : 0;
                        int offsetB = itrB.distance > itrA.distance ? shotAccuracy[GameUtil.assistLevel] : 0;
                        priA = itrB.getUnitAttribute(10) + offsetA;
                        priB = itrA.getUnitAttribute(10) + offsetB;
                        // bumpCount is cleared once more than dribbleSpeed frames have passed since
                        // the last hit; otherwise it halves the other side's value by a doubling
                        // penalty, e.g. cornerRadius 10 and bumpCount 3 subtract 10 * 4 = 40. Java
                        // masks the shift count, so counts above 32 wrap.
                        if (GLLib.frameCount - itrA.lastHitTime > dribbleSpeed) {
                            itrA.bumpCount = 0;
                        } else if (itrA.bumpCount > 0) {
                            priB -= dribbleTouchInterval * (1 << (itrA.bumpCount - 1));
                        }
                        if (GLLib.frameCount - itrB.lastHitTime > dribbleSpeed) {
                            itrB.bumpCount = 0;
                        } else if (itrB.bumpCount > 0) {
                            priA -= dribbleTouchInterval * (1 << (itrB.bumpCount - 1));
                        }
                        int now = GLLib.frameCount;
                    }
                    // Below assist level 2 the values trade places when priA >= priB and itrA's
                    // board unitType is 0, or priA < priB and itrB's is 0. A tie counts as priA
                    // winning.
                    if (GameUtil.assistLevel < 2 && ((priA >= priB && itrA.board.controlType == 0) || (priA < priB && itrB.board.controlType == 0))) {
                        int tmp = priA;
                        priA = priB;
                        priB = tmp;
                    }
                    // Half the rank-value gap, rounded up, with a floor of 1: values 7 and 2 give
                    // (5 + 1) >> 1 = 3, equal values give 0 and then 1.
                    tackleStage = (GLLib.abs(GameUtil.statLevel(itrB.skill) - GameUtil.statLevel(itrA.skill)) + 1) >> 1;
                    if (tackleStage == 0) {
                        tackleStage = 1;
                    }
                    if (itrA.board.controlType == 0) {
                        itrB.skill = itrB.skill;
                    } else {
                        itrA.skill = itrA.skill;
                    }
                    itrB.skill = itrB.skill;
                    itrA.skill = itrA.skill;
                    // Ties take this branch. The scores are set the same way in both branches;
                    // only the argument order to resolveContact changes.
                    if (priA >= priB) {
                        itrB.score = priA;
                        itrA.score = priB;
                        resolveContact(itrB, itrA);
                    } else {
                        itrB.score = priA;
                        itrA.score = priB;
                        resolveContact(itrA, itrB);
                    }
                }
            }
        }
    }


    private void stop() {
        if (this.slot == 0 && secondaryEnemy == null && (blockerA == null || blockerA.board.side == this.board.side)) {
            // Java binds && tighter than ||, so this reads as (isReplay && distance <= 1280) ||
            // (no secondaryEnemy and no blockerA); outside replay only the second half can restart
            // the turn.
            if (wallFormed && this.distance <= 1280 || secondaryEnemy == null && blockerA == null) {
                beginTurn();
                wallFormed = false;
                // The next step reaching or passing ±132608 clamps posX to that bound. The sign
                // comes from the current posX, so a unit at 0 is placed at -132608. Example: posX
                // 132000 with velX 700 gives 132700, so posX becomes 132608.
                if (this.posX + this.velX >= 132608 || this.posX + this.velX <= -132608) {
                    this.posX = this.posX > 0 ? 132608 : -132608;
                }
            }
            this.state = 0;
            boolean z = this.selected;
        } else {
            boolean setup;
            if (this.slot == 0) {
                if (this.board.isCursorInRect(this.posX, this.posY)) {
                    if (this.unitType != 104 && this.unitType != 103) {
                        setup = this.distance <= 4608;
                    } else {
                        // Maps animId to an odd direction: 11 gives 3, 12 gives 5. With
                        // isEffectHandle, 3 and 7 swap through xor 4.
                        int mydir = ((this.animId - 11 + 1) << 1) + 1;
                        if (this.isEffectHandle && (mydir == 3 || mydir == 7)) {
                            mydir ^= 4;
                        }
                        // A facing that is neither mydir nor its opposite, (mydir + 4) & 7, widens
                        // the range by (7 - level) << 8; level 3 gives 4608 + 1024 = 5632.
                        if (this.facing != mydir && this.facing != ((mydir + 4) & 7)) {
                            setup = this.distance <= ((7 - this.level) << 8) + 4608;
                        } else {
                            setup = this.distance <= 4608;
                        }
                    }
                } else {
                    setup = GameUtil.gameMode == 12;
                }
            } else {
                this.direction = this.facing;
                // The reach grows with the accuracy edge over the blocker: accuracy 80 against
                // finalAttackB 40 gives (40 / 20 + 13) << 8 = 3840. Integer division truncates
                // toward zero. The ball must also be no higher than 6400.
                setup = blockerA != null && this.distance <= ((this.finalAccuracy - blockerA.finalAttackB) / 20 + 13) << 8
                        && Athlete.ball.posZ <= 6400;
                // A blocker in slot 0 with a pending command (command2 not -1) cancels the setup.
                if (blockerA != null && blockerA.slot == 0 && blockerA.command2 != -1) {
                    setup = false;
                }
                int nearDir;
                if (blockerA != null) {
                    nearDir = directionTo(this.posX - blockerA.posX, this.posY - blockerA.posY);
                } else if (secondaryEnemy != null) {
                    nearDir = directionTo(this.posX - Athlete.ball.posX, this.posY - Athlete.ball.posY);
                } else {
                    nearDir = -1;
                }
                // Java binds && tighter than ||, so game mode 6 enters this block with a blocker
                // even when setup is false; otherwise it needs setup and a play phase other than 37.
                if (setup && Battle.playPhase != 37 || GameUtil.gameMode == 6 && blockerA != null) {
                    int i2 = GLLib.randomRange(0, 100);
                    int rnd = computeThreshold(blockerA.finalAttackB, 35, 0, 50, 99) + computeThreshold(this.finalAccuracy, 10, 45, 50, 99);
                    if (blockerA != null && blockerA.mode2 == 0) {
                        if (this.board.controlType == 1) {
                            rnd += 100;
                        } else {
                            rnd += 50;
                        }
                    }
                    if (i2 <= rnd) {
                        int tackleChance;
                        // Base chance by approach direction; agility 50 gives 1 for direction 2, 4
                        // for 1 or 3, and 12 for directions not listed. Agility 100 from an
                        // unlisted direction gives 50 / 7 + 12 = 19.
                        if (nearDir == 2) {
                            tackleChance = (this.agility - 50) / 25 + 1;
                        } else if (nearDir == 1 || nearDir == 3) {
                            tackleChance = (this.agility - 50) / 10 + 4;
                        } else if (nearDir == 2 || nearDir == 4) {
                            tackleChance = (this.agility - 50) / 10 + 5;
                        } else {
                            tackleChance = (this.agility - 50) / 7 + 12;
                        }
                        // Running past animTimer costs chance: an excess of 10 frames subtracts 10
                        // / 5 + 5 = 7.
                        if (this.rank > this.frameIndex) {
                            tackleChance -= (this.rank - this.frameIndex) / 5 + 5;
                        }
                        if (blockerA.posture == 1 || (blockerA.flags2 & 0x10) != 0) {
                            tackleChance += 5;
                        }
                        if ((this.flags2 & 0x20) != 0) {
                            tackleChance -= 10;
                        }
                        if (this.health > 90) {
                            tackleChance += 7;
                        } else if (this.health > 70) {
                            tackleChance += 5;
                        } else if (this.health > 60) {
                            tackleChance += 3;
                        }
                        if (this.board.isCursorInRect(this.posX, this.posY)) {
                            // Halving uses an arithmetic shift, so a negative chance rounds toward
                            // minus infinity.
                            tackleChance >>= 1;
                        }
                        // Game mode 9 adds 70 to the chance but skips the knockdown below; mode 6
                        // can never succeed here.
                        int threshold = GameUtil.gameMode == 9 ? tackleChance + 70 : tackleChance;
                        if (GameUtil.randomBetween(0, 99) < threshold && GameUtil.gameMode != 6) {
                            if (GameUtil.gameMode != 9) {
                                blockerA.velX = 0;
                                blockerA.velY = 0;
                                // Difficulty lifts the roll by up to 10, so the roll spans 0 to
                                // 109 and the action-17 outcome with its longer 40 step grows more
                                // likely.
                                int roll = GameUtil.randomBetween(0, 99);
                                if (GameUtil.difficulty == 2) {
                                    roll += 10;
                                } else if (GameUtil.difficulty == 1) {
                                    roll += 5;
                                }
                                int step;
                                if (nearDir == 2) {
                                    blockerA.setAction(16);
                                    step = 26;
                                } else if (nearDir != 1 && nearDir != 3) {
                                    if (roll < 50) {
                                        blockerA.setAction(16);
                                        step = 26;
                                    } else {
                                        blockerA.setAction(17);
                                        step = 40;
                                        if (GameUtil.randomBetween(0, 99) < computeThreshold(this.agility, 5, 15, 50, 99)) {
                                            selectTarget();
                                        }
                                    }
                                } else if (roll < 80) {
                                    blockerA.setAction(16);
                                    step = 26;
                                } else {
                                    blockerA.setAction(17);
                                    step = 40;
                                    if (GameUtil.randomBetween(0, 99) < computeThreshold(this.agility, 5, 15, 50, 99)) {
                                        selectTarget();
                                    }
                                }
                                blockerA.moveStep(step);
                                // Fire type 1 comes from the agility threshold; type 2 only below
                                // 15 and only inside the cursor rect.
                                int fireRoll = GameUtil.randomBetween(0, 99);
                                if (fireRoll < computeThreshold(this.agility, 10, 15, 50, 99)) {
                                    fireAt(1);
                                } else if (fireRoll < 15 && this.board.isCursorInRect(this.posX, this.posY)) {
                                    fireAt(2);
                                } else {
                                    fireAt(0);
                                }
                            }
                            setup = false;
                        } else {
                            // the tackle fails: the carrier breaks away and the ball is played on
                            int roll = GameUtil.randomBetween(0, 99);
                            if (GameUtil.difficulty == 2) {
                                roll += 10;
                            } else if (GameUtil.difficulty == 1) {
                                roll += 5;
                            }
                            int step;
                            if (nearDir == 2) {
                                blockerA.setAction(16);
                                step = 26;
                            } else if (nearDir != 1 && nearDir != 3) {
                                if (roll < computeThreshold(this.defense, 60, 90, 50, 99)) {
                                    blockerA.setAction(16);
                                    step = 26;
                                } else {
                                    blockerA.setAction(17);
                                    step = 40;
                                }
                            } else if (GameUtil.randomBetween(0, 99) < computeThreshold(this.defense, 60, 90, 50, 99)) {
                                blockerA.setAction(16);
                                step = 26;
                            } else {
                                blockerA.setAction(17);
                                step = 40;
                            }
                            blockerA.moveStep(step);
                            // The blocker ends its turn before this unit begins and ends its own,
                            // and the ball is launched only after both.
                            blockerA.endTurn2();
                            beginTurn();
                            endTurn2();
                            // offsetX and offsetY2 are shared statics filled by offsetByDirection,
                            // so the launch must come straight after this call before anything
                            // else overwrites them.
                            offsetByDirection(2560, this.direction);
                            Athlete.launch(5, Athlete.ball.posX + offsetX, Athlete.ball.posY + offsetY2, 0, -1, -1);
                            GLLib.triggerFeedback();
                            goalScorer = this;
                            if (Battle.matchState == 0) {
                                this.passTargetIndex = 1;
                            }
                            GameUtil.triggerEvent(58);
                            setup = false;
                        }
                    }
                }
            }
            // A unit in mode2 7 restarts its turn and fires with a 2 in 10 roll when its direction
            // is within one step of alliedUnit's.
            if (setup && this.mode2 == 7) {
                beginTurn();
                if (GLLib.abs(directionDelta(this.direction, alliedUnit.direction)) <= 1 && GameUtil.randomBetween(0, 9) < 2) {
                    fireAt(0);
                }
            }
        }
    }

    private void prepareMove() {
        this.posX -= this.velX;
        this.posY -= this.velY;
    }

    /**
     * Flag 11 is set the first time a unit with canFire gets here and then left alone.
     */
    private void startEscape() {
        if (this.selected && !GameUtil.isFlagSet(11)) {
            GameUtil.setFlag(11, true);
        }
        if ((this.board.controlType == 0 && secondaryEnemy != null && secondaryEnemy.board.side != this.board.side) || (blockerA != null && blockerA.board.side != this.board.side && this.unitType != 15 && this.unitType != 90)) {
            // At assist level 0, a blocker on a unitType 0 board standing on the half its mirrored
            // flag points to stops this unit instead of escaping.
            if (GameUtil.assistLevel == 0 && blockerA != null && blockerA.board.controlType == 0 && ((blockerA.board.mirrored && blockerA.posX < 0) || (!blockerA.board.mirrored && blockerA.posX > 0))) {
                this.state = 0;
            } else {
                // Any nonzero difficulty runs at 1.5 times baseSpeed: 512 becomes 768.
                int speedVal = GameUtil.difficulty != 0 ? minPassDistance * 3 / 2 : minPassDistance;
                this.direction = this.facing;
                scaledOffsetByDirection(speedVal, this.direction);
                this.velX = offsetX;
                this.velY = offsetY2;
                if (this.mode2 == 0) {
                    this.velX >>= 1;
                    this.velY >>= 1;
                }
                // Deceleration is 1/12 of the velocity with the opposite sign; integer division
                // leaves it 0 for speeds below 12.
                this.decelX = -this.velX / 12;
                this.decelY = -this.velY / 12;
                // aiRoll spans 0 to 10 and drives the feint odds in engageTarget: under 4 with
                // blocker flag 0x10, under 2 when finalAttackB exceeds 80.
                aiRoll = GameUtil.randomBetween(0, 10);
                GameUtil.addStat(this.board.side, 11);
                engageTarget();
            }
        } else {
            this.state = 0;
            boolean z2 = this.selected;
        }
    }

    private void engageTarget() {
        applyFriction3();
        Unit aiDefender = null;
        if (blockerA != null) {
            aiDefender = blockerA;
        } else if (secondaryEnemy != null) {
            aiDefender = secondaryEnemy;
        }
        if (aiDefender != null && aiDefender.board.side != this.board.side) {
            int defDir = -1;
            if (blockerA != null) {
                defDir = directionTo(this.posX - blockerA.posX, this.posY - blockerA.posY);
            } else if (secondaryEnemy != null) {
                defDir = directionTo(this.posX - Athlete.ball.posX, this.posY - Athlete.ball.posY);
            }
            boolean doFeint = blockerA != null && (((blockerA.flags2 & 0x10) != 0 && aiRoll < 4) || (blockerA.finalAttackB > 80 && aiRoll < 2)) && blockerA.mode2 != 15 && this.distance <= 4352
                    && blockerA.slot != 0;
            int prevDist = this.distance;
            getFrameIndex(defDir);
            boolean isHumanTarget = blockerA != null && blockerA.slot == 0;
            // The feint stores the blocker's current mode2 in state and sets mode2 to 15, which
            // also keeps the same blocker from feinting again.
            if (doFeint && blockerA != null) {
                Athlete.blocked = false;
                blockerA.state = blockerA.mode2;
                blockerA.mode2 = 15;
                offsetByDirection(blockerA.baseSpeed, blockerA.direction);
                blockerA.targetDirection = blockerA.direction;
                blockerA.velX = offsetX;
                blockerA.velY = offsetY2;
                blockerA.setAction(119);
                if (blockerA.board.controlType == 0 || blockerA == awayTeam) {
                    int side = blockerA.board.side;
                    GameUtil.showNotice(true, 11);
                }
            }
            if (GameUtil.gameMode == 6 && Battle.playPhase == 38) {
                int i2 = this.distance;
            }
            // A blocker in slot 0 skips the whole kick; the unit then only returns to state 0 once
            // its animation is done.
            if (!isHumanTarget) {
                if (!GameUtil.isReplaying()) {
                    // Fatigue is not counted while a replay is playing.
                    this.fatigue++;
                }
                setAction(90);
                this.mode2 = 6;
                GameUtil.triggerEvent(59);
                if (!doFeint) {
                    if (blockerA == null) {
                        // Kick strength is (finalAccuracy - 75) * 10 / 25 + 5120, doubled when
                        // there is no blocker; accuracy 100 gives 5130.
                        offsetByDirection(((this.finalAccuracy - 75) * 10 / 25 + 5120) << 1, this.direction);
                    } else {
                        offsetByDirection((this.finalAccuracy - 75) * 10 / 25 + 5120, this.direction);
                    }
                    goalScorer = this;
                    if (blockerA != null && this.distance <= getFrameIndex(defDir)
                            && GLLib.randomRange(0, 100) < computeThreshold(blockerA.finalAttackB, 30, 0, 50, 99) + computeThreshold(this.finalAccuracy, 40, 70, 50, 99)) {
                        // The launch point leads the ball by six frames of this unit's own
                        // velocity.
                        Athlete.launch(5, Athlete.ball.posX + offsetX + this.velX * 6, Athlete.ball.posY + offsetY2 + this.velY * 6, 0, -1, -1);
                        boolean doBlockRoll = GLLib.randomRange(0, 100) < computeThreshold(this.defense, 50, 30, 50, 99);
                        if (doBlockRoll) {
                            blockerA.setAction(17);
                        } else {
                            blockerA.setAction(16);
                        }
                        blockerA.velX >>= 1;
                        blockerA.velY >>= 1;
                        int dodgeRoll;
                        // Outside the cursor rect the dodge roll spans 0 to 109, which makes every
                        // threshold below harder to pass.
                        if (this.board.isCursorInRect(this.posX, this.posY)) {
                            dodgeRoll = GameUtil.randomBetween(0, 99);
                        } else {
                            dodgeRoll = GameUtil.randomBetween(0, 109);
                        }
                        int waRoll = GameUtil.randomBetween(0, 99);
                        if (blockerA.slot == 0 && isHumanTarget) {
                            fireAt(2);
                        }
                        // Larger direction differences use lower dodge thresholds, so a head-on
                        // blocker is hardest to beat. Flag 0x20 adds 3, 5 or 10 to the roll, which
                        // also makes it harder.
                        int dirDiff = directionDelta(this.direction, blockerA.direction);
                        if (GLLib.abs(dirDiff) >= 3) {
                            if (((this.flags2 & 0x20) != 0 ? dodgeRoll + 3 : dodgeRoll) < computeThreshold(this.finalAccuracy, 18, 8, 50, 99)) {
                                if (doBlockRoll && GameUtil.randomBetween(0, 99) < computeThreshold(this.agility, 30, 50, 50, 99)) {
                                    blockerA.prepareTurn();
                                    selectTarget();
                                }
                                if (waRoll < computeThreshold(this.agility, 2, 8, 50, 99)) {
                                    fireAt(1);
                                } else {
                                    fireAt(0);
                                }
                            }
                        } else if (GLLib.abs(dirDiff) == 2) {
                            if (((this.flags2 & 0x20) != 0 ? dodgeRoll + 5 : dodgeRoll) < computeThreshold(this.finalAccuracy, 40, 30, 50, 99)) {
                                if (doBlockRoll && GameUtil.randomBetween(0, 99) < computeThreshold(this.agility, 30, 50, 50, 99)) {
                                    blockerA.prepareTurn();
                                    selectTarget();
                                }
                                if (waRoll < computeThreshold(this.agility, 6, 14, 50, 99)) {
                                    fireAt(1);
                                } else {
                                    fireAt(0);
                                }
                            }
                        } else if (GLLib.abs(dirDiff) == 1) {
                            if (((this.flags2 & 0x20) != 0 ? dodgeRoll + 10 : dodgeRoll) < computeThreshold(this.finalAccuracy, 70, 60, 50, 99)) {
                                if (doBlockRoll && GameUtil.randomBetween(0, 99) < computeThreshold(this.agility, 30, 50, 50, 99)) {
                                    blockerA.prepareTurn();
                                    selectTarget();
                                }
                                if (waRoll < computeThreshold(this.agility, 8, 12, 50, 99)) {
                                    fireAt(2);
                                } else if (waRoll < computeThreshold(this.agility, 65, 75, 50, 99)) {
                                    fireAt(1);
                                } else {
                                    fireAt(0);
                                }
                            }
                        } else if (dirDiff == 0 && ((this.flags2 & 0x20) != 0 ? dodgeRoll + 10 : dodgeRoll) < computeThreshold(this.finalAccuracy, 80, 70, 50, 99)) {
                            if (doBlockRoll && GameUtil.randomBetween(0, 99) < computeThreshold(this.agility, 30, 50, 50, 99)) {
                                blockerA.prepareTurn();
                                selectTarget();
                            }
                            if (waRoll < computeThreshold(this.agility, 10, 20, 50, 99)) {
                                fireAt(2);
                            } else if (waRoll < computeThreshold(this.agility, 70, 80, 50, 99)) {
                                fireAt(1);
                            } else {
                                fireAt(0);
                            }
                        }
                        blockerA.endTurn2();
                        beginTurn();
                        endTurn2();
                    }
                }
            } else if (this.animDone) {
                this.state = 0;
                boolean z3 = this.selected;
            }
        } else {
            this.state = 0;
            boolean z4 = this.selected;
        }
    }

    /**
     * Runs only with matchState 0, no blocker, and alliedUnit in this unit's slot. The notice
     * shows only for a unitType 0 board or awayTeam: 13 in mode2 5, otherwise 14.
     */
    private void sendAlert() {
        if (Battle.matchState == 0 && blockerA == null && alliedUnit.slot == this.slot) {
            if (this.board.controlType == 0 || this == awayTeam) {
                if (this.mode2 == 5) {
                    int side = this.board.side;
                    GameUtil.showNotice(true, 13);
                } else {
                    int side = this.board.side;
                    GameUtil.showNotice(true, 14);
                }
            }
            this.board.drawTrajectory(10);
            this.otherSide.updateMotion(5);
        }
    }

    private static void selectTarget() {
        // A blocker in slot 0 clears the selection when the roll is 3 or more; any other blocker
        // is always selected.
        if (blockerA.slot == 0 && (blockerA.slot != 0 || GameUtil.randomBetween(0, 10) >= 3)) {
            Battle.selectedUnit = null;
        } else {
            Battle.selectedUnit = blockerA;
            GameUtil.selectedUnitCode = blockerA.slot;
            GameUtil.selectedUnitCode = 0;
            // team side in the high byte, slot in the low byte
            GameUtil.selectedUnitCode = Battle.selectedUnit.board.side << 8;
            // Side 1 with slot 5 gives 0x105 = 261; the packing holds only while the slot stays
            // below 256.
            GameUtil.selectedUnitCode += Battle.selectedUnit.slot;
        }
    }

    public static void checkCollision() {
        Unit ahead = attacker;
        Unit behind = secondUnit;
        if (ahead != null && behind != null && ahead != behind) {
            GameUtil.distance(behind.velX, behind.velY);
            GameUtil.distance(ahead.velX, ahead.velY);
            // Any listed unitType or mode2 on either unit drops the pair and ends without a
            // contact.
            if (ahead.unitType == 15 || ahead.unitType == 90 || ahead.unitType == 17 || ahead.unitType == 14 || ahead.unitType == 31 || ahead.unitType == 13 || ahead.mode2 == 9
                    || ahead.mode2 == 13 || ahead.unitType == 16 || ahead.unitType == 119 || behind.unitType == 119 || behind.mode2 == 9 || behind.mode2 == 13
                    || behind.unitType == 14 || behind.unitType == 15 || behind.unitType == 90 || behind.unitType == 17 || behind.unitType == 16 || behind.unitType == 31
                    || behind.unitType == 13) {
                clearSelection();
                attacker = null;
                secondUnit = null;
                boostReady = false;
                return;
            }
            int dist = GameUtil.approxDistance(ahead.posX - behind.posX, ahead.posY - behind.posY);
            if (blockerA != null && blockerA.frameIndex > 85) {
                int frame = blockerA.animIndex;
            }
            int range = controlRadius >> 8;
            // The reach is measured in whole units, maxRange >> 8, adjusted by both units' stats
            // and slack, then shifted back to compare with dist.
            if (dist <= ((ahead != blockerA && ahead != secondaryEnemy ? range - computeThreshold(behind.finalAttackB, 0, 3, 50, 99) + computeThreshold(ahead.agility, 0, 8, 50, 99)
                    : range - computeThreshold(ahead.finalAttackB, 0, 8, 50, 99) + computeThreshold(behind.agility, 0, 8, 50, 99)) - runSpeed + turnRate) << 8) {
                if (dist <= 2048) {
                    // closeRange is only ever set here, and cleared only when the pair falls out
                    // of range.
                    tackleResolved = true;
                }
                // Once canAct is set, the facing checks are skipped, so an engaged pair stays
                // engaged while in range.
                if (!canAct) {
                    if (!isAdjacentDirection(behind.direction, ahead.direction)) {
                        clearSelection();
                        return;
                    }
                    int toAhead = directionTo(behind.posX - ahead.posX, behind.posY - ahead.posY);
                    // the pair only engages when neither faces straight away from the other
                    if (behind.direction == ((toAhead + 4) & 7)) {
                        clearSelection();
                        return;
                    }
                    if (ahead.direction == toAhead) {
                        clearSelection();
                        return;
                    }
                }
                canAct = true;
                boostReady = true;
                return;
            }
        }
        // Out of range, a missing unit, or the same unit twice resets all pairing state.
        clearSelection();
        attacker = null;
        secondUnit = null;
        tackleResolved = false;
        canAct = false;
        boostReady = false;
        keepFacing = false;
    }

    public static void initBounds() {
        boundX = 124928;
        // Division binds tighter than the shift: fieldWidth 480 gives 240 << 8 = 61440.
        shotCountAway = GameUtil.fieldWidth / 2 << 8;
        shotsOnTargetHome = (GameUtil.fieldBottom << 8) + 5120;
        shotsOnTargetAway = GameUtil.fieldTop << 8;
        foulCount = 32768;
        cornerCount = GameUtil.fieldWidth / 2;
        exitX = 130048;
    }



    private void updateAi() {
        boolean alwaysRun = true;
        // Input is read during match phase 0 when not paused, or during a cutscene past 4 ticks
        // while none of the four action keys is held. With the tutorial on, it is read only at
        // intro step 4.
        if ((Battle.matchPhase == 0 && GameUtil.pauseState != 99 || Battle.cutsceneActive && Battle.cutsceneTicks > 4 && !(GameUtil.isKeyHeld(11) | GameUtil.isKeyHeld(17) | GameUtil.isKeyHeld(6) | GameUtil.isKeyHeld(16)))
                && (!GameUtil.tutorialActive || Battle.introStep == 4)) {
            if (GameUtil.gameMode == 6) {
                // In mode 6, any pressed or released key that triggers here ends the frame before
                // any action or movement.
                if (GameUtil.isPressed(GLLib.getPressedKey()) || GameUtil.isPressed(GLLib.getReleasedKey())) {
                    return;
                }
                if (GameUtil.isPressed(1)) {
                    boolean holdDirection = GameUtil.holdDirection;
                }
            }
            // In mode 13 every unit except awayTeam skips the action and movement handling. It
            // only chases the ball while pendingAction is 1.
            if (GameUtil.gameMode == 13 && this != awayTeam) {
                if (passTargetIndex == 1) {
                    moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                }
            } else {
                // The automatic switch fires only after more than one quick switch, more than 1000
                // since the last one by GLLib.getTime, and with no escort for this team. occupied
                // makes it fire once per team, and the cooldown and count reset with it.
                if (GameUtil.switchCooldown < 320L && GameUtil.switchCount > 1 && GLLib.getTime() - GameUtil.lastSwitchTime > 1000L && markedPlayers[board.side] == null && !supportActive[board.side]
                        && slot != 0 && GameUtil.gameMode != 6) {
                    Battle.autoSwitch = true;
                    supportActive[board.side] = true;
                    GameUtil.switchCooldown = 1000L;
                    GameUtil.switchCount = 0;
                    GameUtil.lastSwitchTime = GLLib.getTime();
                }
                actions: {
                    if (stepX == 5) {
                        // State 5 resolves once the charge phase has not started and either the
                        // press was short (50 or less) or the charge already passed 5. Any other
                        // case goes to the charge/aim branch below.
                        if (!followingTarget && (GameUtil.pressDuration <= 50 || chargeCount > 5)) {
                            if (GameUtil.isKeyHeld(11) && GameUtil.controlScheme == 1 && chargeCount < 12) {
                                // Above 5 the charge climbs by 2, so from 11 it can reach 13. The
                                // clamp before use brings it back to 12.
                                if (chargeCount <= 5) {
                                    chargeCount++;
                                } else {
                                    chargeCount += 2;
                                }
                            } else if (autoSwitch) {
                                if (chargeCount >= 12) {
                                    chargeCount = 12;
                                }
                                command = 2;
                            } else {
                                if (airborne && mode2 != 13) {
                                    if (!oneTwoActive) {
                                        if (GameUtil.controlScheme == 0 && lastAnimId != slot) {
                                            // With controlScheme 0, a slot picked before key 11
                                            // (saved into homeSlot) overrides aiming, and the pass
                                            // goes straight to that member.
                                            setTarget2(board.players[lastAnimId].posX, board.players[lastAnimId].posY, board.players[lastAnimId].slot);
                                        } else {
                                            // When no aim direction is set, the aim defaults to
                                            // the unit's own direction.
                                            if (GameUtil.aimDirection == -1 || GameUtil.controlScheme == 0 && lastAnimId == slot) {
                                                GameUtil.aimDirection = direction;
                                            }
                                            if (pickTarget()) {
                                                setTarget2(Battle.passTargetX, Battle.passTargetY, Battle.passTarget.slot);
                                            } else {
                                                findTarget(GameUtil.aimDirection, 0);
                                                setTarget2(aimX, aimY, rangeMin);
                                            }
                                        }
                                    } else {
                                        setTarget2(Battle.passTargetX, Battle.passTargetY, Battle.passTarget.slot);
                                        // Once the pass target is within 1280 of the target point,
                                        // it is told to prepare its turn.
                                        if (GameUtil.distance(Battle.passTarget.posX - targetX, Battle.passTarget.posY - targetY) <= 1280) {
                                            Battle.passTarget.prepareTurn();
                                        }
                                    }
                                } else {
                                    command = 2;
                                }
                                if (GameUtil.controlScheme == 0) {
                                    GameUtil.passMarkX = -1;
                                    GameUtil.passMarkY = -1;
                                }
                                GameUtil.hasPendingAim = false;
                                GameUtil.aimDirection = -1;
                                oneTwoActive = false;
                                stepX = 0;
                                // kickOffTime is pushed forward only once the charge reached 5.
                                if (chargeCount >= 5) {
                                    cameraShakeTime = GLLib.frameCount + 15;
                                }
                            }
                        } else {
                            if (!followingTarget) {
                                followingTarget = true;
                                // The assignment both records and tests the direct-shot check. A
                                // direct shot starts charging at 6, any other at 4.
                                if (actionStarted = canShootDirect()) {
                                    chargeCount = 6;
                                } else {
                                    chargeCount = 4;
                                }
                            }
                            // A locked direct shot skips charging: it fires with command 3 in
                            // attack mode, or aims and resolves at once otherwise.
                            if (actionStarted) {
                                if (autoSwitch) {
                                    command = 3;
                                } else {
                                    updateAim();
                                    attackLocked = true;
                                }
                            } else if (GameUtil.isKeyHeld(11) && chargeCount < 12) {
                                if (++chargeCount > 12) {
                                    chargeCount = 12;
                                }
                            } else if (autoSwitch) {
                                command = 3;
                                if (chargeCount > 12) {
                                    chargeCount = 12;
                                }
                            } else {
                                attackLocked = true;
                            }
                            if (attackLocked) {
                                // In scenario step 9 of mode 6 the leader takes the scripted shot.
                                // All action flags are reset and the method returns before the aim
                                // reset below.
                                if (GameUtil.gameMode == 6 && Battle.scenarioStep == 9) {
                                    Battle.scriptedShot = true;
                                    leader.moveToPosition(Battle.scriptTargetX, Battle.scriptTargetY, 5120);
                                    followingTarget = false;
                                    actionStarted = false;
                                    attackLocked = false;
                                    return;
                                }
                                if (!actionStarted) {
                                    if (GameUtil.aimDirection != -1) {
                                        findTarget(GameUtil.aimDirection, 2);
                                    } else {
                                        findTarget(direction, 2);
                                    }
                                }
                                // This scripted shot logic is repeated in the actionTimer 2 state.
                                // Both copies must be kept in step.
                                if (airborne && mode2 != 13) {
                                    if (GameUtil.gameMode == 6) {
                                        Battle.scriptedShot = true;
                                        if (Battle.scenarioStep == 9 && blockerA != Battle.homeTeam.players[8]) {
                                            // The shot goes to the point Battle.interpolate leaves
                                            // in resultX/resultY, on the line from this unit to
                                            // home member 8.
                                            Battle.interpolate(100, this.posX, this.posY, Battle.homeTeam.players[8].posX, Battle.homeTeam.players[8].posY);
                                            moveToPosition(Battle.resultX, Battle.resultY, 5120);
                                        } else if (Battle.scenarioStep != 19 && Battle.scenarioStep != 11 || !canShootDirect()) {
                                            moveToPosition(aimX, aimY, 5120);
                                        } else {
                                            moveToPosition(122368, 0, 5120);
                                            Battle.shotTowardGoal = true;
                                        }
                                    } else {
                                        moveToPosition(aimX, aimY, 5120);
                                    }
                                    GameUtil.hasPendingAim = false;
                                    GameUtil.aimDirection = -1;
                                    followingTarget = false;
                                    actionStarted = false;
                                    attackLocked = false;
                                } else {
                                    command = 3;
                                }
                                stepX = 0;
                                cameraShakeTime = GLLib.frameCount + 15;
                            }
                        }
                    } else if (stepX == 2) {
                        // State 2 charges while key 17 is held, up to 12. On release it aims
                        // directly if possible, otherwise along targetDirection.
                        if (GameUtil.isKeyHeld(17) && chargeCount < 12) {
                            if (++chargeCount > 12) {
                                chargeCount = 12;
                            }
                        } else {
                            if (GameUtil.gameMode == 6 && Battle.scenarioStep == 9) {
                                Battle.scriptedShot = true;
                                leader.moveToPosition(Battle.scriptTargetX, Battle.scriptTargetY, 5120);
                                return;
                            }
                            if (canShootDirect()) {
                                updateAim();
                            } else {
                                findTarget(targetDirection, 2);
                            }
                            if (airborne && mode2 != 13) {
                                if (GameUtil.gameMode == 6) {
                                    Battle.scriptedShot = true;
                                    if (Battle.scenarioStep == 9 && blockerA != Battle.homeTeam.players[8]) {
                                        Battle.interpolate(100, this.posX, this.posY, Battle.homeTeam.players[8].posX, Battle.homeTeam.players[8].posY);
                                        moveToPosition(Battle.resultX, Battle.resultY, 5120);
                                    } else if (Battle.scenarioStep != 19 && Battle.scenarioStep != 11 || !canShootDirect()) {
                                        moveToPosition(aimX, aimY, 5120);
                                    } else {
                                        moveToPosition(122368, 0, 5120);
                                        Battle.shotTowardGoal = true;
                                    }
                                } else {
                                    moveToPosition(aimX, aimY, 5120);
                                }
                                GameUtil.hasPendingAim = false;
                                GameUtil.aimDirection = -1;
                            } else {
                                command = 3;
                            }
                            stepX = 0;
                            cameraShakeTime = GLLib.frameCount + 15;
                        }
                    } else if (stepX == 3) {
                        // State 3 charges while key 6 is held. The highlight turns on once the
                        // charge passes 6.
                        if (GameUtil.isKeyHeld(6) && chargeCount < 12) {
                            if (++chargeCount > 12) {
                                chargeCount = 12;
                            }
                            if (chargeCount > 6) {
                                GameUtil.powerHighlight = true;
                            } else {
                                GameUtil.powerHighlight = false;
                            }
                        } else {
                            if (airborne && mode2 != 13) {
                                if (GameUtil.controlScheme == 0) {
                                    // Power scales linearly with the charge, multiplied before
                                    // dividing to keep precision. Example: cameraZoom 100 with a
                                    // charge of 6 gives 50.
                                    actOnTarget(cameraZoom * chargeCount / 12);
                                } else {
                                    aimAndFire(cameraZoom * chargeCount / 12);
                                }
                                GameUtil.hasPendingAim = false;
                                GameUtil.aimDirection = -1;
                                stepX = 0;
                            } else {
                                command = 4;
                            }
                            cameraShakeTime = GLLib.frameCount + 15;
                        }
                    } else if (stepX != 6 && stepX != 9) {
                        if (!Battle.cutsceneActive) {
                            int inputSlot = this.inputSlot;
                            if (!GameUtil.keyReleased(11)) {
                                int inputSlot1 = this.inputSlot;
                                if (!GameUtil.keyReleased(17)) {
                                    int inputSlot2 = this.inputSlot;
                                    if (!GameUtil.keyReleased(6)) {
                                        int inputSlot3 = this.inputSlot;
                                        if (!GameUtil.keyReleased(16)) {
                                            // Nothing else in this state runs unless one of keys
                                            // 11, 17, 6 or 16 was released this frame.
                                            break actions;
                                        }
                                    }
                                }
                            }
                            // Member 0 in mode2 8 with unitType 107 or 108 uses its own handling:
                            // key 11 passes to a random teammate and any other key sends the ball
                            // to a random point.
                            if (slot == 0 && mode2 == 8 && (unitType == 107 || unitType == 108)) {
                                int inputSlot1 = this.inputSlot;
                                if (GameUtil.keyReleased(11)) {
                                    int i = 1;
                                    // i ends one below the highest index in 1..10 whose posY2 is
                                    // not 1, or stays 1 if every one of them is 1. The pass target
                                    // is then drawn at random from members 1..i.
                                    for (int i1 = 1; i1 < 11; i1++) {
                                        if (board.players[i1].posY2 != 1) {
                                            i = i1 - 1;
                                        }
                                    }
                                    Battle.passTarget = board.players[GameUtil.randomBetween(1, i)];
                                    moveToPosition(Battle.passTarget.posX, Battle.passTarget.posY, 5120);
                                } else {
                                    // For other keys the ball goes to a random offset. About four
                                    // times in five, offsetX is pushed 30 to 60 further from zero,
                                    // keeping its sign.
                                    int offsetX = GameUtil.randomBetween(-150, 150);
                                    int offsetY = GameUtil.randomBetween(-200, 200);
                                    if (GameUtil.randomBetween(0, 100) > 20) {
                                        int extra = GameUtil.randomBetween(30, 60);
                                        offsetX = (offsetX <= 0 ? -extra : extra) + offsetX;
                                    }
                                    // The offset is mirrored for a board not attacking right, then
                                    // shifted left by 8 into the scale of posX and posY. Example:
                                    // offsetX 140 becomes 35840.
                                    moveToPosition((!board.attacksRight ? -offsetX : offsetX) << 8, offsetY << 8, 5120);
                                }
                            } else if (!sideways && this != secondaryEnemy) {
                                if (airborne) {
                                    if (mode2 == 13 && action == 1) {
                                        animDone = true;
                                        idleSince = 0L;
                                    }
                                    // Pressing a key starts a charge state: key 11 enters state 5
                                    // from 0, key 17 enters state 2 from 4, and key 6 enters state
                                    // 3 from 1. Key 12 mode blocks key 11, and mode2 13 blocks all
                                    // three.
                                    if (GameUtil.isPressed(11) && mode2 != 13 && GameUtil.gameMode != 12) {
                                        stepX = 5;
                                        chargeCount = 0;
                                        GameUtil.hasPendingAim = true;
                                        if (GameUtil.controlScheme == 0) {
                                            // The current selection is moved into homeSlot and
                                            // cleared, so the selected member is used as the pass
                                            // target when state 5 resolves.
                                            lastAnimId = GameUtil.selectedSlot;
                                            GameUtil.selectedSlot = -1;
                                        }
                                    } else if (GameUtil.isPressed(17) && mode2 != 13) {
                                        stepX = 2;
                                        chargeCount = 4;
                                        GameUtil.hasPendingAim = true;
                                    } else if (GameUtil.isPressed(6) && mode2 != 13) {
                                        stepX = 3;
                                        chargeCount = 1;
                                        GameUtil.hasPendingAim = true;
                                    } else {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameUtil.keyReleased(16)) {
                                            stepX = 6;
                                            chargeCount = 0;
                                        }
                                    }
                                } else if (blockerA != null && board != blockerA.board || secondaryEnemy != null && board != secondaryEnemy.board) {
                                    int inputSlot1 = this.inputSlot;
                                    if (GameUtil.keyReleased(17)) {
                                        if (GameUtil.gameMode == 8) {
                                            board.setFormationShift(true);
                                        }
                                        board.setPressing(true);
                                    } else if (otherSide.keeper.mode2 != 8) {
                                        int inputSlot2 = this.inputSlot;
                                        int follow;
                                        if (GameUtil.keyReleased(11)) {
                                            // Key 11 attacks within 1280, except in scenario step
                                            // 40. Otherwise it sets the move style toward the
                                            // opposing unit's slot.
                                            if (distance <= 1280 && Battle.scenarioStep != 40) {
                                                markAttack();
                                                follow = 1;
                                            } else {
                                                setMoveStyle(blockerA != null ? blockerA.slot : secondaryEnemy.slot);
                                                follow = 0;
                                            }
                                        } else {
                                            int inputSlot3 = this.inputSlot;
                                            if (GameUtil.keyReleased(17)) {
                                                endTurn();
                                                follow = 1;
                                            } else {
                                                int inputSlot4 = this.inputSlot;
                                                if (GameUtil.keyReleased(6)) {
                                                    endTurn();
                                                }
                                                follow = 0;
                                            }
                                        }
                                        // Selection updates only after an attack or endTurn, and
                                        // only while pendingAction is 0.
                                        if (follow != 0 && passTargetIndex == 0) {
                                            updateSelection();
                                        }
                                    }
                                } else if (GameUtil.gameMode == 13 && board.controlType == 1) {
                                    int inputSlot1 = this.inputSlot;
                                    if (GameUtil.keyReleased(11)) {
                                        sprintLocked = true;
                                    }
                                } else {
                                    if (GameUtil.gameMode != 13) {
                                        // Outside mode 13, an input here always sets pendingAction
                                        // to 1.
                                        passTargetIndex = 1;
                                    }
                                    if (board.controlType == 1) {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameUtil.keyReleased(11)) {
                                            command = 2;
                                            chargeCount = 6;
                                        } else {
                                            int inputSlot2 = this.inputSlot;
                                            if (GameUtil.keyReleased(17)) {
                                                command = 3;
                                                chargeCount = 6;
                                            } else {
                                                int inputSlot3 = this.inputSlot;
                                                if (GameUtil.keyReleased(6)) {
                                                    command = 4;
                                                    chargeCount = 6;
                                                }
                                            }
                                        }
                                    } else {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameUtil.keyReleased(17)) {
                                            if (GameUtil.gameMode == 8) {
                                                board.setFormationShift(true);
                                            }
                                            board.setPressing(true);
                                        } else {
                                            int inputSlot2 = this.inputSlot;
                                            if (GameUtil.keyReleased(6)) {
                                                command = 4;
                                                chargeCount = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // This branch serves units under autoControl and secondaryEnemy.
                                // Actions start on key release, not on key press.
                                int inputSlot1 = this.inputSlot;
                                if (GameUtil.keyReleased(11) && mode2 != 13 && GameUtil.gameMode != 12) {
                                    if (board.controlType == 1 && airborne) {
                                        stepX = 5;
                                        chargeCount = 0;
                                        GameUtil.hasPendingAim = true;
                                    } else if (GameUtil.gameMode == 13 && board.controlType == 1 && !airborne) {
                                        // kickOffTeam 0 means no distance limit. Otherwise the
                                        // unit must be within 30% of it, for example under 1500
                                        // when kickOffTeam is 5000. The limit is used once and
                                        // then cleared.
                                        if (inputFlags == 0 || distance < inputFlags * 3 / 10) {
                                            stepX = 5;
                                            chargeCount = 0;
                                            GameUtil.hasPendingAim = true;
                                            inputFlags = 0;
                                        }
                                    } else {
                                        stepX = 5;
                                        chargeCount = 0;
                                        autoSwitch = true;
                                        if (GameUtil.controlScheme == 0) {
                                            lastAnimId = GameUtil.selectedSlot;
                                            GameUtil.selectedSlot = -1;
                                        }
                                        if (board.controlType == 1) {
                                            GameUtil.hasPendingAim = true;
                                        }
                                    }
                                } else {
                                    int inputSlot2 = this.inputSlot;
                                    if (GameUtil.keyReleased(17) && mode2 != 13) {
                                        if (airborne) {
                                            stepX = 2;
                                            chargeCount = 4;
                                            GameUtil.hasPendingAim = true;
                                        } else if (board.controlType == 1) {
                                            chargeCount = 6;
                                            command = 3;
                                        } else {
                                            if (GameUtil.gameMode == 8) {
                                                board.setFormationShift(true);
                                            }
                                            board.setPressing(true);
                                        }
                                    } else {
                                        int inputSlot3 = this.inputSlot;
                                        if (GameUtil.keyReleased(6) && mode2 != 13) {
                                            stepX = 3;
                                            chargeCount = 1;
                                            if (board.controlType == 1) {
                                                GameUtil.hasPendingAim = true;
                                            }
                                        } else {
                                            int inputSlot4 = this.inputSlot;
                                            if (GameUtil.keyReleased(16)) {
                                                stepX = 9;
                                                chargeCount = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (airborne) {
                        // Leaving state 6 or 9 airborne consumes extraTime, which is then marked
                        // unused with -1, and restarts the combo clock.
                        startDying(replayEnd);
                        chargeCount = 0;
                        stepX = 0;
                        replayEnd = -1;
                        GameUtil.comboTimer = 0L;
                        GameUtil.comboCount = 0;
                        GameUtil.comboStart = GLLib.getTime();
                    }
                }
                if (state == 1 || state == 0) {
                    // the input slot is borrowed from the team while the input is read and restored afterwards
                    int inputSlot = this.inputSlot;
                    if (this.inputSlot == -1) {
                        this.inputSlot = board.side;
                    }
                    int touched = GameUtil.touchInput() != -1 ? 1 : 0;
                    int inputDir = GameUtil.inputDirection();
                    // A queued direction is used only when there is no live input this frame. It
                    // is cleared every frame either way, so it can never apply twice.
                    if (GameUtil.queuedInputDirection != -1 && inputDir == -1) {
                        inputDir = GameUtil.queuedInputDirection;
                    }
                    GameUtil.queuedInputDirection = -1;
                    int touchX;
                    int touchY;
                    // For controlType -1 the touch target is read once and reset. It survives only
                    // if one of the runTo branches below writes it back.
                    if (board.controlType == -1) {
                        touchX = GameUtil.touchTargetX;
                        touchY = GameUtil.touchTargetY;
                        GameUtil.touchTargetX = -1;
                        GameUtil.touchTargetY = -1;
                    } else {
                        touchY = -1;
                        touchX = -1;
                    }
                    movement: {
                        if (Battle.matchPhase == 0) {
                            if (touched != 0) {
                                // Any touch clears the held-input time for this slot.
                                switchTimes[this.inputSlot] = 0L;
                            }
                            readInput: {
                                if (inputDir != -1) {
                                    int delta = directionDelta(direction, inputDir);
                                    if (mode2 == 1 && GameUtil.analogMode && (delta == 2 || delta == -2)) {
                                        // Analog input two steps away turns the unit only one step
                                        // toward it. The & applies after the additions, so the sum
                                        // wraps into 0..7. Example: direction 1 with delta 2 gives
                                        // (1 + 1 + 8) & 7 = 2, and direction 0 with delta -2 gives
                                        // 7.
                                        inputDir = direction + (delta >> 1) + 8 & 7;
                                    } else if (mode2 == 1 && !GameUtil.analogMode && airborne && (delta >= 2 || delta <= -2)) {
                                        nextState = inputDir;
                                        targetDirection = inputDir;
                                        snapTurn();
                                        passPending = true;
                                    } else if (mode2 == 1 && !GameUtil.analogMode && (delta == -1 || delta == 1)) {
                                        // stick slope, 8.8 fixed point
                                        int ratio;
                                        // A purely vertical stick would divide by zero here. 1500
                                        // is used as a steep slope, so it passes the > 383 test
                                        // for directions 0 and 4 and fails both the < 1287
                                        // diagonal test and the < 171 test.
                                        if (GameUtil.stickX == 0) {
                                            ratio = 1500;
                                        } else {
                                            ratio = (GLLib.abs(GameUtil.stickY) << 8) / GLLib.abs(GameUtil.stickX);
                                        }
                                        // Keeps the current direction while the stick slope stays
                                        // inside a band around it, even though the raw input is
                                        // one step off, so the eight direction bands overlap at
                                        // their edges. In 8.8 fixed point, 383 is about 1.5, 171
                                        // about 0.67, 51 about 0.2 and 1287 about 5.0. Direction 0
                                        // needs stickY negative, 2 needs stickX positive, 4 needs
                                        // stickY positive and 6 needs stickX negative. Example:
                                        // stickX 100 and stickY -120 give a ratio of (120 << 8) /
                                        // 100 = 307, which holds direction 1 but would not hold
                                        // direction 0.
                                        if (direction == 0 && ratio > 383 && GameUtil.stickY < 0) {
                                            inputDir = direction;
                                        } else if (direction == 1 && ratio > 51 && ratio < 1287 && GameUtil.stickY < 0 && GameUtil.stickX > 0) {
                                            inputDir = direction;
                                        } else if (direction == 2 && ratio < 171 && GameUtil.stickX > 0) {
                                            inputDir = direction;
                                        } else if (direction == 3 && ratio > 51 && ratio < 1287 && GameUtil.stickY > 0 && GameUtil.stickX > 0) {
                                            inputDir = direction;
                                        } else if (direction == 4 && ratio > 383 && GameUtil.stickY > 0) {
                                            inputDir = direction;
                                        } else if (direction == 5 && ratio > 51 && ratio < 1287 && GameUtil.stickY > 0 && GameUtil.stickX < 0) {
                                            inputDir = direction;
                                        } else if (direction == 6 && ratio < 171 && GameUtil.stickX < 0) {
                                            inputDir = direction;
                                        } else if (direction == 7 && ratio > 51 && ratio < 1287 && GameUtil.stickY < 0 && GameUtil.stickX < 0) {
                                            inputDir = direction;
                                        }
                                    }
                                    // A turn of more than two steps while airborne clears the
                                    // remembered input, so it is not replayed. Any other input
                                    // records the frame and the direction for this input slot.
                                    if (airborne && mode2 == 1 && GLLib.abs(delta) > 2) {
                                        switchTimes[this.inputSlot] = 0L;
                                        lastInputDirection[this.inputSlot] = -1;
                                    } else {
                                        switchTimes[this.inputSlot] = GLLib.frameCount;
                                        lastInputDirection[this.inputSlot] = inputDir;
                                    }
                                } else {
                                    if (lastInputDirection[this.inputSlot] == -1 || this == secondaryEnemy) {
                                        // With no stick input and no remembered direction, the
                                        // direction keys are polled in directionOrder and the
                                        // first match wins. A released key puts the unit into
                                        // actionTimer state 4 with no direction, while a held key
                                        // yields a direction.
                                        for (int i1 = 0; i1 <= 7; i1++) {
                                            int i2 = stickDirectionMap[i1];
                                            int inputSlot1 = this.inputSlot;
                                            if (GameUtil.keyReleased(i2)) {
                                                stepX = 4;
                                                chargeCount = 0;
                                                inputDir = -1;
                                                break readInput;
                                            }
                                            int i3 = stickDirectionMap[i1];
                                            int inputSlot2 = this.inputSlot;
                                            if (GameUtil.isKeyHeld(i3)) {
                                                i1++;
                                                // Position i1 in directionOrder maps to direction
                                                // (i1 + 1) & 7, so the last entry maps to 0. The
                                                // break skips the reset of inputDir to -1 below.
                                                inputDir = i1 & 7;
                                                break readInput;
                                            }
                                        }
                                    }
                                    inputDir = -1;
                                }
                            }
                            if (inputDir != -1) {
                                if (actionPhase == 0 || actionPhase == 2) {
                                    aggressive = false;
                                }
                                // Analog steering marks the turn as active. In mode 6 this applies
                                // only from scenario step 4 on.
                                if (GameUtil.analogMode && (GameUtil.gameMode != 6 || Battle.scenarioStep >= 4)) {
                                    if (this == secondaryEnemy && inputDir != direction) {
                                        actionQueued = true;
                                    }
                                    if (sideways) {
                                        passPending = true;
                                    }
                                    actionPhase = 1;
                                    aggressive = true;
                                    // facing is kept in half-steps, direction * 2. It is resynced
                                    // only when it drifts more than one half-step, so a one
                                    // half-step lean survives.
                                    if (GLLib.abs(baseFacing - direction * 2) > 1) {
                                        baseFacing = direction << 1;
                                    }
                                    // This is the direction from this unit toward (0,0), doubled
                                    // into the same half-step scale as facing.
                                    lastRotation = directionTo(0 - this.posX, 0 - this.posY) << 1;
                                }
                            }
                            // A unit waiting on selection (pendingAction 0) updates it on any
                            // direction or key input.
                            if (passTargetIndex == 0 && (inputDir != -1 || GLLib.getHeldKey() != -1 || GLLib.getPressedKey() != -1)) {
                                updateSelection();
                            }
                            control: {
                                if (sideways && GameUtil.gameMode != 14) {
                                    if (board.controlType == 1) {
                                        steerManual(inputDir);
                                        break control;
                                    }
                                    Athlete ball = Athlete.ball;
                                    // Under autoControl, manual steering is used with a free ball
                                    // state 10, controlScheme 0 or difficulty below 4. It is also
                                    // used while key 11 is held on the ground.
                                    if (Athlete.mode == 10 || GameUtil.controlScheme == 0 || GameUtil.difficulty < 4) {
                                        steerManual(inputDir);
                                        break control;
                                    }
                                    if (board.controlType != 1) {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameUtil.isKeyHeld(11)) {
                                            int inputSlot2 = this.inputSlot;
                                            if (!GameUtil.keyReleased(11) && !airborne) {
                                                steerManual(inputDir);
                                                break control;
                                            }
                                        }
                                    }
                                }
                                passCheck: {
                                    // With no bonus for this input and no controlType 1, the
                                    // auto-tackle path runs while key 11 is held. Without key 11
                                    // it runs only under controlScheme 0 with autoPass.
                                    if (getBonus(inputDir) == 0 && board.controlType != 1) {
                                        int inputSlot1 = this.inputSlot;
                                        passKey: {
                                            if (GameUtil.isKeyHeld(11)) {
                                                int inputSlot2 = this.inputSlot;
                                                if (!GameUtil.keyReleased(11)) {
                                                    break passKey;
                                                }
                                            }
                                            if (GameUtil.controlScheme != 0 || !GameUtil.autoPass) {
                                                break passCheck;
                                            }
                                        }
                                        if (!airborne) {
                                            int canTackle;
                                            if (blockerA != null) {
                                                int ownX = this.posX;
                                                int otherX = blockerA.posX;
                                                int ownY = this.posY;
                                                int otherY = blockerA.posY;
                                                // A tackle is allowed from behind: blockerA is not
                                                // facing this unit and its direction is within one
                                                // step of the reverse of ours. mode2 14 on the
                                                // blocker vetoes this case.
                                                if (!blockerA.isFacingPoint(this.posX, this.posY) && isAdjacentDirection(direction + 4 & 7, blockerA.direction)) {
                                                    canTackle = 1;
                                                } else {
                                                    canTackle = 0;
                                                }
                                                if (canTackle == 0) {
                                                    // As a fallback, the tackle is also allowed within
                                                    // 1280 when the blocker is not facing this unit, or
                                                    // whenever the blocker is in mode2 4.
                                                    if (distance < 1280 && !blockerA.isFacingPoint(this.posX, this.posY)) {
                                                        canTackle = 1;
                                                    } else if (blockerA.mode2 == 4) {
                                                        canTackle = 1;
                                                    } else {
                                                        canTackle = 0;
                                                    }
                                                } else if (blockerA.mode2 == 14) {
                                                    canTackle = 0;
                                                }
                                            } else {
                                                canTackle = 1;
                                            }
                                            // The tackle fires only with a blocker and canTackle
                                            // set, and either within 1280 or within 2560 inside
                                            // the board's zone. Otherwise the unit chases the ball
                                            // or shadows the blocker.
                                            if (distance >= 1280 && (distance >= 2560 || !board.isInZone(this.posX, this.posY)) || blockerA == null
                                                    || canTackle == 0) {
                                                if (blockerA == null) {
                                                    moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                                                    break control;
                                                }
                                                // The blocker is not shadowed while the other team's
                                                // keeper is in mode2 8.
                                                if (otherSide.keeper.mode2 != 8) {
                                                    setMoveStyle(blockerA.slot);
                                                }
                                                break control;
                                            }
                                            passTargetIndex = -1;
                                            markAttack();
                                            break control;
                                        }
                                    }
                                }
                                sprintCheck: {
                                    if (GameUtil.gameMode == 13) {
                                        int inputSlot1 = this.inputSlot;
                                        if (!GameUtil.isKeyHeld(16)) {
                                            int inputSlot2 = this.inputSlot;
                                            if (!GameUtil.keyReleased(16)) {
                                                break sprintCheck;
                                            }
                                        }
                                        if (!airborne && this != secondaryEnemy) {
                                            // In mode 13, key 16 sends a grounded unit back to its
                                            // home cell and skips the rest of the movement
                                            // handling.
                                            moveTo(board.cellToCoord(animation), board.cellToCoord(teamId), false);
                                            break movement;
                                        }
                                    }
                                }
                                int inputSlot1 = this.inputSlot;
                                // Holding key 16 on the ground attacks within attackRange, or
                                // chases the ball when out of range or without a blocker. Scenario
                                // step 40 suppresses the attack.
                                if (GameUtil.isKeyHeld(16)) {
                                    int inputSlot2 = this.inputSlot;
                                    if (!GameUtil.keyReleased(16) && !airborne) {
                                        if (distance < heading && blockerA != null) {
                                            if (Battle.scenarioStep != 40) {
                                                markAttack();
                                            }
                                        } else {
                                            moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                                        }
                                        if (blockerA != null) {
                                            board.shiftLine(30720);
                                        }
                                        break control;
                                    }
                                }
                                if (mode2 == 1 || mode2 == 0) {
                                    int inputSlot2 = this.inputSlot;
                                    // Holding key 6 on the ground in mode2 0 or 1 ends the turn
                                    // when a blocker exists and chases the ball otherwise.
                                    if (GameUtil.isKeyHeld(6)) {
                                        int inputSlot3 = this.inputSlot;
                                        if (!GameUtil.keyReleased(6) && !airborne) {
                                            if (blockerA != null) {
                                                passTargetIndex = -1;
                                                endTurn();
                                                break control;
                                            }
                                            moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                                            break control;
                                        }
                                    }
                                }
                                if (passTargetIndex == 1) {
                                    // State 4 is dropped when a pending move resumes.
                                    if (stepX == 4) {
                                        passTargetIndex = -1;
                                        chargeCount = 0;
                                    }
                                    // A free-move bonus lets the input steer directly, except for
                                    // the allied, secondary and active units, and it clears any
                                    // queued direction and command.
                                    if (inputDir != -1 && alliedUnit != this && secondaryEnemy != this && goalScorer != this && getBonus(inputDir) == Unit.freeMoveCode) {
                                        int freeMoveCode = Unit.freeMoveCode;
                                        nextState = -1;
                                        command = -1;
                                        if (stepX == 4) {
                                            stepX = 0;
                                            chargeCount = 0;
                                        }
                                        setTargetDirection(inputDir);
                                    } else if (getBonus(inputDir) == Unit.followCode) {
                                        int followCode = Unit.followCode;
                                        setTargetDirection((blockerA != null ? blockerA : secondaryEnemy).direction);
                                    } else {
                                        moveTo(Athlete.ball.posX, Athlete.ball.posY, !actionLocked && !aggressive ? false : alwaysRun);
                                    }
                                } else if (passTargetIndex == 3) {
                                    // pendingAction 3 waits until the unit is close enough or
                                    // within 1280, then attacks once.
                                    if (animLoop || distance < 1280) {
                                        markAttack();
                                        passTargetIndex = -1;
                                    }
                                } else if (inputDir != -1) {
                                    if (this == secondaryEnemy) {
                                        if (unitType == 32) {
                                            attacking = true;
                                        }
                                        setTargetDirection(direction);
                                        // A different input direction for secondaryEnemy is queued
                                        // and applied later through pendingAction 1, except under
                                        // controlMode 4.
                                        if (inputDir != direction && state != 4) {
                                            aggressive = false;
                                            actionPhase = 2;
                                            nextState = inputDir;
                                            command = -1;
                                            passTargetIndex = 1;
                                        } else if (!GameUtil.analogMode) {
                                            actionPhase = 2;
                                            nextState = inputDir;
                                        }
                                    } else if (blockerA == null && secondaryEnemy == null) {
                                        if (GameUtil.gameMode != 13) {
                                            if (inputDir != -1 && alliedUnit != this && goalScorer != this) {
                                                nextState = -1;
                                                command = -1;
                                                if (stepX == 4) {
                                                    stepX = 0;
                                                    chargeCount = 0;
                                                }
                                                setTargetDirection(inputDir);
                                            } else {
                                                passTargetIndex = 1;
                                                queueDirection(inputDir);
                                            }
                                        }
                                    } else if (airborne) {
                                        attacking = false;
                                        int turnAmount = GLLib.abs(directionDelta(direction, inputDir));
                                        // A turn of more than one step while running in mode2 1
                                        // goes through activate. ammoE 0 activates with true, 2 or
                                        // more sets flankFlag, and 1 or negative values take the
                                        // last branch.
                                        if (mode2 == 1 && turnAmount > 1 && state != 4) {
                                            boolean sprinting = this.canFire;
                                            if (stepX != 3) {
                                                stepX = 0;
                                            }
                                            lastMoveDirection[this.inputSlot] = inputDir;
                                            if (ammoE == 0) {
                                                activate(true);
                                                flankFlag = false;
                                            } else if (ammoE >= 2) {
                                                activate(false);
                                                flankFlag = true;
                                            } else {
                                                activate(false);
                                                flankFlag = false;
                                            }
                                            actionPhase = 0;
                                            aggressive = false;
                                        } else if (mode2 != 13 && stepX != 5 && command != 4) {
                                            nextState = -1;
                                            if (stepX != 3) {
                                                command = -1;
                                                if (stepX == 4) {
                                                    stepX = 0;
                                                    chargeCount = 0;
                                                }
                                            }
                                            setTargetDirection(inputDir);
                                        }
                                    } else if (GameUtil.gameMode == 13) {
                                        nextState = -1;
                                        command = -1;
                                        if (stepX == 4) {
                                            stepX = 0;
                                            chargeCount = 0;
                                        }
                                        setTargetDirection(inputDir);
                                        int freeMoveCode = Unit.freeMoveCode;
                                    } else if (blockerA == otherSide.keeper) {
                                        nextState = -1;
                                        command = -1;
                                        if (stepX == 4) {
                                            stepX = 0;
                                            chargeCount = 0;
                                        }
                                        setTargetDirection(inputDir);
                                        int freeMoveCode = Unit.freeMoveCode;
                                    } else {
                                        int canTackle;
                                        if (blockerA != null) {
                                            int ownX = this.posX;
                                            int otherX = blockerA.posX;
                                            int ownY = this.posY;
                                            int otherY = blockerA.posY;
                                            // This check is stricter than the auto-tackle one:
                                            // blockerA must face exactly the reverse of our
                                            // direction. Within 1280 a direction one step off is
                                            // accepted too.
                                            if (!blockerA.isFacingPoint(this.posX, this.posY) && (direction + 4 & 7) == blockerA.direction) {
                                                canTackle = 1;
                                            } else {
                                                canTackle = 0;
                                            }
                                            if (canTackle == 0 && distance < 1280 && isAdjacentDirection(direction + 4 & 7, blockerA.direction)) {
                                                canTackle = 1;
                                            }
                                        } else {
                                            canTackle = 1;
                                        }
                                        if (distance < 1280 && blockerA != null && canTackle != 0) {
                                            // attackDelay counts frames down before the tackle
                                            // fires. It is shared by all units.
                                            if (stickThreshold > 0) {
                                                stickThreshold--;
                                            } else {
                                                passTargetIndex = -1;
                                                markAttack();
                                            }
                                        } else if (getBonus(inputDir) == Unit.followCode) {
                                            int followCode = Unit.followCode;
                                            setTargetDirection((blockerA != null ? blockerA : secondaryEnemy).direction);
                                        } else if (getBonus(inputDir) == 0) {
                                            if (blockerA == null) {
                                                moveTo(Athlete.ball.posX, Athlete.ball.posY, true);
                                            } else if (otherSide.keeper.mode2 != 8) {
                                                setMoveStyle(blockerA.slot);
                                            }
                                        } else {
                                            nextState = -1;
                                            command = -1;
                                            if (stepX == 4) {
                                                stepX = 0;
                                                chargeCount = 0;
                                            }
                                            setTargetDirection(inputDir);
                                            int freeMoveCode = Unit.freeMoveCode;
                                        }
                                    }
                                    lastMoveDirection[this.inputSlot] = inputDir;
                                } else if (mode2 == 1 && GameUtil.gameMode != 3) {
                                    nextState = -1;
                                    freeKickPending = false;
                                    if (this == secondaryEnemy) {
                                        setTargetDirection(facing);
                                        aggressive = false;
                                        actionPhase = 2;
                                        if (stepX == 9) {}
                                    } else if (stepX == 0 && GameUtil.controlScheme == 1) {
                                        // With holdDirection, the last direction is held through
                                        // state 4 for up to 8 frames, counted by lockTicks.
                                        // Without it, the remembered direction is cleared at once.
                                        if (lastMoveDirection[this.inputSlot] != -1 && airborne) {
                                            if (!GameUtil.holdDirection) {
                                                stepX = 0;
                                                lastMoveDirection[this.inputSlot] = -1;
                                                activate(false);
                                                actionPhase = 0;
                                                aggressive = false;
                                            } else {
                                                stepX = 4;
                                                replayFrame = 0;
                                                setTargetDirection(lastMoveDirection[this.inputSlot]);
                                                aggressive = false;
                                                actionPhase = 2;
                                            }
                                        } else if (airborne && tutorialActive) {
                                            // A repeat re-issues the current direction for up to
                                            // repeatLimit frames, then switches itself off.
                                            if (aiRoll < minPassDistance) {
                                                attacking = false;
                                                setTargetDirection(direction);
                                                aiRoll++;
                                            } else {
                                                tutorialActive = false;
                                                aiRoll = 0;
                                            }
                                        } else {
                                            if (passTargetIndex == 0) {
                                                passTargetIndex = 1;
                                            } else if (!actionLocked && !hasLeft) {
                                                activate(false);
                                            }
                                            actionPhase = 0;
                                            aggressive = false;
                                        }
                                    } else if (stepX == 4) {
                                        if (replayFrame < 8) {
                                            replayFrame++;
                                            setTargetDirection(lastMoveDirection[this.inputSlot]);
                                        } else {
                                            GameUtil.holdDirection = false;
                                            stepX = 0;
                                            lastMoveDirection[this.inputSlot] = -1;
                                            activate(false);
                                            actionPhase = 0;
                                            aggressive = false;
                                        }
                                    } else if (GameUtil.controlScheme == 0 && touchX != -1 && touchY != -1) {
                                        // The touch target is written back so it survives the next
                                        // read, and the unit keeps running to it.
                                        GameUtil.touchTargetX = touchX;
                                        GameUtil.touchTargetY = touchY;
                                        moveTo(GameUtil.touchTargetX, GameUtil.touchTargetY, true);
                                    }
                                } else if (mode2 == 0 && (GameUtil.controlScheme == 1 || touchX == -1 && touchY == -1)) {
                                    if (!airborne && !sideways && direction != facing) {
                                        setFrame2(-1);
                                    }
                                } else if (GameUtil.controlScheme == 0 && touchX != -1 && touchY != -1) {
                                    GameUtil.touchTargetX = touchX;
                                    GameUtil.touchTargetY = touchY;
                                    moveTo(GameUtil.touchTargetX, GameUtil.touchTargetY, true);
                                }
                            }
                            // The touch target was read this frame but not written back, meaning
                            // no unit is running to it, so the touch offsets are dropped as well.
                            if (touchX != -1 && touchY != -1 && GameUtil.touchTargetX == -1 && GameUtil.touchTargetY == -1) {
                                GameUtil.touchOffsetX = -1;
                                GameUtil.touchOffsetY = -1;
                            }
                        }
                    }
                    // Every break out of the movement block lands before this line, and the block
                    // contains no return, so the borrowed input slot is always restored.
                    this.inputSlot = inputSlot;
                }
                // Aiming is cleared when member 0 of either board is airborne, or when aiming is
                // idle with no shot command set. The focus point is reset only in the airborne
                // case.
                if (board.players[0].posZ > 0 || otherSide.players[0].posZ > 0 || stepX == 0 && command != 2 && command != 4 && command != 3 && GameUtil.hasPendingAim) {
                    GameUtil.hasPendingAim = false;
                    GameUtil.aimDirection = -1;
                    followingTarget = false;
                    actionStarted = false;
                    attackLocked = false;
                    if (board.players[0].posZ > 0 || otherSide.players[0].posZ > 0) {
                        lastInputX = -1;
                        lastInputY = -1;
                    }
                }
            }
        }
    }



	// Picks the pass receiver: teammates in the input direction come first, then those in the
	// neighbouring directions, near before far; very close teammates and slot 0 are fallbacks.
	private boolean pickTarget()
	{
		int inputDirection = GameUtil.inputDirection;
		int[] sideTarget = {-1, -1, -1, -1};
		int[] sideTargetDist = {0, 0, 0, 0};
		// Scans slots 10 down to 0. closeDist carries the distance of the latest close pick
		// between iterations, because every branch that makes no pick rewrites dist to it.
		int i = 10;
		int closeDist = 0;
		int finalVal = -1;
		while (i >= 0) {
			int dist;
			if (i != slot && board.players[i].stance == 0) {
				int dir = directionTo(board.players[i].posX - posX, board.players[i].posY - posY);
				dist = GameUtil.distance(posX - board.players[i].posX, posY - board.players[i].posY);
				int targetSet;
				// Bucket 0 is the input direction near (up to 38400), 2 is the input direction
				// far, 1 is a neighbouring direction near, 3 is a neighbouring direction far.
				// Other directions are ignored.
				if (dir == inputDirection) {
					if (dist <= 38400) {
						targetSet = 0;
					} else {
						targetSet = 2;
					}
				} else if (dir != (inputDirection + 1) % 8 && dir != (inputDirection + 7) % 8) {
					targetSet = -1;
				} else if (dist <= 38400) {
					targetSet = 1;
				} else {
					targetSet = 3;
				}
				if (targetSet != -1) {
					// Slot 0 is a fallback only while fewer than 5 charge steps are stored and
					// nothing else has been picked.
					if (i == 0) {
						if (chargeCount < 5 && finalVal == -1) {
							finalVal = i;
						} else {
							dist = closeDist;
						}
					} else if (dist <= 5120) {
						if (finalVal == -1 || closeDist <= dist) {
							finalVal = i;
						} else {
							dist = closeDist;
						}
					} else {
						// A stored distance of 0 marks an empty bucket. Distances up to 5120 never
						// reach here, so 0 cannot be a real entry.
						if (sideTargetDist[targetSet] == 0 || dist < sideTargetDist[targetSet]) {
							sideTarget[targetSet] = i;
							sideTargetDist[targetSet] = dist;
						}
						dist = closeDist;
					}
				} else {
					dist = closeDist;
				}
			} else {
				dist = closeDist;
			}
			i--;
			closeDist = dist;
		}
		// Any bucket hit overrides the close fallbacks. Near buckets beat far ones, and the input
		// direction beats its neighbours.
		if (sideTarget[0] != -1) {
			finalVal = sideTarget[0];
		} else if (sideTarget[1] != -1) {
			finalVal = sideTarget[1];
		} else if (sideTarget[2] != -1) {
			finalVal = sideTarget[2];
		} else if (sideTarget[3] != -1) {
			finalVal = sideTarget[3];
		}
		boolean result;
		if (finalVal != -1) {
			// The aim is retargeted only when the input differs from the facing. Otherwise the
			// current aim's slot is kept.
			if (GameUtil.inputDirection != direction) {
				Battle.passTarget = board.players[finalVal];
				Battle.passTargetX = Battle.passTarget.posX;
				Battle.passTargetY = Battle.passTarget.posY;
				lastInputX = finalVal;
			} else if (Battle.passTarget != null) {
				lastInputX = Battle.passTarget.slot;
			}
			result = true;
		} else {
			lastInputX = 12;
			lastInputY = slot;
			result = false;
		}
		return result;
	}

	// Simulates the shot for the current charge and returns the height at which the ball
	// leaves the field, or 0 when nothing is charged or it stays inside.
	public static int findHitTarget() {
		int i = 12;
		int result = 0;
		if (Unit.chargeCount != 0) {
			int savedMode = Athlete.mode;
			int zoom = Unit.cameraZoom;
			int charge = Unit.chargeCount;
			// Height scales with the charge out of 12, and a full charge divides by 10 instead.
			// For example, with cameraZoom 22528 and charge 6 this is 12288*6/12 + 10240 = 16384.
			// With charge 12 it is 12288*12/10 + 10240 = 24985.
			int tarZ = (Unit.cameraZoom - 10240) * Unit.chargeCount / (Unit.chargeCount == 12 ? 10 : i) + 10240;
			boolean savedAim = GameUtil.aimOverride;
			// This is a dry run. Mode and aim override are saved and restored so that firing for
			// the simulation leaves them as they were, and the ball's height and velocity are
			// zeroed afterwards.
			GameUtil.aimOverride = true;
			Battle.shooter.aimAndFire(tarZ);
			Athlete.launch(2, Battle.shooter.targetX, Battle.shooter.targetY, tarZ, -1, -1);
			GameUtil.aimOverride = savedAim;
			Athlete.mode = savedMode;
			Athlete ball = Athlete.ball;
			Athlete ball1 = Athlete.ball;
			Athlete ball2 = Athlete.ball;
			Athlete.ball.posZ = 0;
			ball2.velZ = 0;
			ball1.velY = 0;
			ball.velX = 0;
			for (int i3 = 0; i3 < Athlete.pathX.length; i3++) {
				// Returns the height of the first sample beyond ±135168, the same X bound used to
				// clamp the away unit below.
				if (Athlete.pathX[i3] >= 135168 || Athlete.pathX[i3] <= -135168) {
					return Athlete.pathZ[i3];
				}
			}
		}
		return result;
	}

	// Checks whether the simulated ball path crosses the goal line inside the goal mouth.
	private boolean isPathClear()
	{
		int cx = this.posX;
		int cy = this.posY;
		int cz = this.posZ;
		int tarX = this.anchorX;
		int tarY = this.anchorY;
		int tarZ = this.anchorZ;
		int s;
		if (board.attacksRight) {
			s = GameUtil.goalLineX << 8;
		} else {
			s = -GameUtil.goalLineX << 8;
		}
		// Walks the sampled path to the first pair of samples whose X lie strictly on opposite
		// sides of the goal line. If there is none within 200 samples, the result is false.
		int j = Athlete.pathX[0] - s;
		int i = 1;
		while (i < 200) {
			int k = Athlete.pathX[i] - s;
			if (k > 0 && j < 0 || k < 0 && j > 0) {
				break;
			}
			i++;
			j = k;
		}
		if (i == 200) {
			return false;
		}

		// Interpolates Y and Z where the path crosses the line. The two samples lie strictly on
		// opposite sides of it, so the divisor is never zero.
		int crossY = Athlete.pathY[i - 1] + (Athlete.pathY[i] - Athlete.pathY[i - 1]) * (s - Athlete.pathX[i - 1]) / (Athlete.pathX[i] - Athlete.pathX[i - 1]);
		int crossZ = Athlete.pathZ[i - 1] + (Athlete.pathZ[i] - Athlete.pathZ[i - 1]) * (s - Athlete.pathX[i - 1]) / (Athlete.pathX[i] - Athlete.pathX[i - 1]);
		// Counts as on target with half a post width of slack beyond each post and above the
		// crossbar (postSize << 7 is half of postSize in 8.8).
		return (crossY > (GameUtil.goalLeftY << 8) - (GameUtil.postSize << 7)) && (crossY < (GameUtil.goalRightY << 8) + (GameUtil.postSize << 7)) && (crossZ < (GameUtil.crossbarZ << 8) + (GameUtil.postSize << 7));
	}

	private void applyFriction3() {
		if (this.velX != 0) {
			// Adds the deceleration, but clamps to 0 instead of letting the step flip the sign.
			// For example, velX 100 with decelX -150 gives 0, not -50.
			if (this.velX > 0 && this.velX + this.decelX < 0 || this.velX < 0 && this.velX + this.decelX > 0)
				this.velX = 0;
			else
				this.velX += this.decelX;
		}
		if (this.velY != 0) {
			if (this.velY > 0 && this.velY + this.decelY < 0 || this.velY < 0 && this.velY + this.decelY > 0)
				this.velY = 0;
			else
				this.velY += this.decelY;
		}
	}

	/**
	 * Clears the leader's pending action before dropping the reference. actionTimer is zeroed even
	 * when there is no leader.
	 */
	public static void clearFocus() {
		if (leader != null) {
			leader.nextState = -1;
			leader.command = -1;
			leader.actionQueued = false;
			leader.canFire = false;
			leader.activate(false);
			leader = null;
		}
		stepX = 0;
	}

	private void updateLeaderMovement()
	{
		if (leader == this) {
			if (GameUtil.boostPressed) {
				if (!GameUtil.isFlagSet(1)) {
					GameUtil.setFlag(1, true);
				}
				hasLeft = true;
			} else {
				if (!GameUtil.isFlagSet(0)) {
					GameUtil.setFlag(0, true);
				}
				hasLeft = false;
				// fineDirection has twice the resolution of direction, and fineDirection >> 1
				// converts back.
				baseFacing = direction << 1;
			}
		}
		if (action == -1) {
			halt();
			boolean canFire = this.canFire;
		} else {
			// Counts boosting frames in a plain run. After more than 3 frames the run turns into a
			// dash with order 8.
			if (hasLeft && action == 0) {
				interceptFrame++;
			}
			if (action == 0 || action == 1 || action == 2 || action == 8) {
				// While already moving, the radius computed from speed is kept. Otherwise the
				// radius is reset to 1024.
				if (mode2 != 1) {
					arriveRadius = 1024;
				}
				if (GameUtil.distance(targetX - posX, targetY - posY) <= arriveRadius) {
					animLoop = true;
					if (GameUtil.touchMode == 1) {
						posX = targetX;
						posY = targetY;
					} else if (this == leader && GameUtil.touchTargetX != -1 && GameUtil.touchTargetY != -1) {
						GameUtil.touchTargetX = -1;
						GameUtil.touchTargetY = -1;
						GameUtil.touchStartX = -1;
						GameUtil.touchStartY = -1;
					}
				} else {
					// reached once the next step would move away from the destination
					animLoop = (GameUtil.touchMode != 0 || this != leader || GameUtil.touchTargetX == -1 || GameUtil.touchTargetY == -1)
							&& GLLib.abs(targetX - (posX + velX)) + GLLib.abs(targetY - (posY + velY)) > GLLib.abs(targetX - posX) + GLLib.abs(targetY - posY);
				}
				if (GameUtil.gameMode == 9 && slot != 0) {
					// Released or zone-locked units leave their post and chase the ball. Outside
					// live play every other unit is treated as arrived.
					if (!GameUtil.replaying && Battle.matchState == 4 && (board.side == leader.board.side || isReleased() || GameUtil.zoneLocked[slot])) {
						if (GameUtil.zoneLocked[slot] || isReleased()) {
							animLoop = false;
							dying = true;
							direction = facing;
							targetX = Athlete.ball.posX;
							targetY = Athlete.ball.posY;
							action = 8;
						}
					} else {
						animLoop = true;
					}
					if (GameUtil.zoneActive[slot] && !isReleased() && GameUtil.gameMode == 9
							&& leader.finalParry < GameUtil.zoneCenterX[slot] + GameUtil.zoneWidth[slot] / 2
							&& leader.finalParry > GameUtil.zoneCenterX[slot] - GameUtil.zoneWidth[slot] / 2
							&& leader.finalSpecial < GameUtil.zoneCenterY[slot] + GameUtil.zoneHeight[slot] / 2
							&& leader.finalSpecial > GameUtil.zoneCenterY[slot] - GameUtil.zoneHeight[slot] / 2) {
						int firstIndex = Battle.indexOfPlayer(GameUtil.zoneStartPlayer[slot]);
						int lastIndex = Battle.indexOfPlayer(GameUtil.zoneEndPlayer[slot]);
						// The cursor is rewound only if it lies after the first player's sequence
						// and no later than the last player's.
						if (firstIndex != -1 && lastIndex != -1 && Battle.sequenceCursor >= Athlete.players[firstIndex].sequence
								&& Battle.sequenceCursor <= Athlete.players[lastIndex].sequence
								&& Battle.sequenceCursor > Athlete.players[firstIndex].sequence
								&& Battle.sequenceCursor <= Athlete.players[lastIndex].sequence) {
							Battle.sequenceCursor = Athlete.players[firstIndex].sequence;
						}
					}
				}
				if (GameUtil.gameMode == 12 && slot != 0 && (GameUtil.replaying || Battle.matchState != 4)) {
					animLoop = true;
				}
				if (animLoop) {
					interceptFrame = 0;
					if (this == secondaryEnemy) {
						action = 0;
						actionPhase = 0;
						hasLeft = false;
					} else {
						if (GameUtil.gameMode == 6) {
							halt();
						} else if (command2 == 7 && ballLoose && (attacking || actionLocked)) {
							Unit active = getActive();
							if (!isInRange(Athlete.ball.posX, Athlete.ball.posY)) {
								board.assignSupport(slot, active.slot);
								moveTo(Battle.supportX, Battle.supportY, false);
							}
						} else if (ballLoose && !airborne && !isInRange(Athlete.ball.posX, Athlete.ball.posY) && (attacking || actionLocked)) {
							moveTo(Athlete.ball.posX, Athlete.ball.posY, false);
						} else if (command2 != 8 && (command2 != 7 || blockerA == null)) {
							if (switchable && blockerA == null && Battle.battlePhase == 0) {
								if (Athlete.mode != 0 && Athlete.mode != 5 || staminaRefill) {
									int aimX = Athlete.ball.kickX;
									int aimY = Athlete.ball.kickY;
									if (Unit.ballCarrier != null) {
										aimX = Athlete.ball.posX;
										aimY = Athlete.ball.posY;
									}
									int dist = GameUtil.distance(aimX - posX, aimY - posY);
									if (dist > arriveRadius && board.controlType != 0) {
										moveTo(aimX, aimY, dist > 12800);
									} else if (alliedUnit != this) {
										boolean canFire = this.canFire;
										halt();
									}
								} else if (board.kickState != 0 && this != awayTeam) {
									if (alliedUnit != this) {
										halt();
									}
								} else {
									activate(false);
									if (this.canFire) {}
								}
							} else if (command2 == 5) {
								boolean canFire = this.canFire;
								activate(false);
							} else {
								halt();
								boolean canFire = this.canFire;
							}
						} else if (command2 == 8) {
							boolean canFire = this.canFire;
							activate(false);
						} else {
							boolean canFire = this.canFire;
							halt();
						}
						// Ends this frame's update only when the handling above left both motion
						// fields at 0.
						if (mode2 == 0 && state == 0) {
							return;
						}
					}
				}
			}
			int speed;
			switch (action) {
				case 0:
					if (dying) {
						if (animation == 23 || animation == 24) {
							activate(true);
						}
						if (airborne) {
							speed = baseSpeed;
						} else {
							speed = dashSpeed;
						}
						if (speed == baseSpeed) {
							actionPhase = ammoE == 3 && ammoD > 5 && GameUtil.gameMode != 6 ? 1 : 0;
						}
						scaleVector(speed, targetX - posX, targetY - posY);
						dying = false;
					} else {
						speed = -1;
					}
					if (hasLeft && interceptFrame > 3) {
						interceptFrame = 0;
						action = 8;
						actionPhase = 1;
						dying = true;
					}
					setAnimation(1);
					break;
				case 1:
				case 2:
					if (airborne) {
						boolean canFire = this.canFire;
						halt();
						targetDirection = direction;
						return;
					}
					if (dying) {
						if (slot != 0) {
							if (Battle.battlePhase == 5 || Battle.slowMotion != 0) {
								speed = fastSpeed >> 1;
							} else if (hasLeft) {
								speed = heading;
							} else {
								speed = dashSpeed;
							}
						} else {
							speed = dashSpeed;
						}
						scaleVector(speed, targetX - posX, targetY - posY);
						dying = false;
					} else {
						speed = -1;
					}
					if (command2 == 14 && slot == 0) {
						setCommand(-1);
					}
					if (action == 2) {
						setAnimation(24);
						break;
					}
					setAnimation(23);
					break;
				case 3:
					{
						int tackleDirection;
						if (blockerA != null) {
							board.markOpponent(blockerA.slot, 1);
							tackleDirection = directionTo(Battle.tackleX - posX, Battle.tackleY - posY);
						} else {
							tackleDirection = 0;
						}
						if (airborne) {
							speed = baseSpeed;
						} else {
							speed = dashSpeed;
						}
						if (blockerA == null && direction == facing) {
							scaleVector(speed, Athlete.ball.posX - posX, Athlete.ball.posY - posY);
						} else if (this.canFire && Battle.lockOn || blockerA == null || blockerA.board.side == board.side || GLLib.abs(directionDelta(direction, tackleDirection)) > 1) {
							// stick slope as |y| / |x| in 8.8 fixed point
							int ratio;
							if (GameUtil.stickX == 0) {
								if (GameUtil.stickY != 0) {
									ratio = 1500;
								} else {
									ratio = -1;
								}
							} else {
								ratio = (GLLib.abs(GameUtil.stickY) << 8) / GLLib.abs(GameUtil.stickX);
							}
							// The stick steers directly only when it lies in the angle band of the
							// current facing. The bands overlap, so one stick angle can match two
							// neighbouring facings. For example, stickX 10 and stickY -20 give a
							// ratio of 512, which is above 383, so facing 0 matches. Otherwise the
							// unit keeps running along its facing.
							if (direction == 0 && ratio > 383 && GameUtil.stickY < 0
									|| direction == 1 && ratio > 51 && ratio < 1287 && GameUtil.stickY < 0 && GameUtil.stickX > 0
									|| direction == 2 && ratio < 171 && GameUtil.stickX > 0
									|| direction == 3 && ratio > 51 && ratio < 1287 && GameUtil.stickY > 0 && GameUtil.stickX > 0
									|| direction == 4 && ratio > 383 && GameUtil.stickY > 0
									|| direction == 5 && ratio > 51 && ratio < 1287 && GameUtil.stickY > 0 && GameUtil.stickX < 0
									|| direction == 6 && ratio < 171 && GameUtil.stickX < 0
									|| direction == 7 && ratio > 51 && ratio < 1287 && GameUtil.stickY < 0 && GameUtil.stickX < 0) {
								offsetX = 0;
								offsetY2 = 0;
								scaleVector(speed, GameUtil.stickX, GameUtil.stickY);
							} else {
								offsetByDirection(speed, direction);
							}
						} else if (!this.canFire && !selected || inputSlot == -1 || lastMoveDirection[inputSlot] == -1) {
							direction = directionTo(Battle.tackleX - posX, Battle.tackleY - posY);
							scaleVector(speed, Battle.tackleX - posX, Battle.tackleY - posY);
						} else {
							offsetByDirection(speed, direction);
						}
						if (this == secondaryEnemy && this == alliedUnit && !airborne) {
							setAnimation(animation);
							break;
						}
						speed = Unit.stepX == 4 && chargeCount > 3 ? speed >> 1 : speed;
						setAnimation(1);
						break;
					}
				case 4:
				case 5:
					if (airborne) {
						boolean canFire = this.canFire;
						halt();
						targetDirection = direction;
						return;
					}
					speed = fastSpeed;
					offsetByDirection(speed, targetX);
					if (action == 5) {
						setAnimation(24);
						break;
					}
					setAnimation(23);
					break;
				case 7:
					if (secondaryEnemy != this && !airborne) {
						if (stamina > 90) {
							speed = dashSpeed;
						} else {
							speed = heading;
						}
					} else if (stamina > 90) {
						speed = baseSpeed;
					} else {
						speed = idleSpeed;
					}
					if (secondaryEnemy != this && direction != facing) {
						if (hasLeft && actionPhase == 1) {
							offsetByDirection16(speed, baseFacing);
						} else {
							offsetByDirection(speed, direction);
						}
					} else {
						if (facing != direction) {
							// An exactly opposite facing (a difference of 4) during phase 9 resets
							// and stops the unit instead of turning it.
							if (Battle.battlePhase == 9 && GLLib.abs(facing - direction) == 4) {
								boolean canFire = this.canFire;
								resetState();
								halt();
								return;
							}
							// Turns toward the default facing and ends the dash for this frame,
							// without moving.
							targetDirection = facing;
							faceDirection();
							actionPhase = 0;
							hasLeft = false;
							return;
						}
						if (airborne) {
							if (baseFacing >> 1 != direction && !oneTwoActive) {
								offsetByDirection(speed, direction);
							} else {
								offsetByDirection16(speed, baseFacing);
								oneTwoActive = false;
							}
						} else {
							scaleVector(speed, Athlete.ball.posX - posX, Athlete.ball.posY - posY);
						}
					}
					setAnimation(32);
					break;
				case 8:
					if (dying) {
						if (secondaryEnemy != this && !airborne) {
							if (stamina > 90) {
								speed = dashSpeed;
							} else {
								speed = heading;
							}
						} else if (stamina > 90) {
							speed = baseSpeed;
						} else {
							speed = idleSpeed;
						}
						if (Battle.battlePhase == 5 || Battle.slowMotion != 0) {
							speed = dashSpeed >> 1;
						}
						scaleVector(speed, targetX - posX, targetY - posY);
						dying = false;
					} else {
						speed = -1;
					}
					if (command2 == 14 && slot == 0) {
						setCommand(-1);
					}
					setAnimation(32);
					break;
				default:
					speed = -1;
					break;
			}
			if (Battle.battlePhase == 0 && this == leader && board.speedOverride == -1 && this != awayTeam) {
				// This overrides speed even when the case left it at -1, so in phase 0 the
				// leader's velocity is rebuilt every frame.
				speed = dashSpeed * staminaCaps[GameUtil.difficulty] / 100;
			}
			// starting from rest: ramp the speed up over several frames
			if (velX == 0 && velY == 0 && animation != 23 && animation != 24) {
				isGoalkeeper = true;
				rampStep = 1;
				stumbleTimer = 0;
				if (animation == 32) {
					baseAccuracy = 1;
				} else if (animation == 1) {
					baseAccuracy = 1;
				} else if (animation == 18) {
					baseAccuracy = 1;
				}
			}
			rampSteps = burstCount;
			if (airborne) {
				rampSteps = burstCount - 4;
			}
			// More agility means fewer ramp steps. For example, with baseRampSteps 12, agility 65
			// and no ball this gives 12 - 5 = 7. Holding the ball removes 4 more, and the result
			// is capped at 18.
			rampSteps -= (finalAccuracy - 50) / 3;
			if (rampSteps > 18) {
				rampSteps = 18;
			}
			// Keeps the away unit inside ±86272 in Y and ±135168 in X. The step is zeroed only
			// when it points outward.
			if (GameUtil.matchType == 7 && this == awayTeam && Battle.battlePhase == 0) {
				if (posY >= 86272 && offsetY2 > 0) {
					posY = 86272;
					offsetY2 = 0;
				} else if (posY <= -86272 && offsetY2 < 0) {
					posY = -86272;
					offsetY2 = 0;
				}
				if (posX >= 135168 && offsetX > 0) {
					posX = 135168;
					offsetX = 0;
				} else if (posX <= -135168 && offsetX < 0) {
					posX = -135168;
					offsetX = 0;
				}
			}
			if (GameUtil.gameMode == 9 && board.side == 1 && slot != 0) {
				if (posY >= GameUtil.zoneCenterY[slot] + GameUtil.zoneHeight[slot] / 2) {
					posY = GameUtil.zoneCenterY[slot] + GameUtil.zoneHeight[slot] / 2;
				} else if (posY <= GameUtil.zoneCenterY[slot] - GameUtil.zoneHeight[slot] / 2) {
					posY = GameUtil.zoneCenterY[slot] - GameUtil.zoneHeight[slot] / 2;
				}
				if (posX >= GameUtil.zoneCenterX[slot] + GameUtil.zoneWidth[slot] / 2) {
					posX = GameUtil.zoneCenterX[slot] + GameUtil.zoneWidth[slot] / 2;
				} else if (posX <= GameUtil.zoneCenterX[slot] - GameUtil.zoneWidth[slot] / 2) {
					posX = GameUtil.zoneCenterX[slot] - GameUtil.zoneWidth[slot] / 2;
				}
			}
			// A speed of -1 means no new velocity this frame, and the current velocity is kept.
			if (speed != -1) {
				arriveRadius = (speed >> 1) + 256;
				velX = offsetX;
				velY = offsetY2;
				int length = GameUtil.distance(velX, velY);
				if (length != 0) {
					// The step direction is rescaled to the run or dash percentage of speed. << 8
					// >> 8 keeps the low 24 bits, sign-extended. Y is then cut to 90%.
					int scaled = (action != 7 && action != 8 ? speed * GameUtil.runSpeedPercent / 100 : speed * GameUtil.dashSpeedPercent / 100) << 8 >> 8;
					velX = velX * scaled / length;
					velY = velY * scaled / length;
					velY = velY * 90 / 100;
					// The arrive radius of (speed >> 1) + 256 is rescaled by the same factor as
					// the velocity.
					arriveRadius = scaled * arriveRadius / length;
				}
				// A follower heading the same 8-way direction as a moving leader without the ball
				// copies the leader's velocity exactly.
				if (GameUtil.gameMode == 9 && this != leader && !leader.airborne && (leader.velX != 0 || leader.velY != 0) && directionTo(velX, velY) == directionTo(leader.velX, leader.velY)) {
					velX = leader.velX;
					velY = leader.velY;
				}
				targetVelX = velX;
				targetVelY = velY;
			}
			boolean onScreen = this.onScreen;
			// rampStep starts at 1, so the division only runs while rampSteps is at least 2. A
			// rampSteps of 1 or less ends the ramp at once. For example, with a target of 600 and
			// 6 steps, step 2 gives 200.
			if (isGoalkeeper) {
				stumbleTimer++;
				if (baseAccuracy == stumbleTimer) {
					stumbleTimer = 0;
					rampStep++;
				}
				if (rampStep >= rampSteps) {
					isGoalkeeper = false;
				} else {
					velX = targetVelX * rampStep / rampSteps;
					velY = targetVelY * rampStep / rampSteps;
				}
			} else if (velX >= targetVelX && velY >= targetVelY) {
				isGoalkeeper = false;
			}
			// Outside phase 0 the facing follows the velocity when it matches neither the velocity
			// nor the destination heading.
			if (Battle.battlePhase != 0 && direction != directionTo(velX, velY) && direction != directionTo(targetX - posX, targetY - posY) && (velX != 0 || velY != 0)
					&& (action == 0 || action == 3 || action == 8 || action == 7)) {
				direction = directionTo(velX, velY);
				setAnimation(animation);
			}
			mode2 = 1;
			state = 1;
			if (airborne) {
				if (command != 2 && mode2 != 2 && Unit.stepX != 5 && command != 4 && mode2 != 4 && Unit.stepX != 3 && command != 3 && mode2 != 3
						&& Unit.stepX != 2 && command != 13 && mode2 != 13) {
					int actionTimer = Unit.stepX;
				}
				if (mode2 == 1 && actionPhase == 1) {
					toggleDash();
				} else {
					Athlete.unregister(this);
				}
			}
		}
	}

	/**
	 * dashState 2 ends the dash. Any other state resets the unit and makes it the single
	 * dashingUnit.
	 */
	private void toggleDash()
	{
		if (actionPhase == 2) {
			secondaryEnemy = null;
			Athlete.unregister(this);
		} else {
			resetState();
			secondaryEnemy = this;
			Athlete.register(this);
		}
	}


    /*
 * A unit on the board. ballRadius, offsetX and offsetY2 are static and shared by every unit. Each
 * vector helper here is followed at once by reads of offsetX and offsetY2, so nothing may run
 * between the two.
 */

   private int fastSpeed;

   private void updateTurn() {
      int frames = 6;
      int dir = directionDelta(this.direction, this.targetDirection);
      // Only a one-step turn keeps momentum. Any larger turn, or no turn at all, zeroes the
      // velocity.
      if (dir != 1 && dir != -1) {
         this.velX = 0;
         this.velY = 0;
      } else if (this.airborne) {
         if (dir == 1 || dir == -1) {
            GLLib.sqrt(this.velX * this.velX + this.velY * this.velY);
            // 362 / 256 is about sqrt(2): rescales speed between straight and diagonal headings
            if (this.direction == 0 || this.direction == 4) {
               // Going from straight to diagonal splits the speed across both axes. For example,
               // velY 256 gives 256 * 362 >> 9 = 181, and velX takes ±181.
               this.velY = this.velY * 362 >> 9;
               if (dir == -1) {
                  this.velX = this.velY;
               } else {
                  this.velX = -this.velY;
               }

               // Each one-step airborne turn also damps the speed to 80%.
               this.velX = this.velX * 8 / 10;
               this.velY = this.velY * 8 / 10;
            } else if (this.direction != 2 && this.direction != 6) {
               if (this.direction == 1 || this.direction == 5) {
                  if (dir == -1) {
                     this.velX = 0;
                     // Going from diagonal to straight puts the speed back on one axis. For
                     // example, 181 gives (181 << 8) / 362 = 128, and << 1 gives 256.
                     this.velY = (this.velY << 8) / 362 << 1;
                  } else {
                     this.velX = (this.velX << 8) / 362 << 1;
                     this.velY = 0;
                  }

                  this.velX = this.velX * 8 / 10;
                  this.velY = this.velY * 8 / 10;
               } else if (this.direction == 3 || this.direction == 7) {
                  if (dir == -1) {
                     this.velX = (this.velX << 8) / 362 << 1;
                     this.velY = 0;
                  } else {
                     this.velX = 0;
                     this.velY = (this.velY << 8) / 362 << 1;
                  }

                  this.velX = this.velX * 8 / 10;
                  this.velY = this.velY * 8 / 10;
               }
            } else {
               this.velX = this.velX * 362 >> 9;
               if (dir == -1) {
                  this.velY = -this.velX;
               } else {
                  this.velY = this.velX;
               }

               this.velX = this.velX * 8 / 10;
               this.velY = this.velY * 8 / 10;
            }
         } else if (this.direction != 0 && this.direction != 4) {
            if (this.direction != 2 && this.direction != 6) {
               if (this.targetDirection != 0 && this.targetDirection != 4) {
                  if (this.targetDirection == 2 || this.targetDirection == 6) {
                     this.velY = 0;
                  }
               } else {
                  this.velX = 0;
               }
            } else {
               this.velX >>= 1;
               this.velY = 0;
            }
         } else {
            this.velY >>= 1;
            this.velX = 0;
         }
      }

      // A three-step turn while airborne always counts as a quick turn, as does any turn while
      // airborne with mode2 1 during an animation or attack.
      boolean quickTurn = this.airborne && this.mode2 == 1 && (this.actionLocked || this.attacking)
         || (dir == 3 || dir == -3) && this.airborne;

      // Without a quick turn, a three-step turn is cut to two steps, so cases -3 and 3 below act
      // only on quick turns.
      if (!quickTurn) {
         if (dir == 3) {
            dir = 2;
         } else if (dir == -3) {
            dir = -2;
         }
      }

      if (!this.hasLeft && !this.aggressive || this.airborne || this.board.controlType != 1) {
         switch (dir) {
            case -3:
               if (quickTurn) {
                  frames = (this.freeKickPending ? 2 : 0) + 8;
                  this.actionStarted2 = true;
                  this.setAction(8);
               }
               break;
            case -2:
               if (quickTurn) {
                  frames = 7;
                  this.actionStarted2 = true;
                  this.setAction(8);
                  break;
               }

               this.actionStarted2 = true;
               if (this.airborne) {
                  if (this.ammoE == 0) {
                     frames = 5;
                  } else if (this.ammoE == 3) {
                     frames = 7;
                  }
               } else {
                  frames = 2;
               }

               this.setAction(4);
               break;
            case -1:
               this.actionStarted2 = true;
               if (this.airborne) {
                  this.setAction(2);
                  break;
               }

               frames = 2;
               break;
            case 1:
               this.actionStarted2 = true;
               if (this.airborne) {
                  this.setAction(3);
                  break;
               }

               frames = 2;
               break;
            case 2:
               if (quickTurn) {
                  frames = 7;
                  this.actionStarted2 = true;
                  this.setAction(9);
                  break;
               }

               this.actionStarted2 = true;
               if (this.airborne) {
                  if (this.ammoE == 0) {
                     frames = 5;
                  } else if (this.ammoE == 3) {
                     frames = 7;
                  }
               } else {
                  frames = 2;
               }

               this.setAction(5);
               break;
            case 3:
               if (quickTurn) {
                  frames = (this.freeKickPending ? 2 : 0) + 8;
                  this.actionStarted2 = true;
                  this.setAction(9);
               }
               break;
            case 4:
               if (quickTurn) {
                  this.actionStarted2 = true;
                  this.setAction(9);
               } else {
                  this.actionStarted2 = true;
                  this.setAction(7);
                  if (this.ammoE == 0) {
                     frames = 4;
                     break;
                  }

                  if (this.ammoE == 3) {
                     frames = 4;
                     break;
                  }
               }

               frames = 8;
               break;
            default:
               break;
         }

         // Headings are 0 to 7, and & 7 wraps them. For example, 7 + 1 gives 0, and 0 - 1 gives 7.
         this.direction = this.direction + dir & 7;
         if (this.airborne) {
            if (!this.canFire && this.direction == this.targetDirection && this.state != 1 && this.slot != 0) {
               this.setMoveTimer(5);
            }

            if (this.canFire && (dir == 1 || dir == -1)) {
               this.setMoveTimer(2);
            }

            if (this.canFire && (dir == 1 || dir == -1)) {
               this.setMoveTimer(2);
            }

            offsetByDirection(1280, this.direction);
            // The lead time scales with the animation frames. For example, if paddingSize were 40,
            // the default 6 frames would give 12.
            int timer = GameConfig.paddingSize * frames / 20;
            Athlete.setTarget(this.posX + this.velX * timer + offsetX, this.posY + this.velY * timer + offsetY2, timer);
         }
      } else {
         this.direction = dir + this.direction & 7;
      }
   }

   private void chaseTarget() {
      // In this phase pair the chase is skipped and the turn is prepared at once.
      if (GameUtil.gamePhase == 4 && Battle.playPhase == 15) {
         this.prepareTurn();
      } else {
         // Only these actions, or game phase 9, move the unit; any other action leaves it
         // unchanged.
         if (this.action == 1
            || this.action == 25
            || this.action == 20
            || this.action == 19
            || this.action == 2
            || this.action == 6
            || this.action == 5
            || this.action == 3
            || GameUtil.gamePhase == 9) {
            // Actions 1 and 25 widen the reach to 4/3 of ballRadius. At 390 that is 1560 / 3 =
            // 520, and the last argument becomes 260 + 256 = 516.
            int dist = (this.action == 1 || this.action == 25) ? (ballRadius << 2) / 3 : ballRadius;
            this.arriveRadius = computeDistance(dist, this.targetX - this.posX, this.targetY - this.posY, (dist >> 1) + 256);
            this.velX = offsetX;
            this.velY = offsetY2;
            // These actions stop on the spot by setting the target to the current position.
            // arrived turns true only for action 24 and only if it was false; otherwise it is
            // reset to false.
            if (this.action == 12
               || this.action == 22
               || this.action == 2
               || this.action == 5
               || this.action == 6
               || this.action == 3
               || this.action == 24
               || this.action == 13
               || this.action == 16
               || this.action == 4) {
               this.velX = 0;
               this.velY = 0;
               this.decelX = 0;
               this.decelY = 0;
               this.targetX = this.posX;
               this.targetY = this.posY;
               if (!this.arrived && GameUtil.distance(this.targetX - this.posX, this.targetY - this.posY) <= this.arriveRadius && this.action == 24) {
                  this.arrived = true;
               } else {
                  this.arrived = false;
               }
            } else if (GameUtil.distance(this.targetX - this.posX, this.targetY - this.posY) <= this.arriveRadius) {
               this.arrived = true;
               // On arrival the unit snaps exactly onto the target so later distance checks start
               // from zero.
               this.posX = this.targetX;
               this.posY = this.targetY;
            } else if (GLLib.abs(this.posX) > GLLib.abs(135168)) {
               this.arrived = true;
            } else if (this.posY <= this.targetY && Battle.playPhase == 12) {
               this.arrived = true;
            }

            if (this.arrived) {
               this.prepareTurn();
            } else {
               // dying is cleared only when the unit cannot retreat.
               if (this.dying && !this.canRetreat) {
                  this.dying = false;
               }

               this.setDirection2(directionTo(this.targetX - this.posX, this.targetY - this.posY));
            }
         }
      }
   }

   private void startAction() {
      this.mode2 = 11;
      this.velY = 0;
      this.velX = 0;
      this.velY = 0;
      this.decelX = 0;
      switch (this.action) {
         case 1:
         case 20:
         case 25:
            this.chaseTarget();
            if (this.action == 1) {
               this.setAction(56);
            } else if (this.action == 25) {
               this.setAction(93);
            } else {
               this.setAction(1);
            }

            this.state = 11;
            break;
         case 2:
            this.setAction(33);
            this.state = 11;
            break;
         case 3:
         case 4:
         case 12:
         case 13:
         case 24:
            scaledOffsetByDirection(ballRadius, this.direction);
            this.velX = offsetX;
            this.velY = offsetY2;
            int acc = 15;
            byte frame;
            if (this.action == 3) {
               frame = 35;
               acc = 20;
            } else if (this.action == 4) {
               frame = 36;
               acc = 20;
            } else if (this.action == 12) {
               frame = 54;
               acc = 15;
            } else if (this.action == 24) {
               frame = 92;
               acc = 30;
            } else {
               frame = 55;
               acc = 15;
            }

            // The brake spreads over acc - 1 steps, so acc must stay above 1. For example, velX
            // 390 with acc 15 gives -27, and integer division leaves 12 after 14 steps.
            this.decelX = -this.velX / (acc - 1);
            this.decelY = -this.velY / (acc - 1);
            this.setAction(frame);
            this.state = 11;
            break;
         case 5:
            this.setAction(37);
            this.state = 11;
            break;
         case 6:
            this.setAction(38);
            break;
         case 7:
            this.prepareTurn();
            break;
         case 8:
            this.setAction(48);
            Athlete.blocked = true;
            break;
         case 11:
            if (this.slot != 0) {
               byte rosterIndex = GameUtil.team1[this.board.side][this.slot];
               GameUtil.activeUnit = this;
               // playerStats is flat, with 43 entries per player and 1290 (30 × 43) per team. For
               // example, roster 2 on team 1 gives entry 86 + 1290 + 31 = 1407.
               GameUtil.playerStats[rosterIndex * 43 + this.board.side * 1290 + 31] = 3;
               this.applyDamage(-4);
               GameUtil.messageTimer = 200;
            }

            // Odd headings snap to an even one: 1 goes to 2, 3 to 4, 5 to 6, and 7 wraps to 0.
            switch (this.direction) {
               case 0:
               case 7:
                  this.setDirection2(0);
                  break;
               case 1:
               case 2:
                  this.setDirection2(2);
                  break;
               case 3:
               case 4:
                  this.setDirection2(4);
                  break;
               case 5:
               case 6:
                  this.setDirection2(6);
                  break;
               default:
                  break;
            }

            int variant = GameUtil.randomBetween(0, 1);
            // lastEventInfo packs the event type in bits 8 to 11 and the detail index in the low 8
            // bits. For example, 0x0305 gives type 3 and detail 5.
            int eventType = GameUtil.lastEventInfo >> 8 & 15;
            // variant 0 or 1 picks text 855 or 856, and '~' in it is replaced by the event name or
            // by its detail.
            GameUtil.messageText = GameUtil.replaceToken(GameUtil.getText(variant + 855), '~',
               variant == 0 ? GameUtil.eventNames[eventType] : GameUtil.eventDetails[eventType][GameUtil.lastEventInfo & 255]);
            this.setAction(53);
            break;
         case 14:
            this.setAction(23);
            this.state = 11;
            break;
         case 16:
            this.setAction(71);
            this.state = 11;
            break;
         case 17:
            this.setAction(72);
            this.state = 11;
            break;
         case 19:
            // In this action targetX holds a heading and targetY a coordinate. Heading 0 measures
            // along Y and any other heading along X. At a ballRadius of 390 the step is 97.
            int step = ballRadius >> 2;
            scaledOffsetByDirection(step, this.targetX);
            this.velX = offsetX;
            this.velY = offsetY2;
            if (this.direction != this.targetX) {
               this.direction = this.targetX;
            }

            // Arrival is reached within one step of the coordinate, and the unit then snaps onto
            // it.
            if (this.targetX == 0) {
               if (GLLib.abs(this.targetY - this.posY) <= step) {
                  this.arrived = true;
                  this.posY = this.targetY;
               }
            } else if (GLLib.abs(this.targetY - this.posX) <= step) {
               this.arrived = true;
               this.posX = this.targetY;
            }

            if (this.arrived) {
               this.prepareTurn();
            } else {
               if (this.dying && !this.canRetreat) {
                  this.dying = false;
                  this.direction = this.targetX;
               }

               this.setAction(57);
               this.state = 11;
            }
            break;
         case 21:
            this.setAction(49);
            scaledOffsetByDirection(ballRadius >> 2, this.direction);
            this.velX = offsetX;
            this.velY = offsetY2;
            this.decelX = this.velX / 4;
            this.decelY = this.velY / 4;
            break;
         case 22:
            this.setDirection2(4);
            this.setAction(51);
            scaledOffsetByDirection(ballRadius >> 1, this.direction);
            this.velY = offsetY2;
            // The vertical speed decays over about 10 steps.
            this.decelY = -this.velY / 10;
            break;
         default:
            break;
      }
   }

   private void startRecover() {
      this.mode2 = 12;
      // Only these three unit types play action 31, but mode2 is set for every type.
      if (this.unitType == 17 || this.unitType == 36 || this.unitType == 50) {
         this.setAction(31);
      }
   }

   private void startPreparing() {
      // Nothing happens while Athlete.holding is set, not even the mode or state change.
      if (!Athlete.holding) {
         switch (this.action) {
            case 0:
               this.direction = this.direction & 7;
               this.targetDirection = this.direction;
               // nextState is +1 or -1 depending on whether the heading is adjacent to 7. The
               // velocity is aimed one heading step off the current one.
               this.nextState = isAdjacentDirection(this.direction, 7) ? 1 : -1;
               int reach = this.baseSpeed * computeThreshold(this.finalAccuracy, 60, 140, 50, 99) / 100;
               // The arrival radius is half the reach plus 256. For example, a reach of 600 gives
               // 556.
               this.arriveRadius = (reach >> 1) + 256;
               scaledOffsetByDirection(reach, this.direction + this.nextState & 7);
               this.velX = offsetX;
               this.velY = offsetY2;
               this.setAction(60);
               break;
            case 1:
               this.targetDirection = this.direction;
               int dash = this.dashSpeed * computeThreshold(this.finalAccuracy, 60, 140, 50, 99) / 100;
               this.idleSince = GLLib.frameCount + 12L;
               scaledOffsetByDirection(dash, this.direction & 7);
               this.velX = offsetX;
               this.velY = offsetY2;
               this.setAction(61);
               break;
            case 3:
               this.setDirection2(this.direction & 7);
               this.nextState = isAdjacentDirection(this.direction, 7) ? 1 : -1;
               scaledOffsetByDirection(this.fastSpeed * computeThreshold(this.finalAccuracy, 60, 140, 50, 99) / 100, this.direction & 7);
               this.velX = offsetX;
               this.velY = offsetY2;
               this.setAction(63);
               break;
            default:
               break;
         }

         // These steps run for every action, including ones that match no case above, and always
         // leave Athlete.blocked set.
         this.mode2 = 13;
         this.state = 1;
         Athlete.kick(this);
         Athlete.blocked = true;
      }
   }


    /*
 * Static fields hold match-wide state shared by every unit: possessor, targets, aim and charge.
 * Instance fields hold one unit's Battle links, facing and action state.
 */


    /**
     * Per-update logic for this unit. It hands control between players, credits ball wins and
     * passes, and picks a command for units with controlType 1. It then either runs that command
     * or turns, aims and places the ball.
     */
    private void updateAI2() {
        int rotation = -1;
        int ballNudge = 1;
        if (!hasMoved) {
            // Inactive units hand the update to manageAI() but still run the rest of this method.
            Battle.current.manageAI();
        }
        if (hasMoved && Battle.getRole() == 2 && slot == GameUtil.playerSlots[1] && board.side == 1
                && GLLib.abs(direction - (board.players[GameUtil.playerSlots[2]].facing + 4) % 8) >= 3) {
            Battle.current.selectPlayer(GameUtil.playerSlots[1]);
        }
        if (hasMoved && (Battle.getRole() == 2 || Battle.getRole() == 1)) {
            if (slot == GameUtil.playerSlots[0] && board.side == 1
                    && GLLib.abs(direction - (board.players[GameUtil.playerSlots[1]].facing + 4) % 8) >= 3) {
                Battle.current.selectPlayer(GameUtil.playerSlots[0]);
                Battle.current.selectPlayer(GameUtil.playerSlots[1]);
                if (Battle.getRole() == 2) {
                    Battle.current.selectPlayer(GameUtil.playerSlots[2]);
                }
            }
        }
        // Pitch states 0 and 4 are folded into 1. In executeOrder, state 1 keeps the charge-based
        // shot power.
        if (board.pitchState == 0 || board.pitchState == 4) {
            board.pitchState = 1;
        }
        boolean ballWon;
        if (secondaryEnemy != null && secondaryEnemy.board.side != board.side
                && GameUtil.distance(secondaryEnemy.posX - posX, secondaryEnemy.posY - posY) < 3840) {
            if (GameUtil.randomBetween(0, 3) < 4) {
                secondaryEnemy.setAction(16);
                secondaryEnemy.setActionDelay(26);
            } else {
                secondaryEnemy.setAction(17);
                secondaryEnemy.setActionDelay(40);
            }
            if (!GameUtil.isCpuSide()) {
                maxStamina++;
            }
            if (board.side == 0) {
                GameUtil.addScore(1);
            }
            offsetByDirection(5120, direction);
            Athlete.launch(4, Athlete.ball.posX + offsetX, Athlete.ball.posY + offsetY2, 0, -1, -1);
            ballWon = true;
        } else {
            ballWon = false;
        }
        if (goalScorer != null && goalScorer.board.side == board.side) {
            if (!GameUtil.isCpuSide()) {
                goalScorer.damageCount++;
            }
            if (board.side == 0) {
                GameUtil.addScore(1);
            }
            GameUtil.notifyEvent(board.side, 9);
            command = -1;
            chargeCount = 0;
        } else if (secondaryEnemy == null && alliedUnit != null && alliedUnit.board.side != board.side
                && (Athlete.mode == 0 || Athlete.mode == 1 || Athlete.mode == 10)) {
            if (!GameUtil.isCpuSide()) {
                maxStamina++;
            }
            if (board.side == 0) {
                GameUtil.addScore(1);
            }
            ballWon = true;
        }
        // Cleared after crediting, so one contact is counted only once.
        goalScorer = null;
        if (alliedUnit != this && alliedUnit.board.side == board.side && !throughBall
                && (Athlete.mode == 0 || Athlete.mode == 1 || Athlete.mode == 10)) {
            staminaLocked = false;
            kicker = alliedUnit;
            if (!GameUtil.isCpuSide()) {
                alliedUnit.activeFlag++;
            }
            GameUtil.notifyEvent(board.side, 12);
            if (board.controlType == 0 && GameUtil.gameMode == 6
                    && (Battle.challengeType == 7 || Battle.challengeType == 14 && Battle.lastSlot == slot
                    || Battle.challengeType == 9 && Battle.ballHeld && Athlete.mode == 10)) {
                Battle.replayFlag = true;
            }
            if (markedPlayers[board.side] != null && markedPlayers[board.side] == this
                    && (alliedUnit.board.controlType == 0 || alliedUnit == awayTeam)) {
                if (GameUtil.gameMode == 6 && Battle.challengeType == 16) {
                    Battle.replayFlag = true;
                }
                int team = board.side;
                GameUtil.playSound(true, 17);
                board.setBehavior(5);
            } else if ((board.leftSide && alliedUnit.posX < posX && posX > 0
                    || !board.leftSide && alliedUnit.posX > posX && posX < 0) && Battle.blockTimer == 0) {
                // true when no free opponent is within range
                boolean noneClose = true;
                // Only the first 11 units of tileGroup are checked. Any unit with stance 0 closer
                // than 8192 rules out behaviour 10.
                for (int i = 0; i < 11; i++) {
                    if (otherSide.players[i].stance == 0 && otherSide.players[i].distance < 8192) {
                        noneClose = false;
                        break;
                    }
                }
                if (noneClose) {
                    if (alliedUnit.board.controlType == 0 || alliedUnit == awayTeam) {
                        int team = board.side;
                        GameUtil.playSound(true, avoidingCollision ? 9 : 10);
                    }
                    board.setBehavior(10);
                } else {
                    board.setBehavior(5);
                }
            } else {
                board.setBehavior(5);
            }
            // A completed pass adds 1, or 2 in modes 1 and 10. Any call without a pass resets the
            // count to 0.
            GameUtil.passCount++;
            if (Athlete.mode == 1 || Athlete.mode == 10) {
                GameUtil.passCount++;
            }
        } else {
            GameUtil.passCount = 0;
        }
        int ballDirection = directionTo(Athlete.ball.velX, Athlete.ball.velY);
        GLLib.abs(directionDelta(velX == 0 && velY == 0 ? ballDirection : directionTo(velX, velY), ballDirection));
        boolean turning = nextState != -1 && nextState != direction;
        if (board.controlType == 1 && this != awayTeam) {
            if (board.canAct(slot, 11)) {
                // The goal x is sideOffset times 256, with the sign set by leftSide. A goal
                // direction of 0 or 4 cancels the shot command and resets aim.
                int goalDirection = directionTo((board.leftSide ? GameUtil.sideOffset << 8 : -GameUtil.sideOffset << 8) - posX, 0 - posY);
                if (goalDirection != 0 && goalDirection != 4) {
                    command = 4;
                } else {
                    GameUtil.resetAim();
                    command = -1;
                }
            } else if (board.canAct(slot, 10) && board.isClear(posX, posY)) {
                command = 2;
            }
            if ((Athlete.mode == 1 || Athlete.mode == 10) && command == -1 && Athlete.ball.posZ < 9216
                    && findNearestFree(1 - board.side, false).distance < 4352) {
                command = 2;
            } else if ((command == 2 || command == 4) && Athlete.settled) {
                command = -1;
            }
        } else if (ballWon && (command == 2 || command == 4)) {
            command = -1;
        }
        if (!executeOrder()) {
            if (!freeKickPending) {
                freeKickPending = attacking && actionQueued;
            }
            int turnDelta;
            if (freeKickPending && nextState != -1) {
                // Addition binds before &, so (nextState + 8) & 7 keeps the target within 0..7. A
                // turnDelta of 7 is used when no flipped turn is pending.
                turnDelta = directionDelta(direction, nextState + 8 & 7);
            } else {
                turnDelta = 7;
            }
            int facing16 = baseFacing & 0xf;
            // wrap the aim difference into the 16-step range
            int aimDelta = GameUtil.aimAngle - facing16;
            // Adding or subtracting 16 keeps aimDelta within -7..8: aimAngle 15 against facing 1
            // gives 14, folded to -2; aimAngle 0 against facing 14 gives -14, folded to 2.
            if (aimDelta > 8) {
                aimDelta -= 15;
                aimDelta--;
            } else if (aimDelta < -7) {
                aimDelta += 15;
                aimDelta++;
            }
            if (GameUtil.aimEnabled && secondaryEnemy == this
                    && (GameUtil.aimAngle != -1 && GameUtil.aimAngle != lastRotation && GLLib.abs(turnDelta) < 3
                    || GameUtil.aimAngle != -1 && GameUtil.aimAngle != baseFacing && GLLib.abs(aimDelta) < 6)) {
                staminaLocked = false;
                if (mode2 == 1) {
                    if (actionPhase == 1) {
                        beginTurn();
                        releaseActive();
                        return;
                    }
                    if (hasLeft) {
                        freeKickPending = turnDelta != 0;
                        actionLocked = true;
                        actionPhase = 1;
                        int step;
                        if (aimDelta > 0) {
                            step = 1;
                        } else if (aimDelta < 0) {
                            step = -1;
                        } else if (GameUtil.aimAngle % 2 != 0) {
                            step = baseFacing - lastRotation;
                        } else {
                            step = 0;
                        }
                        lastRotation = baseFacing;
                        // A negative step leaves rotation at its initial -1, so rotation always
                        // ends as -1, 0 or 1.
                        if (step > 0) {
                            rotation = 1;
                        } else if (step >= 0) {
                            rotation = step;
                        }
                        // Addition binds before &, so this wraps within 16 steps: 15 + 1 gives 0
                        // and 0 - 1 gives 15.
                        baseFacing = baseFacing + rotation & 0xf;
                        // Halving maps the 16-step facing onto the eight directions. A negative
                        // turn that lands on 1, 5, 9 or 13 rounds up instead, so 5 gives direction
                        // 3 rather than 2, and 13 gives 7, which keeps the result within 0..7.
                        if (rotation < 0 && baseFacing % 4 == 1) {
                            oneTwoActive = true;
                            setDirection(baseFacing + 1 >> 1);
                        } else {
                            setDirection(baseFacing >> 1);
                        }
                        action = 7;
                        arrived = false;
                        timer2 = 0L;
                        // queueSlot starts at -1, so it must hold a valid index into cooldownTable
                        // before any of these stores, or the store throws.
                        lastInputDirection[inputSlot] = direction;
                        beginTurn();
                        updateAction0();
                        return;
                    }
                }
            }
            if (actionQueued) {
                actionLocked = true;
                actionPhase = 1;
            }
            boolean looseBallWon = ballWon && Athlete.mode == 0;
            if (turning) {
                staminaLocked = false;
                targetDirection = nextState;
                if (hasLeft) {
                    lastInputDirection[inputSlot] = nextState;
                }
                // The value is copied before beginTurn() so that the test below sees attackLocked
                // as it was before that call.
                boolean locked = passPending;
                beginTurn();
                // facing + 4 & 7 is the direction opposite facing among the eight.
                if (facesToward(facing + 4 & 7, targetDirection)
                        && (board.controlType == 1 && this != awayTeam || (board.controlType == 0 || this == awayTeam) && locked)
                        && alliedUnit != this && Athlete.mode == 0) {
                    direction = targetDirection;
                    endTurn();
                    markActive();
                    action = 7;
                    state = 1;
                    return;
                }
                if (looseBallWon && hasLeft) {
                    targetDirection = direction;
                    timer2 = 0L;
                    lastInputDirection[inputSlot] = direction;
                    if (GameUtil.controlScheme == 1) {
                        action = 3;
                        arrived = false;
                    } else {
                        action = 0;
                        arrived = true;
                    }
                    updateAction0();
                } else {
                    resumeRun();
                    state = 0;
                }
            } else if (looseBallWon && (board.controlType == 0 || this == awayTeam)) {
                beginTurn();
                targetDirection = direction;
                timer2 = 0L;
                lastInputDirection[inputSlot] = direction;
                if (GameUtil.controlScheme == 1) {
                    action = 3;
                    arrived = false;
                } else {
                    action = 0;
                    arrived = true;
                }
                updateAction0();
            } else {
                if ((Athlete.mode == 10 || Athlete.mode == 1) && !Athlete.settled) {
                    setDirection(directionTo(Athlete.ball.velX, Athlete.ball.velY) + 4 & 7);
                }
                if (alliedUnit != this && Athlete.ball.posZ > 10240 && Athlete.mode != 4
                        && Athlete.mode != 2 && Athlete.mode != 5) {
                    boolean fireReady = hasLeft;
                    prepareTurn();
                    boolean ballFalling;
                    // Slot 0 never takes the falling-ball path.
                    if (Athlete.ball.velZ < 0 && slot != 0) {
                        setAction(150);
                        ballFalling = true;
                    } else {
                        setAction(10);
                        ballFalling = false;
                    }
                    beginTurn();
                    if (ballFalling) {
                        if (board.controlType == 0) {
                            activate();
                        }
                        mode2 = 14;
                        offsetByDirection(2560, direction);
                        Athlete.ball.posX = posX;
                        int baseY = posY;
                        // The ball's posY moves by the sign of offsetY2: +1, -1, or 0 when
                        // offsetY2 is 0. ballNudge starts at 1 to cover the positive case.
                        if (offsetY2 <= 0) {
                            if (offsetY2 < 0) {
                                ballNudge = -1;
                            } else {
                                ballNudge = 0;
                            }
                        }
                        Athlete.ball.posY = baseY + ballNudge;
                        Athlete.ball.posZ = 14080;
                        Athlete.launch(4, posX + offsetX, posY + offsetY2, 0, -1, -1);
                        return;
                    }
                    offsetByDirection(1536, direction);
                    Athlete.ball.posX = posX;
                    int baseY = posY;
                    if (offsetY2 <= 0) {
                        if (offsetY2 < 0) {
                            ballNudge = -1;
                        } else {
                            ballNudge = 0;
                        }
                    }
                    Athlete.ball.posY = baseY + ballNudge;
                    Athlete.launch(5, posX + offsetX, posY + offsetY2, 0, -1, -1);
                    return;
                }
                if (secondaryEnemy == null || this != secondaryEnemy) {
                    velX = 0;
                    velY = 0;
                }
                int dribbleTime;
                if (Athlete.ball.velX == 0 && Athlete.ball.velY == 0) {
                    dribbleTime = 2;
                } else if (board.controlType == 1) {
                    if (GLLib.abs(directionDelta(direction, directionTo(Athlete.ball.velX, Athlete.ball.velY))) >= 2) {
                        if (distance < 1280 && Athlete.mode == 0) {
                            offsetByDirection(1280, direction);
                            Athlete.ball.posX = posX + offsetX;
                            Athlete.ball.posY = posY + offsetY2;
                        } else if (Athlete.mode == 1 || Athlete.mode == 10) {
                            boolean fireReady = hasLeft;
                            prepareTurn();
                        }
                        setAction(29);
                        dribbleTime = 6;
                    } else if (canMoveTo(Athlete.ball.posX, Athlete.ball.posY)) {
                        setAction(30);
                        dribbleTime = 6;
                    } else {
                        dribbleTime = 2;
                    }
                } else if ((board.leftSide && direction > 0 && direction < 4 || !board.leftSide && direction > 4) && mode2 == 1
                        || secondaryEnemy != null && this == secondaryEnemy) {
                    dribbleTime = 2;
                } else {
                    if (distance < 1280 && Athlete.mode == 0) {
                        offsetByDirection(1280, direction);
                        Athlete.ball.posX = posX + offsetX;
                        Athlete.ball.posY = posY + offsetY2;
                    } else if (Athlete.mode == 1 || Athlete.mode == 10) {
                        boolean fireReady = hasLeft;
                        prepareTurn();
                    }
                    setAction(29);
                    dribbleTime = 6;
                }
                offsetByDirection(1280, targetDirection);
                // reach is twice dribbleTime, so it is 4 or 12. The target leads the unit by its
                // velocity times reach, and reach is also passed as the third argument.
                int reach = dribbleTime << 1;
                beginTurn();
                Athlete.setTarget(posX + offsetX + velX * reach, posY + offsetY2 + velY * reach, reach);
            }
        }
    }

    /**
     * Runs the current command. Commands 2, 3 and 4 are handled and return true. Anything else
     * returns false, and updateAI2 then does its own turning and ball handling. state is restored
     * before assignTask, so targeting calls cannot leave it changed.
     */
    final boolean executeOrder() {
        int savedState = this.state;
        boolean handled;
        if (command == 2) {
            lastInputX = -1;
            injuryPending = true;
            if (board.controlType == 0) {
                if (alliedUnit.board.side != board.side) {
                    // Command 2 for a unit with controlType 0 is dropped when alliedUnit is on the
                    // other team. orderStarted has already been set at this point.
                    return false;
                }
                if (nextState == -1) {
                    nextState = direction;
                }
                if (GameUtil.controlScheme == 0 && lastAnimId != slot) {
                    setTarget2(board.players[lastAnimId].posX, board.players[lastAnimId].posY, board.players[lastAnimId].slot);
                } else {
                    // An aimDirection of -1 means no direction is pending, and the unit's current
                    // direction is used instead.
                    if (GameUtil.aimDirection == -1 || GameUtil.controlScheme == 0 && lastAnimId == slot) {
                        GameUtil.aimDirection = direction;
                    }
                    if (pickTarget()) {
                        setTarget2(Battle.passTargetX, Battle.passTargetY, Battle.passTarget.slot);
                    } else {
                        findTarget(GameUtil.aimDirection, 0);
                        setTarget2(aimX, aimY, rangeMin);
                    }
                }
            } else if (board.controlType == 1 && board.ball.distance < 89600
                    && findNearestFree(1 - board.side, false).distance < 60 - (5 - GameUtil.difficulty) / 2 * 30 << 8) {
                int targetX = bumpCount + GLLib.randomBetween(6, 15);
                int targetY = score + GLLib.randomBetween(-5, 5);
                setTarget2(board.clampCoordinate(targetX), board.clampCoordinate(targetY), -1);
            } else {
                setTarget2(actionX, actionY, -1);
            }
            // Every handled command clears the pending aim, so the next command starts without a
            // stale direction.
            GameUtil.hasPendingAim = false;
            GameUtil.aimDirection = -1;
            this.state = savedState;
            assignTask(2, true);
            handled = true;
        } else if (command == 3) {
            if (board.controlType != 0 && this != awayTeam) {
                moveToPosition(actionX, actionY, 5120);
            } else {
                if (isBeyondBoundary()) {
                    updateAim();
                } else if (GameUtil.aimDirection != -1) {
                    findTarget(GameUtil.aimDirection, 2);
                } else {
                    findTarget(direction, 2);
                }
                moveToPosition(aimX, aimY, 5120);
            }
            GameUtil.hasPendingAim = false;
            GameUtil.aimDirection = -1;
            injuryPending = true;
            autoSwitch = false;
            followingTarget = false;
            this.state = savedState;
            assignTask(3, true);
            handled = true;
        } else if (command == 4) {
            // Multiplying before dividing keeps integer precision. A chargeCount of 12 yields the
            // full powerScale, and powerScale 3000 with chargeCount 6 gives 1500.
            int power = cameraZoom * chargeCount / 12;
            if (board.pitchState != 1) {
                if (board.pitchState == 0) {
                    getUnitAttribute(15);
                    // The shift applies to the whole sum, so the random term is added before the
                    // value is scaled by 256.
                    power = GameUtil.powerBase + GameUtil.randomBetween(5, 10) << 8;
                } else {
                    int attributeBonus = getUnitAttribute(5) / 10;
                    // The attribute bonus likewise lowers power before the whole value is shifted
                    // left by 8.
                    power = GameUtil.powerBase + GameUtil.randomBetween(7, 13) - attributeBonus << 8;
                }
            }
            if (GameUtil.controlScheme == 0) {
                actOnTarget(power);
            } else {
                aimAndFire(power);
            }
            GameUtil.hasPendingAim = false;
            GameUtil.aimDirection = -1;
            // A unit left in state 4 by the shot gets task 4, and any other gets task 3. In both
            // cases state is restored first.
            if (this.state == 4) {
                this.state = savedState;
                if (Unit.secondaryEnemy != null) {
                    Unit enemy = Unit.secondaryEnemy;
                }
                assignTask(4, true);
            } else {
                this.state = savedState;
                assignTask(3, true);
            }
            handled = true;
        } else {
            if (Athlete.mode == 1 || Athlete.mode == 10) {
                int ballHeight = Athlete.ball.posZ;
            }
            handled = false;
        }
        return handled;
    }


    private int height;
    public static boolean isPenaltyTaken;

    // Keeps the ball on the foot during the kick animation and releases it once the animation ends.
    private void advance() {
        int unitSize = this.getUnitSize();
        int ballDistance = GameUtil.distance(ball.prevX - this.posX, ball.prevY - this.posY);
        // On the last frame of the turning kicks 25 and 26, the ball is held still instead of
        // being released.
        if (this.mode2 == 4 && (this.unitType == 26 || this.unitType == 25) && this.animTick == unitSize - 1) {
            ball.velX = ball.velY = 0;
        } else if (this.distance > ballDistance) {
            mode = 7;
            ball.velX = ball.velY = 0;
            if (this.mode2 == 4 && !this.board.powerShot) {
                int kickDirection = this.direction;
                // These type ids are the same numbers assignTask passes to setAction for its
                // turning kicks. There direction was rotated by 2 (or 4) the other way, so the
                // ball is sent along the pre-turn direction. (d ± n) & 7 wraps within the 8
                // directions, so 1 - 2 gives 7.
                if (this.unitType != 19 && this.unitType != 21 && this.unitType != 25 && this.unitType != 111) {
                    if (this.unitType == 20 || this.unitType == 22 || this.unitType == 26 || this.unitType == 112) {
                        kickDirection = this.direction - 2 & 7;
                    }

                    if (this.unitType == 27 || this.unitType == 28) {
                        kickDirection = this.direction - 4 & 7;
                    }
                } else {
                    kickDirection = this.direction + 2 & 7;
                }

                offsetByDirection(2048, kickDirection);
                // The ball snaps to the foot offset only in open play. During set pieces it keeps
                // its placed position.
                if (Battle.setPieceType == 0) {
                    ball.posX = this.posX + offsetX;
                    ball.posY = this.posY + offsetY2;
                }
            } else {
                // Until contact, the ball is pinned at its previous position, and distance and
                // facing track it.
                ball.posX = ball.prevX;
                ball.posY = ball.prevY;
                this.distance = ballDistance;
                this.facing = directionTo(ball.prevX - this.posX, ball.prevY - this.posY);
            }
        }

        if (this.unitType != 13 && this.unitType != 47) {
            if (this.distance < 1280) {
                GLLib.abs(directionDelta(this.direction, this.facing));
            }
        } else {
            int restHeight;
            // Types 13 and 47 carry the ball at a fixed rest height, 20480 or 17920, while the
            // animation runs.
            if (this.unitType == 13) {
                restHeight = 20480;
            } else {
                restHeight = 17920;
            }

            if (this.animTick < unitSize) {
                // (unitSize + 1 - animTick - 1) is unitSize - animTick, so the ball eases from
                // near the start height down to restHeight. With unitSize 4, tick 0 gives 4/5 of
                // the gap above restHeight and tick 3 gives 1/5.
                ball.posZ = restHeight + (this.height - restHeight) * (unitSize + 1 - this.animTick - 1) / (unitSize + 1);
                if (this.distance < 1280) {
                    offsetByDirection(1280, this.direction);
                    ball.posX = this.posX + offsetX;
                    ball.posY = this.posY + offsetY2;
                }
            } else {
                offsetByDirection(1280, this.direction);
                ball.posZ = restHeight;
                ball.posX = this.posX + offsetX;
                ball.posY = this.posY + offsetY2;
            }
        }

        AnimationPlayer player = new AnimationPlayer(this.anim.getSprite(), 0, this.altY);
        player.setAnim(this.animId, -1);
        player.wrapFrame(this.animTick);
        player.getFrameDuration();
        // The release fires on the last frame of a non-empty animation, or after the ball is held
        // past the end in mode2 4. A zero-length animation sets idleCount below, so it fires on
        // the next call instead.
        if (this.animTick == unitSize && unitSize != 0 || this.idleCount > 0 || this.animTick >= unitSize && unitSize != 0 && this.mode2 == 4) {
            this.idleCount = 0;
            // chargeCount is cleared for the next kick, but its old value is kept here because the
            // volume scaling at the end still needs it.
            int previousCharge = chargeCount;
            chargeCount = 0;
            // This reads tileGroup.powerShot before it is reassigned below, so it reflects the
            // previous kick.
            if ((this.board.controlType == 0 || this == awayTeam) && this.otherSide.powerShot) {
                int team = this.board.side;
                GameUtil.playCommentary(true, 12);
            }

            // Once a kick happens more than 4 ticks into a set piece, the set piece ends and the
            // camera is reset or moved to the taking team's side.
            if (Battle.setPieceType != 0 && Battle.setPieceTimer > 4) {
                Battle.setPieceType = 0;
                Battle.setPieceTakerIndex = -1;
                Battle.setPieceReady = false;
                if (!GameUtil.freeCamera && GameUtil.matchType != 99) {
                    GameUtil.resetCamera(true);
                } else if (Battle.setPieceTeam.mirrored) {
                    GameUtil.moveCamera(false, GameUtil.leftCameraX, GameUtil.leftCameraY, 18, -1);
                } else {
                    GameUtil.moveCamera(false, GameUtil.rightCameraX, GameUtil.rightCameraY, 18, -1);
                }

                if (!AnimationPlayer.isPlaying(42)) {
                    GameUtil.playSoundFor(42, 1000);
                }
            }

            if (blocked && Battle.setPieceKicker == this) {
                this.endTurn2();
                blocked = false;
                // A blocked set-piece kick keeps the ball within ±86271 in y and at height 20480.
                ball.posY = GameUtil.clamp(ball.posY, -86271, 86271);
                ball.posZ = 20480;
                if (this.mode2 == 3) {
                    launch(0, this.anchorX, this.anchorY, 0, -1, -1);
                    GameUtil.addStat(this.board.side, 10);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.missCount;
                    }
                }
            } else if (this.unitType == 13) {
                this.velY = this.velX = 0;
                this.endTurn2();
                if (this.mode2 == 2 || this.mode2 == 3) {
                    launch(0, this.anchorX, this.anchorY, 0, -1, -1);
                    GameUtil.addStat(this.board.side, 10);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.missCount;
                    }

                    GameUtil.playSound(58);
                } else if (this.mode2 == 4) {
                    if (this.board.controlType == 0 || this == awayTeam) {
                        int team = this.board.side;
                        GameUtil.playCommentary(true, 5);
                    }

                    bonus = this.modDefense;
                    launch(2, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                    GameUtil.addStat(this.board.side, 0);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.hitCount;
                    }

                    if (this.isPathClear()) {
                        if (!GameUtil.isStatsFrozen()) {
                            ++this.charge;
                        }

                        GameUtil.addStat(this.board.side, 1);
                    }

                    for (int channel = 19; channel <= 21; ++channel) {
                        GameUtil.stopSound(channel);
                    }

                    GameUtil.playSound(57);
                }
            } else {
                this.endTurn2();
                if (this.mode2 == 2) {
                    bonus = 0;
                    if ((this.flags2 & 8) != 0) {
                        // armorLevel 80 takes 20 / 5 = 4 off kickRange.
                        bonus = kickRange - (100 - this.finalAccuracy) / 5;
                    } else if (GameUtil.randomBetween(0, 100) > (this.aggression - 50) * 14 / 10 + 50 || boostReady && (this.hasLeft || this.aggressive) && burstCount >= staminaDrain) {
                        bonus -= (100 - this.finalAccuracy) / 3;
                    }

                    launch(0, this.anchorX, this.anchorY, 0, -1, -1);
                    GameUtil.addStat(this.board.side, 10);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.missCount;
                    }

                    if (alliedUnit.board.controlType == 0 || alliedUnit == awayTeam) {
                        int currentCharge = chargeCount;
                    }

                    GameUtil.playSound(58);
                } else if (this.mode2 == 3) {
                    GameUtil.shotWide = false;
                    // Mirroring the x position lets both teams be tested against the same goal
                    // line. Goal coordinates are shifted by 8 to match position units. A shot
                    // taken beyond the line and outside the goal's y span is flagged wide.
                    if ((this.board.mirrored ? -this.posX : this.posX) < -GameUtil.goalLineX << 8 && (this.posY < GameUtil.goalTopY << 8 || this.posY > GameUtil.goalBottomY << 8)) {
                        GameUtil.shotWide = true;
                    }

                    // Slot 0, or game mode 11 with user team 0, takes the penalty-style path below
                    // instead of the distance-based choice.
                    if (this.slot != 0 && (GameUtil.gameMode != 11 || Battle.userTeam.side != 0)) {
                        if (this.passTargetIndex == 4) {
                            this.passTargetIndex = -1;
                            launch(1, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        } else if (this.board.mirrored ? this.posX > -boundX << 8 : this.posX < boundX << 8) {
                            if (chargeCount == 12 && this.isBeyondBoundary()) {
                                bonus = 2;
                                launch(2, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                            } else {
                                bonus = this.altMode;
                                launch(10, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                            }
                        } else {
                            launch(1, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        }
                    } else {
                        if (this.unitType == 110) {
                            bonus = 2;
                            launch(10, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        } else {
                            isPenaltyTaken = true;
                            launch(1, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        }

                        // isPenaltyTaken is true only for the duration of the kickBall call on the
                        // penalty path.
                        isPenaltyTaken = false;
                    }

                    GameUtil.addStat(this.board.side, 10);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.missCount;
                    }

                    if (this.unitType != 110 && this.unitType != 124 && this.unitType != 46) {
                        GameUtil.playSound(58);
                    }
                } else if (this.mode2 == 4) {
                    if (GameUtil.gameMode == 6) {
                        Battle.goalAttempt = true;
                    }

                    if ((alliedUnit.board.controlType == 0 || alliedUnit == awayTeam) && GameUtil.matchType != 99) {
                        if (this.unitType == 47) {
                            int team = this.board.side;
                            GameUtil.playCommentary(true, 6);
                        } else if ((this.flags2 & 4) != 0 && chargeCount >= 6) {
                            int team = this.board.side;
                            GameUtil.playCommentary(true, 2);
                        } else if ((this.flags2 & 2) != 0 && this.anchorZ > 0) {
                            int team = this.board.side;
                            GameUtil.playCommentary(true, 3);
                        } else if (chargeCount < 6) {
                            int team = this.board.side;
                            GameUtil.playCommentary(true, 0);
                        } else if (this.board.powerShot) {
                            int team = this.board.side;
                            GameUtil.playCommentary(true, 4);
                        } else {
                            int team = this.board.side;
                            GameUtil.playCommentary(true, 1);
                        }
                    }

                    bonus = this.accuracy;
                    // With flag 4, event type 0 needs a charge of at least 6, while event type 1
                    // takes a random half. Flag 2 with a positive anchorZ allows the curved
                    // variant unless curves are disabled.
                    if ((this.flags2 & 4) != 0 && (this.board.controlType == 0 && chargeCount >= 6 || this.board.controlType == 1 && GameUtil.randomBetween(0, 1) == 0)) {
                        if ((this.flags2 & 2) == 0 || this.anchorZ <= 0 || GameUtil.randomBetween(0, 2) != 0 || GameUtil.curveDisabled) {
                            launch(9, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        } else {
                            launch(2, this.anchorX, this.anchorY, this.anchorZ, 150, 0);
                        }
                    } else if ((this.flags2 & 2) != 0 && this.anchorZ > 0 && !GameUtil.curveDisabled && GameUtil.randomBetween(0, 1) == 0) {
                        launch(2, this.anchorX, this.anchorY, this.anchorZ, 150, 0);
                    } else {
                        launch(2, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                    }

                    GameUtil.markShotPosition(ball.posX, ball.posY, ball.posZ);
                    GameUtil.addStat(this.board.side, 0);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.hitCount;
                    }

                    if (this.isPathClear()) {
                        if (!GameUtil.isStatsFrozen()) {
                            ++this.charge;
                        }

                        GameUtil.addStat(this.board.side, 1);
                    }

                    for (int channel = 19; channel <= 21; ++channel) {
                        GameUtil.stopSound(channel);
                    }

                    GameUtil.playSound(57);
                }
            }

            // powerShot is derived from the mode and power left by the kick just made, so it must
            // come after kickBall and before power is cleared. For slot 0 it also needs
            // lineOffset(ball.kickX) above -4.
            this.board.powerShot = (mode == 10 || mode == 1) && power >= 30720 && (this.slot != 0 || this.board.lineOffset(ball.kickX) > -4);
            // Both boards must agree on powerShot, since later input checks read it from either
            // one.
            this.otherSide.powerShot = this.board.powerShot;
            Battle.lastShootingTeam = this.board.side;
            power = 0;
            if (Battle.setPieceType != 0) {
                int team = this.board.side;
                GameUtil.playCommentary(false, -1);
            }

            // Precedence makes this (previousCharge / 4 + previousCharge) capped at 12, so the
            // scale runs 0..12. Charge 8 gives 2 + 8 = 10, or 10/12 volume; charge 0 silences
            // channels 19 to 24. The scaling applies to the current volume, so it compounds from
            // one kick to the next.
            int volumeScale = previousCharge / 4 + previousCharge <= 12 ? previousCharge / 4 + previousCharge : 12;

            for (int channel = 19; channel <= 24; ++channel) {
                GameUtil.setSoundVolume(channel, GameUtil.getSoundVolume(channel) * volumeScale / 12);
            }
        } else if (unitSize == 0) {
            ++this.idleCount;
        }

    }

    // Starts a kick of the given mode toward the current target point.
    private void assignTask(int newMode, boolean fromInput) {
        int quickTurn = 0;
        GameUtil.aimIndicatorTimer = -100;
        GameUtil.aimIndicatorStep = 0;
        // A non-input call on a unit that is not airborne only resets state and does nothing more.
        if (!fromInput) {
            if (!this.airborne) {
                this.state = 0;
                boolean fireReady = this.canFire;
                return;
            }

            Battle currentBoard = this.board;
            if (Battle.getControlMode() == 1 && this.slot == GameUtil.controlledSlots[1] && this.board.side == 1) {
                Battle.userTeam.selectPlayer(this.slot);
            }

            if (Battle.setPieceType != 0) {
                // In a set piece the kicker first runs toward the ball at dashSpeed. The kick
                // itself waits until the unit is within 1280 of the ball.
                if (this.distance > 1280) {
                    scaleVector(this.dashSpeed, ball.posX - this.posX, ball.posY - this.posY);
                    this.velX = offsetX;
                    this.velY = offsetY2;
                    this.dying = false;
                    this.setAction(1);
                    return;
                }

                this.velY = this.velX = 0;
                this.dying = false;
            }
        }

        // This is the ball height with its current vertical velocity backed out. Above 10240, an
        // automatic kick becomes a run along the ball's velocity at fastSpeed instead.
        int ballHeight = ball.posZ - ball.velZ;
        if (blocked && Battle.setPieceType == 3 && Battle.setPieceKicker == this) {
            this.mode2 = newMode;
            this.anchorX = this.targetX;
            this.anchorY = this.targetY;
            this.anchorZ = this.action;
            this.direction = directionTo(this.anchorX - this.posX, this.anchorY - this.posY);
            this.setAction(46);
        } else if (!fromInput && ballHeight > 10240) {
            scaleVector(this.fastSpeed, ball.velX, ball.velY);
            this.velX = offsetX;
            this.velY = offsetY2;
            this.setAction(24);
        } else {
            GameUtil.headerShot = false;
            GameUtil.volleyShot = false;
            if (newMode == 4 && !fromInput && isAdjacentDirection(this.direction, directionTo(this.anchorX - this.posX, this.anchorY - this.posY))) {
                if (newMode == 4) {
                    this.velY = this.velX = 0;
                }
            } else if (fromInput && !this.arrived && (mode == 10 || mode == 1) && (this.board.powerShot ? this.board.swipeDirection == 0 : this.isTileBlocked(6) && pathZ[pathCount + 6 - 2] > 10240)) {
                scaleVector(GameUtil.distance(this.board.touchEndX - this.posX, this.board.touchEndY - this.posY), this.board.touchEndX - this.posX, this.board.touchEndY - this.posY);
                this.velX = offsetX / 6;
                this.velY = offsetY2 / 6;
                // Deceleration is one sixth of the velocity, itself one sixth of the push toward
                // the touch end.
                this.decelX = -this.velX / 6;
                this.decelY = -this.velY / 6;
            } else {
                this.velY = this.velX = 0;
            }

            this.mode2 = newMode;
            this.anchorX = this.targetX;
            this.anchorY = this.targetY;
            // anchorZ takes the value of action, which the pass logic below treats as a player
            // index.
            this.anchorZ = this.action;
            this.height = ball.posZ;
            if (fromInput && this.board.gestureType != 0) {
                if (mode != 0) {
                    this.direction = directionTo(this.board.touchEndX - this.posX, this.board.touchEndY - this.posY);
                }

                this.targetDirection = this.direction;
                if (this.canMoveTo(this.anchorX, this.anchorY)) {
                    if (newMode == 2) {
                        this.findTarget(this.direction, 0);
                        this.setTarget2(aimX, aimY, rangeMin);
                    } else {
                        this.findTarget(this.direction, 1);
                        this.moveToPosition(aimX, aimY, 5120);
                    }

                    this.anchorX = this.targetX;
                    this.anchorY = this.targetY;
                    // This is copied again so the anchor follows the target chosen by findTarget
                    // above.
                    this.anchorZ = this.action;
                }

                if (GameUtil.distance(this.anchorX - this.posX, this.anchorY - this.posY) > 30720) {
                    scaleVector(1920, this.anchorX - this.posX, this.anchorY - this.posY);
                    // 1920 is 30720 >> 4, and the result is shifted back by 4, so an anchor
                    // farther than 30720 is pulled in to that range along the same line.
                    this.anchorX = this.posX + (offsetX << 4);
                    this.anchorY = this.posY + (offsetY2 << 4);
                }

                int swipeX;
                int speed;
                int swipeY;
                if (this.board.gestureType == 1) {
                    int endX = this.board.touchEndX;
                    int endY = this.board.touchEndY;
                    swipeX = endX - this.board.touchStartX;
                    swipeY = endY - this.board.touchStartY;
                    // In mode 0 the speed is fixed at 512. Otherwise it is one sixth of the swipe
                    // length, capped by heading below.
                    speed = mode == 0 ? 512 : GameUtil.distance(swipeX, swipeY) / 6;
                    this.setAction(15);
                } else {
                    int endX = this.board.touchEndX;
                    int endY = this.board.touchEndY;
                    swipeX = endX - this.board.touchStartX;
                    swipeY = endY - this.board.touchStartY;
                    speed = GameUtil.distance(swipeX, swipeY);
                    this.setAction(50);
                    GameUtil.volleyShot = newMode == 4;
                    if (fromInput) {
                        this.beginTurn();
                    }
                }

                if (speed > this.heading) {
                    speed = this.heading;
                }

                if (this.board.gestureType == 2) {
                    offsetByDirection(speed, this.direction);
                } else {
                    scaleVector(speed, swipeX, swipeY);
                }

                this.velX = offsetX;
                this.velY = offsetY2;
                // If the swipe velocity points roughly opposite to the facing (direction + 4), it
                // is replaced by a velocity along the facing.
                if (isAdjacentDirection(directionTo(this.velX, this.velY), this.direction + 4 & 7)) {
                    offsetByDirection(speed, this.direction);
                    this.velX = offsetX;
                    this.velY = offsetY2;
                }

                // Here the deceleration is one fifth of the velocity.
                this.decelX = -this.velX / 5;
                this.decelY = -this.velY / 5;
                this.board.gestureType = 0;
                if (this.board.side == 1 && this.board.isInDefensiveArea(this.posX, this.posY) && !this.canFire && leader != null && leader.command == 4) {
                    if (GameUtil.distance(this.posX - leader.posX, this.posY - leader.posY) < 8192) {
                        leader.turn(3);
                    } else {
                        leader.turn(6);
                    }
                }
            } else if (fromInput && (mode == 1 || mode == 10) && (this.board.powerShot ? this.board.swipeDirection == 0 : this.isTileBlocked(6) && pathZ[pathCount + 6 - 2] > 10240)) {
                this.beginTurn();
                int aimDx;
                int aimDy;
                if (newMode == 2) {
                    int dx = this.anchorX - this.posX;
                    // The shift binds after the subtraction, so this is (100 - attribute 6) << 8.
                    // Attribute 60 adds 10240 to both axes, so lower values push the aim further
                    // off.
                    aimDx = (100 - this.getUnitAttribute(6) << 8) + dx;
                    aimDy = this.anchorY - this.posY + (100 - this.getUnitAttribute(6) << 8);
                } else {
                    aimDx = this.anchorX - this.posX;
                    aimDy = this.anchorY - this.posY;
                }

                this.setDirection2(directionTo(aimDx, aimDy));
                int maxDistance = 38400;
                if (newMode == 2) {
                    maxDistance = 49152;
                } else if (newMode == 3) {
                    // The attribute only nudges the limit. Attribute 80 gives 38405 + 10 = 38415.
                    maxDistance = 38405 + (this.getUnitAttribute(6) - 50) / 3;
                }

                if (GameUtil.distance(aimDx, aimDy) > maxDistance) {
                    // maxDistance >> 4 is shifted back by 4, so the clamped anchor lands near
                    // maxDistance before the ±7680 spread is added.
                    scaleVector(maxDistance >> 4, aimDx, aimDy);
                    this.anchorX = this.posX + (offsetX << 4) + GLLib.randomBetween(-7680, 7680);
                    this.anchorY = this.posY + (offsetY2 << 4) + GLLib.randomBetween(-7680, 7680);
                }

                if (GLLib.randomBetween(0, 100) < 110 - this.getUnitAttribute(6)) {
                    this.anchorZ = 28160;
                } else {
                    this.anchorZ = 2560;
                }

                this.setAction(13);
                GameUtil.headerShot = newMode == 4;
                Unit opponent = findNearestFree(1 - this.board.side, false);
                if (opponent != null && (opponent.mode2 == 0 || opponent.mode2 == 1) && GameUtil.distance(this.posX - opponent.posX, this.posY - opponent.posY) < 8192) {
                    opponent.reverseMove(this.direction);
                }
            } else if (fromInput && (mode == 1 || mode == 10) && (newMode == 4 || newMode == 2 && this.board.isInAttackingArea(this.posX, this.posY)) && (this.board.powerShot ? this.board.swipeDirection == 4 : this.isTileBlocked(6) && pathZ[pathCount + 6 - 2] > 17920)) {
                this.beginTurn();
                int aimDx = this.anchorX - this.posX;
                int aimDy = this.anchorY - this.posY;
                // The body is turned away from the anchor, snapped to an even direction: 0 and 7
                // give 0, 1 and 2 give 2, 3 and 4 give 4, 5 and 6 give 6.
                switch (directionTo(-aimDx, -aimDy)) {
                    case 0:
                    case 7:
                        this.setDirection2(0);
                        break;
                    case 1:
                    case 2:
                        this.setDirection2(2);
                        break;
                    case 3:
                    case 4:
                        this.setDirection2(4);
                        break;
                    case 5:
                    case 6:
                        this.setDirection2(6);
                }

                if (GameUtil.distance(aimDx, aimDy) > 25600) {
                    // 1600 << 4 is 25600, the same limit tested above.
                    scaleVector(1600, aimDx, aimDy);
                    this.anchorX = this.posX + (offsetX << 4);
                    this.anchorY = this.posY + (offsetY2 << 4);
                }

                this.setAction(47);
                Unit opponent = findNearestFree(1 - this.board.side, false);
                if (opponent != null && (opponent.mode2 == 0 || opponent.mode2 == 1) && GameUtil.distance(this.posX - opponent.posX, this.posY - opponent.posY) < 8192) {
                    opponent.reverseMove(this.direction);
                }
            } else {
                if (fromInput) {
                    this.beginTurn();
                }

                int forcedTurn;
                // A full charge of 12 beyond the boundary forces the plain turning actions 25, 26
                // and 28 instead of the pass or shot variants.
                if (newMode == 3 && chargeCount == 12 && this.isBeyondBoundary()) {
                    forcedTurn = 1;
                } else {
                    forcedTurn = 0;
                }

                if (newMode == 3 && chargeCount != 12 && this.isBeyondBoundary() && GameUtil.randomBetween(0, 2) > 1 && this.attacking) {
                    quickTurn = 1;
                }

                // A delta of -1..1 kicks straight. ±2..3 uses a turning action and rotates
                // direction by 2. A delta of 4 turns right round. Any other delta leaves action
                // and direction unchanged.
                switch (directionDelta(this.direction, directionTo(this.anchorX - this.posX, this.anchorY - this.posY))) {
                    case -3:
                    case -2:
                        if (newMode != 4 && forcedTurn == 0) {
                            if (quickTurn != 0) {
                                this.setAction(111);
                            } else if (newMode == 2) {
                                this.setAction(19);
                            } else if (newMode == 3) {
                                this.setAction(151);
                            }
                        } else {
                            this.setAction(25);
                        }

                        this.direction = this.direction - 2 & 7;
                        break;
                    case -1:
                    case 0:
                    case 1:
                        if (newMode == 2) {
                            this.setAction(11);
                        } else if (newMode == 3) {
                            this.setAction(12);
                        } else if (newMode == 4) {
                            this.setAction(18);
                        }
                        break;
                    case 2:
                    case 3:
                        if (newMode != 4 && forcedTurn == 0) {
                            if (quickTurn != 0) {
                                this.setAction(112);
                            } else if (newMode == 2) {
                                this.setAction(20);
                            } else if (newMode == 3) {
                                this.setAction(152);
                            }
                        } else {
                            this.setAction(26);
                        }

                        this.direction = this.direction + 2 & 7;
                        break;
                    case 4:
                        if (newMode != 4 && forcedTurn == 0) {
                            if (newMode == 2 || newMode == 3) {
                                this.setAction(22);
                            }
                        } else {
                            this.setAction(28);
                        }

                        // targetDirection still holds the value from before this call here. A full
                        // turn-around therefore takes the previous target direction, and the line
                        // after the branch then overwrites it.
                        this.direction = this.targetDirection;
                        break;
                    default:
                        break;
                }

                if (this.board.side == 1 && this.board.isInDefensiveArea(this.posX, this.posY) && !this.canFire && leader != null && leader.command == 4) {
                    if (GameUtil.distance(this.posX - leader.posX, this.posY - leader.posY) < 8192) {
                        leader.turn(3);
                    } else {
                        leader.turn(6);
                    }
                }
            }
        }

        this.targetDirection = this.direction;
        // For a pass, anchorZ holds a player index when it is in 0..10. The range check keeps the
        // players array access in bounds. The receiver is only prepared if it is in mode2 1 and
        // stands within 1280 of the anchor.
        if (newMode == 2 && this.anchorZ >= 0 && this.anchorZ < 11 && this.board.players[this.anchorZ].mode2 == 1 && GameUtil.distance(this.board.players[this.anchorZ].posX - this.anchorX, this.board.players[this.anchorZ].posY - this.anchorY) <= 1280) {
            this.board.players[this.anchorZ].prepareTurn();
        }
    }

    private void followCar(Unit other) {
        this.prepareMove();
        scaleVector(cameraDistance, other.velX, other.velY);
        this.posX += offsetX;
        this.posY += offsetY2;
    }





    private int inaccuracy;
    private int skillRating;
    public int direction2;
    public int currentAnim;


    private static int savePhase;

    public static int ballTargetX, ballTargetY, ballTargetZ;



    /**
     * returns a signed lateral nudge: 2560 toward the edge when closer than 7680, 0 in the middle
     * band (which also pins targetY to posY), and 3840 away beyond 15360. With posY 1000 and edgeY
     * 0 the result is -2560
     */
    private int edgeOffset(int edgeX, int edgeY) {
        if (board.facingRight) {
            if (posX <= edgeX) {
            }
        } else {
            int x = posX;
        }
        int dir = direction;
        boolean facingRight = board.facingRight;

        int threatToMe = 0;
        int lateralDist = GLLib.abs(posY - edgeY);
        if (lateralDist < 7680)
            threatToMe = 5120;
        else if (lateralDist < 15360)
            targetY = posY;
        else
            threatToMe = -7680;

        return (posY > edgeY ? -threatToMe : threatToMe) / 2;
    }

    private void updateAim() {
        int ax, ay, aw, ah;

        ax = board.facingRight ? (GameUtil.areaX << 8) : -135168;
        ay = GameUtil.areaY << 8;
        aw = GameUtil.areaWidth << 8;
        ah = GameUtil.areaHeight << 8;

        // the area height is split into thirds; the middle band takes ah - 2 * (ah / 3), so with
        // ah = 100 the bands are 33, 34 and 33 and cover the full height despite integer division
        int zoneEdge = ay + ah / 3, zoneBottom = -zoneEdge;
        int zoneTop = ay;
        int zoneH;

        if (GameUtil.passLane == 0)
            zoneH = ah / 3;
        else if (GameUtil.passLane == 4) {
            zoneH = ah / 3;
            zoneTop = zoneBottom;
        } else {
            zoneH = ah - (ah / 3 << 1);
            zoneTop = zoneEdge;
        }
        boolean isMiddleTrack = false;
        // when this unit stands inside the chosen band, the band is cut so it runs from this unit
        // to one edge; isMiddleTrack then shrinks the lead applied to a moving target
        if (posY < zoneTop || posY > (zoneTop + zoneH))
            isMiddleTrack = false;
        else {
            isMiddleTrack = true;
            // both halves reduce to posY < 0, so facing has no effect on which edge is kept
            if (posY < 0 && board.facingRight || posY < 0 && !board.facingRight) {
                zoneH = zoneH + zoneTop - posY;
                zoneTop = posY;
            } else
                zoneH = posY - zoneTop;
        }

        Unit target = null;

        if (GameUtil.gameMode == 13 && awayTeam != null && board.isInArea(awayTeam.posX, awayTeam.posY)) {
            target = awayTeam;
        } else {
            int teamId = board.side;

            Vector[] catchables = new Vector[2];
            Battle currentTeam = Battle.teams[teamId];
            for (int i = 0; i < 2; ++i) {
                catchables[i] = new Vector();
                if (i == 1) {
                    currentTeam = Battle.teams[1 - teamId];
                }

                for (int k = 1; k < 11; ++k) {
                    Unit teammate = currentTeam.players[k];
                    if (teammate.stance != 0) {
                        continue;
                    }
                    if (teammate.posX < ax || teammate.posX > (ax + aw) || teammate.posY < zoneTop
                            || teammate.posY > (zoneTop + zoneH)) {
                        continue;
                    }
                    catchables[i].addElement(teammate);
                }
            }

            int catchableCount = catchables[0].size();
            if (catchableCount == 0) {
                target = null;

            } else if (catchableCount == 1) {
                target = ((Unit) catchables[0].elementAt(0));

            } else if (board.controlType == 0 || this == awayTeam) {
                Unit selectedUnit = null;
                // for each scanned candidate, keeps the one furthest back along the facing
                // direction; on equal posX the earlier one stays
                for (int j = 0; j < catchableCount; ++j) {
                    Unit candidate = (Unit) catchables[0].elementAt(j);
                    if (selectedUnit != null
                            && (board.facingRight ? (candidate.posX >= selectedUnit.posX) : (candidate.posX <= selectedUnit.posX))) {
                        candidate = selectedUnit;
                    }
                    selectedUnit = candidate;
                }

                target = selectedUnit;

            } else {

                // order the candidates by distance to this unit
                Athlete teammate = null, currentTarget = null;
                // adjacent swaps over a growing prefix leave catchables[0] sorted nearest first,
                // which the charge index below relies on
                for (int j = 0; j < catchableCount - 1; ++j) {
                    for (int k = j + 1; k > 0; --k) {

                        teammate = (Unit) catchables[0].elementAt(k);
                        currentTarget = (Unit) catchables[0].elementAt(k - 1);
                        int curDist = GameUtil.distance(teammate.posX - posX, teammate.posY - posY);
                        int preDist = GameUtil.distance(currentTarget.posX - posX, currentTarget.posY - posY);

                        if (preDist > curDist) {
                            catchables[0].setElementAt(currentTarget, k);
                            catchables[0].setElementAt(teammate, k - 1);
                        }
                    }
                }
                // candidates come only from players 1 to 10, so catchableCount is at most 10 and
                // avgSegment is at least 1. With 3 candidates avgSegment is 4 and chargeCount 9
                // gives index 2; larger charges are clamped to the farthest candidate
                int avgSegment = 12 / catchableCount;
                int targetIndex = chargeCount / avgSegment;

                if (targetIndex >= catchableCount) {
                    targetIndex = catchableCount - 1;
                }
                target = (Unit) catchables[0].elementAt(targetIndex);
            }
        }

        // with no usable target, aim at the centre of the band; a computer or away unit offsets
        // from the ball, while a human-controlled one falls back to a clearance toward the
        // attacking side
        if (target == null || target == this) {
            int distance = GameUtil.distance(posX - (ax + (aw >> 1)), posY - (zoneTop + (zoneH >> 1)));
            int targetDirection = directionTo((ax + (aw >> 1)) - posX, (zoneTop + (zoneH >> 1)) - posY);
            if (board.controlType == 0 || this == awayTeam) {
                offsetByDirection(distance, targetDirection);

                aimX = Athlete.ball.posX + offsetX;
                aimY = Athlete.ball.posY + offsetY2;
                rangeMin = -1;

                // the clamp is skipped only when aiming straight along direction 0 or 4 and
                // direction2 points the same way
                if ((targetDirection != 0 || direction2 >= 0) && (targetDirection != 4 || direction2 <= 0)) {
                    aimX = GameUtil.clamp(aimX, -98304, 98304);
                    aimY = GameUtil.clamp(aimY, -65536, 65536);
                }
            } else if (!this.findTarget(direction, 1)) {
                aimX = (Battle.attackSide > 0) ? (GameUtil.clearX << 8) : (-GameUtil.clearX << 8);
                aimY = 0;
            }
        } else {
            aimX = target.posX;
            aimY = target.posY;

            int modX = (isMiddleTrack ? 1280 : 6400);
            int modY = (isMiddleTrack ? 1280 : 5120);
            // a moving target gets a lead: forward along the facing by modY, clamped to the area,
            // and sideways by modX, clamped to plus or minus |zoneTop|
            if (target.mode2 != 0) {

                boolean lastTimeIsAir = true;
                if ((posY > 0 && board.facingRight) || (posY < 0 && !board.facingRight)) {
                    lastTimeIsAir = true;
                } else {
                    lastTimeIsAir = false;
                }
                if (board.facingRight) {
                    aimX = GameUtil.clamp(modY + target.posX, GameUtil.areaX << 8, 135168);
                } else {
                    aimX = GameUtil.clamp(target.posX - modY, -135168, -GameUtil.areaX << 8);
                }
                aimY = GameUtil.clamp(((lastTimeIsAir ? -modX : modX) + target.posY), (-(GLLib.abs(zoneTop))), (GLLib.abs(zoneTop)));
            }
        }
        // reaching this point completes tutorial step 11
        if (GameUtil.gameMode == 6 && Battle.scenarioStep == 11) {
            Battle.scenarioDone = true;
        }

    }

    /**
     * both selection slots are cleared; activeUnits needs at least two entries
     */
    public static void clearActiveUnits() {
        if (activeUnits[0] != null) {
            activeUnits[0].selected = false;
            activeUnits[0].selectTimer = 0;
            activeUnits[0] = null;
        }
        if (activeUnits[1] != null) {
            activeUnits[1].selected = false;
            activeUnits[1].selectTimer = 0;
            activeUnits[1] = null;
        }
    }

    /**
     * the tutorial step 9 override always returns home player 8; otherwise the result is null when
     * no free player is closer than 334848
     */
    public static Unit findNearestFree(int team, boolean fromFirst) {
        Unit nearest = null;
        if (GameUtil.gameMode == 6 && team == 0 && Battle.scenarioStep == 9) {
            nearest = Battle.teams[0].players[8];
        } else {
            int best = 334848;
            // fromFirst decides whether player 0 is considered
            for (int k = fromFirst ? 0 : 1; k < 11; k++) {
                Unit player = Battle.teams[team].players[k];
                if (player.stance == 0 && player.distance < best) {
                    best = player.distance;
                    nearest = player;
                }
            }
        }
        return nearest;
    }

    // scales (dx, dy) to the given length into offsetX / offsetY2
    public static void scaleVector(int length, int dx, int dy) {
        int len = GameUtil.distance(dx, dy);
        if (len == 0) {
            offsetY2 = 0;
            offsetX = 0;
        } else {
            offsetX = length * dx / len;
            offsetY2 = length * dy / len;
        }
    }

    private void startSave(boolean rebound) {
        // saves start only outside match phase 99 unless forcedSave is set; forcedSave is cleared
        // at the end so it covers a single save
        if (GameUtil.matchPhase != 99 || Battle.forcedSave) {
            aimPhase = 0;
            // rebounds are marked with -2 so later phases can tell them apart from a first save at
            // -1
            savePhase = rebound ? -2 : -1;
            velX = 0;
            velY = 0;
            mode2 = 7;
            // replays must not advance counterB, or replaying a save would count it twice
            if (!GameUtil.isReplaying()) {
                accelerationStat++;
            }
            // the live ball while a carrier (blockerA) holds it, the predicted spot otherwise
            int ballX = blockerA != null ? Athlete.ball.posX : ballTargetX;
            int ballY = blockerA != null ? Athlete.ball.posY : ballTargetY;
            int ballZ = blockerA != null ? Athlete.ball.posZ : ballTargetZ;
            faceDirection(this.facing);
            // the last to play the ball (alliedUnit) is the source, else the carrier: a save is
            // made against a carrier (checkPostAttack), so one is set
            Athlete source = alliedUnit;
            if (source == null) {
                source = blockerA;
            }
            int ballDist = GameUtil.distance(ballX - posX, ballY - posY);
            int facingDir = this.facing;
            int turn = directionDelta(this.direction, directionTo(ballX - posX, ballY - posY));
            int sourceDir = directionTo(source.posX - posX, source.posY - posY);
            int ballSpeed = GameUtil.distance(Athlete.ball.velX, Athlete.ball.velY);
            // the catch margin is ball speed minus this keeper's inaccuracy, so faster shots and
            // sloppier keepers make a parry likelier
            int margin = ballSpeed - inaccuracy;
            // a ball heading within 1408 of the keeper, on the axis across the line to the source,
            // is easier to hold, so the margin drops by 1280
            if (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                    || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4)) {
                margin -= 1280;
            }
            new StringBuffer("GK          ballSpeed : ").append(ballSpeed * 10 >> 8).append("  inaccuracy : ")
                    .append(inaccuracy * 10 >> 8).append("  SpdUp : ").append(GameUtil.formatFixed(getUnitAttribute(8)))
                    .append("  Delay : ").append(delay).toString();
            GameUtil.debugLog();
            boolean canCatch;
            // a non-positive margin always catches; otherwise level = margin / 512, capped at 2,
            // and a random roll below level + 1 turns the catch into a parry. With margin 1100,
            // level is 2, so canCatch starts true and any roll under 3 clears it. A margin of 1536
            // or more never catches
            if (margin > 0) {
                int level = margin / 512;
                canCatch = level <= 2;
                if (level > 2) {
                    level = 2;
                }
                if (GameUtil.randomBetween(0, GameUtil.difficulty != 0 ? 3 : 4) < ++level) {
                    canCatch = false;
                }
            } else {
                canCatch = true;
            }

            // the scripted branch runs only when the save is forced, in phase 99 or in match state
            // 8, and the side's team has no controller; it picks animations from shotCorner and
            // shotHeight instead of ball position
            if (!Battle.forcedSave && GameUtil.matchPhase != 99 && Battle.matchState != 8
                    || Battle.teams[GameUtil.isHomeSide ? Battle.firstTeamIndex : Battle.secondTeamIndex].controllerId != -1) {
                // ball height picks the save family: 16640 and above is high, above 3840 is mid,
                // lower is ground; rebounds always skip to the ground and rebound branches
                if (ballZ >= 16640 && !rebound) {
                    if (!rebound && isNearDirection(facingDir, sourceDir)
                            && (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                            || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4))) {
                        setAnimation(canCatch ? 116 : 123);
                    } else if (sourceDir != 0 && sourceDir != 4) {
                        setAnimation(posY > ballTargetY ? 114 : 113);
                    } else {
                        setAnimation(posX > ballTargetX ? 113 : 114);
                    }
                } else if (ballZ > 3840 && ballZ <= 16640 && !rebound) {
                    if (!rebound && isNearDirection(facingDir, sourceDir)
                            && (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                            || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4))) {
                        setAnimation(canCatch ? 115 : 122);
                    } else if (sourceDir != 0 && sourceDir != 4) {
                        setAnimation(posY > ballTargetY ? 100 : 101);
                    } else {
                        setAnimation(posX > ballTargetX ? 101 : 100);
                    }
                } else if (!rebound && isNearDirection(facingDir, sourceDir)
                        && (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                        || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4))) {
                    setAnimation(102);
                } else if (rebound) {
                    Unit origin = blockerA != null ? blockerA : alliedUnit;
                    setAnimation(posY > origin.posY ? 104 : 103);
                    if (origin != null && (origin.direction == 0 || origin.direction == 4)) {
                        setAnimation(posY > origin.posY ? 104 : 103);
                    } else {
                        setAnimation(posY > origin.posY ? 103 : 104);
                    }
                } else {
                    if (this.direction != 5 && this.direction != 6
                            || directionTo(source.posX - posX, source.posY - posY) != 6 || turn >= 0) {
                        if (this.direction == 7 && directionTo(source.posX - posX, source.posY - posY) == 6) {
                            this.direction -= 2;
                        }
                    } else {
                        this.direction += 2;
                    }
                    if (sourceDir == 0 || sourceDir == 4) {
                        setAnimation(posX > ballTargetX ? 104 : 103);
                    } else {
                        setAnimation(posY > ballTargetY ? 103 : 104);
                    }
                }
            } else {
                GameUtil.scriptedSave = true;
                GameUtil.scriptedTargetX = -1;
                GameUtil.scriptedTargetY = -1;
                if (GameUtil.shotHeight == 0 && !rebound) {
                    if (GameUtil.shotCorner != 0 && GameUtil.shotCorner != 1) {
                        if (GameUtil.shotCorner == 3 || GameUtil.shotCorner == 2) {
                            setAnimation(posX > 0 ? 113 : 114);
                        }
                    } else {
                        setAnimation(posX > 0 ? 114 : 113);
                    }
                } else if (GameUtil.shotHeight == 1 && !rebound) {
                    if (Battle.forcedZone == -1) {
                        setAnimation(115);
                    } else if (GameUtil.shotCorner != 0 && GameUtil.shotCorner != 1) {
                        if (GameUtil.shotCorner == 3 || GameUtil.shotCorner == 2) {
                            setAnimation(posX > 0 ? 101 : 100);
                        }
                    } else {
                        setAnimation(posX > 0 ? 100 : 101);
                    }
                } else if (rebound) {
                    if (GameUtil.shotCorner == 0) {
                        setAnimation(103);
                    } else if (GameUtil.shotCorner == 3) {
                        setAnimation(104);
                    }
                } else if (GameUtil.shotCorner != 0 && GameUtil.shotCorner != 1) {
                    if (GameUtil.shotCorner == 3 || GameUtil.shotCorner == 2) {
                        setAnimation(posX <= 0 ? 103 : 104);
                    }
                } else {
                    setAnimation(posX > 0 ? 103 : 104);
                }
            }

            // savePhase is set only after the animation is chosen, so it stays at its negative
            // start value while the branches above run
            savePhase = 2;
            // example: a base of 200 becomes 220 for action 0 and 240 for action 8, in integer
            // arithmetic after the skill term and the 0x80 bonus
            int saveSpeed = slideDistance + computeThreshold(skillRating, -100, 60, 50, 99);
            if ((flags2 & 0x80) != 0) {
                saveSpeed += 15;
            }
            if (action == 0) {
                saveSpeed = saveSpeed * 11 / 10;
            } else if (action == 8) {
                saveSpeed = saveSpeed * 12 / 10;
            }
            Unit kicker = blockerA != null ? blockerA : alliedUnit;
            // catching and standing animations keep the zero velocity set at the start; only dives
            // move the keeper
            if (currentAnim != 102 && currentAnim != 115 && currentAnim != 116 && currentAnim != 122
                    && currentAnim != 123) {
                // balls at 15360 or farther leave the keeper still; closer than 4608, or on a
                // rebound, the dive is aimed by the branch below
                if (!rebound && ballDist >= 4608) {
                    if (ballDist < 15360) {
                        if (!Battle.forcedSave && GameUtil.matchPhase != 99 && Battle.matchState != 8
                                || Battle.teams[GameUtil.isHomeSide ? Battle.firstTeamIndex : Battle.secondTeamIndex].controllerId != -1) {
                            if (Battle.forcedSave) {
                                if (Battle.forcedZone == 3) {
                                    velY = 512;
                                } else if (Battle.forcedZone == 0) {
                                    velY = -512;
                                } else if (Battle.forcedZone == 2) {
                                    velY = 128;
                                } else if (Battle.forcedZone == 1) {
                                    velY = -128;
                                }
                                // forced saves always push sideways toward the centre line at 256,
                                // with a fixed vertical speed per forcedZone
                                velX = ballX > 0 ? -256 : 256;
                            } else {
                                int aimDir = directionTo(ballTargetX - posX, ballTargetY - posY);
                                // speed grows with distance to the predicted spot; saveSpeed 300
                                // at distance 15360 gives 600, then it is capped at 512 when the
                                // last player on the ball is within 33280 or absent, else at 1024
                                int speed = saveSpeed * GameUtil.distance(ballTargetX - posX, ballTargetY - posY) / 7680;
                                new StringBuffer("save speed:").append(speed).toString();
                                GameUtil.debugLog();
                                // when the ball is already ahead in the facing direction the dive
                                // goes straight along 0 or 4, chosen by the current animation;
                                // otherwise it heads for the predicted spot
                                int diveDir = (board.facingRight ? Athlete.ball.posX > posX : Athlete.ball.posX < posX)
                                        ? currentAnim != 101 && currentAnim != 113 && currentAnim != 104 ? 0 : 4 : aimDir;
                                offsetByDirection(GLLib.min(speed,
                                        (alliedUnit != null ? GameUtil.distance(posX - alliedUnit.posX, posY - alliedUnit.posY) : 0) < 33280
                                                ? 512 : 1024), diveDir);
                                velX = offsetX;
                                velY = offsetY2;
                            }
                        } else {
                            if (GameUtil.shotCorner == 0) {
                                if (GameUtil.shotHeight == 1) {
                                    if (posX > 0) {
                                        offsetByDirection(512, 0);
                                    } else {
                                        offsetByDirection(512, 4);
                                    }
                                } else if (posX > 0) {
                                    offsetByDirection(768, 0);
                                } else {
                                    offsetByDirection(768, 4);
                                }
                            } else if (GameUtil.shotCorner == 3) {
                                if (GameUtil.shotHeight == 1) {
                                    if (posX > 0) {
                                        offsetByDirection(512, 4);
                                    } else {
                                        offsetByDirection(512, 0);
                                    }
                                } else if (posX > 0) {
                                    offsetByDirection(768, 4);
                                } else {
                                    offsetByDirection(768, 0);
                                }
                            } else {
                                offsetByDirection(saveSpeed, facingDir);
                            }
                            velX = offsetX;
                            velY = offsetY2;
                        }
                    }
                } else {
                    if (rebound) {
                        if (blockerA != null && blockerA.mode2 == 0 || blockerA == null && secondaryEnemy == null) {
                            offsetByDirection(diveSpeed, this.facing);
                        } else if (blockerA == null && secondaryEnemy == null) {
                            int dir = this.direction;
                            int newDir = GameUtil.clamp((Athlete.ball.velY > 0 ? -2 : 2) + dir, 0, 7);
                            offsetByDirection(diveSpeed, newDir);
                        } else {
                            int pointX;
                            int pointY;
                            // facing opposite the kicker means aiming at the current trajectory
                            // point; with a pass's receiver the aim is four points ahead, so
                            // trajectoryIndex + 4 must stay in bounds; otherwise the carrier's
                            // position is extrapolated three steps. kicker must be non-null here
                            if (GLLib.abs((kicker.direction + 4 & 7) - this.direction) <= 0) {
                                pointX = Athlete.pathX[Athlete.pathCount];
                                pointY = Athlete.pathY[Athlete.pathCount];
                            } else if (secondaryEnemy != null) {
                                pointX = Athlete.pathX[Athlete.pathCount + 4];
                                pointY = Athlete.pathY[Athlete.pathCount + 4];
                            } else {
                                int shooterX = blockerA.posX;
                                pointX = blockerA.velX * 3 + shooterX;
                                pointY = blockerA.posY + blockerA.velY * 3;
                            }
                            int diveDir = directionTo(pointX - posX, pointY - posY) & 7;
                            offsetByDirection(diveSpeed, diveDir);
                        }
                    } else if (!Battle.forcedSave && GameUtil.matchPhase != 99 && Battle.matchState != 8
                            || Battle.teams[GameUtil.isHomeSide ? Battle.firstTeamIndex : Battle.secondTeamIndex].controllerId != -1) {
                        int aimDir = directionTo(ballTargetX - posX, ballTargetY - posY);
                        int speed = saveSpeed * GameUtil.distance(ballTargetX - posX, ballTargetY - posY) / 7680;
                        new StringBuffer("save speed:").append(speed).toString();
                        GameUtil.debugLog();
                        int diveDir = (board.facingRight ? Athlete.ball.posX > posX : Athlete.ball.posX < posX)
                                ? currentAnim != 101 && currentAnim != 113 && currentAnim != 104 ? 0 : 4 : aimDir;
                        offsetByDirection(GLLib.min(speed,
                                (alliedUnit != null ? GameUtil.distance(posX - alliedUnit.posX, posY - alliedUnit.posY) : 0) < 33280
                                        ? 512 : 1024), diveDir);
                    } else if (GameUtil.shotCorner == 0) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(512, 0);
                            } else {
                                offsetByDirection(512, 4);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(768, 0);
                        } else {
                            offsetByDirection(768, 4);
                        }
                    } else if (GameUtil.shotCorner == 3) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(512, 4);
                            } else {
                                offsetByDirection(512, 0);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(768, 4);
                        } else {
                            offsetByDirection(768, 0);
                        }
                    } else if (GameUtil.shotCorner == 1) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(128, 0);
                            } else {
                                offsetByDirection(128, 4);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(192, 0);
                        } else {
                            offsetByDirection(192, 4);
                        }
                    } else if (GameUtil.shotCorner == 2) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(128, 4);
                            } else {
                                offsetByDirection(128, 0);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(192, 4);
                        } else {
                            offsetByDirection(192, 0);
                        }
                    }
                    velX = offsetX;
                    velY = offsetY2;
                }
            }
            Battle.forcedSave = false;
        }
    }

    /**
     * row is 1-based and column 0-based, so row 0 throws
     */
    public static int angleAt(int column, int row) {
        return formationLines[row - 1][column];
    }



    /**
     * Picks a teammate to aim at for the given attack type and direction. Results go into the
     * static aimX, aimY and targetIndex, so read them right after the call. Returns true when a
     * target was chosen, including the type 5 fallback. If none was found, aim is still set to a
     * point ahead of the ball and targetIndex is -1. Unknown attack types return false and leave
     * the aim unchanged.
     */
    public final boolean findTarget(int direction, int attackType) {
        int refDist = 0;
        int minDist;
        boolean checkKicks;
        int maxDist;
        int centerRange;
        if (attackType == 0) {
            minDist = 12288;
            maxDist = GameUtil.matchMode == 3 ? 35840 : 49152;
            checkKicks = command2 != 5 && command2 != 1;
            centerRange = 25600;
        } else if (attackType == 9) {
            minDist = 12288;
            maxDist = 122880;
            centerRange = 25600;
            checkKicks = false;
        } else if (attackType == 7) {
            minDist = 6144;
            maxDist = 24576;
            centerRange = 25600;
            checkKicks = false;
        } else if (attackType == 8) {
            minDist = 6144;
            maxDist = 196608;
            centerRange = 196608;
            checkKicks = false;
        } else if (attackType == 1) {
            minDist = 30720;
            maxDist = 122880;
            centerRange = 76800;
            checkKicks = false;
        } else {
            if (attackType == 2) {
                // Range grows by 10240 per charge, so chargeCount 3 gives 30720.
                int range = chargeCount * 10240;
                int best = -1;
                int bestGap = 0;
                boolean behind = false;
                for (int idx = 0; idx < 11; idx++) {
                    if (idx != slot && idx != 0) {
                        Unit player = board.players[idx];
                        int gap = 0;
                        if (directionTo(player.posX - posX, player.posY - posY) == direction) {
                            if (player.distance > range && player.distance < 122880) {
                                gap = player.distance - range;
                            } else if (player.distance < range && player.distance > 30720) {
                                gap = range - player.distance;
                            }
                        }
                        if (gap != 0 && (best == -1 || gap < bestGap)) {
                            behind = player.distance < range;
                            bestGap = gap;
                            best = idx;
                        }
                    }
                }
                if (best == -1) {
                    offsetByDirection(range, direction);
                    aimX = Athlete.ball.posX + offsetX;
                    aimY = Athlete.ball.posY + offsetY2;
                    rangeMin = -1;
                    return false;
                }
                aimX = board.players[best].posX;
                aimY = board.players[best].posY;
                // Only the y of a chosen target is clamped, to ±65536.
                aimY = GameUtil.clamp(aimY, -65536, 65536);
                rangeMin = best;
                if (behind && board.players[best].isMounted()) {
                    int cx = aimX;
                    // Pushes the aim 32768 toward the attacking side, clamped to ±98304. For
                    // example, x 80000 attacking positive gives 98304.
                    aimX = GameUtil.clamp((board.attacksPositive ? 32768 : -32768) + cx, -98304, 98304);
                }
                return true;
            }
            if (attackType == 5) {
                // For example, chargeCount 4 gives minDist 20480, limitRange 51200 and centerRange
                // 35840. centerRange is computed before minDist is raised to 30720.
                minDist = (chargeCount - 2) * 10240;
                int limitRange = minDist + 30720;
                // Addition binds tighter than the shift, so this is the midpoint of the two.
                centerRange = minDist + limitRange >> 1;
                if (minDist < 30720) {
                    minDist = 30720;
                }
                checkKicks = false;
                maxDist = limitRange > 122880 ? 122880 : limitRange;
            } else {
                if (attackType == 3) {
                    offsetByDirection(122880, direction);
                    aimX = Athlete.ball.posX + offsetX;
                    aimY = Athlete.ball.posY + offsetY2;
                    rangeMin = -1;
                    return false;
                }
                if (attackType == 4) {
                    minDist = 6144;
                    maxDist = GameUtil.matchMode == 3 ? 49152 : 98304;
                    checkKicks = false;
                    centerRange = 25600;
                } else {
                    if (attackType != 6) {
                        return false;
                    }
                    if (mode2 == 8) {
                        minDist = 76800;
                        maxDist = 102400;
                        centerRange = 89600;
                    } else {
                        minDist = 61440;
                        maxDist = 122880;
                        centerRange = 76800;
                    }
                    checkKicks = false;
                }
            }
        }
        int bestDist = 0;
        int fallback = -1;
        int fallbackX = 0;
        int fallbackY = 0;
        // Starts at 1, so slot 0 is never picked here.
        for (int idx = 1; idx < 11; idx++) {
            if (idx != slot && (attackType != 4 && attackType != 6 || blockerA == null || blockerA.slot != idx && idx != 0)
                    && (Battle.userTeam != board || !Battle.userControl || Battle.userPlayer == null || Battle.userPlayer.slot != idx)) {
                Unit player = board.players[idx];
                // When this unit is slot 0 with command2 16, only slots 8 to 10 qualify.
                if (player.stance == 0 && (slot != 0 || command2 != 16 || player.slot == 8 || player.slot == 9 || player.slot == 10)) {
                    // First pass checks the player's position, second pass the point he is kicking towards
                    for (int pass = 0; pass < 2; pass++) {
                        int x;
                        int y;
                        int dir;
                        int dist;
                        if (pass != 0) {
                            if (!checkKicks || player.command2 != 3 && player.command2 != 2 || player.kickX == 0 && player.kickY == 0) {
                                continue;
                            }
                            x = player.kickX;
                            y = player.kickY;
                            dir = directionTo(x - Athlete.ball.posX, y - Athlete.ball.posY);
                            dist = GameUtil.distance(x - Athlete.ball.posX, y - Athlete.ball.posY);
                            // The kick point must lie within 8192 of the player's own distance.
                            // refDist is always set by pass 0 for the same player first.
                            if (GLLib.abs(refDist - dist) > 8192) {
                                continue;
                            }
                        } else {
                            x = player.posX;
                            y = player.posY;
                            if (attackType != 4 && attackType != 6) {
                                // Addition binds tighter than the mask, so this is the reverse of
                                // facing. For example, facing 6 gives 2.
                                dir = player.facing + 4 & 7;
                                dist = player.distance;
                            } else {
                                dir = directionTo(x - posX, y - posY);
                                dist = GameUtil.distance(x - posX, y - posY);
                            }
                            refDist = dist;
                        }
                        if (attackType != 4 && attackType != 6) {
                            if (dir != direction) {
                                continue;
                            }
                        } else if (!isAdjacentDirection(dir, direction)) {
                            continue;
                        }
                        if (attackType == 5) {
                            // Records the last player in the right direction whatever his
                            // distance, not the nearest.
                            fallbackY = y;
                            fallbackX = x;
                            fallback = idx;
                        }
                        if (dist >= minDist && dist <= maxDist) {
                            if (attackType == 9) {
                                // Skip targets with an opponent standing close by
                                boolean open = true;
                                for (int other = 0; other < 11; other++) {
                                    Unit opponent = otherSide.players[other];
                                    if (opponent.stance == 0 && GameUtil.distance(opponent.posX - player.posX, opponent.posY - player.posY) < 15360) {
                                        open = false;
                                        break;
                                    }
                                }
                                if (!open) {
                                    continue;
                                }
                            }
                            // bestDist 0 means nothing found. minDist is at least 6144, so a real
                            // hit is never 0.
                            if (bestDist == 0 || dist < bestDist) {
                                aimX = x;
                                aimY = y;
                                rangeMin = idx;
                                bestDist = dist;
                            }
                        }
                    }
                }
            }
        }
        boolean found;
        if (bestDist == 0) {
            if (attackType == 5 && fallback != -1) {
                // The offset toward the fallback is passed scaled down by 16.
                scaleVector(centerRange, fallbackX - Athlete.ball.posX >> 4, fallbackY - Athlete.ball.posY >> 4);
                aimX = Athlete.ball.posX + offsetX;
                aimY = Athlete.ball.posY + offsetY2;
                rangeMin = fallback;
                found = true;
            } else {
                offsetByDirection(centerRange, direction);
                aimX = Athlete.ball.posX + offsetX;
                aimY = Athlete.ball.posY + offsetY2;
                rangeMin = -1;
                found = false;
            }
        } else {
            if (isBeyondBoundary()) {
                // Nudges the aim by an eighth of the target distance toward forwardX(135168), 0.
                // It is then held within fieldHalfLength << 8 on the attacking side.
                offsetByDirection(bestDist >> 3, directionTo(board.forwardX(135168) - aimX, 0 - aimY));
                aimX += offsetX;
                aimY += offsetY2;
                if (board.attacksPositive && aimX > GameUtil.fieldHalfLength << 8) {
                    aimX = GameUtil.fieldHalfLength << 8;
                } else if (!board.attacksPositive && aimX < -(GameUtil.fieldHalfLength << 8)) {
                    aimX = -(GameUtil.fieldHalfLength << 8);
                }
            }
            found = true;
        }
        return found;
    }

    /**
     * True if the target lies strictly in the half-plane ahead of direction. Direction 0 faces +y,
     * 2 faces -x, 4 faces -y and 6 faces +x; odd values are diagonals. Points on the dividing
     * line, and any other direction value, give false.
     */
    public final boolean canMoveTo(int tarX, int tarY) {
        boolean b = false;
        int sdx = tarX - this.posX;
        int sdy = tarY - this.posY;
        switch (this.direction) {
            case 0:
                if (sdy > 0) {
                    b = true;
                    break;
                }
                break;
            case 1:
                if (sdy > sdx) {
                    b = true;
                    break;
                }
                break;
            case 2:
                if (sdx < 0) {
                    b = true;
                    break;
                }
                break;
            case 3:
                if (sdy < (-sdx)) {
                    b = true;
                    break;
                }
                break;
            case 4:
                if (sdy < 0) {
                    b = true;
                    break;
                }
                break;
            case 5:
                if (sdy < sdx) {
                    b = true;
                    break;
                }
                break;
            case 6:
                if (sdx > 0) {
                    b = true;
                    break;
                }
                break;
            case 7:
                if (sdy > (-sdx)) {
                    b = true;
                    break;
                }
                break;
        }
        return b;
    }

    public final void setPosition(int playerX, int playerY) {
        this.posX = playerX;
        this.posY = playerY;
        int i = this.posX;
    }

    public final void setSpeed(int s) {
        // Resets health and damage. baseHealth stays 0 when speedMode is 0.
        this.ballDistance = 0;
        if (GameUtil.speedMode == 0) {
            this.stamina = 0;
        } else {
            this.stamina = s;
        }
        this.damage = 0;
    }

    public final int getUnitAttribute(int var) {
        // Each team block is 1290 entries, 30 rows of 43 attributes, so var must be 0 to 42. For
        // example, team 1 with squad index 33 and squad size 30 reads row 3, at 1290 + 129 + var.
        return GameUtil.playerAttributes[(this.board.side * 1290) + ((GameUtil.squadIndices[this.board.side][this.slot] % GameUtil.squadSizes[this.board.side]) * 43) + var];
    }

    public final void setTimer(int time) {
        // Deactivates the unit before starting the timer when mode2 is set.
        if (this.mode2 != 0) {
            activate(false);
            boolean z = this.actionLocked;
        }
        // Stores an absolute deadline of currentTime + time.
        this.timer2 = GLLib.frameCount + ((long) time);
    }

    public final void setFrame2(int p1) {
        // -1 keeps the current facing.
        if (p1 == -1) {
            p1 = this.facing;
        }
        this.targetDirection = p1;
        if (this.board.controlType == 1) {
            boolean z = this.actionLocked;
            activate(false);
        }
    }

    public final void setOrder(int inCommand) {
        // Queues the command, clears the current one and drops this team's escort.
        this.nextState = inCommand;
        this.command = -1;
        markedPlayers[this.board.side] = null;
    }















	private int idleSpeed;












	/** Target X position */

	/** Target Y position */




	public static int shotMinY;

	public static int shotMaxY;
















	private int aimOffsetX;
















	public int keeperSpread;

	private int keeperBias;



	/**
	 * Chooses the kick target and power for this unit and starts the kick.
	 * 
	 * @param decision
	 *            int base kick value
	 */
	public final void aimAndFire(int decision) {
		int tspeed = GameUtil.randomBetween(4, 12);
		if (canFire && !GameUtil.isFlagSet(8)) {
			GameUtil.setFlag(8, true);
		}

		// The kick value is compared as a percentage of cameraZoom. Below the low threshold it
		// drops to 0, and above the high one it becomes twice cameraZoom. A cameraZoom of 0 would
		// throw ArithmeticException here. The tables are indexed by modDefense, which applyDamage
		// keeps within 0..3.
		if (board.controlType == 0 && boostReady && (hasLeft || aggressive)) {
			if ((decision * 100) / cameraZoom < tackleChances[modDefense])
				decision = 0;
			else if ((decision * 100) / cameraZoom > tackleFailChances[modDefense])
				decision = cameraZoom << 1;
		} else if (board.controlType == 1 && boostReady
				&& (hasLeft || aggressive)) {
			if ((decision * 100) / cameraZoom < passErrorMin[GameUtil.difficulty]) {
				decision = 0;
				tspeed = 1;
			} else if ((decision * 100) / cameraZoom > passErrorMax[GameUtil.difficulty]) {
				tspeed = GameUtil.randomBetween(8, 12);
				decision = cameraZoom << 1;
			} else {
				tspeed = GameUtil.randomBetween(4, 8);
			}
		}

		// Modes 15 and 10 are scripted, so the random kick penalties are skipped there.
		if (GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {
			if ((flags2 & 0x4) != 0) {
				if (GLLib.randomRange(0, 10) < 3)
					decision -= 5120;
			}

			if (getUnitAttribute(5) > 85) {
				if (GLLib.randomRange(0, 10) < 3)
					decision -= 2560;
			}
		}

		GameUtil.kickTimer = 0;

		if (GameUtil.matchMode == 6) {
			Battle.forceKick = true;
		}

		if (GameUtil.restartType == 99) {
			Battle.restartX = GLLib.centerX + 50;
			Battle.restartReady = false;
		}

		if (updateRange()) {
			fullTimePending = true;

			if (GLLib.abs(Athlete.ball.posX) > 132608) {
				targetX = board.attacksRight ? 136448 : -136448;
			} else {
				if (board.shotStyle == 0 && GameUtil.matchMode != 10) {
					targetX = board.attacksRight ? 173568 : -173568;
				} else {
					targetX = board.attacksRight ? 135168 : -135168;
				}
			}

			if (board.controlType != 0 && this != Unit.awayTeam) {
				if (GameUtil.difficulty > 1) {
					targetY = GameUtil.randomBetween(shotMinY - aimOffsetX * 2,
							shotMaxY + aimOffsetX * 2);
				} else {
					targetY = GameUtil.randomBetween(shotMinY - aimOffsetX * 4,
							shotMaxY + aimOffsetX * 4);
				}

				if (GameUtil.randomBetween(0, 99) < computeThreshold(accuracy, 45, 10, 50, 99)
						&& board.controlType == 1 && boostReady
						&& (hasLeft || aggressive)) {
					if (targetY > 0) {
						targetY = GameUtil.goalMaxY + 30;
					} else
						targetY = GameUtil.goalMinY - 30;
				}
			} else {
				// Positions are fixed point with 8 fractional bits. mx is the local x in tens of
				// units, shifted 5 toward the goal. A local x of 256000 is 1000 units, which gives
				// 95 when attacking right.
				int mx = ((board.toLocal(posX) >> 8) / 10)
						+ (board.attacksRight ? -5 : 5);
				int my = ((board.toLocal(posY) >> 8) / 10);

				int shooting_direction = GameUtil.aimDirection;

				targetY = GameUtil.randomBetween(0, 10) - 5;

				// facing relative to the attacked goal
				int facingOffset;
				// Directions run 0..7. Direction 2 faces a right-hand goal and 6 a left-hand one.
				// The offset lands in -3..3, and the exact opposite facing counts as 0. Attacking
				// right, direction 7 gives 5 - 8 = -3. Attacking left, direction 0 gives turned =
				// -6, so the offset is -2.
				if (board.attacksRight) {
					facingOffset = direction - 2;
					if (facingOffset == 4) {
						facingOffset = 0;
					} else if (facingOffset > 4) {
						facingOffset -= 8;
					}
				} else {
					int turned = direction - 6;
					if (turned == -4) {
						facingOffset = 0;
					} else if (turned < -4) {
						facingOffset = -turned - 8;
					} else {
						facingOffset = -turned;
					}
				}

				if (shooting_direction != -1 && GLLib
						.abs(direction - shooting_direction) > 1) {
					facingOffset += GLLib.abs(direction - shooting_direction) - 1;
				}

				if (shooting_direction == -1 && GameUtil.inputDirection() == direction) {
					shooting_direction = direction;
				}

				// Folds the chosen direction into -2..2 relative to direction 2: 6 becomes 0, 7
				// becomes -1 and 5 becomes 1. No aim input means 0.
				if (shooting_direction != -1) {
					shooting_direction -= 2;
					if (shooting_direction == 4) {
						shooting_direction = 0;
					} else if (shooting_direction == 5) {
						shooting_direction = -1;
					} else if (shooting_direction == 3) {
						shooting_direction = 1;
					}

				} else {
					shooting_direction = 0;
				}

				int dir;

				if (chargeCount > 6 && chargeCount <= 9)
					dir = GameUtil.randomBetween(0, 2);
				else if (chargeCount > 9)
					dir = GameUtil.randomBetween(2, 4);
				else
					dir = 0;

				// 135168 is 528 units in 8.8, the same goal-line x used as 528 * 256 below. The
				// distance is measured to the goal line on this unit's side, and 130 * 256 means
				// 130 units.
				int distTo135168 = GameUtil.distance(
						GLLib.abs(135168) - GLLib.abs(this.posX), this.posY);

				// With accuracy 80 and mx 53, the spread is drawn from 10..30. Lower accuracy and
				// a shot from further out widen it.
				int spread = GameUtil.randomBetween((100 - accuracy) / 2,
						110 - accuracy + (53 - mx) / 5 * 3);

				if (distTo135168 < 130 * 256) {
					dir = 0;
					spread /= 2;
				}

				int radOffset;

				// Manual aim or a preset aim replaces the automatic spread. Every random offset is
				// zeroed so that only the aimed targetY counts.
				if (!GameUtil.aimLocked && Battle.setPiece != 8
						&& !GameUtil.presetAimSet) {
					if (shooting_direction != 0) {
						dir = shooting_direction > 0 ? dir : -dir;
						spread = shooting_direction > 0
								? GameUtil.randomBetween(0,
										GLLib.abs(my) * 3 / 2) + spread
								: -spread - GameUtil.randomBetween(0,
										GLLib.abs(my) * 3 / 2);
					} else if (facingOffset != 0) {
						dir = facingOffset > 0 ? dir : -dir;
						spread = facingOffset > 0
								? GameUtil.randomBetween(0,
										GLLib.abs(my) * 3 / 2) + spread
								: -spread - GameUtil.randomBetween(0,
										GLLib.abs(my) * 3 / 2);
					} else if (my < 0) {
						dir = -dir;
						spread = -spread + GameUtil.randomBetween(0, my * 3 / 2);
					}

					radOffset = spread + GameUtil.randomBetween(0, my * 3 / 2);
				} else {
					if (GameUtil.presetAimSet) {
						GameUtil.presetAimSet = false;
						targetY = GameUtil.presetAimY >> 8;
					} else {
						targetY = (board.attacksRight ? GameUtil.presetAimY
								: -GameUtil.presetAimY) >> 8;
						if (GameUtil.aimCursor > GameUtil.aimCursorMax - 30) {
							targetY = GameUtil.goalMaxY + GameUtil.randomBetween(10, 20);
							targetY = board.attacksRight ? targetY : -targetY;
						} else if (GameUtil.aimCursor < GameUtil.aimCursorMin + 30) {
							targetY = GameUtil.goalMinY - GameUtil.randomBetween(10, 20);
							targetY = board.attacksRight ? targetY : -targetY;
						} else {
							// Maps the cursor's offset from the middle of its range to -5..5 in
							// 8.8 fixed point, truncates it, then multiplies by 10. With min 0,
							// max 200 and cursor 150: (50<<8)/100 = 128, times 5 = 640, >>8 gives
							// 2, so it adds 20.
							targetY = (((((GameUtil.aimCursor
									- (GameUtil.aimCursorMax + GameUtil.aimCursorMin) / 2)
									<< 8)
									/ ((GameUtil.aimCursorMax - GameUtil.aimCursorMin) / 2)
									* 5) >> 8) * 10) + targetY;
						}
					}
					dir = 0;
					radOffset = 0;
					facingOffset = 0;
					shooting_direction = 0;
				}

				if ((flags2 & 0x4) != 0) {
					if (dir != 0) {
						if (dir > 0)
							--dir;
						else
							++dir;
					}
				}

				// Each direction step moves the target 10 whole units sideways. This sum is still
				// in whole units until the shift by 8 below.
				targetY = (shooting_direction + facingOffset + dir) * 10
						+ (radOffset + targetY);

				if ((flags2 & 0x01) != 0
						&& GameUtil.randomBetween(0, 99) < accuracy - 20
						&& GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {
					if (targetY < 25 && targetY > -25) {
						if (targetY > 0)
							targetY += 15;
						else
							targetY -= 15;
					} else if (targetY < GameUtil.goalMinY
							&& targetY > GameUtil.goalMinY - 10) {
						targetY += 10;
					} else if (targetY > GameUtil.goalMaxY
							&& targetY < GameUtil.goalMaxY + 10) {
						targetY -= 10;
					}
				} else if (GameUtil.randomBetween(0, 99) < computeThreshold(accuracy, 70, 10, 50, 99)
						&& GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {

					if (targetY < GameUtil.goalMinY + 15 && targetY > GameUtil.goalMinY) {
						targetY -= 20;
					} else if (targetY < GameUtil.goalMaxY
							&& targetY > GameUtil.goalMaxY - 15) {
						targetY += 20;
					}
				}

				// keep the target near the goal when shooting from close range
				if (distTo135168 < 130 * 256 && GameUtil.matchMode != 10) {
					// The index assumes 4 kickTable entries per difficulty and modDefense within
					// 0..3.
					if ((targetY < (GameUtil.goalMinY - kickTable[
							(GameUtil.difficulty << 2) + modDefense] * 10))) {
						targetY = GameUtil.goalMinY - kickTable[
								(GameUtil.difficulty << 2) + modDefense] * 10 + 10;
					} else if ((targetY > (GameUtil.goalMaxY + kickTable[
							(GameUtil.difficulty << 2) + modDefense] * 10))) {
						targetY = GameUtil.goalMaxY + kickTable[
								(GameUtil.difficulty << 2) + modDefense] * 10 - 10;
					}
				}

				if (GameUtil.randomBetween(0, 99) < computeThreshold(accuracy, 45, 10, 50, 99)
						&& board.controlType == 0
						&& boostReady && (hasLeft || aggressive)) {
					if (targetY > 0) {
						targetY = GameUtil.goalMaxY + 30;
					} else
						targetY = GameUtil.goalMinY - 30;
				}

				targetY = targetY << 8;
			}

			int distToShoot = directionDelta(
					directionTo(board.toLocal(135168) - this.posX, 0 - this.posY),
					direction);
			int distTo = GameUtil.distance(posX - targetX, posY - targetY);

			boolean toAirPass;

			if (canFire) {
				toAirPass = animation == 13;
			} else {
				int ballX = otherSide.keeper.posX;
				int ballY = otherSide.keeper.posY;

				int shotPlayerDis = GameUtil.distance(ballX - posX, ballY - posY);

				// An air pass is considered only when randomBetween returns 0. It also needs the
				// keeper to sit near the shot line, within 128 * 128, and closer to the shooter
				// than to the target.
				toAirPass = GameUtil.randomBetween(0, 2) != 0 ? false
						: (GameUtil.isNearLine(ballX, ballY, posX, posY, targetX,
						targetY)
						&& shotPlayerDis < 128 * 128
						&& (shotPlayerDis < GameUtil.distance(ballX - targetX,
						ballY - targetY)));
			}

			if (Battle.setPiece != 7 && Battle.battlePhase != 5) {
				GameUtil.restartKickActive = false;
			} else {
				GameUtil.restartKickActive = true;
			}

			if (Battle.setPiece == 7) {
				GameUtil.specialKick = true;
			} else {
				GameUtil.specialKick = false;
			}

			// On set piece 8, for the side other than awayTeam with eventType 1, a draw of 0
			// forces an air pass whatever was decided above.
			toAirPass = Battle.setPiece == 8 && this != Unit.awayTeam
					&& board.controlType == 1 && GameUtil.randomBetween(0, 4) == 0 ? true
					: toAirPass;

			if (toAirPass) {
				GameUtil.airKick = true;

				if (chargeCount < 6 && otherSide.isInArea(posX, posY)
						&& (board.controlType == 0
						|| this == Unit.awayTeam)) {
					action = 0;
				} else {
					action = GameUtil.randomBetween(0, modDefense * 768 + 256) + decision;
				}

				int power = board.controlType != 0 && this != Unit.awayTeam
						? (GameUtil.randomBetween(4, 8) - 1) * distTo / 11 + 25600
						: (chargeCount - 1) * distTo / 11 + 25600;

				scaleVector(power, (targetX - posX) >> 8,
						(targetY - posY) >> 8);
				targetX = posX + offsetX;
				targetY = posY + offsetY2;

				passTargetIndex = 4;
				state = 3;
			} else {
				GameUtil.airKick = false;

				Battle.loftRequested = false;

				if (chargeCount < 2 && otherSide.isInArea(posX, posY)
						&& (board.controlType == 0
						|| this == Unit.awayTeam))
				{
					action = 0;
				} else if (board.controlType != 1) {
					// Interpolates the kick value from 10240 up to cameraZoom in twelfths of
					// chargeCount. A full charge of 12 divides by 9 and overshoots. With
					// cameraZoom 20480: chargeCount 6 gives 15360, and 12 gives 10240 + 13653 =
					// 23893.
					int tmps = cameraZoom - 512 * 20;
					int tmpEndVal = chargeCount * tmps
							/ (chargeCount == 12 ? 9 : 12);
					tmps = tmpEndVal + 512 * 20;
					decision = tmps;
					if (GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {
						action = GameUtil.randomBetween(0, modDefense
								* 3 * 256 + 256) + tmps;
					} else {
						action = tmps;
					}
				} else {
					action = decision;
				}

				int power;

				if (board.controlType != 0 && this != Unit.awayTeam) {
					if (board.controlType != 1
							&& (flags2 & 4) != 0
							&& bumpCount < 10) {
						tspeed = GameUtil.randomBetween(8, 12);
					}

					if ((flags2 & 0x4) != 0) {
						power = 100 * 512 + accuracy * 100
								+ ((tspeed - 1) * 4 + 66) * distTo / 11 / 10;
					} else {
						power = 100 * 512 - (110 - accuracy) * 500
								+ ((tspeed - 1) * 4 + 66) * distTo / 11 / 10;
					}
				} else {
					if (action != 0 && Battle.setPiece == 8
							&& (GameUtil.aimCursor < GameUtil.aimCursorMin + 30
							|| GameUtil.aimCursor > GameUtil.aimCursorMax - 30)) {
						action += (7 - GameUtil
								.statLevel(getUnitAttribute(5)))
								* GameUtil.randomBetween(10, 35) * 3 * 256;
					}

					if (boostReady && (hasLeft || aggressive)) {
						power = 100 * 512
								- (modDefense + 1) * 5120
								+ ((chargeCount - 1) * 4 + 66) * distTo / 11
								/ 10;
					} else if ((flags2 & 0x4) != 0) {
						power = 100 * 512 + accuracy * 100
								+ ((chargeCount - 1) * 4 + 66) * distTo / 11
								/ 10;
					} else {
						power = 100 * 512 - (110 - accuracy) * 500
								+ ((chargeCount - 1) * 4 + 66) * distTo / 11
								/ 10;
					}
				}

				// The power is scaled by how far the facing turns from the goal: opposite (4)
				// gives 80%, three steps give 90%, and two steps leave it unchanged.
				if (distToShoot == 4) {
					power = power * 80 / 100;
				} else if (distToShoot == -3 || distToShoot == 3) {
					power = power * 90 / 100;
				} else if (distToShoot == -2 || distToShoot == 2) {
					power = power * 100 / 100;
				}

				// A target short of the goal line is pulled out to the line itself, at x = ±528
				// units.
				if ((board.attacksRight && targetX < 135168)
						|| (!board.attacksRight && targetX > -135168)) {
					targetX = board.attacksRight ? 135168 : -135168;

					targetY = ((board.attacksRight ? 135168 : -135168) - posX)
							*
							(targetY - posY) / (targetX - posX) + posY;
				}

				if (GameUtil.matchMode != 10) {
					scaleVector(power, (targetX - posX) >> 8,
							(targetY - posY) >> 8);
					targetX = posX + offsetX;
					targetY = posY + offsetY2;
				}
				state = 4;
			}

			// Rounds the zone to the nearest ten. For example, 47 gives 5.
			if (Battle.setPiece != 7)
				GameUtil.kickZone = (Battle.zoneAt(posX, posY) + 5)
						/ 10;
			else
				GameUtil.kickZone = 0;

			GameUtil.recordKickTile(board.toTile(posX),
					board.toTile(posY));
		} else {
			state = 3;
			if ((board.attacksRight ? posX > -boundX * 256 : posX < boundX
					* 256))
				findTarget(direction8Of((((board.attacksRight ? 528 : -528)
						* 256) - posX), (0 - posY)), 3);
			else
				// 2 faces right, 6 faces left
				findTarget(board.attacksRight ? 0x02 : 0x06, 3);

			targetX = aimX;
			targetY = aimY;

			action = 0;
		}

		if (GameUtil.matchMode == 14) {
			targetX = GameUtil.scriptedTargetX << 8;
			targetY = Battle.scriptedY << 8;
			action = (GameUtil.scriptedPowerBase + Battle.scriptedPowerOffset) << 8;
		}

		if (GameUtil.matchMode == 15) {
			targetX = GameUtil.scriptedTargetX << 8;
			targetY = GameUtil.scriptedTargetY;
			// Piecewise remap of the scripted power. 42 maps to 60, 43 to 77, 83 to 157, 84..89 to
			// 186, 90 to 184, 99 to 220, 100..104 to 221 and 105 to 255. The result is then scaled
			// to 8.8.
			action = (GameUtil.scriptedPower) >> 8;

			// remap the scripted power value
			if (action <= 42)
				action += 18;
			else if (action <= 83)
				action = (action << 1) - 9;
			else if (action <= 89)
				action = 186;
			else if (action <= 99)
				action = (action << 2) - 176;
			else if (action <= 104)
				action = 221;
			else
				action += 150;

			action = action * 256;
		}

		GameUtil.distance(targetX - posX, targetY - posY);
		smoothMove();

		// kickState is reset unless mode 10, an explicit keep request or a replay needs it
		// preserved.
		if (GameUtil.matchMode == 10 || GameUtil.keepKickState || GameUtil
				.isReplaying())
		{
		} else
			GameUtil.kickState = 0;
	}

	public final void actOnTarget(final int tspeed) {
		if (GameUtil.presetAimSet) {
			GameUtil.presetAimSet = false;
		}

		final int tileX = board.toTile(posX);
		final int tileY = board.toTile(posY);

		// A pass queued to this unit itself is dropped before being used.
		if (GameUtil.pendingReceiver == slot) {
			GameUtil.pendingReceiver = -1;
		}

		if (GameUtil.pendingReceiver != -1) {
			aimX = board.players[GameUtil.pendingReceiver].posX;
			aimY = board.players[GameUtil.pendingReceiver].posY;
			// Keeps the pass target within ±256 whole units of width.
			aimY = GameUtil.clamp(aimY, -65536, 65536);
			rangeMin = GameUtil.pendingReceiver;

			moveToPosition(aimX, aimY, 5120);
			GameUtil.pendingReceiver = -1;
		} else if (Battle.setPiece == 7 || Battle.setPiece == 6
				|| Battle.setPiece == 4)
		{
			// From tile 6 onward a set piece shoots. Otherwise it, like set piece 4, passes toward
			// the aim direction.
			if (tileX >= 6 && Battle.setPiece != 4)
			{
				aimAndFire(tspeed);
			} else {
				if (GameUtil.aimDirection != -1) {
					findTarget(GameUtil.aimDirection, 2);
				} else {
					findTarget(direction, 2);
				}

				moveToPosition(aimX, aimY, 5120);
			}
		} else {
			if (tileX > 0) {
				if (tileX >= 6 && tileY >= -5 && tileY <= 5)
				{
					if (GameUtil.aimDirection != -1 && GLLib
							.abs(directionDelta(board.directionFor(2),
									GameUtil.aimDirection)) > 2) {
						findTarget(GameUtil.aimDirection, 2);
						moveToPosition(aimX, aimY, 5120);
					} else {
						aimAndFire(tspeed);
					}
				} else {
					if (tileX >= 9 && (tileY > 5
							|| tileY < -5)) {
						updateAim();

						moveToPosition(aimX, aimY, 5120);
					} else {
						if (GameUtil.aimDirection != -1) {
							findTarget(GameUtil.aimDirection, 2);
						} else {
							findTarget(direction, 2);
						}
						moveToPosition(aimX, aimY, 5120);
					}
				}
			} else {
				aimAndFire(tspeed);
			}
		}
	}

	public final void setMoveStyle(final int i) {
		passTargetIndex = 0;
		command = i;
	}

	public final void startDying(final int i) {
		state = 13;
		action = i;
		arrived = false;
		dying = true;
	}

	/**
	 * Set the sub-phase number
	 * @param i
	 */

	public final void setPhase(final int i) {
		this.mode2 = i;
	}

	/**
	 * Set the state
	 * @param s
	 */
	public final void setState(final int s) {
		state = s;
	}

	public final void setDirection(final int dir) {
		direction = dir;
	}

	public final void setFacing(final int dir) {
		direction = dir;
	}

	public final void setPrevFacing(final int dir) {
		targetDirection = dir;
	}

	public final void setDirection2(final int f) {
		direction = f;
		targetDirection = f;
	}

	/**
	 * Ignored while the game is locked. The availability table is indexed through slotMap, not by
	 * slot directly.
	 */
	public final void setAvailable(final int flag) {
		if (!GameUtil.isLocked()) {
			activeFlag = flag;
			board.available[GameUtil.slotMap[board.side][slot]] = activeFlag == 1;
		}
	}

	/**
	 * @param radius
	 * @return boolean true when unit within passed range of its own position
	 */
	public final boolean isInRange(final int radius) {
		return Athlete.isHitting(posX, posY, radius);
	}

	/**
	 * @param i
	 */
	public final void registerSlot(final int i) {
		boolean flag = false;
		if (Unit.activeUnits[i] != null) {
			Unit.activeUnits[i].inputSlot = -1;
			if (Unit.activeUnits[i].isStuck) {
				Unit.activeUnits[i].isStuck = false;
				flag = true;
			}
			Unit.activeUnits[i] = null;
		}
		// Moves the slot to this unit. A stuck flag taken from the previous occupant carries over
		// only when this unit cannot fire.
		if (Unit.activeUnits[i] == null || Unit.activeUnits[i] != this) {
			Unit.activeUnits[i] = this;
			if (flag && !canFire) {
				Unit.activeUnits[i].isStuck = true;
			}
			Unit.activeUnits[i].inputSlot = i;
		}
	}

	/**
	 * Lowers the unit's stat levels and recomputes the values derived from them.
	 * 
	 * @param decrement
	 *            int amount to subtract
	 */
	public final void applyDamage(final int decrement) {
		int tspeed = ammoD;
		int altDir = ammoE;
		int append_distrb = ammoB;

		// ammoA keeps the value ammoC had before this decrement.
		lastPassTarget = ammoC;
		int formation = altMode;
		ammoB -= decrement;
		ammoC -= decrement;
		ammoD -= decrement;
		ammoE -= decrement;
		altMode -= decrement;
		modDefense -= decrement;

		// These stat levels stay within 0..3, except ammoD, which stays within 0..7.
		ammoB = GameUtil.clamp(ammoB, 0, 3);
		ammoC = GameUtil.clamp(ammoC, 0, 3);
		ammoD = GameUtil.clamp(ammoD, 0, 7);
		ammoE = GameUtil.clamp(ammoE, 0, 3);
		altMode = GameUtil.clamp(altMode, 0, 3);
		modDefense = GameUtil.clamp(modDefense, 0, 3);

		// goalBoxOffset is static, so every unit's call overwrites the shared value.
		goalOffset = computeThreshold(baseAccuracy, 700, 900, 50, 99);
		dashSpeed = goalOffset;
		dashSpeed = (dashSpeed * 20) / GameConfig.paddingSize;
		arriveRadius = dashSpeed;

		baseSpeed = dashSpeed - penaltyDepth;

		// With dashSpeed 100, a slot 0 unit gets 60 above difficulty 1 and 16 otherwise, while
		// other slots get 40.
		fastSpeed = slot == 0 ? (GameUtil.difficulty > 1
				? (dashSpeed * 3) / 5
				: ((dashSpeed >> 1) / 3))
				: ((dashSpeed << 1) / 5);
		// With dashSpeed 100, heading = 2100 >> 4 = 131 and idleSpeed = 104.
		heading = (dashSpeed * boxMargin) >> 4;
		idleSpeed = (heading << 2) / 5;
		moveSpeed = (ammoC << 1) + 2;

		// Each decrement raises these by 6, capped to 55..90. A negative decrement lowers them.
		aggression += 6 * decrement;
		rank += 6 * decrement;
		delay += 6 * decrement;
		animFrame += 6 * decrement;
		accuracyBase += 6 * decrement;

		aggression = GameUtil.clamp(aggression, 55, 90);
		rank = GameUtil.clamp(rank, 55, 90);
		delay = GameUtil.clamp(delay, 55, 90);
		animFrame = GameUtil.clamp(animFrame, 55, 90);
		accuracyBase = GameUtil.clamp(accuracyBase, 55, 90);

		// Stamina at 95 or more is left untouched.
		if (stamina < 95) {
			stamina += 6 * decrement;
			stamina = GameUtil.clamp(stamina, 55, 90);
		}

		if (slot == 0) {
			aimOffsetX = (2560) - (keeperSpread * 384 - ((7 - keeperBias) << 6));
			aimOffsetY = 256 - (((3 - ammoC) << 8) + ((keeperBias - 4) << 6));
		} else {
			aimOffsetX = (ammoB * 3 * 256) + (1 * 256);
			aimOffsetY = ((3 - ammoC) << 9) + (11 * 256);
		}
	}



    public final void moveTo(int newX, int newY, boolean slide) {
        // The leader ignores move orders while nothing is engaged in phase 0, the game is not
        // paused and awayTeam is set.
        if (this == leader && board.engageIndex == -1 && Battle.battlePhase == 0 && !GameUtil.isPaused() && awayTeam != null) {
            return;
        }
        // Option 11 forces a slide whenever controlMode is 0 and no engagement is running.
        if (GameUtil.isFlagSet(11)
                && board.controlType == 0 && board.engageIndex == -1) {
            slide = true;
        }
        boolean wasFiring = canFire;
        boolean teamFlag = false;
        if (mode2 == 1 || canFire || sideways) {
            teamFlag = true;
        }
        // blocked2 is 3 when mode2 is 1, the unit can fire or it is auto-controlled. In the slide
        // branch a nonzero value selects action 8 instead of 0.
        anchorX = teamFlag ? 3 : 0;
        int moveDir = directionTo(newX - posX, newY - posY);
        int moveDist = GameUtil.distanceSquared(posX - newX, posY - newY);
        int dir = directionDelta(direction, moveDir);
        // blockerA wins over secondaryEnemy. protectDir stays 0 when neither is set.
        Unit protectByFlag = blockerA != null ? blockerA : secondaryEnemy;
        int protectDir = protectByFlag != null ? directionTo(posX - protectByFlag.posX, posY - protectByFlag.posY) : 0;
        // shouldBlock holds when any of four cases is true. First, the unit is far (distance >
        // 0x3c00) and on the ball's side opposite the attack direction, with the protector
        // adjacent to direction 2 or 6. Second, the protector's teamId equals slot, it faces
        // against the attack direction with unitType 0x3d, and distance < 0x3200. Third, the unit
        // turns more than one step while still facing its direction. Fourth, a protector from
        // another team is within moveDist 0x3200.
        boolean shouldBlock = (board.engageIndex == -1 && distance > 0x3c00
                && (!board.attacksRight && posX > Athlete.ball.posX && protectByFlag != null && isAdjacentDirection(2, protectDir)
                || board.attacksRight && posX < Athlete.ball.posX && protectByFlag != null && isAdjacentDirection(6, protectDir)))
                || (board.engageIndex == -1 && protectByFlag != null && slot == protectByFlag.teamId && isOppositeDirection(board.attacksRight ? 2 : 6, protectByFlag.direction)
                && protectByFlag.unitType == 0x3d && distance < 0x3200)
                || ((dir < -1 || dir > 1) && facing == direction && !airborne && !sideways && this != awayTeam && this != leader && (dir == 4 && blockerA == null ? moveDist <= 0x2800 : moveDist <= 0x3200))
                || ((protectByFlag == null || slot != protectByFlag.teamId) && protectByFlag != null && moveDist <= 0x3200 && board.engageIndex != 1 && !canFire && !hasLeft && !aggressive);
        // A slot 0 unit only takes the blocked path under command 14. That path keeps the current
        // facing rather than turning toward the target.
        if ((slot != 0 || animation == 14) && shouldBlock) {
            targetDirection = facing;
            state = 1;
            targetX = newX;
            targetY = newY;
            action = dir == 4 ? 2 : 1;
        } else {
            state = 1;
            // Moves with moveDist of 1024 or less leave targetDirection alone, so tiny corrections
            // do not spin the unit.
            if (moveDist > 1024 && (!hasLeft && !aggressive || airborne || board.controlType != 1 || isAdjacentDirection(getActive().direction, moveDir))) {
                targetDirection = moveDir;
            }
            targetX = newX;
            targetY = newY;
            // Long moves in phase 0 (moveDist > 0xc800) animate like a slide, except for this
            // board's escort.
            if (slide || (Battle.battlePhase == 0 && moveDist > 0xc800 && markedPlayers[board.side] != this)) {
                selected = true;
                if (anchorX != 0) {
                    // This five-way test appears three times in this method. When it fails, the
                    // unit turns on the spot: action 2 when the turn is a full reversal (dir ==
                    // 4), otherwise action 1. Change all three copies together.
                    if (board.engageIndex != -1 || this == leader || protectByFlag == null || protectByFlag.canMoveTo(posX, posY) || distance >= 0x3200) {
                        actionPhase = 1;
                        action = 8;
                    } else {
                        action = dir == 4 ? 2 : 1;
                    }
                } else if (board.engageIndex != -1 || this == leader || protectByFlag == null || protectByFlag.canMoveTo(posX, posY) || distance >= 0x3200) {
                    actionPhase = 0;
                    action = 0;
                } else {
                    action = dir == 4 ? 2 : 1;
                }
            } else {
                selected = false;
                if (board.engageIndex != -1 || this == leader || protectByFlag == null || protectByFlag.canMoveTo(posX, posY) || distance >= 0x3200) {
                    actionPhase = 0;
                    action = 0;
                } else {
                    action = dir == 4 ? 2 : 1;
                }
            }
            // This runs after the branches above, so a grounded unit always ends with actionPhase
            // 2; only airborne units keep the 0 or 1 set there.
            if (!airborne) {
                actionPhase = 2;
            }
        }
        // Targets are clamped only in phases 0, 1, 3, 4 and 5; for example, targetX 140000 becomes
        // 135168. Other phases may keep targets off these bounds.
        if (Battle.battlePhase == 0 || Battle.battlePhase == 3
                || Battle.battlePhase == 5 || Battle.battlePhase == 1
                || Battle.battlePhase == 4) {
            targetX = GameUtil.clamp(targetX, -135168, 135168);
            targetY = GameUtil.clamp(targetY, -86272, 86272);
        }
        if (targetX <= 135168 && targetX >= -135168 && targetY <= 86272) {
            int clampedY = targetY;
        }
        // Starting a move clears arrival and the delay that canAct compares against
        // GLLib.frameCount.
        arrived = false;
        dying = true;
        timer2 = 0L;
        boolean stillFiring = canFire;
        // Action 2 never rotates the unit, so the target heading snaps back to the current one. In
        // the blocked branch this overrides the facing set earlier.
        if (action == 2 && direction != targetDirection) {
            targetDirection = direction;
        }
    }

    /**
     * prevX2 restarts at 60, not 0. GameUtil.comboCount is global, so resetting any unit clears it
     * for all.
     */
    protected final void resetStats() {
        missCount = 0;
        activeFlag = 0;
        accelerationStat = 0;
        agilityStat = 0;
        fatigue = 0;
        damageCount = 0;
        tackleStat = 0;
        staminaStat = 0;
        prevX2 = 60;
        bonus2 = 0;
        experience = 0;
        maxStamina = 0;
        hitCount = 0;
        charge = 0;
        GameUtil.comboCount = 0;
    }

    public final void setWaiting() {
        applyDamage(-1);
    }

    public final void updateHealth() {
        if (stance != 1) {
            // Integer steps truncate in order. With experience 640 and difficulty 1: 640 >> 5 =
            // 20, 20 * 5 = 100, then 100 / 1 / 100 = 1.
            int domainFactor = ((experience >> 5) * 5) / GameUtil.getDifficulty() / 100;
            // Each stat is clamped to 0..99 before weighting.
            int clampedStamina = GameUtil.clamp(fatigue, 0, 99);
            int clampedFoodBonus = GameUtil.clamp(missCount, 0, 99);
            int clampedDefense = GameUtil.clamp(hitCount, 0, 99);
            int k;
            // the stat weights are loaded from the data pack on first use
            if (GameUtil.statTable == null) {
                GLLib.openPack("/1");
                GameUtil.statTable = (int[][]) GLLib.readPackData(9);
                GLLib.closePack();
            }
            k = GameUtil.statTable[0][0];
            int l = k * domainFactor / (armor + GameUtil.statTable[0][1]) + (GameUtil.statTable[0][2] * clampedStamina + (clampedFoodBonus + clampedDefense) * GameUtil.statTable[0][3]) / GameUtil.getDifficulty();
            damage = l;
            ballDistance = l + stamina;
            ballDistance = GameUtil.clamp(ballDistance, 0, 99);
            // The -2 or -1 adjustment fires only when damage changes, not on every update. At 70
            // or below nothing is applied.
            if (assistCount != damage) {
                assistCount = damage;
                if (ballDistance > 90) {
                    applyDamage(-2);
                } else if (ballDistance > 70) {
                    applyDamage(-1);
                }
            }
            // The clamped health is published through the slotIndex map for this board.
            board.teamHealth[GameUtil.slotIndex[board.side][slot]] = ballDistance;
        }
    }

    /**
     * posY2 3 gives 4. posY2 2 gives 3 when animState is 1 or 4, else 2. posY2 1 gives 1 or 0 the
     * same way. Any other posY2 gives 5.
     */
    public final int getAnimType() {
        return posY2 != 3 ? posY2 == 2 ? altMode != 1 && altMode != 4 ? 2 : 3 : posY2 == 1 ? altMode != 1 && altMode != 4 ? 0 : 1 : 5 : 4;
    }

    /**
     * The unit may act only when every gate is open. The cell flag sits at slot << 4, so slot 2
     * reads cellFlags[32]; value 13 blocks grounded units.
     */
    public final boolean canAct() {
        return mode2 != 10 && direction == targetDirection && (state == 0 || arrived) && GLLib.frameCount >= timer2 && (animDone || loop) && (board.cellFlags[slot << 4] != 13 || airborne);
    }

    /**
     * True exactly when getAnimType returns 1, 3 or 4; keep the two in step.
     */
    public final boolean isMounted() {
        return posY2 == 3 || ((posY2 == 2) || (posY2 == 1)) && (altMode == 1 || altMode == 4);
    }

    public final void setAction(int newAction) {
        unitType = newAction;
        // loop is decided before the switch; cases 71 and 72 force it on and 92 forces it off.
        loop = unitType == 0 || unitType == 1 || unitType == 23 || unitType == 24
                || unitType == 33 || unitType == 34 || unitType == 37 || unitType == 39
                || unitType == 61 || unitType == 57 || unitType == 32 || unitType == 56
                || unitType == 93;
        int animId;
        switch (unitType) {
            case 0:
                if (slot == 0) {
                    if (Battle.focusUnit == this && Battle.battlePhase != 0) {
                        animId = 10;
                    } else if (Battle.battlePhase == 4) {
                        animId = 31;
                    } else {
                        animId = 0;
                    }
                } else if (Battle.battlePhase == 0) {
                    animId = 10;
                } else if (Battle.battlePhase == 7) {
                    if (attacking) {
                        animId = 283;
                    } else {
                        animId = 10;
                    }
                } else if (board.side == Battle.targetBoard && slot == Battle.targetSlot && Battle.pendingAction >= 5 && Battle.pendingAction != 12) {
                    if (Battle.battlePhase == 3) {
                        animId = 274;
                    } else {
                        animId = 296;
                    }
                } else {
                    animId = 10;
                }
                break;
            case 1:
            case 34:
                animId = airborne ? 304 : 0;
                // during a contact play the collision outcome picks the animation
                if (canAct && (aggressive || hasLeft) && (blockerA != null && this != blockerA || secondaryEnemy != null && this != secondaryEnemy)) {
                    if (aggressive) {
                        if (canCollide(attacker, secondUnit)) {
                            animId = 338;
                        } else {
                            animId = 343;
                        }
                    } else if (canCollide(secondUnit, attacker)) {
                        animId = 338;
                    } else {
                        animId = 343;
                    }
                }
                break;
            case 2:
            case 3:
                if (airborne) {
                    animId = 103;
                    break;
                }
                // falls through
            default:
                // Types 100, 101, 105, 106, 113, 114, 117 and 125 land here with animId 0; the
                // second switch then assigns their real id.
                animId = 0;
                break;
            case 4:
            case 5:
                if (airborne) {
                    // ammoE 0 gives 50, ammoE 3 gives 58, any other value gives 54. Cases 6, 10
                    // and 29 follow the same pattern.
                    animId = ammoE != 0 ? ammoE != 3 ? 54 : 58 : 50;
                } else {
                    animId = 79;
                }
                break;
            case 6:
            case 7:
                if (airborne) {
                    animId = ammoE != 0 ? ammoE != 3 ? 70 : 73 : 67;
                } else {
                    animId = 76;
                }
                break;
            case 8:
            case 9:
                animId = 117;
                break;
            case 10:
                animId = ammoE != 0 ? ammoE != 3 ? 126 : 131 : 121;
                break;
            case 11:
                if (board.controlType == 0 && chargeCount >= 5) {
                    animId = 45;
                } else if (markedPlayers[board.side] != null && markedPlayers[board.side] != this) {
                    animId = 45;
                } else {
                    animId = 25;
                }
                break;
            case 12:
                animId = 35;
                break;
            case 13:
                // The counter move needs type-4 mode and a draw below 30 from GLLib.randomRange(0,
                // 100). It sets the global GameUtil.counterMove and skips the random choice below.
                if ((board.attacksRight && direction > 0 && direction < 3 && Athlete.ball.posX > posX
                        || !board.attacksRight && direction > 4 && direction <= 7 && Athlete.ball.posX < posX)
                        && GLLib.randomRange(0, 100) < 30 && mode2 == 4) {
                    GameUtil.counterMove = true;
                    animId = 183;
                    break;
                }
                animId = GameUtil.randomBetween(0, 1) == 0 ? 173 : 178;
                // A unit that has not arrived always uses 178.
                if (!arrived) {
                    animId = 178;
                }
                break;
            case 14:
                animId = 158;
                break;
            case 15:
                animId = 168;
                bootsColorSet = true;
                break;
            case 16:
                animId = 208;
                break;
            case 17:
                animId = 218;
                break;
            case 18:
                animId = anchorZ > 0 ? 30 : 40;
                break;
            case 19:
            case 20:
                animId = 83;
                break;
            case 21:
            case 22:
                animId = 111;
                break;
            case 23:
                animId = 15;
                if (canAct && (aggressive || hasLeft) && (blockerA != null && this != blockerA || secondaryEnemy != null && this != secondaryEnemy)) {
                    if (aggressive) {
                        if (canCollide(attacker, secondUnit)) {
                            animId = 338;
                        } else {
                            animId = 343;
                        }
                    } else if (canCollide(secondUnit, attacker)) {
                        animId = 338;
                    } else {
                        animId = 343;
                    }
                }
                break;
            case 24:
                animId = 5;
                break;
            case 25:
            case 26:
                animId = 95;
                break;
            case 27:
            case 28:
                animId = 114;
                break;
            case 29:
            case 30:
                animId = ammoE != 0 ? ammoE != 3 ? 141 : 146 : 136;
                break;
            case 31:
                animId = 213;
                break;
            case 32:
                // Two ammoD values share each block of five; for example, ammoD 4 or 5 gives 324.
                animId = (ammoD >> 1) * 5 + 314;
                if (canAct && (aggressive || hasLeft) && (blockerA != null && this != blockerA || secondaryEnemy != null && this != secondaryEnemy)) {
                    if (aggressive) {
                        if (canCollide(attacker, secondUnit)) {
                            animId = 338;
                        } else {
                            animId = 343;
                        }
                    } else if (canCollide(secondUnit, attacker)) {
                        animId = 338;
                    } else {
                        animId = 343;
                    }
                }
                break;
            case 33:
                animId = 223;
                break;
            case 35:
                animId = 248;
                break;
            case 36:
                animId = 234;
                break;
            case 37:
                animId = 243;
                break;
            case 38:
                animId = 241;
                break;
            case 39:
                animId = 296;
                break;
            case 40:
                animId = 62;
                break;
            case 46:
                animId = 272;
                break;
            case 47:
                animId = 151;
                break;
            case 48:
                animId = GameUtil.randomBetween(0, 3) == 0 ? 260 : 262;
                break;
            case 49:
                animId = 255;
                break;
            case 50:
                animId = 183;
                break;
            case 51:
                animId = 264;
                break;
            case 53:
                animId = 250;
                break;
            case 54:
                animId = 227;
                break;
            case 55:
                animId = 225;
                break;
            case 56:
                animId = 229;
                break;
            case 57:
                animId = 252;
                break;
            case 60:
                animId = 188;
                break;
            case 61:
                animId = 193;
                break;
            case 63:
                animId = 198;
                break;
            case 71:
                animId = 228;
                loop = true;
                break;
            case 72:
                animId = 239;
                loop = true;
                break;
            case 80:
                animId = 288;
                break;
            case 90:
                animId = 163;
                bootsColorSet = true;
                break;
            case 92:
                animId = 270;
                loop = false;
                break;
            case 93:
                animId = 265;
                break;
            case 102:
                animId = 5;
                break;
            case 103:
                animId = 11;
                break;
            case 104:
                animId = 12;
                break;
            case 107:
                animId = airborne ? 29 : 213;
                break;
            case 108:
                animId = 26;
                break;
            case 109:
                animId = 27;
                break;
            case 110:
                animId = 36;
                break;
            case 111:
            case 112:
                animId = 91;
                break;
            case 115:
                animId = 17;
                break;
            case 116:
                animId = 15;
                break;
            case 118:
                animId = 276;
                break;
            case 119:
                animId = 203;
                break;
            case 122:
                animId = 21;
                break;
            case 123:
                animId = 19;
                break;
            case 124:
                animId = 23;
                break;
            case 150:
                animId = 153;
                break;
            case 151:
            case 152:
                animId = 87;
                break;
        }
        // Only slot 0 units other than Athlete.selected pick a sprite set. Types 1 to 99, 107 when
        // grounded, 150 and above, and the focus unit outside phase 0 use set 0; the rest use set
        // 1. Switching sets marks the animation to restart.
        if (slot == 0 && this != Athlete.selected) {
            if (airborne && (unitType == 0 || unitType == 1)) {
                Athlete.holding = false;
            }
            AnimSprite animSetToSet;
            if (unitType > 0 && unitType < 0x64 || Battle.focusUnit == this && (unitType == 0 || unitType == 0x7d) && Battle.battlePhase != 0) {
                animSetToSet = GameUtil.animSets[0];
                spriteId = 0;
            } else if (unitType == 0x6b && !airborne) {
                animSetToSet = GameUtil.animSets[0];
                spriteId = 0;
            } else {
                animSetToSet = GameUtil.animSets[1];
                spriteId = 1;
            }
            if (unitType >= 0x96) {
                animSetToSet = GameUtil.animSets[0];
                spriteId = 0;
            }
            if (anim.getSprite() != animSetToSet) {
                actionStarted2 = true;
                anim.setSequence(animSetToSet);
            }
        }
        // direction is masked to 0..7. Indices above 4 are drawn mirrored, so most cases map them
        // back with 8 - index; for example, direction 6 gives frame 2, flipped.
        int animIndex = direction & 7;
        boolean horizontalFlip = animIndex > 4;
        boolean shouldAnimate = true;
        switch (unitType) {
            case 0:
                // Animation 274 uses a single frame mirrored by !attacksRight; when posY <= 0 it
                // becomes 275.
                if (animId == 274) {
                    if (posY > 0) {
                        if (!board.attacksRight) {
                            horizontalFlip = true;
                        } else {
                            horizontalFlip = false;
                        }
                    } else {
                        horizontalFlip = !board.attacksRight;
                        animId = 275;
                    }
                    animIndex = 0;
                } else if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 1:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
            case 31:
            case 32:
            case 34:
            case 36:
            case 37:
            case 39:
            case 40:
            case 49:
            case 50:
            case 56:
            case 60:
            case 61:
            case 63:
            case 90:
            case 93:
            case 119:
            case 150:
                if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 2:
                horizontalFlip = false;
                break;
            case 3:
                // Always mirrored; (8 - i) & 7 keeps 0 at 0 and maps 3 to 5.
                animIndex = (8 - animIndex) & 7;
                horizontalFlip = true;
                break;
            case 4:
            case 9:
            case 19:
            case 25:
            case 111:
            case 151:
                // Four-frame sets halve the index, so 5 becomes 2.
                animIndex >>= 1;
                horizontalFlip = false;
                break;
            case 5:
            case 8:
            case 20:
            case 26:
            case 112:
            case 152:
                // With (4 - (i >> 1)) & 3, index 0 stays 0, 2 becomes 3 and 6 becomes 1.
                animIndex = (4 - (animIndex >> 1)) & 3;
                horizontalFlip = true;
                break;
            case 6:
            case 7:
            case 21:
            case 22:
            case 27:
            case 28:
                if (horizontalFlip) {
                    // Mirrored directions fold before halving, so 6 becomes 1.
                    animIndex = (8 - animIndex) >> 1;
                } else {
                    animIndex >>= 1;
                }
                break;
            case 13:
                // The ball's vertical motion swaps frames 1 and 3 or 7 and 5 by xor 2. Upward with
                // 178 facing 6 uses frame 4.
                if (Athlete.ball.velY < 0) {
                    if (animIndex == 6 && animId == 178) {
                        animIndex = 4;
                    } else if (animIndex == 1 || animIndex == 7) {
                        animIndex ^= 2;
                    }
                } else if (Athlete.ball.velY > 0 && (animIndex == 3 || animIndex == 5)) {
                    animIndex ^= 2;
                }
                if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 33:
            case 35:
            case 38:
            case 48:
            case 53:
            case 92:
                // Two-frame set: flipped unless direction is 2 to 5; frame 1 for directions 3 to
                // 6.
                horizontalFlip = !(direction <= 5 && direction >= 2);
                if (direction > 2 && direction < 7) {
                    animIndex = 1;
                } else {
                    animIndex = 0;
                }
                break;
            case 46:
                if (posY > 0) {
                    horizontalFlip = posX > Battle.midX;
                } else {
                    horizontalFlip = posX > Battle.midX;
                    animId = 273;
                }
                animIndex = 0;
                break;
            case 47:
                animIndex = posY < 0 ? 0 : 1;
                horizontalFlip = posX > 0;
                break;
            case 51:
                animIndex = 0;
                break;
            case 54:
                horizontalFlip = posX < 0;
                animIndex = 0;
                break;
            case 55:
                animIndex = posY < 0 ? 0 : 1;
                horizontalFlip = posX < 0;
                break;
            case 57:
                // Directions 2, 6 and 0 pick 253, 254 and 252 (the last mirrored); others keep 252
                // unmirrored.
                if (direction == 2) {
                    horizontalFlip = false;
                    animIndex = 0;
                    animId = 253;
                } else if (direction == 6) {
                    horizontalFlip = false;
                    animIndex = 0;
                    animId = 254;
                } else if (direction == 0) {
                    horizontalFlip = true;
                    animIndex = 0;
                    animId = 252;
                } else {
                    horizontalFlip = false;
                    animIndex = 0;
                }
                break;
            case 71:
                horizontalFlip = posX > 0;
                animIndex = 0;
                break;
            case 72:
                horizontalFlip = true;
                animIndex = 0;
                break;
            case 80:
                animIndex = direction == 2 ? 0 : 1;
                horizontalFlip = direction == 6;
                break;
            case 100:
            case 105:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 9;
                break;
            case 101:
            case 106:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 10;
                break;
            case 102:
            case 115:
            case 116:
            case 122:
            case 123:
                animIndex = direction <= 6 && direction >= 2 ? 1 : 0;
                horizontalFlip = posX > 0;
                break;
            case 103:
            case 104:
                horizontalFlip = posX > 0;
                animIndex = 0;
                break;
            case 107:
                if (airborne) {
                    animIndex = direction <= 6 && direction > 2 ? 1 : 0;
                    horizontalFlip = posX > 0;
                } else if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 109:
                if (horizontalFlip) {
                    // Mirrored 109 uses the next animation id, then shares 108's single frame.
                    animId++;
                }
                // falls through
            case 108:
                animIndex = 0;
                break;
            case 110:
            case 124: {
                int targetDir = directionTo(targetX - posX, targetY - posY);
                animIndex = 0;
                // Targets in directions 3 to 5 use the following animation id.
                animId = targetDir > 2 && targetDir < 6 ? animId + 1 : animId;
                break;
            }
            case 113:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 8;
                break;
            case 114:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 7;
                break;
            case 117:
                animId = board.side == 0 ? 302 : 303;
                horizontalFlip = false;
                animIndex = 0;
                break;
            case 118:
                if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 125:
                // Phase 5 picks by side, using 295 when posY < 0. Phases other than 6 and 7 keep
                // animId unmirrored. Phases 6 and 7 use 294 for directions 2 and 6, else 295.
                if (Battle.battlePhase == 5) {
                    if (posY < 0) {
                        animId = 295;
                    } else {
                        animId = 293;
                    }
                    horizontalFlip = posX > 0;
                    animIndex = 0;
                    break;
                }
                if (Battle.battlePhase != 6 && Battle.battlePhase != 7) {
                    horizontalFlip = false;
                    animIndex = 0;
                    break;
                }
                if (direction <= 6) {
                    int currentDirection = direction;
                }
                if (direction != 6 && direction != 2) {
                    animId = 295;
                } else {
                    animId = 294;
                }
                horizontalFlip = direction > 4;
                animIndex = 0;
                break;
            default:
                // Unit types not listed here never call setAnimation. The unit keeps its previous
                // animation even though unitType and loop were already changed.
                shouldAnimate = false;
                break;
        }
        if (shouldAnimate) {
            // reverseAnim is global and set on every animated call, so only animation 151 leaves
            // it true.
            if (animId == 151) {
                GameUtil.reverseAnim = true;
            } else {
                GameUtil.reverseAnim = false;
            }
            // A change of mirroring also restarts the animation. The flag is cleared right after
            // use.
            if (flipX != horizontalFlip) {
                actionStarted2 = true;
            }
            flipX = horizontalFlip;
            setAction(animId + animIndex, actionStarted2, loop);
            actionStarted2 = false;
        }
    }



    protected final void loadFrameData(int slot, boolean isAlt) {
        int team = board.side;
        // each team holds 30 records of 43 bytes
        int ix = team * 1290 + GameUtil.getUnitIndex(team, slot == -1 ? this.slot : slot) * 43;
        this.ammoD = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 7]);
        // Decoded values are inverted from 7 and halved. A decoded 1 gives 6 >> 1 = 3.
        this.ammoE = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 2])) >> 1;
        // Byte 0 supplies ammoB only when "low three bits of byte 34 are zero" agrees with "this
        // is slot 0". Otherwise a fixed decoded value is used.
        if (((GameUtil.unitData[ix + 34] & 7) == 0 && this.slot == 0)
                || ((GameUtil.unitData[ix + 34] & 7) != 0 && this.slot != 0)) {
            this.ammoB = (7 - GameUtil.decodeValue(GameUtil.unitData[ix])) >> 1;
        } else {
            this.ammoB = 7 - GameUtil.decodeValue(50);
        }
        this.ammoC = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 1])) >> 1;
        this.altMode = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 10])) >> 1;
        GameUtil.decodeValue(GameUtil.unitData[ix + 12]);
        GameUtil.decodeValue(GameUtil.unitData[ix + 3]);
        this.modDefense = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 5])) >> 1;
        this.skill = GameUtil.unitData[ix + 29];
        this.armor = GameUtil.unitData[ix + 12];
        this.aggression = GameUtil.unitData[ix + 4];
        this.flags2 = (byte) (GameUtil.unitData[ix + 32] & 127);
        this.rank = GameUtil.unitData[ix + 10];
        this.frameIndex = GameUtil.unitData[ix + 1];
        this.animIndex = GameUtil.unitData[ix + 7];
        this.animFrame = GameUtil.unitData[ix + 3];
        this.roleZone = GameUtil.unitData[ix + 2];
        this.accuracyBase = GameUtil.unitData[ix + 16];
        int animFrame = this.animFrame;
        int rank = this.rank;
        int animIndex = this.animIndex;
        int frameIndex = this.frameIndex;
        int rank2 = this.rank;
        int animIndex2 = this.animIndex;
        GameUtil.decodeValue(GameUtil.unitData[ix + 19]);
        this.delay = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 9]);
        this.shotsTaken = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 21]);
        this.level = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 20]);
        this.accuracy = GameUtil.unitData[ix + 5]
                + Unit.curveTable[(this.board.side * 6) + 60 + GameUtil.matchPhase];
        this.accuracy = GameUtil.clamp(this.accuracy, 50, 99);
        this.finalRange = GameUtil.unitData[ix + 14]
                + Unit.curveTable[(this.board.side * 6) + 168 + GameUtil.matchPhase];
        this.finalRange = GameUtil.clamp(this.finalRange, 50, 99);
        this.arriveRadius = GameUtil.unitData[ix + 16]
                + Unit.curveTable[(this.board.side * 6) + 192 + GameUtil.matchPhase];
        this.arriveRadius = GameUtil.clamp(this.arriveRadius, 50, 99);
        this.finalAccuracy = GameUtil.unitData[ix + 3]
                + Unit.curveTable[(this.board.side * 6) + 36 + GameUtil.matchPhase];
        this.finalAccuracy = GameUtil.clamp(this.finalAccuracy, 50, 99);
        this.baseAccuracy = GameUtil.unitData[ix + 7]
                + Unit.curveTable[(this.board.side * 6) + 84 + GameUtil.matchPhase];
        this.baseAccuracy = GameUtil.clamp(this.baseAccuracy, 50, 99);
        this.finalDefense = GameUtil.unitData[ix + 19]
                + Unit.curveTable[(this.board.side * 6) + 228 + GameUtil.matchPhase];
        this.finalDefense = GameUtil.clamp(this.finalDefense, 50, 99);
        this.targetVelX = GameUtil.unitData[ix + 17]
                + Unit.curveTable[(this.board.side * 6) + 204 + GameUtil.matchPhase];
        this.targetVelX = GameUtil.clamp(this.targetVelX, 50, 99);
        this.damage = GameUtil.unitData[ix + 9]
                + Unit.curveTable[(this.board.side * 6) + 108 + GameUtil.matchPhase];
        this.damage = GameUtil.clamp(this.damage, 50, 99);
        this.anchorX = GameUtil.unitData[ix + 13]
                + Unit.curveTable[(this.board.side * 6) + 156 + GameUtil.matchPhase];
        this.anchorX = GameUtil.clamp(this.anchorX, 50, 99);
        this.finalMorale = GameUtil.unitData[ix + 18]
                + Unit.curveTable[(this.board.side * 6) + 216 + GameUtil.matchPhase];
        this.finalMorale = GameUtil.clamp(this.finalMorale, 50, 99);
        this.agility = GameUtil.unitData[ix + 4]
                + Unit.curveTable[(this.board.side * 6) + 48 + GameUtil.matchPhase];
        this.agility = GameUtil.clamp(this.agility, 50, 99);
        this.defense = GameUtil.unitData[ix + 10]
                + Unit.curveTable[(this.board.side * 6) + 120 + GameUtil.matchPhase];
        this.defense = GameUtil.clamp(this.defense, 50, 99);
        this.finalDodge = GameUtil.unitData[ix + 11]
                + Unit.curveTable[(this.board.side * 6) + 132 + GameUtil.matchPhase];
        this.finalDodge = GameUtil.clamp(this.finalDodge, 50, 99);
        this.health = GameUtil.unitData[ix + 20]
                + Unit.curveTable[(this.board.side * 6) + 240 + GameUtil.matchPhase];
        this.health = GameUtil.clamp(this.health, 50, 99);
        this.finalParry = GameUtil.unitData[ix + 21]
                + Unit.curveTable[(this.board.side * 6) + 252 + GameUtil.matchPhase];
        this.finalParry = GameUtil.clamp(this.finalParry, 50, 99);
        this.finalSpecial = GameUtil.unitData[ix + 8]
                + Unit.curveTable[(this.board.side * 6) + 96 + GameUtil.matchPhase];
        this.finalSpecial = GameUtil.clamp(this.finalSpecial, 50, 99);
        // Alternate loads keep maxStamina and atkBoost and skip resetStats.
        if (!isAlt) {
            this.maxStamina = 0;
            this.morale = 0;
            resetStats();
        }
        this.hasMoved = false;
        if (GameUtil.unitData[ix + 31] != 0 && GameUtil.unitData[ix + 31] != 2) {
            byte kind = GameUtil.unitData[ix + 31];
        }
        applyDamage(0);
        if (this.slot != 0 && (GameUtil.unitData[ix + 25] & (1 << (this.posY2 - 1))) == 0) {
            applyDamage(0);
        }
        if (GameUtil.matchPhase == 5 && this.board.side == 1) {
            applyDamage(GameUtil.fallbackSlot);
            // This must read ammoA before the final copy below overwrites ammoA with ammoC, so
            // both end equal.
            this.ammoC = this.lastPassTarget;
        }
        int ammoD = this.ammoD;
        int ammoE = this.ammoE;
        int ammoB = this.ammoB;
        this.lastPassTarget = this.ammoC;
        int altMode = this.altMode;
    }

    public final void draw2(StateHolder ssh) {
        if (!spawned) {
            // four queued effects of 8 bytes: sprite, anim and flip, frame count, frame, x (2 bytes), y (2 bytes)
            for (int tz = 0; tz < 4; tz++) {
                int ti = tz << 3;
                // A negative sprite byte marks the queue entry as empty.
                if (this.attackQueue[ti] >= 0) {
                    AnimSprite sprite = GameUtil.sprites[this.attackQueue[ti]];
                    // An effect plays only while its frame is below its frame count, and each draw
                    // advances one frame, so it stops after that many draws.
                    if (this.attackQueue[ti + 3] < this.attackQueue[ti + 2]) {
                        int anim = this.attackQueue[ti + 1] & 63, flip = (this.attackQueue[ti + 1] & 192) >> 6;
                        if (anim >= 0) {
                            // Coordinates are 16-bit little-endian: the low byte is masked to
                            // unsigned and the high byte stays signed. Bytes 0x10, 0x02 give 16 +
                            // 512 = 528 before camera offset.
                            sprite.measureFrame(Athlete.hitBuf, anim, this.attackQueue[ti + 3], ((this.attackQueue[ti + 4] & 255) + (this.attackQueue[ti + 4 + 1] << 8)) - GameUtil.cameraX, ((this.attackQueue[ti + 6] & 255) + (this.attackQueue[(ti + 6) + 1] << 8)) - GameUtil.cameraY, flip);
                            // A trial draw into hitBuf decides visibility. An off-screen effect
                            // still advances its frame so it ends on schedule, but skips the real
                            // draw.
                            if (!Athlete.isVisible(Athlete.hitBuf)) {
                                this.attackQueue[ti + 3]++;
                                continue;
                            }
                        }
                        // Post-increment draws the current frame, then advances it.
                        byte b = this.attackQueue[ti + 3]++;
                        sprite.drawAnimFrame(ssh, anim, b, ((this.attackQueue[ti + 4] & 255) + (this.attackQueue[ti + 4 + 1] << 8)) - GameUtil.cameraX, ((this.attackQueue[ti + 6] & 255) + (this.attackQueue[(ti + 6) + 1] << 8)) - GameUtil.cameraY, flip);
                    }
                }
            }
        }
    }

    public final boolean selectNearestEnemy() {
        int minDist = -1;
        int i = 1;
        while (i < 11) {
            if (i != this.slot) {
                Unit u = this.board.players[i];
                if (u.stance == 0 && !u.onScreen && u != leader) {
                    int distanceX = u.facing;
                    int distance = u.distance;
                    // The -1 sentinel lets the first eligible unit win. The strict comparison
                    // keeps the lower slot on ties. If nothing qualifies, the tackle fields keep
                    // their old values and false is returned.
                    if (minDist > distance || minDist == -1) {
                        passPower = i;
                        lastMoveTick = u.posX;
                        passTargetY = u.posY;
                        minDist = distance;
                    }
                }
            }
            i++;
        }
        return minDist != -1;
    }

    public final boolean selectFarthestEnemy() {
        // The sentinel depends on direction. Attacking right picks the largest posX, otherwise the
        // smallest, and ties keep the lower slot. The goalkeeper is never chosen.
        int maxX = this.board.attackingRight ? 999999 : -999999;
        boolean z = false;
        int i = 1;
        while (i < 11) {
            if (!(i == this.slot)) {
                Unit u = this.board.players[i];
                if (u.stance == 0 && !u.onScreen && u != leader && u != Battle.goalkeeper && ((this.board.attackingRight && maxX < u.posX) || maxX == 999999 || (!this.board.attackingRight && maxX > u.posX) || maxX == -999999)) {
                    maxX = u.posX;
                    aimY = i;
                    shotPower = u.posX;
                    aimX = u.posY;
                    z = true;
                }
            }
            i++;
        }
        return z;
    }

    public final boolean updateRange() {
        int sideOffset = 0;
        boolean res = true;
        int bx = this.board.screenX(ball.posX);
        int by = this.board.screenX(ball.posY);
        // In view mode 7 the unit's own position replaces the ball's as the reference point.
        if (GameUtil.viewMode == 7) {
            bx = this.board.screenX(this.posX);
            by = this.board.screenX(this.posY);
        }
        // When this returns false, shotMinY and shotMaxY keep whatever the previous call left in
        // them.
        if (bx < Unit.foulCount && GameUtil.gamePhase != 10) {
            res = false;
        } else if (this.board.screenX(this.otherSide.anchor.posX) >= bx && (bx < Unit.minPassDistance || GLLib.abs(by) >= Unit.staminaDrain)
                && (this.board.side != 1 || bx < Unit.injuryChance || GLLib.abs(by) >= Unit.boundX)) {
            int dte = this.direction;
            if (!this.board.attackingRight) {
                // Mirrors the direction for the other attacking side: 1↔7, 2↔6, 3↔5, while 0 and 4
                // stay put, so the branches below only need to handle one orientation.
                dte = (8 - dte) & 7;
            }
            int base;
            if (GameUtil.gamePhase == 10) {
                base = Unit.shotDeviation[this.ammoB];
            } else if (GameUtil.matchPhase != 1 && GameUtil.matchPhase != 0) {
                // Index 0 of damageTable is reserved for the blocked case below, so regular
                // lookups start at ammoB + 1.
                base = Unit.shotAccuracy[this.ammoB + 1];
                if (GameUtil.gameMode == 0 && (this.flags2 & 1) != 0 && this.board.isBlocked(this.posX, this.posY)) {
                    base = Unit.shotAccuracy[0];
                }
            } else {
                int shift = GameUtil.matchPhase == 0 ? 1 : 0;
                // Match phase 0 reads damageTableAlt[ammoB] and phase 1 reads damageTableAlt[ammoB
                // + 1].
                base = Unit.headerReach[this.ammoB + 1 - shift];
            }
            int span = Unit.cornerCount - base;
            // Interpolates from base at bx == foulCount toward halfWidth over 102400 units,
            // multiplying before dividing so integer truncation happens once. With base 20,
            // halfWidth 40 and bx - foulCount 51200 this gives 20 * 51200 / 102400 + 20 = 30.
            int vdmg = (bx - Unit.foulCount) * span / 102400 + base;
            int hdmg;
            if (GameUtil.matchPhase != 1 && GameUtil.matchPhase != 0) {
                sideOffset = 8;
                hdmg = 8;
            } else {
                hdmg = 0;
            }
            // Outside match phases 0 and 1, directions 0 and 4 add 8, directions 5 to 7 add 16,
            // and directions 1 to 3 add nothing.
            if (dte != 0 && dte != 4) {
                if (dte == 5 || dte == 6 || dte == 7) {
                    vdmg += hdmg << 1;
                }
            } else {
                vdmg += hdmg;
            }
            if (GameUtil.matchPhase != 1 && GameUtil.matchPhase != 0) {
                vdmg += GLLib.abs(by) >> 12;
            }
            // The window centre moves 16 for directions 0 and 4, 8 for 1, 3, 5 and 7, and stays
            // put for 2 and 6, using the already mirrored direction.
            int dty = this.posY >> 12;
            if (dte == 0) {
                dty -= sideOffset << 1;
            } else if (dte == 4) {
                dty += sideOffset << 1;
            } else if (dte != 1 && dte != 7) {
                if (dte == 3 || dte == 5) {
                    dty += sideOffset;
                }
            } else {
                dty -= sideOffset;
            }
            // Shift binds looser than division, so this is ((vdmg * factor) / 337) << 8. The
            // factor shrinks as |dty| grows: with vdmg 30 and dty 0 the half-width is 30 * 337 /
            // 337 << 8 = 7680, and at dty 63 the factor is 337 - 336 = 1.
            int range = vdmg * (337 - GLLib.abs(dty << 4) / 3) / 337 << 8;
            int centre = dty << 8;
            shotMinY = centre - range;
            shotMaxY = centre + range;
            // In mode 8, side 0 widens the window by 7680 (30 << 8) each way, while side 1 takes
            // the full bounds with a 768 margin.
            if (GameUtil.gameMode == 8) {
                if (this.board.side == 0) {
                    shotMinY -= 7680;
                    shotMaxY += 7680;
                } else {
                    shotMinY = (GameUtil.boundsLeft << 8) - 768;
                    shotMaxY = (GameUtil.boundsRight << 8) + 768;
                }
            }
        } else {
            shotMinY = (GameUtil.boundsLeft << 8) - 768;
            shotMaxY = (GameUtil.boundsRight << 8) + 768;
        }
        return res;
    }

    public final void activate() {
        // Reactivating the current leader does nothing.
        if (leader != this) {
            Unit.offsideFlag = false;
            Unit.offsideCheck = false;
            Unit.autoSwitch = true;
            if (leader != null) {
                // The event time is stamped only when leadership passes from another unit.
                Unit.aiDecisionTime = GLLib.frameCount;
                leader.nextState = -1;
                leader.command = -1;
                leader.canFire = false;
                leader.attacking = false;
                leader.actionQueued = false;
                leader.setActive(false);
                leader.actionPhase = 0;
                Unit previous = leader;
                stepX = 0;
                leader.passTargetIndex = -1;
                // In phase 8 a unit without a queue slot gets the opposite of the previous
                // leader's slot. A previous slot of -1 counts as 1, giving 0.
                if (inputSlot == -1 && GameUtil.gamePhase == 8) {
                    registerSlot(1 - (leader.inputSlot == -1 ? 1 : leader.inputSlot));
                }
                GameUtil.allowAction = false;
            } else if (GameUtil.gamePhase == 8) {
                registerSlot(0);
            }
            this.canFire = true;
            leader = this;
            if (GameUtil.gamePhase != 8) {
                registerSlot(this.board.side);
            }
            this.lastActTime = 0L;
            if (GameUtil.gameMode == 0 && !this.airborne && GameUtil.gamePhase != 13) {
                this.passTargetIndex = 1;
            }
            if (this.slot != 0) {
                setActive(false);
            }
            // queueSlot must be non-negative here or the table write throws.
            Unit.lastInputDirection[this.inputSlot] = -1;
            actionPhase = 0;
            stepX = 0;
            passTargetIndex = -1;
            GameUtil.setFocusUnit(GameUtil.getPlayerId(this.board.side, this.slot));
            // Stored selection and command coordinates are cleared only when nothing is locked.
            if (GameUtil.lockedState == 0) {
                GameUtil.lastSelX = -1;
                GameUtil.lastSelY = -1;
                GameUtil.lastCmdX = -1;
                GameUtil.lastCmdY = -1;
            }
        }
    }

    public final boolean isInFrontRange() {
        int fx = this.board.fieldX(this.posX);
        int fy = this.board.fieldX(this.posY);
        if (fx >= 6 && fy >= -5 && fy <= 5) {
            return true;
        }
        return false;
    }

    public final boolean isOnFlank() {
        int fx = this.board.fieldX(this.posX);
        int fy = this.board.fieldX(this.posY);
        // The fy ranges here and in isInFrontRange never overlap, so a unit is never both in front
        // range and on a flank.
        if (fx >= 9 && (fy > 5 || fy < -5)) {
            return true;
        }
        return false;
    }

    public final void setPendingAttack() {
        this.command = 4;
    }

    public final void markAttack() {
        if (this.otherSide.anchor.mode2 != 8) {
            this.state = 5;
        }
    }

    public final void endTurn() {
        if (this.canFire) {
            GameUtil.clearSelection();
            Unit.autoSwitch = false;
        }
        Unit.offsideCheck = false;
        Unit.offsideFlag = false;
        this.attacking = true;
        // While the anchor is in mode 8, state is left unchanged.
        if (this.otherSide.anchor.mode2 != 8) {
            if (GameUtil.gamePhase == 9) {
                this.state = 5;
            } else {
                this.state = 6;
            }
        }
    }

    public final void setDefending() {
        this.state = 7;
        this.screenX++;
    }

    public final void updateSelection() {
        // pendingAction is 1 only with no blocker or secondary enemy, outside phase 13, and when
        // the unit can fire. Otherwise it is -1.
        this.passTargetIndex = (!(Unit.blockerA == null && Unit.secondaryEnemy == null) || GameUtil.gamePhase == 13 || !this.canFire) ? -1 : 1;
    }


    /*
 * Unit adds per-frame behaviour to Athlete. Every static field is shared by all units, so a value
 * written by one unit (airFrames, skillUsed, targetIndex, the zone-indexed arrays) is what every
 * other unit reads on the same frame.
 */

    /**
     * -1 means none for pendingAction, nextState and queueSlot. queueSlot must be -1 or a valid
     * index into cooldownTable.
     */
    // 4 entries of 8 bytes each

    /**
     * Per-frame update for one unit. It records trail entries, claims and refreshes a cue slot,
     * then runs either the selected-unit handling or the AI and animation state machine chosen by
     * mode2. Many branches return early, so code placed after the switch runs only on the paths
     * that fall through to it.
     */
    public final void updateCues() {
        int lobFrames = 3;
        int shotFrames = 1;
        if (stance == 0) {
            if (GameUtil.gameState == 6 && board.zone == 0 && (Battle.matchPhase == 40 && !GameUtil.isFlagSet(16)
                    || Battle.matchPhase == 16 && this != leader && !Battle.flagA
                    || Battle.matchPhase == 14 && this != leader && Battle.ballOwner == -1)) {
                prepareTurn();
            } else {
                if (GameUtil.gameState == 6 && Battle.matchPhase == 29 && this == Battle.homeSide.players[0]
                        && blockerA != null && this != blockerA
                        && Battle.field.isInside(Athlete.ball.posX, Athlete.ball.posY)) {
                    Battle.spawnEffect(60, 135168, 0, Athlete.ball.posX, Athlete.ball.posY);
                    moveTo(Battle.kickX, Battle.kickY, false);
                }
                if (GameUtil.inputMode == 1) {
                    if (unitType == 15) {
                        // Each attackQueue entry takes 8 bytes at queueHead * 8, so queueHead 3
                        // uses bytes 24..31. The layout is: byte 0 is the marker 10 (-1 means
                        // empty), byte 1 the pose, byte 2 its anim value, byte 3 zero, bytes 4-5
                        // projX and bytes 6-7 projY, both low byte first.
                        int entry = queueHead << 3;
                        attackQueue[entry] = 10;
                        int pose;
                        // Direction 4 gives pose 3, directions 2, 3 and 7 give pose 4, and every
                        // other direction gives pose 2.
                        if (direction == 4) {
                            pose = 3;
                        } else if (direction != 2 && direction != 3 && direction != 7) {
                            pose = 2;
                        } else {
                            pose = 4;
                        }
                        attackQueue[entry + 1] = (byte) pose;
                        attackQueue[entry + 2] = (byte) GameUtil.animTable[10].getAnimValue(pose);
                        attackQueue[entry + 3] = 0;
                        GameUtil.project(this.posX, this.posY, posZ);
                        attackQueue[entry + 4] = (byte) GameUtil.projX;
                        // Only the low 16 bits of the projected coordinate are kept, split low
                        // byte then high byte. For example, projX 300 (0x12C) is stored as 44 then
                        // 1.
                        attackQueue[entry + 4 + 1] = (byte) (GameUtil.projX >> 8);
                        attackQueue[entry + 6] = (byte) GameUtil.projY;
                        attackQueue[entry + 6 + 1] = (byte) (GameUtil.projY >> 8);
                        // The ring holds 4 entries, so the fifth recorded entry overwrites the
                        // oldest one.
                        queueHead = (queueHead + 1) % 4;
                    } else if (tickCounter++ % 4 == 0 && (velX != 0 || velY != 0)) {
                        // every 4th frame: record the screen position
                        int entry = queueHead << 3;
                        attackQueue[entry] = 10;
                        attackQueue[entry + 1] = 6;
                        attackQueue[entry + 2] = (byte) GameUtil.animTable[10].getAnimValue(6);
                        attackQueue[entry + 3] = 0;
                        GameUtil.project(this.posX, this.posY, posZ);
                        attackQueue[entry + 4] = (byte) GameUtil.projX;
                        attackQueue[entry + 4 + 1] = (byte) (GameUtil.projX >> 8);
                        attackQueue[entry + 6] = (byte) GameUtil.projY;
                        attackQueue[entry + 6 + 1] = (byte) (GameUtil.projY >> 8);
                        queueHead = (queueHead + 1) % 4;
                    }
                } else if (GameUtil.inputMode == 2 && tickCounter++ % 4 == 0 && (velX != 0 || velY != 0)) {
                    int entry = queueHead << 3;
                    attackQueue[entry] = 10;
                    attackQueue[entry + 1] = 0;
                    attackQueue[entry + 2] = (byte) GameUtil.animTable[10].getAnimValue(0);
                    attackQueue[entry + 3] = 0;
                    GameUtil.project(this.posX, this.posY, posZ);
                    attackQueue[entry + 4] = (byte) GameUtil.projX;
                    attackQueue[entry + 4 + 1] = (byte) (GameUtil.projX >> 8);
                    attackQueue[entry + 6] = (byte) GameUtil.projY;
                    attackQueue[entry + 6 + 1] = (byte) (GameUtil.projY >> 8);
                    queueHead = (queueHead + 1) % 4;
                }
                // claim a new slot in the shared slot buffer
                if (bootsColorSet) {
                    // Slots form a ring of 10, and each slot holds 5 ints of slotData. So slotData
                    // must have at least 50 entries, and shotIndex 9 uses indices 45..49.
                    shotIndex = GameUtil.slotCursor++;
                    if (GameUtil.slotCursor >= 10) {
                        GameUtil.slotCursor = 0;
                    }
                    int cueIndex = shotIndex * 5;
                    // Directions 5..7 are mirrored onto 3..1, and bit 64 marks the mirror.
                    // Direction 6 is stored as 2 | 64 = 66, and direction 5 as 67.
                    int facingIndex = direction & 7;
                    int flip;
                    if (facingIndex > 4) {
                        facingIndex = 8 - facingIndex;
                        flip = 64;
                    } else {
                        flip = 0;
                    }
                    GameUtil.slotData[cueIndex] = facingIndex | flip;
                    GameUtil.slotData[cueIndex + 1] = 0;
                    GameUtil.slotData[cueIndex + 4] = 200;
                    // Clearing cueSet makes each request claim exactly one slot.
                    bootsColorSet = false;
                }
                if (shotIndex >= 0 && (unitType == 15 || unitType == 90)) {
                    int cueIndex = shotIndex * 5;
                    // The slot follows the unit only while its second field is below 4. The shown
                    // code sets that field to 0 on claim and never raises it.
                    if (GameUtil.slotData[cueIndex + 1] < 4) {
                        GameUtil.project(this.posX, this.posY, posZ);
                        GameUtil.slotData[cueIndex + 2] = GameUtil.projX;
                        GameUtil.slotData[cueIndex + 3] = GameUtil.projY;
                    }
                }
                // not animating: clear all 4 queue entries
                if (!animating) {
                    for (int i = 0; i < 4; i++) {
                        attackQueue[i << 3] = -1;
                    }
                }
                if (this == Athlete.selected) {
                    if (Battle.playState == 2 && animDone) {
                        if (unitType == 80) {
                            setAction(7);
                            velY = 0;
                            velX = 0;
                        } else if (unitType == 7) {
                            // Any direction other than 2 becomes 2, so the selected unit can only
                            // alternate between 2 and 6 here.
                            if (direction == 2) {
                                direction = 6;
                            } else {
                                direction = 2;
                            }
                            setAction(80);
                            // normalizeVelocity leaves its result in offsetX and offsetY2, which
                            // are copied into the velocity right after. Here the speed is 390 >> 2
                            // = 97.
                            scaledOffsetByDirection(ballRadius >> 2, direction);
                            velX = offsetX;
                            velY = offsetY2;
                        }
                    } else if (Battle.playState == 12 && anim.getAnim() == 281 && animDone) {
                        direction = 4;
                        // The speed here is 390 >> 1 = 195, twice the turnaround speed above.
                        scaledOffsetByDirection(ballRadius >> 1, direction);
                        velX = offsetX;
                        velY = offsetY2;
                        setAction(1);
                    }
                } else {
                    if (this.canFire && Battle.viewMode != GLLib.frameCount
                            && !(GameUtil.gameState == 9 && (GameUtil.autoPlay || GameUtil.isKeyHeld(11) || GameUtil.isKeyHeld(17)))) {
                        updateAi();
                    }
                    if ((Battle.subState == 5 && Battle.playState == 6 || Battle.celebrating) && board.zone == Battle.activeZone
                            && slot != 0 && GameUtil.canSnap
                            && (Battle.focusUnit == null || slot != Battle.focusUnit.slot)
                            && (Battle.secondFocus == null || slot != Battle.secondFocus.slot)) {
                        GameUtil.project(this.posX, this.posY, 0);
                        // Strict bounds give a 19 by 19 screen window centred on the snap point.
                        // Projected x from snapX - 9 to snapX + 9 qualifies.
                        if (GameUtil.projX < GameUtil.snapX + 10 && GameUtil.projY < GameUtil.snapY + 10
                                && GameUtil.projX > GameUtil.snapX - 10 && GameUtil.projY > GameUtil.snapY - 10) {
                            if (Battle.subState == 5 || Battle.celebrating) {
                                velY = 0;
                                velX = 0;
                                loop = false;
                                Battle.lastSelected = slot;
                                direction = directionTo(Battle.focusUnit.posX - this.posX, Battle.focusUnit.posY - this.posY);
                                flipX = direction > 4;
                                // The eight-way direction is collapsed to 0 or 1 for anim 291. Any
                                // value above 2 becomes 1.
                                if (direction > 2) {
                                    direction = 1;
                                } else {
                                    direction = 0;
                                }
                                if (!Battle.focusUnit.board.flipped) {
                                    // Direction is 0 or 1 at this point, so flipX ends up true
                                    // exactly when direction is 1.
                                    flipX = direction > 0 && direction < 4;
                                }
                                setAction(291, false, loop);
                            }
                            velY = 0;
                            velX = 0;
                            loop = false;
                            // Setting the target to the current position in state 11 keeps the
                            // unit parked where it was caught.
                            state = 11;
                            targetX = this.posX;
                            targetY = this.posY;
                            action = 0;
                        }
                    }
                    if (actionLocked) {
                        if (this.canFire) {
                            board.setPaused(true);
                        }
                        // face the ball
                        int ballDir = directionTo(Athlete.ball.posX - this.posX, Athlete.ball.posY - this.posY);
                        if (direction != ballDir) {
                            setDirection2(ballDir);
                            prepareTurn();
                        }
                        if (Battle.deferKick) {
                            // With a deferred kick, a ball above 2560 triggers action 118 instead
                            // of releasing the claim. When action 118 finishes, the unit is
                            // disarmed below.
                            if (Athlete.ball.posZ > 2560) {
                                setAction(118);
                            } else {
                                teamId = 0;
                                board.claimed[slot] = true;
                            }
                        } else {
                            int ballX = Athlete.ball.posX;
                            // ball has passed in front of the unit
                            if (board.flipped ? ballX < this.posX : ballX > this.posX) {
                                teamId = 0;
                                board.claimed[slot] = true;
                                actionLocked = false;
                                Battle.armCounter = 0;
                            }
                        }
                        if (unitType == 118 && animDone) {
                            teamId = 0;
                            board.claimed[slot] = true;
                            actionLocked = false;
                            Battle.armCounter = 0;
                        }
                        if (!Battle.autoShotDisabled && (Athlete.mode == 9 || Athlete.mode == 2)) {
                            AnimSprite sprite = anim.getSprite();
                            sprite.getAnimDy(animId, animTick);
                            int top = sprite.getFrameBoxY(frameNo) / 2;
                            int bottom = sprite.getFrameBoxHeight(frameNo) / 2 + top;
                            GameUtil.project(this.posX, this.posY, 0);
                            int highZ = GameUtil.clampRange(GameUtil.projY, top + GameUtil.projY);
                            int lowZ = GameUtil.clampRange(GameUtil.projY, bottom + GameUtil.projY);
                            // A shot needs lowZ < ball height <= highZ, this unit being the
                            // nearest one in its zone, and the unit standing in the kick zone.
                            if (Athlete.ball.posZ > lowZ && Athlete.ball.posZ <= highZ && this == findNearestFree(board.zone, false)
                                    && Athlete.isInKickZone(this.posX, this.posY, 0)) {
                                // the chance of a shot depends on the ball height
                                int roll = GameUtil.randomBetween(1, 10);
                                // The shift binds after the subtraction, so this is lowZ + 8/9 of
                                // the span. With lowZ 90 and highZ 990, the top band starts above
                                // 890 and the middle band (next test) above 390. The shot goes
                                // ahead only for a roll of at most 5 in the top band, 8 in the
                                // middle band and 7 in the bottom band.
                                if (Athlete.ball.posZ > (highZ - lowZ << 3) / 9 + lowZ) {
                                    // Input is reset in every band before the roll is checked, so
                                    // it is cleared even when the shot is skipped.
                                    GameUtil.resetInput();
                                    if (roll > 5) {
                                        return;
                                    }
                                } else if (Athlete.ball.posZ > (lowZ + lowZ + highZ) / 3) {
                                    GameUtil.resetInput();
                                    if (roll > 8) {
                                        return;
                                    }
                                } else {
                                    GameUtil.resetInput();
                                    if (roll > 7) {
                                        return;
                                    }
                                }
                                Athlete.shootFrom(this);
                                // shotFrames still holds its initial 1 on this path. The loop
                                // therefore disarms players 1..10, which requires at least 11
                                // players on the board.
                                for (; shotFrames < 11; shotFrames++) {
                                    board.players[shotFrames].actionLocked = false;
                                }
                                Battle.armCounter = 0;
                            }
                        }
                    } else {
                        if (airborne) {
                            formationSlot++;
                        } else if (alliedUnit == this) {
                            // adjacentCount accumulates kickRange on every frame this unit is the
                            // allied unit and is not airborne.
                            adjacentCount += Athlete.kickRange;
                        }
                        if (passTargetIndex == 0 && sprintRequested && !ballLoose) {
                            Athlete target = otherSide.players[command];
                            int dist = GameUtil.distanceSquared(target.posX - this.posX, target.posY - this.posY);
                            if (mode2 == 9 && unitType == 0) {
                                animDone = true;
                            }
                            // distanceSquared returns a squared distance, so 2048 and heading are both
                            // compared against squared lengths. Both branches assign the slot.
                            // They differ only in what happens once the unit is within heading of
                            // the ball.
                            if (dist < 2048) {
                                board.assignSlot(slot, command);
                                if (GameUtil.distanceSquared(Battle.ballX - this.posX, Battle.ballY - this.posY) < heading) {
                                    activate(false);
                                    setDirection2(facing);
                                } else {
                                    moveTo(Battle.ballX, Battle.ballY, selected);
                                }
                            } else {
                                board.assignSlot(slot, command);
                                if (GameUtil.distanceSquared(Battle.ballX - this.posX, Battle.ballY - this.posY) < heading) {
                                    holdPosition();
                                } else {
                                    moveTo(Battle.ballX, Battle.ballY, true);
                                }
                            }
                        }
                        // Once anim 302 or 303 has finished, the state machine is skipped.
                        // restartDelay is then set to 15 only while it still reads -1, so the
                        // countdown starts just once.
                        if (animId != 302 && animId != 303 || !animDone) {
                            if (attacking && airborne && animId >= 117 && animId <= 120) {
                                if (holdFrames == null) {
                                    // The table is sized once, from sequence 117, and reused for
                                    // anims 117..120.
                                    holdFrames = new int[GameUtil.sequenceTable.getAnimValue(117)];
                                }
                                // A negative entry on the next tick ends the animation early. A
                                // positive entry holds a tick: the tick is decremented and
                                // replayed, and the entry counts down to zero. The length check
                                // keeps animTick + 1 in range.
                                if (animTick < holdFrames.length - 1 && holdFrames[animTick + 1] < 0) {
                                    animDone = true;
                                } else if (animDone) {
                                    if (holdFrames[animTick] > 0) {
                                        holdFrames[animTick]--;
                                        animTick--;
                                        animDone = false;
                                    }
                                } else if (animTick > 0 && holdFrames[animTick - 1] > 0) {
                                    holdFrames[animTick - 1]--;
                                    animTick--;
                                }
                            }
                            switch (mode2) {
                                case 0:
                                case 1:
                                    // While an animation is still running in modes 0 and 1, only
                                    // idle actions consult the AI. Unit types 29 and 30 in the air
                                    // break out of the switch to Athlete.kick.
                                    if (!animDone && !loop) {
                                        if (isIdleAction(unitType)) {
                                            if (shouldAttack()) {
                                                beginNavigation();
                                                return;
                                            }
                                            if (decideMove()) {
                                                updateAI2();
                                            }
                                            return;
                                        }
                                        if (unitType != 29 && unitType != 30 || !airborne) {
                                            return;
                                        }
                                        break;
                                    }
                                    if (state == 7) {
                                        setActive(false);
                                        return;
                                    }
                                    if (shouldRetreat() && GameUtil.gameState != 6) {
                                        if (GameUtil.gameState != 9 && (!this.canFire || GameUtil.assistLevel == 0)
                                                && (slot != 0 || !board.isBlocked(this.posX, this.posY))
                                                && isOppositeDirection(direction + 4 & 7, blockerA.direction)
                                                && GLLib.randomRange(0, 100) < computeThreshold(baseAccuracy, 15, 35, 50, 99)
                                                && (slot != 0 || board.isBlocked(this.posX, this.posY) || GameUtil.gameState != 12)) {
                                            startEscape();
                                            return;
                                        }
                                        checkPostAttack();
                                        return;
                                    }
                                    // turn before moving on
                                    if ((targetDirection & 7) != (direction & 7)) {
                                        if (shouldAttack()) {
                                            beginNavigation();
                                            return;
                                        }
                                        if (decideMove()) {
                                            updateAI2();
                                            return;
                                        }
                                        if (secondaryEnemy == this && direction == facing) {
                                            return;
                                        }
                                        if (state != 2 && state != 3 && state != 4) {
                                            updateTurn();
                                            return;
                                        }
                                        // States 2-4 adopt the current direction instead of
                                        // turning toward the target.
                                        targetDirection = direction;
                                        return;
                                    }
                                    switch (state) {
                                        case 0:
                                            prepareTurn();
                                            break;
                                        case 1:
                                            updateAction();
                                            break;
                                        case 2:
                                            assignTask(2, false);
                                            break;
                                        case 3:
                                            assignTask(3, false);
                                            break;
                                        case 4:
                                            assignTask(4, false);
                                            break;
                                        case 5:
                                            checkPostAttack();
                                            break;
                                        case 6:
                                            startEscape();
                                            break;
                                        case 8:
                                            enterExitState();
                                            break;
                                        case 11:
                                            startAction();
                                            break;
                                        case 13:
                                            startPreparing();
                                            break;
                                        default:
                                            break;
                                    }
                                    if (shouldAttack()) {
                                        beginNavigation();
                                        return;
                                    }
                                    if (decideMove()) {
                                        updateAI2();
                                    }
                                    return;
                                case 2:
                                case 3:
                                case 4:
                                    {
                                        if (animDone) {
                                            if (unitType != 47 && unitType != 36 && unitType != 50) {
                                                // keep the unit inside the field
                                                if (this.posY > 86272) {
                                                    prepareTurn();
                                                    moveTo(this.posX, 86272, false);
                                                } else if (this.posY < -86272) {
                                                    prepareTurn();
                                                    moveTo(this.posX, -86272, false);
                                                } else if (mode2 == 3) {
                                                    moveStep(moveSpeed >> 1);
                                                } else {
                                                    prepareTurn();
                                                }
                                            } else {
                                                startRecover();
                                            }
                                            if (this.canFire) {
                                                return;
                                            }
                                            return;
                                        }
                                        if (airborne) {
                                            advance();
                                            return;
                                        }
                                        if (unitType != 15 && unitType != 36 && unitType != 50) {
                                            if (mode2 == 2) {
                                                // The kickoff flag is consumed once per zone. Slot 0
                                                // clears it without becoming the escort.
                                                if (supportActive[board.zone]) {
                                                    supportActive[board.zone] = false;
                                                    if (slot != 0) {
                                                        markedPlayers[board.zone] = this;
                                                        supportTimers[board.zone] = this.posX;
                                                        sideways = true;
                                                        mode2 = 1;
                                                        state = 1;
                                                        animDone = true;
                                                        setDirection2(board.pickOrder(2));
                                                        // When the board holds no ball, the shared action
                                                        // counters restart at timer 5, step 0.
                                                        if (board.ballCount == 0) {
                                                            stepX = 5;
                                                            chargeCount = 0;
                                                            return;
                                                        }
                                                    }
                                                    return;
                                                }
                                                // Distances are squared, so unit type 13 stops once
                                                // it is farther than about 35.8 units (the square
                                                // root of 1280) from home.
                                                if (unitType == 13 && GameUtil.distanceSquared(this.posX - board.homeX, this.posY - board.homeY) > 1280) {
                                                    velY = 0;
                                                    velX = 0;
                                                    return;
                                                }
                                            }
                                            return;
                                        }
                                        // Friction starts from tick 2 for unit type 15 and from
                                        // tick 3 for all other types.
                                        if (animTick >= (unitType == 15 ? 2 : 3)) {
                                            applyFriction3();
                                        }
                                        // The frame continues only while the unit is moving, and
                                        // only in one of two cases. Either mode 0 applies with the
                                        // allied unit in the same zone, mode2 4 and type 15, or
                                        // this is not the allied unit, there is no blocker and the
                                        // ball is loose.
                                        if (velX == 0 && velY == 0
                                                || (Athlete.mode != 0 || alliedUnit.board.zone != board.zone || mode2 != 4 || unitType != 15)
                                                && (alliedUnit == this || blockerA != null || !board.ballLoose)) {
                                            return;
                                        }
                                        // A separate sprite probes the frame duration at the
                                        // current tick without disturbing this unit's own
                                        // animation state.
                                        AnimationPlayer probe = new AnimationPlayer(anim.getSprite(), 0, altY);
                                        probe.setAnim(animId, -1);
                                        probe.wrapFrame(animTick);
                                        int frames = probe.getFrameDuration();
                                        // releaseFrame is pre-decremented in the test below, so
                                        // the tick compared is 1 for unit type 15 and 2 for other
                                        // types.
                                        int releaseFrame = unitType == 15 ? 2 : 3;
                                        if (frames > 1 && animTick == --releaseFrame && distance < 5120) {
                                            // release the ball
                                            beginTurn();
                                            endTurn2();
                                            int highZ = unitType == 15 ? 5120 : 10752;
                                            int startZ = Athlete.mode == 0 ? 256 : highZ;
                                            // The ball is placed 3072 ahead along the facing. It
                                            // starts at height 256 in mode 0, otherwise at 5120
                                            // for type 15 or 10752 for other types.
                                            offsetByDirection(3072, direction);
                                            Athlete.ball.posX = this.posX + offsetX;
                                            Athlete.ball.posY = this.posY + offsetY2;
                                            Athlete.ball.posZ = startZ;
                                            if (mode2 == 2) {
                                                Athlete.bonus = 0;
                                                if ((flags2 & 8) != 0) {
                                                    Athlete.bonus = Athlete.bonusBase;
                                                }
                                                if (boostReady && (hasLeft || aggressive) && burstCount >= staminaDrain) {
                                                    // For example, a scale of 5 with a radius of 48
                                                    // lowers the bonus by 3 * 48 / 24 = 6. The reduction
                                                    // applies only after burstCount reaches baseDelay2.
                                                    Athlete.bonus -= (8 - GameUtil.scaleFor(aggression)) * cameraZoom / 24;
                                                }
                                                // mode2 values 2, 3 and 4 map to launch kinds 0, 1
                                                // and 2. Kind 0 ignores anchorZ.
                                                Athlete.launch(0, kickX, kickY, 0, -1, -1);
                                                GameUtil.addScore(board.zone, 10);
                                                if (!GameUtil.isAutoPlay()) {
                                                    // Miss, hit and charge counters count only frames
                                                    // played by hand, never under autoplay.
                                                    missCount++;
                                                }
                                                GameUtil.triggerEvent(58);
                                            } else if (mode2 == 3) {
                                                Athlete.launch(1, kickX, kickY, anchorZ, -1, -1);
                                                GameUtil.addScore(board.zone, 10);
                                                if (!GameUtil.isAutoPlay()) {
                                                    missCount++;
                                                }
                                                GameUtil.triggerEvent(58);
                                            } else if (mode2 == 4) {
                                                if (alliedUnit.board.ballCount == 0 || alliedUnit == awayTeam) {
                                                    if (unitType == 15) {
                                                        GameUtil.queueEffect(true, 4);
                                                    } else {
                                                        GameUtil.queueEffect(true, 7);
                                                    }
                                                }
                                                Athlete.bonus = ballDistance;
                                                Athlete.launch(2, kickX, kickY, anchorZ, -1, -1);
                                                GameUtil.addScore(board.zone, 0);
                                                if (!GameUtil.isAutoPlay()) {
                                                    hitCount++;
                                                }
                                                if (isPathClear()) {
                                                    GameUtil.addScore(board.zone, 1);
                                                    if (!GameUtil.isAutoPlay()) {
                                                        charge++;
                                                    }
                                                }
                                                // The loop clears flags 19, 20 and 21, inclusive.
                                                for (int flag = 19; flag <= 21; flag++) {
                                                    GameUtil.clearFlag(flag);
                                                }
                                                GameUtil.triggerEvent(57);
                                            }
                                            // Zones are 0 and 1, so 1 - zone selects the opposing
                                            // zone. Its nearest unit turns only if it is in mode 0
                                            // or 1 and within a squared distance of 8192.
                                            Unit nearest = findNearestFree(1 - board.zone, false);
                                            if (nearest != null && (nearest.mode2 == 0 || nearest.mode2 == 1)
                                                    && GameUtil.distanceSquared(this.posX - nearest.posX, this.posY - nearest.posY) < 8192) {
                                                nearest.turn(3);
                                            }
                                            // Clearing ballLoose keeps the release from firing
                                            // again on a later frame.
                                            board.ballLoose = false;
                                        }
                                        return;
                                    }
                                case 5:
                                    // Accuracy below 70 keeps 1 frame, 70-79 gives 2, 80-89 gives
                                    // 3 and 90 or more gives 4. The unit is stopped while animTick
                                    // is below that count.
                                    if (finalAccuracy >= 70) {
                                        if (finalAccuracy < 80) {
                                            shotFrames = 2;
                                        } else if (finalAccuracy < 90) {
                                            shotFrames = 3;
                                        } else {
                                            shotFrames = 4;
                                        }
                                    }
                                    if (animDone) {
                                        sendAlert();
                                        lastTackleTime = GLLib.getTimeMillis();
                                        prepareTurn();
                                        return;
                                    }
                                    if (animTick < shotFrames) {
                                        stop();
                                    }
                                    return;
                                case 6:
                                    // Accuracy below 70 keeps 3 frames, 70-84 gives 4 and 85 or
                                    // more gives 5.
                                    if (finalAccuracy >= 70) {
                                        if (finalAccuracy < 85) {
                                            lobFrames = 4;
                                        } else {
                                            lobFrames = 5;
                                        }
                                    }
                                    if (animDone) {
                                        sendAlert();
                                        if (blockerA != null) {
                                            moveStep(moveSpeed);
                                        } else {
                                            passTargetIndex = 1;
                                            prepareTurn();
                                        }
                                        if (this.canFire && !sprintRequested) {
                                            // skillUsed is static, so the first firing unit sets
                                            // it for every unit. The pendingAction logic above
                                            // then reads it.
                                            sprintRequested = true;
                                        }
                                        return;
                                    }
                                    if (animTick < lobFrames) {
                                        engageTarget();
                                    }
                                    return;
                                case 7:
                                    if (Battle.subState == 6) {
                                        mode2 = 0;
                                        state = 0;
                                        return;
                                    }
                                    updateAI4();
                                    return;
                                case 8:
                                    {
                                        if (!airborne) {
                                            activate(false);
                                        }
                                        int pressedDir = -1;
                                        // The later checks overwrite the earlier ones. If several
                                        // keys are pressed, key 4 wins over 3, 3 over 2 and 2 over
                                        // 1.
                                        if (GameUtil.isPressed(1)) {
                                            pressedDir = 1;
                                        }
                                        if (GameUtil.isPressed(2)) {
                                            pressedDir = 5;
                                        }
                                        if (GameUtil.isPressed(3)) {
                                            pressedDir = 7;
                                        }
                                        if (GameUtil.isPressed(4)) {
                                            pressedDir = 3;
                                        }
                                        if (Battle.targetUnit != null) {
                                            if (pressedDir != -1 && Battle.targetUnit.findTarget(pressedDir, 4)) {
                                                Battle.targetUnit = Battle.boards[board.zone].players[rangeMin];
                                            }
                                            GameUtil.projX = Battle.targetUnit.posX;
                                            GameUtil.projY = Battle.targetUnit.posY;
                                            GameUtil.project(GameUtil.projX, GameUtil.projY, 0);
                                            // After this, GameUtil.projX and projY hold screen
                                            // coordinates, not field coordinates.
                                            GameUtil.projX = GameUtil.projX;
                                            GameUtil.projY = GameUtil.projY;
                                        }
                                        if (this.canFire && formationSlot > 100) {
                                            findTarget(direction, 3);
                                            moveToPosition(aimX, aimY, 5120);
                                        }
                                        if (animDone) {
                                            if (unitType != 104 && unitType != 103) {
                                                if (GameUtil.gameState == 0 && unitType == 108 && Battle.subState == 0
                                                        && !board.isBlocked(this.posX, this.posY) && slot != 0) {
                                                    fireAt(0);
                                                    return;
                                                }
                                                if (state == 3) {
                                                    kickX = targetX;
                                                    kickY = targetY + 256;
                                                    anchorZ = action;
                                                    direction = board.flipped ? 2 : 6;
                                                    targetDirection = direction;
                                                    int dist = GameUtil.distanceSquared(targetX - this.posX, targetY - this.posY);
                                                    int roll = GameUtil.randomBetween(1, 10);
                                                    // 102400 is 320 squared. Beyond 320 units the result
                                                    // is always mode 3 with action 109. Within it, a
                                                    // roll above 5 picks mode 2 with action 124,
                                                    // otherwise mode 3 with action 110.
                                                    if (roll > 5 && dist < 102400) {
                                                        mode2 = 2;
                                                        state = 2;
                                                        Athlete.ball.posZ = 1;
                                                    } else {
                                                        mode2 = 3;
                                                        state = 3;
                                                    }
                                                    if (dist < 102400) {
                                                        setAction(roll > 5 ? 124 : 110);
                                                        return;
                                                    }
                                                    setAction(109);
                                                }
                                                return;
                                            }
                                            // Unit types 103 and 104 end this mode by holding and
                                            // leaving through the exit state.
                                            Athlete.holding = true;
                                            wallFormed = false;
                                            enterExitState();
                                        }
                                        return;
                                    }
                                case 9:
                                    // In mode 9 the end is decided by time, not by the animation.
                                    // animDone is overwritten from actionEndTime.
                                    animDone = animTime <= GLLib.frameCount;
                                    if (animDone) {
                                        velY = 0;
                                        velX = 0;
                                        if (unitType == 17) {
                                            startRecover();
                                            return;
                                        }
                                        if (lastActTime <= GLLib.frameCount) {
                                            if (state == 5) {
                                                if (shouldRetreat()) {
                                                    checkPostAttack();
                                                    return;
                                                }
                                                prepareTurn();
                                                return;
                                            }
                                            if (state != 1) {
                                                prepareTurn();
                                                return;
                                            }
                                            prepareTurn();
                                            if (this.canFire) {
                                                return;
                                            }
                                            return;
                                        }
                                        // Once the action time is over but lastActTime has not
                                        // passed, the unit idles in action 0 until it has.
                                        setAction(0);
                                        return;
                                    }
                                    applyFriction3();
                                    return;
                                case 10:
                                    if (unitType >= 2 && unitType <= 9) {
                                        if (shouldAttack()) {
                                            beginNavigation();
                                        } else if (decideMove()) {
                                            updateAI2();
                                        }
                                        if (!animDone) {
                                            // For unit types 2..9, timerEnd is pushed back one
                                            // unit per frame while the animation runs.
                                            timerEnd += 1L;
                                            return;
                                        }
                                        setAction(1);
                                        return;
                                    }
                                    // Outside types 2..9, the unit keeps moving until timerEnd
                                    // passes. Speed comes from the sprint and airborne flags, and
                                    // after that mode2 falls back to 1.
                                    if (GLLib.frameCount <= timerEnd) {
                                        if (GameUtil.gameState == 9 && unitType == 16) {
                                            return;
                                        }
                                        int speed;
                                        if (selected) {
                                            speed = airborne ? idleSpeed : heading;
                                            setAction(32);
                                        } else {
                                            speed = airborne ? baseSpeed : dashSpeed;
                                            setAction(1);
                                        }
                                        scaledOffsetByDirection(speed, direction);
                                        velX = offsetX;
                                        velY = offsetY2;
                                        if (airborne) {
                                            if (actionPhase != 0) {
                                                releaseActive();
                                                return;
                                            }
                                            Athlete.kick(this);
                                        }
                                        return;
                                    }
                                    mode2 = 1;
                                    return;
                                case 11:
                                    if (loop) {
                                        if (animDone) {
                                            if (direction != targetDirection) {
                                                updateTurn();
                                                return;
                                            }
                                            switch (state) {
                                                case 0:
                                                    prepareTurn();
                                                    return;
                                                case 1:
                                                    updateAction();
                                                    return;
                                                case 11:
                                                    startAction();
                                                    return;
                                                default:
                                                    return;
                                            }
                                        }
                                        chaseTarget();
                                        return;
                                    }
                                    applyFriction3();
                                    if (animDone) {
                                        if (unitType == 36) {
                                            startRecover();
                                            return;
                                        }
                                        if (unitType == 48) {
                                            int offset = 2560;
                                            // Anims 260 and 261 drop the ball on the unit, anim
                                            // 262 at -2560 and any other anim at +2560. The same
                                            // offset is added to both x and y.
                                            if (animId != 260 && animId != 261) {
                                                if (animId == 262) {
                                                    offset = -2560;
                                                }
                                            } else {
                                                offset = 0;
                                            }
                                            Athlete.blocked = false;
                                            Athlete.ball.posX = this.posX + offset;
                                            Athlete.ball.posY = offset + this.posY;
                                            prepareTurn();
                                            return;
                                        }
                                        // Unit types 55, 35, 36, 54 and 92 stay in this mode after
                                        // the animation ends.
                                        if (unitType != 55 && unitType != 35 && unitType != 36 && unitType != 54 && unitType != 92) {
                                            prepareTurn();
                                        }
                                        return;
                                    }
                                    chaseTarget();
                                    return;
                                case 12:
                                    if (animDone && lastActTime <= GLLib.frameCount) {
                                        if (animation != 20) {
                                            prepareTurn();
                                            return;
                                        }
                                        setAction(33);
                                    }
                                    return;
                                case 13:
                                    {
                                        if (!animDone && !loop) {
                                            return;
                                        }
                                        // The ball must be inside ±135168 in x and ±86272 in y.
                                        // Otherwise the unit drops back to mode 0.
                                        if (Athlete.ball.posX <= 135168 && Athlete.ball.posX >= -135168 && Athlete.ball.posY <= 86272
                                                && Athlete.ball.posY >= -86272) {
                                            if (state == 13) {
                                                startPreparing();
                                                return;
                                            }
                                            if (action == 3) {
                                                selected = true;
                                                actionPhase = 1;
                                                // + binds before &, so nextState rotates the
                                                // direction modulo 8, and it is then cleared.
                                                setDirection2(direction + nextState & 7);
                                                nextState = -1;
                                            } else if (action == 1) {
                                                if (this.canFire && stepX == 6) {
                                                    return;
                                                }
                                                if (idleSince > GLLib.frameCount) {
                                                    // isReferee is raised only on the last time step
                                                    // before idleSince expires.
                                                    if (idleSince - 1L == GLLib.frameCount) {
                                                        avoidingCollision = true;
                                                    }
                                                    return;
                                                }
                                                idleSince = 0L;
                                                board.lastFrame = -1;
                                            } else {
                                                nextState = -1;
                                            }
                                            Athlete.blocked = false;
                                            Athlete.kick(this);
                                            animLoop = true;
                                            if (action == 3) {
                                                scaledOffsetByDirection(baseSpeed, direction & 7);
                                                Athlete.ball.posX += offsetX;
                                                Athlete.ball.posY += offsetY2;
                                            }
                                            // The cooldown direction is written here only when the
                                            // entry is still -1. For action 3 it is overwritten
                                            // unconditionally below.
                                            if (this.inputSlot != -1 && lastInputDirection[this.inputSlot] == -1) {
                                                lastInputDirection[this.inputSlot] = direction;
                                            }
                                            if (actionTimer != -1) {
                                                actionPhase = 1;
                                            }
                                            if (action == 3) {
                                                if (this.inputSlot != -1) {
                                                    lastInputDirection[this.inputSlot] = direction;
                                                }
                                                Athlete.ballReleased = true;
                                            }
                                            // lobFrames still holds its initial 3 on this path,
                                            // because mode 6 did not run this frame.
                                            action = selected ? 7 : lobFrames;
                                            updateAction();
                                            avoidingCollision = false;
                                            return;
                                        }
                                        // ball left the field
                                        mode2 = 0;
                                        state = 0;
                                        Athlete.blocked = false;
                                        prepareTurn();
                                        return;
                                    }
                                case 14:
                                    if (animDone) {
                                        if (state == 0) {
                                            endTurn2();
                                            markActive();
                                            action = 7;
                                            mode2 = 0;
                                            state = 1;
                                            if (this.canFire) {
                                                return;
                                            }
                                            return;
                                        }
                                        // States 2-4 re-enter their tasks. Every other state, like
                                        // state 0, returns to mode 0, state 1, action 7.
                                        switch (state) {
                                            case 2:
                                                assignTask(2, true);
                                                return;
                                            case 3:
                                                assignTask(3, true);
                                                return;
                                            case 4:
                                                {
                                                    otherSide.isBlocked(this.posX, this.posY);
                                                    assignTask(4, true);
                                                    return;
                                                }
                                            default:
                                                endTurn2();
                                                markActive();
                                                action = 7;
                                                mode2 = 0;
                                                state = 1;
                                                if (this.canFire) {
                                                    return;
                                                }
                                                return;
                                        }
                                    }
                                    return;
                                case 15:
                                    if (animDone) {
                                        switch (state) {
                                            case 1:
                                                updateAction();
                                                return;
                                            case 2:
                                                assignTask(2, true);
                                                return;
                                            case 3:
                                                assignTask(3, true);
                                                return;
                                            case 4:
                                                assignTask(4, true);
                                                return;
                                            default:
                                                prepareTurn();
                                                return;
                                        }
                                    }
                                    break;
                                default:
                                    return;
                            }
                            // This is reached only through a break: airborne types 29 and 30 in
                            // modes 0 and 1, or mode 15 while its animation is still running.
                            Athlete.kick(this);
                        } else if (Battle.restartDelay == -1) {
                            Battle.restartDelay = 15;
                        }
                    }
                }
            }
        }
    }


    /*
 * Static fields are match-wide state shared by every unit; the turn methods rewrite both these and
 * instance fields, so the order of their calls matters.
 */


    public final void prepareTurn() {
        if (this == leader) {
            // Only the leader records its facing, doubled: direction 3 stores 6.
            this.baseFacing = this.direction << 1;
        }
        this.velX = 0;
        this.velY = 0;
        this.mode2 = 0;
        this.state = 0;
        if (this.eventType == 101 && this.unitType != 107) {
            this.direction = direction8Of(ball.posX - this.posX, ball.posY - this.posY);
        }
        this.targetDirection = this.direction;
        // Action 40 needs both flankFlag and airborne, and flankFlag is cleared so it plays once.
        if (!this.flankFlag || !this.airborne) {
            setAction(0);
        } else {
            this.flankFlag = false;
            setAction(40);
        }
        if (this.airborne) {
            kick(this);
        }
        if (this == secondaryEnemy && this.airborne) {
            secondaryEnemy = null;
        }
    }

    public final boolean isTargetInZone() {
        // True only in game mode 9 when the leader is strictly inside the box centred on this
        // slot's zone; with zoneX 1000 and width 400, leader.posX must be 801 to 1199. Needs
        // leader non-null in that mode.
        return GameUtil.gameMode == 9 && leader.posX < GameUtil.zoneX[this.slot] + (GameUtil.zoneWidth[this.slot] / 2) && leader.posX > GameUtil.zoneX[this.slot] - (GameUtil.zoneWidth[this.slot] / 2) && leader.posY < GameUtil.zoneY[this.slot] + (GameUtil.zoneHeight[this.slot] / 2) && leader.posY > GameUtil.zoneY[this.slot] - (GameUtil.zoneHeight[this.slot] / 2);
    }

    public final void applyFriction2() {
        setAction(16);
        if (this.actionLocked) {
            // Animating units keep two thirds of their speed (300 becomes 200), others half (300
            // becomes 150); integer division truncates toward zero.
            this.velX = (this.velX << 1) / 3;
            this.velY = (this.velY << 1) / 3;
        } else {
            this.velX /= 2;
            this.velY /= 2;
        }
        if (this == leader && this.airborne) {
            // endTurn2 runs before the launch and clears airborne and blockerA; pendingAction is
            // set after it, so it survives.
            endTurn2();
            offsetByDirection(5120, this.targetDirection);
            launch(5, ball.posX + offsetX, ball.posY + offsetY2, 0, -1, -1);
            this.passTargetIndex = 1;
        }
    }

    public final boolean decideMove() {
        boolean shootWindow = true;
        boolean allowed = false;
        // In this else branch allowed is never set, so every "return allowed" below returns false;
        // only the explicit "return true" paths and the ball-owner check above give true.
        if (leader != null && leader.slot == lastInputX && leader.slot == this.slot && leader.board.side == this.board.side && GameUtil.distance(ball.posX - this.posX, ball.posY - this.posY) < 1280) {
            allowed = true;
        } else {
            if (Battle.pressureLevel != 0 && blockerA != null && blockerA != Battle.focusUnit) {
                Battle.pressureLevel = 0;
            }
            if (blockerA == null && (Battle.forcedSlot == -1 || this.slot == Battle.forcedSlot || this.command2 == 1)) {
                if (adjacentCount < 6) {
                    if (mode != 2 && mode != 9) {
                        if (GameUtil.gameMode == 6 && (Battle.scenario == 23 || Battle.scenario == 33) && alliedUnit != this) {
                            if (Battle.scenario == 23) {
                                return allowed;
                            }
                        } else if (!disabled || ballCarrier != this) {
                            if (alliedUnit != null && alliedUnit.board.side != this.board.side) {
                                if (secondaryEnemy == null) {
                                    return allowed;
                                }
                                Athlete ballRef = ball;
                                if (mode != 0) {
                                    return allowed;
                                }
                            } else if (alliedUnit != null && alliedUnit.board.side == this.board.side || alliedUnit == this) {
                                return allowed;
                            }
                        }
                    }
                } else if (adjacentCount < 10 && avoidingCollision && alliedUnit != null && alliedUnit.board.side != this.board.side) {
                    return allowed;
                }
                // A unit that was lastAttacker must wait until at least 200 has passed on
                // GLLib.getTimeMillis() since lastActionTime.
                if ((this != lastAttacker || GLLib.getTimeMillis() - lastActionTime >= 200L) && (secondaryEnemy == null || secondaryEnemy == this || secondaryEnemy.board.side != this.board.side)
                        && (mode != 2 && mode != 9 || alliedUnit.board.side != this.board.side || adjacentCount >= 6)
                        && (Battle.pressureLevel == 0 || mode != 9 || GameUtil.randomBetween(0, 3) != 0 || this.board == Battle.teams[Battle.userTeamIndex] || this.slot < 11 - Battle.pressureLevel)
                        && Battle.pauseState == 0) {
                    isInKickZone(this.posX, this.posY, 0);
                    // Slot 0 never takes this branch; the ball path six entries ahead must be at
                    // most 20480 high for tactic 0, or 17920 for tactic 4.
                    if (this.slot != 0 && (mode == 1 || mode == 10) && (this.board.tactic == 0 && isHitting(this.posX, this.posY, 6) && pathZ[pathCount + 6] <= 20480
                            || this.board.tactic == 4 && isHitting(this.posX, this.posY, 6) && pathZ[pathCount + 6] <= 17920)) {
                        if (this.board.attackPhase == -1 && mode == 10) {
                            this.command = 4;
                        }
                        kicker = alliedUnit;
                        if (executeOrder() && !GameUtil.isDemo() && alliedUnit.board.side == this.board.side) {
                            alliedUnit.activeFlag++;
                        }
                    } else {
                        // Sideways units get half the reach: 10240 instead of 20480.
                        if ((this.sideways && this.distance < 10240) || (!this.sideways && this.distance < 20480)) {
                            if (this.slot != 0 && mode == 0 && this.board.pushMode == 1 && (this.distance <= 1280 || !isAdjacentDirection(this.board.mirrorDirection(this.direction), 2))) {
                                this.board.pushMode = 0;
                            }
                            int angleToBall = directionTo(ball.velX, ball.velY);
                            // (direction + 4) & 7 is the opposite 8-way direction, e.g. 6 gives 2;
                            // a ball moving that way counts from up to 3072, others from 1280 or
                            // 2048, and only when posZ is at most 16640.
                            if ((this == secondaryEnemy && this.distance <= 1280 || this != secondaryEnemy && this.distance <= 2048 || isAdjacentDirection(angleToBall, (this.direction + 4) & 7) && this.distance <= 3072)
                                    && ball.posZ <= 16640) {
                                int ballSpeed = GameUtil.distance(ball.velX, ball.velY);
                                int allyDist = GameUtil.distance(this.posX - alliedUnit.posX, this.posY - alliedUnit.posY);
                                findNearestFree(1 - this.board.side, false);
                                if (isAdjacentDirection(angleToBall, (this.direction + 4) & 7) && this.distance <= 3072 && mode != 9 && mode != 2) {
                                    this.targetDirection = this.direction;
                                } else {
                                    // allyDist >> 8 gives a coarser distance; allyDist 10240 gives
                                    // 40, so the ball must be faster than 4000.
                                    if ((ballSpeed > (allyDist >> 8) * 100 && allyDist >> 8 < 50 || ballSpeed > 500 && allyDist >> 8 >= 50)
                                            && (mode == 9 || mode == 2)) {
                                        int ballVelY = ball.velY;
                                        kickTowards(3, 178);
                                        simulate(-1, 0);
                                        return allowed;
                                    }
                                    // Only after animTick2 exceeds 5 seconds: anchor closer than
                                    // 30720 gets command 4, up to 46080 gets command 2.
                                    if (this.board.controlType == 1 && this.board.anchorUnit.distance < 46080 && this.board.anchorUnit.stance == 0 && GLLib.toSeconds(this.cursorY) > 5) {
                                        if (this.board.anchorUnit.distance < 30720) {
                                            this.command = 4;
                                        } else {
                                            this.command = 2;
                                        }
                                        executeOrder();
                                        return allowed;
                                    }
                                }
                                return true;
                            }
                            if (ball.posZ <= 6400 || pathZ[pathCount] <= 6400) {
                                boolean inZone = isInKickZone(this.posX, this.posY, 0);
                                if (inZone && mode == 9 && Battle.pressureLevel != 0 && this.board != Battle.teams[Battle.userTeamIndex] && GameUtil.randomBetween(0, 100) > 20) {
                                    return allowed;
                                }
                                if (!inZone && this.command == 4 && this.slot != 0 && mode == 0) {
                                    if (this.board.pushMode == 1) {
                                        if (!settled && isInKickZone(this.targetX, this.targetY, this.board.zoneIndex - 1)) {
                                            this.board.aimX = this.targetX;
                                            this.board.aimY = this.targetY;
                                            this.board.originX = this.posX;
                                            this.board.originY = this.posY;
                                            executeOrder();
                                            return allowed;
                                        }
                                    } else if (this.arrived && isTileBlocked(6)) {
                                        executeOrder();
                                        return allowed;
                                    }
                                }
                                // Check whether the next step crosses the ball's path
                                if (!inZone && mode == 0 && alliedUnit.board.side == this.board.side) {
                                    int nextX = this.posX + this.velX;
                                    int nextY = this.posY + this.velY;
                                    // True when the next step passes within 426 of the current
                                    // ball path point.
                                    if (isInKickZone(nextX, nextY, 0) && GameUtil.isNearSegment(pathX[pathCount], pathY[pathCount], this.posX, this.posY, nextX, nextY, 426)) {
                                        return true;
                                    }
                                }
                                return inZone;
                            }
                        }
                        if (this.sideways && this != secondaryEnemy && ball.posZ < 20480) {
                            if (this.board.controlType == 1 && this.command != 4 && this.board.hasOpening(this.slot, 11)) {
                                this.command = 4;
                            }
                            if (this.command == 4 && this.slot != 0 && this.board.pushMode != 0 && !settled && isInKickZone(this.board.aimX, this.board.aimY, this.board.zoneIndex - 1)) {
                                executeOrder();
                            } else if (this.command != 2 && this.command != 4 || this.slot == 0 || this.board.tactic != 0
                                    || !(GameUtil.distance(this.velX, this.velY) == 0 ? this.distance < this.heading : computeScore(this.dashSpeed, this.posX, this.posY, this.board.aimX, this.board.aimY) <= 7)
                                    || settled || !isInKickZone(this.board.aimX, this.board.aimY, 5) || pathZ[pathCount + 6] <= 10240 || pathZ[pathCount + 6] >= 20480) {
                                if (this.arrived) {
                                    // canRotate is set by markActive and cleared here, so this
                                    // path is taken once per activation.
                                    if (this.actionStarted2 && (mode == 1 || mode == 10) && isTileBlocked(6)) {
                                        this.actionStarted2 = false;
                                        if (pathZ[pathCount + 6] <= 10240 || pathZ[pathCount + 6] >= 20480) {
                                            shootWindow = false;
                                        }
                                    } else {
                                        shootWindow = false;
                                    }
                                    if (shootWindow && this.command != -1) {
                                        if (GameUtil.randomBetween(0, 5) > 3 && this.command == 4) {
                                            this.board.tactic = 4;
                                        } else {
                                            this.board.tactic = 0;
                                        }
                                        executeOrder();
                                    }
                                }
                            } else {
                                executeOrder();
                            }
                        }
                    }
                }
            }
        }
        return allowed;
    }

    public final int getUnitSize() {
        switch (this.unitType) {
            case 11:
                // Type 11 is 0 while controlType is non-zero or it is awayTeam, or fewer than 5
                // charges, and no other unit is its side's escort; otherwise 2.
                return ((this.board.controlType != 0 && this != awayTeam || chargeCount < 5) && (escortByTeam[this.board.side] == null || escortByTeam[this.board.side] == this)) ? 0 : 2;
            case 12:
                return 4;
            case 13:
                return 7;
            case 15:
                return 2;
            case 18:
                return this.anchorZ > 0 ? 4 : 2;
            case 19:
            case 20:
                return 4;
            case 21:
            case 22:
                return 8;
            case 25:
            case 26:
                return 4;
            case 28:
                return 5;
            case 36:
            case 50:
                return 3;
            case 46:
                // Integer division first: framesPerSecond of 100 gives 2 * 8 = 16, and anything below
                // 40 gives 0.
                return (GameConfig.framesPerSecond / 40) * 8;
            case 47:
                return 4;
            case 100:
            case 101:
                return 8;
            case 103:
            case 104:
                return 6;
            case 109:
                return 9;
            case 110:
                return 5;
            case 111:
            case 112:
                return 6;
            case 113:
            case 114:
                return 8;
            case 124:
                return 4;
            case 151:
            case 152:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Writes 14 bytes into data, which must hold at least 14 entries; fields 2 to 13 are clamped
     * to 0..99 so they always fit a signed byte.
     */
    protected final void readState(byte[] data) {
        int matchTime = GameUtil.matchTime();
        if (matchTime > 120) {
            matchTime = 120;
        }
        // Not clamped like the others: maxLevel, or match time capped at 120 when maxLevel is 0,
        // minus kickSkill, so a negative or large result wraps to its low 8 bits.
        data[0] = (byte) ((this.fitness != 0 ? this.fitness : matchTime) - this.morale);
        // Example with speedScale 10: experience 3,200,000 >> 5 = 100,000, times 5 = 500,000, / 10
        // = 50,000, / 1000 = 50. A speedScale of 0 throws ArithmeticException.
        data[1] = (byte) ((((this.experience >> 5) * 5) / GameUtil.speedScale()) / 1000);
        data[2] = (byte) GameUtil.clamp(this.bonus2, 0, 99);
        data[3] = (byte) GameUtil.clamp(this.maxStamina, 0, 99);
        data[4] = (byte) GameUtil.clamp(this.fatigue, 0, 99);
        data[5] = (byte) GameUtil.clamp(this.damageCount, 0, 99);
        data[6] = (byte) GameUtil.clamp(this.missCount, 0, 99);
        data[7] = (byte) GameUtil.clamp(this.activeFlag, 0, 99);
        data[8] = (byte) GameUtil.clamp(this.staminaStat, 0, 99);
        data[9] = (byte) GameUtil.clamp(this.hitCount, 0, 99);
        data[10] = (byte) GameUtil.clamp(this.charge, 0, 99);
        data[11] = (byte) GameUtil.clamp(this.tackleStat, 0, 99);
        data[12] = (byte) GameUtil.clamp(this.accelerationStat, 0, 99);
        data[13] = (byte) GameUtil.clamp(this.agilityStat, 0, 99);
    }

    public final void onRemove() {
        releaseControl();
    }

    public final void beginTurn() {
        if (!this.hasMoved) {
            Battle.awaySide.refresh();
        }
        // In game mode 2, side-1 units other than slot 0 skip every reset below.
        if (GameUtil.gameMode != 2 || this.board.side != 1 || this.slot == 0) {
            lastInputX = -1;
            lastInputY = -1;
            autoSwitch = false;
            GameUtil.passHintTimer = 0;
            fullTimePending = false;
            GameUtil.shotHintTimer = 0;
            if (this != alliedUnit) {
                if (this.board.side == 0) {
                    GameUtil.userSwitchTimer = 0;
                }
                if (GameUtil.hintVisible && alliedUnit != Battle.focusUnit) {
                    GameUtil.hintVisible = false;
                    Battle.hintId = -1;
                }
                if (this.board.side != Battle.focusUnit.board.side) {
                    if (GameUtil.hintVisible) {
                        GameUtil.hintVisible = false;
                    }
                    if (Battle.hintId != 8) {
                        Battle.hintId = -1;
                    }
                }
                // Highlight index packs 11 slots per side: side 1 slot 4 gives 15.
                GameUtil.unitHighlight[this.slot + (this.board.side * 11)] = 30;
                if (!GameUtil.isDemo()) {
                    this.bonus2++;
                }
                GameUtil.gestureY = 0;
                GameUtil.gestureX = 0;
                GameUtil.gestureActive = false;
            }
            if (alliedUnit != null && alliedUnit.board.side != this.board.side) {
                sprintLocked = false;
                GameUtil.tackleTimer = 0;
            }
            avoidingCollision = false;
            passPending = false;
            // Own side's escort is cleared only if it is this unit or this unit is not sideways;
            // the other side's is always cleared.
            if (escortByTeam[this.board.side] != null && (escortByTeam[this.board.side] == this || !this.sideways)) {
                supportActive[this.board.side] = false;
                escortByTeam[this.board.side] = null;
            }
            supportActive[1 - this.board.side] = false;
            escortByTeam[1 - this.board.side] = null;
            Battle.forcedSlot = -1;
            halfTimePending = false;
            // The previous blockerA loses airborne and becomes alliedUnit before this unit takes
            // over at the lines below; swapping the order would make alliedUnit point at this
            // unit.
            if (blockerA != null) {
                blockerA.airborne = false;
                alliedUnit = blockerA;
            }
            this.lastActTime = 0L;
            this.passTargetIndex = -1;
            if (kicker != null && this.board.side != kicker.board.side) {
                kicker = null;
            }
            if (GameUtil.gameMode == 6 && this.command != 4) {
                Battle.setPieceActive = false;
            }
            if (this.slot == lastScorerIndex || (leader != null && this.board != leader.board)) {
                lastScorerIndex = -1;
            }
            this.airborne = true;
            blockerA = this;
            // Pass count and possession time restart only when a different unit takes over from
            // lastPasser; a unit regaining its own ball keeps the counts.
            if (this != null && previousKicker != blockerA) {
                GameUtil.passCount = 0;
                GameUtil.possessionTime = 0;
            }
            previousKicker = blockerA;
            formationSlot = 0;
            if (disabled) {
                if (this == ballCarrier && lastAttacker != null) {
                    oneTwoActive = true;
                    if (this.mode2 == 0) {
                        this.mode2 = 1;
                    }
                    aiRoll = 0;
                }
                lastAttacker = null;
                ballCarrier = null;
                disabled = false;
            } else if (alliedUnit != null && alliedUnit.board.side == 1 && this.board.side == 0 && GameUtil.distance(this.posX - alliedUnit.posX, this.posY - alliedUnit.posY) < 7680) {
                oneTwoActive = true;
                if (this.mode2 == 0) {
                    this.mode2 = 1;
                }
                aiRoll = 0;
            }
            if (secondaryEnemy != null) {
                if (leader != null && secondaryEnemy == leader && this.board.side != leader.board.side) {
                    freeMoveCode = 20;
                }
                secondaryEnemy = null;
                formationSlot = 3;
            }
            if (this.board.controlType == 0) {
                activate();
            }
            Unit[] units = markedPlayers;
            releaseTargets();
            int bestDist = 334848;
            Unit best = null;
            for (int j = 0; j < 11; j++) {
                Unit unit = this.otherSide.players[j];
                if (j != 0 && this.board.controlType == 1 && unit.stance == 0 && (best == null || unit.distance < bestDist)) {
                    bestDist = unit.distance;
                    best = unit;
                }
                Unit homeUnit = Battle.homeSide.players[j];
                // Per-slot resets are skipped while this unit is the focus unit and the game is
                // paused.
                if (Battle.focusUnit != this || Battle.pauseState == 0) {
                    homeUnit.nextState = -1;
                    homeUnit.command = -1;
                    homeUnit.passTargetIndex = -1;
                    homeUnit.actionQueued = false;
                    // Armed units are released: lock timer zeroed and their board's released flag
                    // set for the slot.
                    if (homeUnit.attacking) {
                        homeUnit.lockTimer = 0;
                        homeUnit.board.released[homeUnit.slot] = true;
                        homeUnit.attacking = false;
                    }
                    Unit awayUnit = Battle.awaySide.players[j];
                    awayUnit.nextState = -1;
                    awayUnit.command = -1;
                    awayUnit.passTargetIndex = -1;
                    if (awayUnit.attacking) {
                        awayUnit.lockTimer = 0;
                        awayUnit.board.released[awayUnit.slot] = true;
                        awayUnit.attacking = false;
                    }
                }
            }
            if (GameUtil.gameMode == 13 && (awayTeam == null || awayTeam.stance == 1) && this.board.side == 0) {
                activate();
            }
            // keeperTarget is set by markActive; the event fires only if it is still this unit and
            // eligible outside mode 11, otherwise it is dropped.
            if (headerPlayer == this && Battle.isEligible(this) && GameUtil.gameMode != 11) {
                Battle.spotlightUnit = this;
                Battle.triggerEvent(6, 1 - this.board.side, this.posX, this.posY);
                GameUtil.addStat(this.board.side, 5);
            } else {
                headerPlayer = null;
            }
            // mode2 1 pins the move target to the current position.
            if (this.mode2 == 1) {
                this.targetX = this.posX;
                this.targetY = this.posY;
            }
        }
    }

    public final void endTurn2() {
        if (!this.hasMoved) {
            Battle.awaySide.refresh();
        }
        sprintLocked = false;
        if (Battle.scenario == 40 && this.board.side == 1 && GameUtil.isFlagSet(16)) {
            Battle.challengeDone = true;
        }
        if (blockerA == this) {
            lastMoveDirection[0] = -1;
            lastMoveDirection[1] = -1;
            if (this.slot == 0) {
                holding = false;
            }
            blocked = false;
        }
        if (this.slot != 0) {
            shooter = blockerA;
        }
        this.airborne = false;
        // alliedUnit must take blockerA before blockerA is cleared, or the last holder is lost;
        // nearestPlayer above is read from blockerA for the same reason.
        alliedUnit = blockerA;
        blockerA = null;
        secondaryEnemy = null;
        adjacentCount = 0;
        // Timer value 3 survives the turn end, and chargeCount with it.
        if (stepX != 3) {
            stepX = 0;
            chargeCount = 0;
        }
        // Hint 7 stays visible only when the new alliedUnit is the focus unit.
        if (Battle.hintId == 7) {
            if (alliedUnit == Battle.focusUnit) {
                GameUtil.hintVisible = true;
            } else {
                GameUtil.hintVisible = false;
            }
        }
    }

    public final void markActive() {
        // Only one unit per side is sideways: the previous active unit loses the flag before this
        // one takes it.
        if (!this.sideways) {
            if (markedPlayers[this.board.side] != null) {
                markedPlayers[this.board.side].sideways = false;
            }
            this.sideways = true;
            this.activeTimer = 1;
            if (markedPlayers[this.board.side] != this && Battle.isEligible(this)) {
                headerPlayer = this;
            }
            markedPlayers[this.board.side] = this;
            this.board.pushMode = 0;
            if (!this.actionLocked) {
                this.actionPhase = 0;
                this.actionLocked = false;
            }
            this.actionStarted2 = true;
            if (this.board.freeKick) {
                GameUtil.randomBetween(0, 99);
                if (this.board.side == Battle.attackingSide) {
                    if ((alliedUnit == null || alliedUnit.slot != 0) && (GameUtil.gameMode != 6 || Battle.scenario != 11) && mode == 10) {
                        int[] table = shuffleOrder;
                        int index = markingIndex;
                        // advance to the next entry of the direction table
                        markingIndex = (markingIndex + 1) % shuffleOrder.length;
                    }
                } else if (alliedUnit == null || alliedUnit.slot != 0) {
                    this.board.trySetTarget(this.posX, this.posY);
                }
                this.board.updateTactics(0);
                int angleToTarget = directionTo(this.board.aimX - this.posX, this.board.aimY - this.posY);
                // Only controlType 0 turns at once toward the aim point, and only when its
                // direction differs.
                if (this.board.controlType == 0 && directionDelta(this.direction, angleToTarget) != 0) {
                    setFrame2(angleToTarget);
                }
            } else if (this != alliedUnit && mode == 0 && this.board.attackPhase == 1 && this.otherSide.trySetTarget(ball.kickX, ball.kickY)) {
                GameUtil.randomBetween(0, 99);
            }
        }
        if (this.hasMoved) {
            updateAi(-1);
        }
    }

    public final boolean isPlayerAhead() {
        // controlType 0 uses 0; others use 16384 late in frames or with flag 32, else sometimes
        // -8192.
        int offset = 0;
        if (this.board.controlType == 0) {
            offset = 0;
        } else if (this.skill >= 80 || (this.flags2 & 32) != 0) {
            offset = 16384;
        } else if (GameUtil.randomBetween(0, 1) != 0) {
            offset = -8192;
        }
        // Facing left with offset 16384, a ball up to 16384 behind still counts as ahead; offset
        // -8192 requires it strictly more than 8192 ahead.
        if (this.board.facingLeft) {
            if (ball.posX < this.posX + offset) {
                return true;
            }
            return false;
        } else if (ball.posX > this.posX - offset) {
            return true;
        } else {
            return false;
        }
    }




    public final void updateMovement()
    {
        boolean run = false;
        if(alliedUnit.board.side != board.side && !disabled && !inputLocked && mode == 0)
        {
            if(!avoidingCollision && !board.isInZone(ball.kickX, ball.kickY))
            {
                if(activeUnits[otherSide.side] != null)
                {
                    Unit opponent = activeUnits[otherSide.side];
                    int dir = directionTo(posX - opponent.posX, posY - opponent.posY);
                    if(opponent.facing != dir)
                    {
                        int shift = board.attacksRight ? 135168 : -135168;
                        scaleVector(3072, opponent.posX - shift, opponent.posY);
                        moveTo(opponent.posX + offsetX, opponent.posY + offsetY2, false);
                        if(dir == board.getDirection(6))
                        {
                            action = 1;
                        }
                        return;
                    }
                }
            } else
            if((flags2 & 0x20) == 0 && avoidingCollision)
            {
                if(canReachBall())
                {
                    moveTo(ball.kickX, ball.kickY, true);
                    return;
                }
                moveTo(posX, posY, false);
                return;
            }
        } else
        if(activeUnits[otherSide.side] != null && board.ballHolder == -1 && mode == 10 && board.isInZone(ball.kickX, ball.kickY))
        {
            moveTo(otherSide.goalX, otherSide.goalY, true);
        }
        int k = GameUtil.distanceSquared(velX, velY);
        GameUtil.distanceSquared(ball.velX, ball.velY);
        if(k == 0)
        {
            int i = dashSpeed;
        }
        int n1 = distance;
        int l2 = dashSpeed;
        // If no two consecutive points repeat, j2 ends at the last index, pathX.length - 1.
        int j2 = 0;
        // Find where the path stops changing
        for(; j2 < pathX.length - 1; j2++)
        {
            if(pathX[j2] == pathX[j2 + 1] && pathY[j2] == pathY[j2 + 1])
            {
                break;
            }
        }

        if(isInRange(j2 - pathCount))
        {
            moveTo(posX, posY, false);
        } else
        {
            int k2 = j2;
            int j3 = facing;
            int k4 = pathCount - 1;
            int k3 = 0;
            boolean flag6 = false;
            // Scans from pathCount - 1 up to, but not including, j2; with pathCount 0 the start
            // index is -1 and the loop exits at once.
            do
            {
                if(k4 >= j2 || k4 < 0)
                {
                    break;
                }
                int i1 = k4 - pathCount;
                int pointX = pathX[k4];
                int pointY = pathY[k4];
                // In modes 10 and 1, points whose pathZ exceeds 20480 (defenseMode 0) or 6400 (any
                // other defenseMode) are skipped; in other modes every point counts.
                if(mode != 10 && mode != 1 || (board.defenseMode != 0 || pathZ[k4] <= 20480) && (board.defenseMode == 0 || pathZ[k4] <= 6400))
                {
                    int j1 = directionTo(pointX - posX, pointY - posY);
                    // k3 counts how many points in a row keep the same direction from the unit; a
                    // change of direction resets it.
                    if(j3 != j1)
                    {
                        j3 = j1;
                        k3 = 0;
                    } else
                    {
                        k3++;
                    }
                    scaleVector(dashSpeed, pointX - posX, pointY - posY);
                    int l1 = GameUtil.distance(offsetX, offsetY2);
                    if(l1 != 0)
                    {
                        // Rescales (offsetX, offsetY2) to length dashSpeed; shifting by 8 and
                        // dividing by 256 leaves l equal to dashSpeed, e.g. length 500 and
                        // dashSpeed 100 turn (300, 400) into (60, 80).
                        int l = dashSpeed << 8;
                        l /= 256;
                        offsetX = (offsetX * l) / l1;
                        offsetY2 = (l * offsetY2) / l1;
                    }
                    int i5 = GameUtil.distance(offsetX, offsetY2);
                    int j5 = GameUtil.distanceSquared(pointX - posX, pointY - posY);
                    // A zero-length step falls back to dashSpeed so the division below never
                    // divides by zero.
                    if(i5 == 0)
                    {
                        i5 = dashSpeed;
                    }
                    // In integer math (j5 + i5) / i5 equals j5 / i5 + 1, e.g. 1000 and 100 give
                    // 11.
                    int l5 = (j5 + i5) / i5;
                    // Cut the path short once the ball can be reached earlier on a straight line
                    if(l5 < i1 && k3 > 3)
                    {
                        k2 = k4 - 1;
                        flag6 = true;
                        break;
                    }
                }
                k4++;
            } while(true);
            if(flag6)
            {
                j2 = k2;
            }
            int i4 = pathX[j2];
            int j4 = pathY[j2];
            int i6 = mode2;
            int k1 = GameUtil.distanceSquared(i4 - posX, j4 - posY);
            // A pending command point (command other than -1) always counts as far, even close by;
            // setCommandPoint sets command to 2.
            boolean far = !(k1 < 5120 && command == -1);
            // run is never changed in this method, so only the team match with far, or animating,
            // makes this move a run.
            moveTo(i4, j4, alliedUnit.board.side == board.side && far || attacking ? true : run);
            computeScore(dashSpeed, posX, posY, pathX[j2], pathY[j2]);
        }
    }

    public final boolean isAlive()
    {
        return bumpCount < 14;
    }

    /**
     * True only when the unit is at or past boundX toward its attack side and outside the open
     * band between -boundY and boundY; bounds are shifted by 8 to match positions, e.g. 100
     * becomes 25600.
     */
    public final boolean isBeyondBoundary()
    {
        if(board.attacksRight)
        {
            if(posX < (switchRange << 8))
            {
                return false;
            }
        } else
        if(posX > (-switchRange << 8))
        {
            return false;
        }
        if(posY < (switchMode << 8) && posY > (-switchMode << 8))
        {
            return false;
        } else
        {
            return true;
        }
    }

    public final void stopMoving()
    {
        state = 42;
    }

    /**
     * Heads for the nearer horizontal edge by the sign of posX; posX 0 goes to +exitX. Arrival
     * sets engaged, which keeps updateAI3 from calling this again.
     */
    public final void advanceToEdge()
    {
        int l = 0;
        if(posX >= 0)
        {
            l = exitX;
        } else
        {
            l = -exitX;
        }
        if(GameUtil.distanceSquared(l - posX, 0) <= arriveRadius)
        {
            playIdle(true);
            if(Battle.battlePhase == 5)
            {
                state = 41;
            } else
            {
                state = 42;
            }
            engaged = true;
        } else
        {
            moveTo(posX < 0 ? -exitX : exitX, posY);
        }
    }

    /**
     * arriveRadius is reset to 1024 on every call before any walk; case 1 may rescale it later in
     * the same call.
     */
    public final void updateAI3()
    {
        arriveRadius = 1024;
        if(Battle.battlePhase == 0 || Battle.battlePhase == 3)
        {
            int ballX = ball.posX;
            int ballX2 = ball.posX;
            int ballY = ball.posY;
            int ballY2 = ball.posY;
            engaged = false;
            // 3840 is 15 << 8; the unit stops that far short of the focus unit on its own side.
            if(Battle.battlePhase == 3 && (Battle.subMode == 11 || Battle.subMode == 5) && Battle.focusUnit != null)
            {
                if(Battle.focusUnit.posX > posX)
                {
                    moveTo(Battle.focusUnit.posX - 3840, posY);
                } else
                {
                    moveTo(Battle.focusUnit.posX + 3840, posY);
                }
            } else
            {
                moveTo(Battle.sideTargetX[playerFlags], posY);
            }
        } else
        if(Battle.battlePhase == 1)
        {
            moveTo(0, posY);
        } else
        if(Battle.battlePhase == 5 || Battle.battlePhase == 3 || Battle.battlePhase == 4 || Battle.battlePhase == 6)
        {
            if((Battle.battlePhase == 5 || Battle.battlePhase == 4) && !engaged)
            {
                advanceToEdge();
            }
        } else
        {
            playIdle(true);
        }
        switch(mode2)
        {
        case 0:
        case 1:
            if(animDone || loop)
            {
                switch(state)
                {
                case 0:
                    playIdle(true);
                    break;

                case 1:
                    if(state == 40)
                    {
                        break;
                    }
                    if(GLLib.abs(targetX) > 0x21000)
                    {
                        targetX = targetX > 0 ? 5 : -135168;
                    }
                    int i = directionTo(targetX - posX, targetY - posY);
                    int l2 = GameUtil.distanceSquared(posX - targetX, posY - targetY);
                    int j1 = direction;
                    // Within a squared distance of 1024 the facing is kept.
                    if(l2 > 32 * 32)
                    {
                        targetDirection = i;
                    }
                    int i3 = GameUtil.distanceSquared(targetX - posX, targetY - posY);
                    // Inside arriveRadius the unit snaps exactly onto the target.
                    if(i3 <= arriveRadius)
                    {
                        arrived = true;
                        posX = targetX;
                        posY = targetY;
                    } else
                    {
                        // Arrived once the next step would take the unit further from the target
                        int j = GLLib.abs(targetX - (posX + velX));
                        int i4 = GLLib.abs(targetY - (posY + velY));
                        int j4 = GLLib.abs(targetX - posX);
                        int k4 = GLLib.abs(targetY - posY);
                        arrived = j + i4 > j4 + k4;
                    }
                    if(arrived)
                    {
                        // In phases 4 and 5 arrival ends in state 41 (phase 5) or 42 (phase 4) and
                        // sets engaged, so advanceToEdge is not called again.
                        if(Battle.battlePhase != 5 && Battle.battlePhase != 4)
                        {
                            playIdle(false);
                        } else
                        {
                            if(Battle.battlePhase == 5)
                            {
                                state = 41;
                            } else
                            {
                                state = 42;
                            }
                            animDone = true;
                            engaged = true;
                        }
                    } else
                    {
                        int k1 = -1;
                        // dying is set by setMoveOrder and startTurn; the velocity setup below
                        // runs once per order and then clears it. With the default ballRadius of
                        // 390, action 1 uses 195.
                        if(dying)
                        {
                            if(action == 1)
                            {
                                k1 = ballRadius >> 1;
                            } else
                            {
                                k1 = ballRadius;
                            }
                            scaleVector(k1, targetX - posX, targetY - posY);
                            dying = false;
                        }
                        if(action == 1)
                        {
                            setAnimation(targetX > posX ? playerFlags == 0 ? 20 : 22 : playerFlags == 0 ? 21 : 23, true);
                        } else
                        {
                            setAnimation(targetX > posX ? 16 : 17, true);
                        }
                        loop = true;
                        if(k1 != -1)
                        {
                            // For k1 = 390 this starts at 195 + 256 = 451 and is then scaled by
                            // the same factor as the velocity.
                            arriveRadius = (k1 >> 1) + 256;
                            velX = offsetX;
                            velY = offsetY2;
                            int j3 = GameUtil.distance(velX, velY);
                            if(j3 != 0)
                            {
                                int l = k1 << 8;
                                l /= 256;
                                velX = velX * l / j3;
                                velY = velY * l / j3;
                                arriveRadius = l * arriveRadius / j3;
                            }
                            targetVelX = velX;
                            targetVelY = velY;
                        }
                        mode2 = 1;
                        state = 1;
                    }
                    break;

                // States 40 to 42 stop the unit and play one side-specific action without looping;
                // state 40 picks its variant from isWindy, set through raiseFlag.
                case 40:
                    velX = 0;
                    velY = 0;
                    setAction(playerFlags == 0 ? tutorialActive ? 24 : 25 : tutorialActive ? 26 : 27, false, false);
                    playIdle(false);
                    loop = false;
                    break;

                case 41:
                    velX = 0;
                    velY = 0;
                    setAction(playerFlags == 0 ? 28 : 29, false, false);
                    playIdle(false);
                    loop = false;
                    break;

                case 42:
                    velX = 0;
                    velY = 0;
                    setAction(playerFlags == 0 ? 30 : 31, false, false);
                    playIdle(false);
                    loop = false;
                    break;
                }
            }
            break;
        }
    }

    public final void setTarget2(int x, int y, int action)
    {
        int offset = 25600;
        state = 2;
        if(actionLocked && !GameUtil.isFlagSet(2))
        {
            GameUtil.setFlag(2, true);
        }
        targetX = x;
        targetY = y;
        GameUtil.pendingHit = -100;
        if(markedPlayers[board.side] != null)
        {
            targetX = markedPlayers[board.side].posX;
            targetY = markedPlayers[board.side].posY;
            oneTwoActive = false;
            if(actionLocked && !GameUtil.isFlagSet(3))
            {
                GameUtil.setFlag(3, true);
            }
        }
        if(Battle.battlePhase == 0)
        {
            GameUtil.distanceSquared(targetX - posX, targetY - posY);
            boolean flag3;
            int baseOffset;
            if(chargeCount >= 5 && (board.eventMode == 0 || this == awayTeam))
            {
                targetY += edgeOffset(x, y);
                flag3 = true;
                baseOffset = 100 * 256;
            } else
            if(markedPlayers[board.side] != null)
            {
                targetY += edgeOffset(x, y);
                flag3 = true;
                baseOffset = 100 * 256;
            } else
            if(skill == 4 && GameUtil.randomBetween(0, 1) == 0)
            {
                // Gives 8192 with a divisor of 6 or 6144 with a divisor of 8.
                baseOffset = 49152 / (GameUtil.randomBetween(0, 1) == 0 ? 6 : 8);
                flag3 = true;
            } else
            {
                int l = GameUtil.randomBetween(0, 10);
                if(board.eventMode == 1 && this != awayTeam && (GLLib.randomBetween(0, 100) < (aggression - 50) / 2 || (flags2 & 8) != 0 && l < 3) || halfTimePending)
                {
                    targetY += edgeOffset(x, y);
                    if((flags2 & 8) != 0)
                    {
                        baseOffset = 120 * 256;
                        flag3 = true;
                    } else
                    {
                        flag3 = true;
                        baseOffset = 100 * 256;
                    }
                } else
                {
                    lastMoveTick = 0;
                    collectTargets();
                    board.beginFrame();
                    board.pickTarget(x, y, slot);
                    flag3 = false;
                    baseOffset = 0;
                }
                // forceAttack is consumed only on this branch; the earlier branches leave it set.
                halfTimePending = false;
            }
            if(flag3)
            {
                avoidingCollision = true;
                aiRoll = GameUtil.randomBetween(0, 100);
                // Lead distance depends on how far the target is and on which side of the unit it lies
                int j2 = GLLib.abs(posX - x);
                // The thresholds are whole units shifted by 8: 0x3c00 is 60 * 256, 0x6400 is 100 *
                // 256, 0x7800 is 120 * 256, 0x9600 is 150 * 256. Where no branch assigns, offset
                // keeps its initial 25600.
                if(j2 < 0x3c00)
                {
                    if(GLLib.abs(posY - y) < 0x3c00)
                    {
                        // True when the target lies on the side opposite the attack direction.
                        if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                        {
                            offset = 50 * 256;
                        } else
                        {
                            offset = 60 * 256;
                        }
                    } else
                    if(GLLib.abs(posY - y) < 0x6400)
                    {
                        if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                        {
                            offset = 60 * 256;
                        } else
                        {
                            offset = 80 * 256;
                        }
                    } else
                    if(GLLib.abs(posY - y) < 0x7800)
                    {
                        if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                        {
                            offset = 70 * 256;
                        }
                    } else
                    if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                    {
                        offset = 80 * 256;
                    } else
                    {
                        offset = 120 * 256;
                    }
                } else
                if(j2 < 0x9600)
                {
                    if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                    {
                        offset = 80 * 256;
                    }
                } else
                if(j2 >= 0x9600)
                {
                    offset = 150 * 256;
                } else
                if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                {
                    targetX = posX;
                    offset = 0;
                } else
                if(j2 == 0)
                {
                    offset = 40 * 256;
                }
            } else
            {
                offset = baseOffset;
            }
            // Adds 30 * 256 = 7680 while the selected unit or the second unit is in mode2 1.
            if(Battle.selectedIndex != -1 && board.players[Battle.selectedIndex].mode2 == 1 || Battle.secondUnit != null && Battle.secondUnit.mode2 == 1)
            {
                offset += 30 * 256;
            }
            // Halved, then mirrored for a left attack: 50 * 256 = 12800 becomes 6400, or -6400.
            offset /= 2;
            if(!board.attacksRight)
            {
                offset = -offset;
            }
            targetX += offset;
            // Scatter the target; less skilled units scatter more
            int x1 = 90 - (finalAccuracy * 9) / 10;
            int j3 = GameUtil.randomBetween(x1 - 1, x1 + 1);
            int k3 = GameUtil.randomBetween(x1 - 1, x1 + 1);
            if(this != board.playerUnit)
            {
                // With flag 8 clear and armorLevel up to 80 the target is pushed to one side by a
                // third to the full spread; otherwise the spread is symmetric. The player's unit
                // is never scattered.
                if((flags2 & 8) == 0 && finalAccuracy <= 80)
                {
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetX = GameUtil.randomBetween(targetX - (j3 << 8), targetX - (j3 << 8) / 3);
                    } else
                    {
                        targetX = GameUtil.randomBetween(targetX + (j3 << 8) / 3, targetX + (j3 << 8));
                    }
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetY = GameUtil.randomBetween(targetY - (k3 << 8), targetY - (k3 << 8) / 3);
                    } else
                    {
                        targetY = GameUtil.randomBetween(targetY + (k3 << 8) / 3, targetY + (k3 << 8));
                    }
                } else
                {
                    targetX = GameUtil.randomBetween(targetX - (j3 << 8), targetX + (j3 << 8));
                    targetY = GameUtil.randomBetween(targetY - (k3 << 8), targetY + (k3 << 8));
                }
            }
            smoothMove();
            // Clamped after smoothMove; the limits are 464 * 256 and 273 * 256.
            targetX = GameUtil.clamp(targetX, -118784, 118784);
            targetY = GameUtil.clamp(targetY, -69888, 69888);
            // Records whether the lead-offset path was taken.
            fullTimePending = flag3;
        }
        if(GameUtil.debugTrace)
        {
            collectTargets();
            board.beginFrame();
            board.logValue(posX);
            board.logValue(posY);
            board.logValue(targetX);
            board.logValue(targetY);
            if(action >= 0)
            {
                board.logValue(board.players[action].posX);
                board.logValue(board.players[action].posY);
            }
        }
        // The parameter shadows this field, so every earlier use of action in this method,
        // including the debug trace, reads the argument; the field is only written here, last.
        this.action = action;
    }

    public final void moveToPosition(int x, int y, int i)
    {
        if(actionLocked)
        {
            if(isBeyondBoundary())
            {
                // Flags are only set when canFire; flag 4 is set on the first such call and flag 6
                // on later ones.
                if(!GameUtil.isFlagSet(7))
                {
                    GameUtil.setFlag(7, true);
                }
            } else
            if(GameUtil.isFlagSet(4))
            {
                if(!GameUtil.isFlagSet(6))
                {
                    GameUtil.setFlag(6, true);
                }
            } else
            {
                if(!GameUtil.isFlagSet(4))
                {
                    GameUtil.setFlag(4, true);
                }
            }
        }
        state = 3;
        targetX = x;
        targetY = y;
        action = i;
        // In game state 14 the spawn values, shifted by 8, replace the target and the action.
        if(GameUtil.gameState == 14)
        {
            targetX = GameUtil.spawnX << 8;
            targetY = Battle.spawnRow << 8;
            action = (GameUtil.spawnY + Battle.spawnCol) << 8;
        } else
        {
            // The spread width comes from shootSkill, while the one-sided choice below still
            // depends on armorLevel.
            int j1 = 90 - (baseAccuracy * 9) / 10;
            int i2 = GameUtil.randomBetween(j1 - 1, j1 + 1);
            int j2 = GameUtil.randomBetween(j1 - 1, j1 + 1);
            if(this != board.playerUnit)
            {
                if((flags2 & 8) == 0 && finalAccuracy <= 80)
                {
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetX = GameUtil.randomBetween(targetX - (i2 << 8), targetX - (i2 << 8) / 3);
                    } else
                    {
                        targetX = GameUtil.randomBetween(targetX + (i2 << 8) / 3, targetX + (i2 << 8));
                    }
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetY = GameUtil.randomBetween(targetY - (j2 << 8), targetY - (j2 << 8) / 3);
                    } else
                    {
                        targetY = GameUtil.randomBetween(targetY + (j2 << 8) / 3, targetY + (j2 << 8));
                    }
                } else
                {
                    targetX = GameUtil.randomBetween(targetX - (i2 << 8), targetX + (i2 << 8));
                    targetY = GameUtil.randomBetween(targetY - (j2 << 8), targetY + (j2 << 8));
                }
            }
        }
        GameUtil.distanceSquared(targetX - posX, targetY - posY);
        smoothMove();
        if(GameUtil.debugTrace)
        {
            collectTargets();
            board.beginFrame();
            board.logValue(posX);
            board.logValue(posY);
            board.logValue(targetX);
            board.logValue(targetY);
            if(rangeMin != -1)
            {
                board.logValue(board.players[rangeMin].posX);
                board.logValue(board.players[rangeMin].posY);
            } else
            if(passTargetY != -1)
            {
                board.logValue(board.players[passTargetY].posX);
                board.logValue(board.players[passTargetY].posY);
            }
        }
    }

    public final void startTurn(int i, int j, int k)
    {
        state = 11;
        targetX = i;
        targetY = j;
        action = k;
        if(k == 1 || k == 3 || k == 6 || k == 2 || k == 25)
        {
            int l = direction;
            if(k == 1 || k == 25)
            {
                l = directionTo(targetX - posX, targetY - posY);
                targetDirection = l;
                arrived = false;
                dying = true;
                timer2 = 0L;
            }
            // For actions 2 and 6 an odd direction is rounded up to the next even one, wrapping 7
            // to 0; action 3 keeps the current direction.
            if((l & 1) != 0 && k != 3 && k != 1 && k != 25)
            {
                l++;
                targetDirection = l & 7;
            }
        }
        if(k == 19)
        {
            // For action 19 the first argument is taken as the direction itself.
            targetDirection = i;
            arrived = false;
            dying = true;
            timer2 = 0L;
        }
    }

    // Tells whether the point lies on the side of the unit given by one of the eight directions
    public final boolean isInDirection(int objX, int objY, int dir)
    {
        int dx = objX - posX;
        int dy = objY - posY;
        // Each case is a half-plane through the unit; points on the dividing line, and any dir
        // outside 0 to 7, give false.
        switch(dir)
        {
        case 0:
            return dx > 0;

        case 1:
            return dy > -dx;

        case 2:
            return dy > 0;

        case 3:
            return dy > dx;

        case 4:
            return dx < 0;

        case 5:
            return dy < -dx;

        case 6:
            return dy < 0;

        case 7:
            return dy < dx;
        }
        return false;
    }

    protected final void resetState(boolean updateFrame)
    {
        // Restarts the position ring at slot 0.
        recentIndex = 0;
        loadFrameData(-1, updateFrame);
    }

    public final void activate(boolean instant)
    {
        boolean isFreeKick = true;
        if(instant)
        {
            mode2 = 0;
            state = 0;
            targetDirection = direction;
            actionStarted2 = true;
            setPose(0);
            arrived = false;
        } else
        {
            // A pending free kick never survives two non-instant calls: because freeKickPending is
            // itself in this test, a set flag is cleared on the next check.
            if(freeKickPending || !airborne || Battle.battlePhase != 0 || mode2 == 0 || direction != targetDirection || unitType == 29 || unitType == 30)
            {
                isFreeKick = false;
            }
            freeKickPending = isFreeKick;
            state = 0;
        }
        timer2 = 0L;
    }

    public final void setSelected(boolean flag)
    {
        attacking = flag;
    }

    public final void raiseFlag(boolean flag)
    {
        state = 40;
        tutorialActive = flag;
    }

    public final void playIdle(boolean instant)
    {
        if(instant)
        {
            velX = 0;
            velY = 0;
            mode2 = 0;
            state = 0;
            targetDirection = direction;
            actionStarted2 = true;
            arrived = false;
            // Idle animation 14 for side 0 and 15 for the other side.
            int idle = 14 + (playerFlags != 0 ? 1 : 0);
            setAnimation(idle, instant);
            loop = true;
        } else
        {
            state = 0;
        }
    }

    // Ring buffer of the last five positions, stored as x, y pairs
    public final void recordPosition(int x, int y)
    {
        recentPositions[(recentIndex % 5) << 1] = x;
        recentPositions[((recentIndex % 5) << 1) + 1] = y;
        recentIndex++;
    }

    public final void setMoveOrder(int targetX, int targetY)
    {
        int l = directionTo(targetX - posX, targetY - posY);
        int i1 = directionDelta(direction, l);
        int k1 = GameUtil.distanceSquared(posX - targetX, posY - targetY);
        // Within a squared distance of 25600 (160 * 160), on the ground and facing elsewhere, the
        // unit turns instead of walking.
        if(i1 != 0 && !airborne && k1 <= 25600 && command2 != 15)
        {
            state = 1;
            this.targetX = targetX;
            this.targetY = targetY;
            if(i1 == 4 || i1 == 0)
            {
                action = 2;
            } else
            {
                action = 1;
            }
        } else
        {
            state = 1;
            this.targetX = targetX;
            this.targetY = targetY;
            // Action 8 needs the ground and a squared distance of at least 9216 (96 * 96).
            action = !airborne && k1 >= 9216 ? 8 : 0;
        }
        arrived = false;
        dying = true;
        timer2 = 0L;
    }

    public final void syncTarget(int x, int y)
    {
        board.logValue(x);
        int frame = bumpCount;
        targetX = x;
        board.logValue(y);
        int frame2 = score;
        targetY = y;
        int px = posX;
        int py = posY;
    }

    public final void setCommandPoint(int x, int y)
    {
        // Ignored for the selected unit.
        if(blockerA != this)
        {
            command = 2;
            actionX = x;
            actionY = y;
        }
    }



    /**
     * Runs a timed push between attacker and secondUnit while canAct and boostReady are both set.
     * burstCount walks through an approach phase of baseDelay2, a follow phase of endlineMargin
     * and a drift phase of margin.
     */
    public static void updateChase() {
        Unit attacker = Unit.attacker;
        Unit secondUnit = Unit.secondUnit;
        if (canAct && boostReady) {
            int halfA = GameUtil.statLevel(Unit.attacker.getUnitAttribute(10)) >> 1;
            int halfB = GameUtil.statLevel(Unit.secondUnit.getUnitAttribute(10)) >> 1;
            // Both stat levels are halved before taking the gap, so levels 9 and 4 give index |4 -
            // 2| = 2. powerByStamina must cover every such gap.
            lastScorerIndex = shotAccuracy[GLLib.abs(halfA - halfB)];
            if (GameUtil.difficulty > 2 && blockerA != null && blockerA.mode2 == 1 && !blockerA.attacking) {
                lastScorerIndex = 10;
            }
            tackleStep = injuryChance + lastScorerIndex + tackleStage;
            int distC = GameUtil.distance(secondUnit.velX, secondUnit.velY);
            int distB = GameUtil.distance(attacker.velX, attacker.velY);
            // 80% of the slower of the two speeds. Speeds 1000 and 1500 give 800.
            int threshold = (distB > distC ? distC : distB) * 80 / 100;
            cameraDistance = 1100;
            // cameraDistance stays at 1100 unless threshold is nonzero and smaller.
            if (1100 > threshold && threshold != 0) {
                cameraDistance = threshold;
            }
            // 0 means no phase has been chosen yet. 2, where both units already move at or below
            // cameraDistance, is cleared on the same call, so no fight is resolved.
            if (tackleRecovery == 0) {
                if (distC <= cameraDistance && distB <= cameraDistance) {
                    tackleRecovery = 2;
                } else {
                    tackleRecovery = 1;
                }
            }
            // isSliding is set when a cycle resolves, so the first update of a later cycle starts
            // burstCount at endlineMargin instead of 0.
            if (keepFacing) {
                burstCount = lastScorerIndex;
                keepFacing = false;
            }
            switch (tackleRecovery) {
                case 1:
                    if (burstCount < injuryChance) {
                        // close the gap between the two units step by step
                        if (distB > cameraDistance) {
                            attacker.prepareMove();
                            // Speed falls linearly toward cameraDistance over baseDelay2 steps.
                            // With distB 2000, cameraDistance 1100 and baseDelay2 3, it loses 300
                            // per step: 1700, 1400, 1100. The division runs first, so any
                            // remainder is dropped, and baseDelay2 must not be zero.
                            scaleVector(distB - (distB - cameraDistance) / injuryChance * (burstCount + 1), attacker.velX, attacker.velY);
                            attacker.posX += offsetX;
                            attacker.posY += offsetY2;
                        }
                        if (distC > cameraDistance) {
                            secondUnit.prepareMove();
                            scaleVector(distC - (distC - cameraDistance) / injuryChance * (burstCount + 1), secondUnit.velX, secondUnit.velY);
                            secondUnit.posX += offsetX;
                            secondUnit.posY += offsetY2;
                        }
                    } else if (burstCount >= injuryChance && burstCount < lastScorerIndex + injuryChance) {
                        attacker.followCar(attacker);
                        // The second unit follows the attacker only when threshold is nonzero and
                        // its heading is next to the attacker's direction of travel. Otherwise it
                        // follows itself.
                        secondUnit.followCar(threshold != 0 && isAdjacentDirection(secondUnit.direction, directionTo(attacker.velX, attacker.velY)) ? attacker : secondUnit);
                    } else if (burstCount < tackleStep) {
                        secondUnit.followCar(secondUnit);
                        // margin must not be zero here.
                        scaleVector((distB - cameraDistance) / tackleStage, attacker.velX, attacker.velY);
                        scaleVector((distC - cameraDistance) / tackleStage, secondUnit.velX, secondUnit.velY);
                    } else if (burstCount >= tackleStep) {
                        burstCount = 0;
                        tackleRecovery = 0;
                        int posXC = secondUnit.posX;
                        int posXA = attacker.posX;
                        int posYC = secondUnit.posY;
                        int posYA = attacker.posY;
                        // On difficulty above 2 with blockerA idle in mode2 1, the two units swap
                        // roles in resolveFight.
                        if (GameUtil.difficulty > 2 && blockerA != null && blockerA.mode2 == 1 && !blockerA.attacking) {
                            resolveFight(secondUnit, attacker);
                        } else {
                            resolveFight(attacker, secondUnit);
                        }
                        secondUnit.bumpCount++;
                        attacker.bumpCount++;
                        attacker.lastHitTime = GLLib.gameTime;
                        secondUnit.lastHitTime = GLLib.gameTime;
                        // Clearing boostReady sends the next calls to the reset branch until
                        // boostReady is set again.
                        boostReady = false;
                        keepFacing = true;
                    }
                    // Advances by awayFormation per call, so phase lengths are measured in those
                    // units.
                    burstCount += staminaDrain;
                    break;
                case 2:
                    tackleRecovery = 0;
                    break;
                default:
                    break;
            }
        } else {
            // Resetting here makes a new cycle start from phase selection.
            burstCount = 0;
            tackleRecovery = 0;
        }
    }

    public static void updateCollisions() {
        // No collisions are handled in match states 2, 6 and 9 or while paused.
        if (GameUtil.matchState == 2 || GameUtil.matchState == 6 || GameUtil.matchState == 9 || Battle.pauseState != 0) {
            return;
        }
        Unit attacker = Unit.attacker;
        Unit secondUnit = Unit.secondUnit;
        if (attacker != null && secondUnit != null && attacker != secondUnit && tackleResolved) {
            int distC = GameUtil.distance(secondUnit.velX, secondUnit.velY);
            int distB = GameUtil.distance(attacker.velX, attacker.velY);
            // These unit types and modes clear closeRange, which turns the check off until
            // closeRange is set again.
            if (attacker.unitType == 15 || attacker.unitType == 90 || attacker.unitType == 17 || attacker.unitType == 14 || attacker.unitType == 31 || attacker.unitType == 13 || attacker.mode2 == 13 || secondUnit.mode2 == 13 || secondUnit.mode2 == 9 || secondUnit.unitType == 14 || secondUnit.unitType == 15 || secondUnit.unitType == 90 || secondUnit.unitType == 17 || secondUnit.unitType == 16 || secondUnit.unitType == 31 || secondUnit.unitType == 13) {
                tackleResolved = false;
                return;
            }
            // True when next frame's Manhattan distance is larger than the current one, meaning
            // the units are separating.
            boolean dead = (GLLib.abs((attacker.posX + attacker.velX) - secondUnit.posX - secondUnit.velX) + GLLib.abs((attacker.posY + attacker.velY) - secondUnit.posY - secondUnit.velY)) > (GLLib.abs(secondUnit.posX - attacker.posX) + GLLib.abs(secondUnit.posY - attacker.posY));
            boolean inFront = GameUtil.isNearSegment(secondUnit.posX, secondUnit.posY, attacker.posX + attacker.velX, attacker.posY + attacker.velY, attacker.posX, attacker.posY, 2048);
            boolean inBack = GameUtil.isNearSegment(attacker.posX, attacker.posY, secondUnit.posX + secondUnit.velX, secondUnit.posY + secondUnit.velY, secondUnit.posX, secondUnit.posY, 2048);
            boolean contact = false;
            // Separating units are skipped only when neither path passes within 2048 of the other
            // unit.
            if (dead && !inFront && !inBack) {
                return;
            }
            int dist = GameUtil.approxDistance(attacker.posX - secondUnit.posX, attacker.posY - secondUnit.posY);
            if (dist > 1536) {
                return;
            }
            // When secondUnit outranks the attacker by more than two stat levels, the roles swap
            // on even ticks, so each side pushes half the time.
            if (!canAct && attacker.skill < secondUnit.skill && secondUnit.mode2 != 0 && GameUtil.statLevel(secondUnit.skill) - GameUtil.statLevel(attacker.skill) > 2) {
                if ((GLLib.gameTime & 1) == 0) {
                    secondUnit = Unit.attacker;
                    attacker = Unit.secondUnit;
                }
            }
            int dir = directionTo(secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY);
            // After 3000 ms since lastActionTime, a near contact while canAct is clear, or a
            // contact with an idle secondUnit, hands the follow-up to the unit that is not in
            // mode2 0. The leader is skipped while leaderHoldTicks is positive.
            if ((GLLib.getTimeMillis() - lastActionTime > 3000L) && (!canAct && dist < 1280 || secondUnit.mode2 == 0)) {
                if (attacker.mode2 == 0) {
                    if (secondUnit != leader || freeMoveCode <= 0) {
                        secondUnit.checkPostAttack();
                    }
                } else if (attacker != leader || freeMoveCode <= 0) {
                    attacker.checkPostAttack();
                }
            } else {
                // push the second unit back out to a fixed separation
                scaleVector(2048, secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY);
                secondUnit.posX = attacker.posX + offsetX;
                secondUnit.posY = attacker.posY + offsetY2;
                secondUnit.dying = true;
                secondUnit.canRetreat = true;
                // When the attacker is blocked and heading straight at the pushed unit, the extra
                // shove is turned by two direction steps.
                if (!attacker.canMoveTo(secondUnit.posX, secondUnit.posY) && isAdjacentDirection(attacker.direction, dir) && attacker.direction == dir) {
                    dir += 2;
                    offsetByDirection(204, dir & 7);
                    secondUnit.posX += offsetX;
                    secondUnit.posY += offsetY2;
                }
                // If the unit still sits within 1408, it is placed at 2048 again and flagged as a
                // contact.
                if (GameUtil.distance(secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY) < 1408) {
                    scaleVector(2048, secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY);
                    secondUnit.posX = attacker.posX + offsetX;
                    secondUnit.posY = attacker.posY + offsetY2;
                    contact = true;
                }
                // A replayed unit in mode2 1 running action 7 keeps its state and heading.
                if (contact && (!secondUnit.selected || secondUnit.mode2 != 1 || secondUnit.action != 7)) {
                    secondUnit.dying = true;
                    secondUnit.canRetreat = true;
                    if (secondUnit.direction != secondUnit.facing) {
                        secondUnit.targetDirection = secondUnit.facing;
                    }
                }
            }
        }
    }

    /**
     * Per-frame update. Unit types 100–106, 113–116 and 122–123 also get the ball-stopping check.
     */
    private void updateAI4() {
        // Horizontal speed is dropped at ±135168 so the unit cannot step past that bound.
        if (posX + velX >= 135168 || posX + velX <= -135168) {
            velX = 0;
        }
        loop = true;
        if (unitType >= 100 && unitType <= 106 || unitType >= 113 && unitType <= 116 || unitType >= 122 && unitType <= 123) {
            saveAttempt: {
                // beginNavigation sets aimPhase to -2, which turns this check off.
                if (blockerA == null && aimPhase >= -1) {
                    boolean Value;
                    if (GameUtil.matchState == 6) {
                        Value = false;
                    } else {
                        // These types first test whether the ball crossed their line between
                        // prevX/prevY and posX/posY within 1280 sideways. If it did not, the box
                        // test below runs.
                        if (unitType == 102 || unitType == 115 || unitType == 116 || unitType == 123 || unitType == 122) {
                            if (Athlete.ball.posZ >= 25600 || GLLib.abs(aimX) == (GameUtil.fieldLimit << 8)) {
                                Value = false;
                            } else if (direction == 0 || direction == 4) {
                                Value = GLLib.abs(Athlete.ball.posY) < GLLib.abs(aimY) && GLLib.abs(Athlete.ball.prevY) >= GLLib.abs(aimY) && GLLib.abs(posX - Athlete.ball.posX) < 1280;
                            } else {
                                Value = GLLib.abs(Athlete.ball.posX) > GLLib.abs(aimX) && GLLib.abs(Athlete.ball.prevX) <= GLLib.abs(aimX) && GLLib.abs(posY - Athlete.ball.posY) < 1280;
                            }
                        } else {
                            Value = false;
                        }
                        if (!Value) {
                            int leftOff;
                            int topOff;
                            int rightOff;
                            int bottomOff;
                            // Per-type box half-widths (left/right) and heights above posZ
                            // (bottom/top), before adjustment.
                            if (unitType == 102) {
                                leftOff = -2816;
                                rightOff = 2816;
                                topOff = 3840;
                                bottomOff = 0;
                            } else if (unitType == 115 || unitType == 122) {
                                leftOff = -2816;
                                rightOff = 2816;
                                topOff = 16640;
                                bottomOff = 3840;
                            } else if (unitType == 116 || unitType == 123) {
                                leftOff = -2816;
                                rightOff = 2816;
                                topOff = 20480;
                                bottomOff = 16640;
                            } else if (unitType == 100 || unitType == 101) {
                                leftOff = -4480;
                                rightOff = 4480;
                                topOff = 17920;
                                bottomOff = 3840;
                            } else if (unitType == 103 || unitType == 104) {
                                leftOff = -8320;
                                rightOff = 8320;
                                topOff = 3840;
                                bottomOff = 0;
                            } else if (unitType == 105 || unitType == 106) {
                                leftOff = -8064;
                                rightOff = 8064;
                                topOff = 16640;
                                bottomOff = 3840;
                            } else if (unitType == 114 || unitType == 113) {
                                leftOff = -8064;
                                rightOff = 8064;
                                topOff = 20480;
                                bottomOff = 16640;
                            } else {
                                leftOff = -3840;
                                rightOff = 3840;
                                topOff = 3840;
                                bottomOff = 0;
                            }
                            // The box grows by 30 per point of finalDefense over
                            // awayDefender.accuracy and shrinks by 55 per point under it. 60
                            // against 50 gives +300, 50 against 60 gives -550.
                            int pad;
                            if (secondaryEnemy == null) {
                                if ((flags2 & 0x80) != 0) {
                                    pad = 256;
                                } else {
                                    pad = aimOffsetY;
                                }
                            } else if (finalAccuracy > secondaryEnemy.arriveRadius) {
                                pad = (finalAccuracy - secondaryEnemy.arriveRadius) * 30;
                            } else {
                                pad = (finalAccuracy - secondaryEnemy.arriveRadius) * 55;
                            }
                            if (unitType != 115 && unitType != 116 && unitType != 102 && unitType != 122 && unitType != 123) {
                                leftOff -= pad;
                                rightOff += pad;
                            }
                            // Height grows only for a positive pad. A shrink affects width only.
                            if (pad > 0 && unitType != 115 && unitType != 116 && unitType != 102 && unitType != 122 && unitType != 123) {
                                bottomOff -= pad;
                                topOff += pad;
                            }
                            // Keeps the box from reaching below posZ.
                            if (bottomOff < 0) {
                                bottomOff = 0;
                            }
                            if (board.controlType == 1 && GameUtil.difficulty > 1) {
                                leftOff -= 256;
                                rightOff += 256;
                            }
                            if (GameUtil.difficulty < 2 && unitType != 115 && unitType != 116 && unitType != 102 && unitType != 122 && unitType != 123) {
                                leftOff >>= 1;
                                rightOff >>= 1;
                            }
                            // With no alliedUnit, dist is 0 and the box is always halved.
                            int dist = Unit.alliedUnit != null ? GameUtil.distance(posX - Unit.alliedUnit.posX, posY - Unit.alliedUnit.posY) : 0;
                            if (dist < 33280 && unitType != 115 && unitType != 116 && unitType != 102 && unitType != 122 && unitType != 123) {
                                bottomOff >>= 1;
                                topOff >>= 1;
                                rightOff >>= 1;
                                leftOff >>= 1;
                            }
                            // Directions 0 and 4 lay the box along X. Others lay it along Y. The
                            // Athlete bounds are published for other code.
                            if (direction != 0 && direction != 4) {
                                Athlete.centerX = posX;
                                Athlete.left = posY + leftOff;
                                Athlete.right = posY + rightOff;
                                Athlete.bottom = posZ + bottomOff;
                                Athlete.top = posZ + topOff;
                                Value = Athlete.ball.clipToBounds(3, posX, posY + leftOff, posY + rightOff, posZ + topOff, posZ + bottomOff);
                            } else {
                                Athlete.centerX = posY;
                                Athlete.left = posX + leftOff;
                                Athlete.right = posX + rightOff;
                                Athlete.bottom = posZ + bottomOff;
                                Athlete.top = posZ + topOff;
                                Value = Athlete.ball.clipToBounds(2, posY, posX + leftOff, posX + rightOff, posZ + topOff, posZ + bottomOff);
                            }
                        }
                    }
                    if (Value) {
                        // The keeper's position is pinned to ±132608 when the next step would pass
                        // it.
                        if (posX + velX >= 132608 || posX + velX <= -132608) {
                            posX = posX > 0 ? 132608 : -132608;
                        }
                        int dist = GameUtil.distance(Athlete.ball.velX, Athlete.ball.velY);
                        int focusScore = unitType >= 100 && unitType <= 106 || unitType >= 113 && unitType <= 116 || unitType >= 122 && unitType <= 123 ? 1 : 0;
                        // Set when the kick came from beyond half the range on this team's own
                        // end.
                        int wrongSide = Athlete.ball.kickY >> 8 > GameUtil.rangeHigh >> 1 && !board.attacksRight
                                || Athlete.ball.kickY >> 8 < GameUtil.rangeLow >> 1 && board.attacksRight ? 1 : 0;
                        // Set when a kick from one end is out of reach for the unit type covering
                        // the other side. It forces a deflection whenever the ball is too fast.
                        int outOfReach = (Athlete.ball.kickY >> 8 > GameUtil.rangeHigh >> 1 && board.attacksRight
                                || Athlete.ball.kickY >> 8 < GameUtil.rangeLow >> 1 && !board.attacksRight ? 1 : 0) != 0
                                && (unitType == 101 || unitType == 104 || unitType == 106 || unitType == 113)
                                || wrongSide != 0 && (unitType == 100 || unitType == 103 || unitType == 105 || unitType == 114) ? 1 : 0;
                        // nonzero: the ball is held, zero: the ball is only deflected
                        int caught;
                        // Only balls not last near a teammate can be deflected.
                        if ((shooter == null || shooter.board.side != board.side) && (focusScore != 0 || decideMove())) {
                            // The ball speed above the parry threshold decides whether it can be
                            // held.
                            int excess = dist - computeThreshold(baseAccuracy, 700, 2000, 50, 99);
                            if (excess > 0) {
                                if (outOfReach != 0) {
                                    caught = 0;
                                } else {
                                    // Each 512 of excess is one step. 1536 or more makes holding
                                    // impossible. Below that, a roll under steps + 2 deflects. An
                                    // excess of 700 gives 1 step, so a roll under 3 deflects.
                                    int steps = excess / 512;
                                    int catchable = steps > 2 ? 0 : 1;
                                    if (steps > 2) {
                                        steps = 2;
                                    }
                                    if (unitType != 102 && unitType != 115 && unitType != 116) {
                                        if (unitType != 122 && unitType != 123) {
                                            // The smaller upper bound under handicap makes a roll
                                            // below steps more likely.
                                            int roll = GameUtil.randomBetween(0, GameUtil.handicap != 0 ? 3 : 4);
                                            steps += 2;
                                            caught = roll < steps ? 0 : catchable;
                                        } else {
                                            caught = 0;
                                        }
                                    } else {
                                        caught = 1;
                                    }
                                }
                            } else {
                                caught = 1;
                            }
                        } else {
                            caught = 1;
                        }
                        // Keeps the ball speed at the moment of the save.
                        slideCount = dist;
                        if (caught != 0) {
                            if (GameUtil.matchState != 2 && GameUtil.matchState != 6) {
                                if (board == Battle.homeTeam) {
                                    GameUtil.playSound(61);
                                } else {
                                    GameUtil.playSound(62);
                                }
                            }
                            if (board.controlType == 0) {
                                int tz = board.side;
                                GameUtil.recordEvent(true, 15);
                            }
                            Athlete.ball.posX = posX;
                            Athlete.ball.posY = posY;
                            // A held ball sits at 10240 for types 100/101, keeps its height for
                            // 105/106, and otherwise goes to the keeper's height.
                            if (unitType == 100 || unitType == 101) {
                                Athlete.ball.posZ = 10240;
                            } else if (unitType != 105 && unitType != 106) {
                                Athlete.ball.posZ = posZ;
                            }
                            Athlete.ball.velX = velX;
                            Athlete.ball.velY = velY;
                            Athlete.ball.velZ = 0;
                            beginTurn();
                            GameUtil.waitingForKick = false;
                            if (!GameUtil.isAutoPlay()) {
                                agilityStat++;
                            }
                            if (Battle.gameType == 8 && Battle.focusPlayer != null && Battle.focusPlayer.board.side == 1) {
                                GameUtil.statCounter++;
                            }
                        } else {
                            if (GameUtil.matchState != 2 && GameUtil.matchState != 6) {
                                if (board == Battle.homeTeam) {
                                    GameUtil.playSound(61);
                                } else {
                                    GameUtil.playSound(62);
                                }
                            }
                            GameUtil.playSound(58);
                            if (board.controlType == 0) {
                                int tz = board.side;
                                GameUtil.recordEvent(true, 16);
                            }
                            Athlete ball = Athlete.ball;
                            Athlete.shootFrom(this);
                            beginTurn();
                            endTurn2();
                            if (!GameUtil.isAutoPlay()) {
                                agilityStat++;
                            }
                            if (Battle.gameType == 8 && Battle.focusPlayer != null && Battle.focusPlayer.board.side == 1) {
                                GameUtil.statCounter++;
                            }
                        }
                        // Skips the stop below once a save has been handled.
                        break saveAttempt;
                    }
                }
                if (aimPhase < -1 && (unitType == 103 || unitType == 104)) {
                    stop();
                }
            }
            replayFrame++;
        }
        // While airBorne, the anchor follows the ball each frame.
        if (airborne) {
            Athlete.placeAt(Athlete.ball.posX, Athlete.ball.posY);
            Athlete.ballAnchored = true;
            anim.carried = Athlete.ball;
        }
        // Movement stops at a type-specific animation frame. For 103/104 it is frame 12 once
        // beginNavigation has set aimPhase to -2, otherwise frame 6.
        if ((unitType == 103 || unitType == 104) && animTick == (aimPhase >= -1 ? 6 : 12) || (unitType == 101 || unitType == 100) && animTick == 8
                || (unitType == 113 || unitType == 114) && animTick == 8) {
            new StringBuffer(" GK        distace ").append(GameUtil.distance(velX, velY) * 100 / 14 >> 8).toString();
            GameUtil.flushLog();
            velY = 0;
            velX = 0;
        }
        if (animDone) {
            if (unitType == 100 || unitType == 101 || unitType == 105 || unitType == 106 || unitType >= 102 && unitType <= 104 || unitType == 114 || unitType == 113) {
                velX = 0;
                velY = 0;
                if (unitType == 103) {
                    // Maps any direction to an odd one. Direction 5 gives 4, then 2*2+3 = 7, and
                    // direction 2 gives 3.
                    int newDirection = direction - 1 & 7;
                    setDirection2((((newDirection / 2) << 1) + 3) & 7);
                } else if (unitType == 104) {
                    Athlete alliedUnit = Unit.alliedUnit;
                    direction = directionTo(alliedUnit.posX - posX, alliedUnit.posY - posY);
                    // Direction 6 becomes 7 when not attacking right, so the snap below lands on 5
                    // instead of 3.
                    if (direction == 6 && !board.attacksRight) {
                        direction++;
                    }
                    int newDirection = direction - 1 & 7;
                    setDirection2((((newDirection / 2) << 1) + 7) & 7);
                } else if (unitType == 100 || unitType == 105 || unitType == 114) {
                    setDirection2(posX > 0 ? 0 : 2);
                } else if (unitType == 101 || unitType == 106 || unitType == 113) {
                    setDirection2(posX > 0 ? 2 : 0);
                }
                if (unitType == 102) {
                    if (posX + velX >= 132608 || posX + velX <= -132608) {
                        posX = posX > 0 ? 132608 : -132608;
                    }
                    setAction(107);
                } else if (airborne) {
                    enterExitState();
                } else {
                    prepareTurn();
                }
            } else if (unitType == 115 || unitType == 116) {
                setDirection2(posX > 0 ? 0 : 2);
                if (airborne) {
                    enterExitState();
                } else {
                    moveStep(moveSpeed >> 3);
                }
            } else if (unitType == 122 || unitType == 123) {
                if (airborne) {
                    enterExitState();
                } else if (unitType == 122) {
                    moveStep(moveSpeed >> 3);
                } else {
                    prepareTurn();
                }
            } else if (unitType == 107) {
                if (airborne) {
                    enterExitState();
                } else {
                    prepareTurn();
                }
            } else {
                // Other unit types walk at half speed. 115, 116 and 122 walk at an eighth.
                moveStep(moveSpeed >> 1);
            }
        }
    }

    /**
     * Requires three or more adjacent players, slot 0, a free field, no teammate nearby, a
     * position inside the attack zone under 4608 away, a heading within two steps of facing, and
     * the ball below 3072.
     */
    private boolean shouldAttack() {
        return slot == 0 && adjacentCount >= 3 && Battle.pauseState == 0 && blockerA == null && !(shooter != null && shooter.board.side == board.side) && board.inAttackZone(posX, posY) && distance < 4608 && GLLib.abs(directionDelta(facing, direction)) < 3 && Athlete.ball.posZ < 3072;
    }

    /**
     * Sets aimPhase to -2, which disables the ball-stopping check and makes 103/104 stop in
     * updateAI4.
     */
    private void beginNavigation() {
        wallFormed = true;
        direction = facing;
        targetDirection = direction;
        updatePose(true);
        aimPhase = -2;
    }

    /**
     * Places and anchors the ball at this unit at height 16640, puts the unit in mode 8 and turns
     * it toward the attacking end (2 or 6).
     */
    private void enterExitState() {
        velX = 0;
        velY = 0;
        Athlete.placeAt(posX, posY);
        Athlete.ball.posZ = 16640;
        mode2 = 8;
        state = mode2;
        direction = board.attacksRight ? 2 : 6;
        targetDirection = direction;
        Athlete.ballAnchored = true;
        anim.carried = Athlete.ball;
        setAction(108);
    }

    /**
     * True only with no blockerA and no adjacent players, when the allied unit is in slot 0 and of
     * type 109, 110 or 124.
     */
    public static boolean isTargetStopped() {
        return blockerA == null && alliedUnit != null && alliedUnit.slot == 0 && (alliedUnit.unitType == 109 || alliedUnit.unitType == 110 || alliedUnit.unitType == 124) && adjacentCount == 0;
    }

    // ---- members the pieces call that none of them declared ----

    /** The current animation repeats (decided by setAction for each action). */
    public boolean loop;
    /** An animation was started and has not finished yet. */
    public boolean animating;
    /** The automatic switch picked this player and it has not moved since. */
    public boolean isStuck;
    public int selectTimer;
    /** 0 standing, 1 down (set by setPose). */
    public int posture;
    public int frameNo;
    public boolean inputLocked;
    public boolean isEffectHandle;
    public boolean armed;
    /** Place in Athlete.players, -1 when not registered. */
    public int sequence = -1;
    public boolean onScreenFlag;
    public int onScreenTicks;
    public int power;
    public boolean active = true;
    public long signalTime;
    /** Height of the aim point (with aimX/aimY). */
    public static int enemyZ;
    public static boolean isHalftimeShown;
    /** Kick levels run 0..maxKickLevel. */
    public static int maxKickLevel = 10;

    /** Starts the player's action id (its animation, loop and speed follow from setAction). */
    final void setAnimation(int id) {
        setAction(id);
    }

    final void setAnimation(int id, boolean force) {
        setAction(id, force, loop);
        animating = true;
    }

    /** The animation state follows the sprite: animating until it finishes. */
    final void updatePose(boolean force) {
        if (force) {
            setAnimation(animId, true);
        }
        animating = !animDone;
    }

    final void setPose(int pose) {
        posture = pose;
        frameNo = anim.getModule();
    }

    /** Stops on the spot. */
    private void halt() {
        velX = 0;
        velY = 0;
        decelX = 0;
        decelY = 0;
        state = 0;
        arrived = true;
    }

    /** Stops and keeps the current spot as the target. */
    private void holdPosition() {
        halt();
        targetX = posX;
        targetY = posY;
    }

    /** A shot from here would cross the goal line inside the mouth. */
    private boolean canShootDirect() {
        return isPathClear();
    }

    /** Turns at once to targetDirection. */
    private void snapTurn() {
        direction = targetDirection;
        state = 0;
    }

    /** Direct control: faces and runs in the input direction. */
    private void steerManual(int dir) {
        if (dir < 0) {
            halt();
            return;
        }
        targetDirection = dir;
        direction = dir;
        offsetByDirection(runSpeed, dir);
        velX = offsetX;
        velY = offsetY2;
    }

    /** The direction to turn to once the current action ends. */
    private void queueDirection(int dir) {
        nextState = dir;
        targetDirection = dir;
    }

    final boolean isFacingPoint(int x, int y) {
        return isNearDirection(direction, directionTo(x - posX, y - posY));
    }

    final boolean facesToward(int dir, int target) {
        return isNearDirection(dir, target);
    }

    static boolean isOppositeDirection(int a, int b) {
        return (a - b & 7) == 4;
    }

    /** The team has let this player leave its zone. */
    final boolean isReleased() {
        return board.released[slot];
    }

    /** Sets the player's order (command2; -1 none). */
    private void setCommand(int command) {
        command2 = command;
    }

    private void faceDirection() {
        direction = targetDirection;
        velX = 0;
        velY = 0;
    }

    private void faceDirection(int dir) {
        targetDirection = dir;
        faceDirection();
    }

    /** The stumble after a challenge (moveStep's other name): slides and is down for the given frames. */
    final void setActionDelay(int frames) {
        moveStep(frames);
    }

    private void resumeRun() {
        mode2 = 1;
        state = 1;
        arrived = false;
    }

    /** Gives up the user's control of this player. */
    private void releaseActive() {
        if (activeUnits[board.side] == this) {
            activeUnits[board.side] = null;
        }
        canFire = false;
    }

    private void releaseControl() {
        releaseActive();
        Athlete.unregister(this);
    }

    /** Nobody marks through this player any more. */
    private void releaseTargets() {
        for (int i = 0; i < markedPlayers.length; i++) {
            if (markedPlayers[i] == this) {
                markedPlayers[i] = null;
            }
        }
    }

    final void setActive(boolean on) {
        active = on;
        if (!on) {
            halt();
            mode2 = 0;
        }
    }

    private void updateAction0() {
        updateAI4();
    }

    private void updateAction() {
        updateLeaderMovement();
    }

    /** Standing and idle actions, during which the AI may pick a new one. */
    private static boolean isIdleAction(int action) {
        return action == 0 || action == 1 || action == 14 || action == 15;
    }

    /** The ball will land within reach (40 units) of this player. */
    private boolean canReachBall() {
        return GameUtil.distance(ball.kickX - posX, ball.kickY - posY) < 10240;
    }

    /** Referee: signals the restart (whistle). */
    final void startSignal() {
        signalTime = GLLib.frameCount;
        GameUtil.playSound(12);
    }

    /** Lets go of the ball. */
    final void releaseBall() {
        if (ballCarrier == this) {
            ballCarrier = null;
        }
        airborne = false;
        Athlete.ballReleased = true;
    }

    /** Draws the player's trail, then the player at its screen position. */
    final void drawBody(StateHolder g) {
        draw2(g);
        anim.setPos(screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY);
        anim.render();
    }

    /** The point lies within reach (5 units) of this player. */
    final boolean isInRange(int x, int y) {
        return GameUtil.distance(x - posX, y - posY) <= 1280;
    }

    protected final void resetState() {
        resetState(true);
    }
}
