package com.solsatra.android.GloftRF15.S800x480;

import com.solsatra.android.GloftRF15.UpdateChecker;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

/**
 * The game's screen and main loop. The MIDlet builds it once; resume starts the frame loop, pause
 * stops it. Each frame advances the engine's clock and key state, then draws and shows the frame.
 */
public class GameUtil extends Canvas implements Runnable
{
    /** Time of one frame, in milliseconds. */
    static final int FRAME_TIME = 33;

    public static int touchMode;
    public static int touchStartX = -1;
    public static int touchStartY = -1;
    public static int touchTargetX = -1;
    public static int touchTargetY = -1;

    // ---- match state read by Unit, Athlete and Battle ----
    public static Unit activeUnit;
    public static int aimAngle;
    public static int aimCursor;
    public static int aimCursorMax;
    public static int aimCursorMin;
    public static int aimDirection = -1;
    public static boolean aimEnabled;
    public static int aimIndicatorStep;
    public static int aimIndicatorTimer;
    public static boolean aimLocked;
    public static boolean aimOverride;
    public static boolean airKick;
    public static boolean allowAction;
    public static boolean analogMode;
    public static AnimSprite[] animSets;
    public static AnimSprite[] animTable;
    public static int areaHeight;
    public static int areaWidth;
    public static int areaX;
    public static int areaY;
    public static int assistLevel;
    public static int assistMode;
    public static int[] attackSides;
    public static boolean autoPass;
    public static boolean autoPlay;
    public static Athlete awayFlag;
    public static boolean ballInPlay;
    public static int ballPalette;
    public static AnimSprite ballSprite;
    public static int boardBottomEndX;
    public static int boardBottomStartX;
    public static int boardBottomY;
    public static int boardHeight;
    public static int boardLeftEndY;
    public static int boardLeftStartY;
    public static int boardLeftX;
    public static int boardRightEndY;
    public static int boardRightStartY;
    public static int boardRightX;
    public static int boardTopEndX;
    public static int boardTopStartX;
    public static int boardTopY;
    public static boolean boostPressed;
    public static int boundsLeft;
    public static int boundsRight;
    public static int cameraX;
    public static int cameraY;
    public static boolean canSnap;
    public static boolean challengeGoal;
    public static int challengeTextId;
    public static int clearX;
    public static int comboCount;
    public static int comboStart;
    public static long comboTimer;
    public static int controlMode;
    public static int controlScheme;
    public static int[] controlledSlots;
    public static boolean counterMove;
    public static int crossbarZ;
    public static int crowdLevel;
    public static int curveAngle;
    public static int curveBase;
    public static boolean curveDisabled;
    public static boolean cutsceneActive;
    public static int dashSpeedPercent = 100;
    public static boolean debugDraw;
    public static int debugPointAX;
    public static int debugPointAY;
    public static int debugPointBX;
    public static int debugPointBY;
    public static int debugPointCX;
    public static int debugPointCY;
    public static int debugPointDX;
    public static int debugPointDY;
    public static boolean debugTrace;
    public static boolean detailedKits;
    public static String deviceName;
    public static int difficulty;
    public static AnimSprite[] effectSprites;
    public static String[][] eventDetails;
    public static String[] eventNames;
    public static int fallbackSlot;
    public static int fieldBottom;
    public static int fieldHalfLength = 528;
    public static int fieldLimit;
    public static int fieldTop;
    public static int fieldWidth;
    public static int[] flagIds;
    public static int flagMode;
    public static boolean freeCamera;
    public static int gameMode;
    public static int gamePhase;
    public static int gameState;
    public static boolean gestureActive;
    public static int gestureX;
    public static int gestureY;
    public static int goalBottomY;
    public static int goalHeight = 24;
    public static boolean goalKickPending;
    public static int goalKickX = 473;
    public static int goalLeftY = -37;
    public static int goalLineX = 528;
    public static int goalRightY = 37;
    /** The posts as the shot aim names them. */
    public static int goalMaxY = goalRightY;
    public static int goalMinY = goalLeftY;
    public static int goalTopY;
    public static int goalWidth;
    public static int handicap;
    public static boolean hasPendingAim;
    public static boolean headerShot;
    public static int hintCounter;
    public static boolean hintVisible;
    public static boolean holdDirection;
    public static Athlete homeFlag;
    public static boolean homeSwapped;
    public static int inputDirection;
    public static int inputMode;
    public static boolean isHomeSide;
    public static boolean isLowEndDevice;
    public static boolean keepKickState;
    public static int kickPowerPercent = 100;
    public static int kickState;
    public static int kickTimer;
    public static int kickZone;
    public static int[][][] kitData;
    public static int kitTeamSelection;
    public static int lastCmdX;
    public static int lastCmdY;
    public static int lastEventInfo;
    public static int lastSelX;
    public static int lastSelY;
    public static int lastSwitchTime;
    public static int leftCameraX;
    public static int leftCameraY;
    public static int limitHigh;
    public static int limitLow;
    public static int lockedState;
    public static boolean lowDetail;
    public static int matchMode;
    public static int matchPhase;
    public static int matchState;
    public static int matchType;
    public static boolean mediumDetail;
    public static String messageText;
    public static int messageTimer;
    public static int netBackX;
    public static int netOuterX = 548;
    public static int netPalette;
    public static boolean outByOpponent;
    public static int passCount;
    public static int passHintTimer;
    public static int passLane;
    public static int passMarkX;
    public static int passMarkY;
    public static int pauseState;
    public static int penaltyAreaMaxY = 201;
    public static int penaltyAreaMinY = -201;
    public static int pendingHit;
    public static int pendingReceiver = -1;
    public static int pitchCondition;
    public static byte[] playerAttributes;
    public static String[][] playerNames;
    public static int[] playerSlots;
    public static int[] playerStats;
    public static int possessionTime;
    public static boolean postHit;
    public static int postHitCount;
    public static int postSize;
    public static int postWidth;
    public static int powerBase;
    public static boolean powerHighlight;
    public static boolean presetAimSet;
    public static int presetAimY;
    public static int pressDuration;
    public static boolean previewMode;
    public static int projX;
    public static int projY;
    public static int queuedInputDirection = -1;
    public static int rangeHigh;
    public static int rangeLow;
    public static boolean reboundFlag;
    public static boolean recordStats;
    public static boolean replaying;
    public static boolean restartKickActive;
    public static int restartType;
    public static boolean reverseAnim;
    public static int rightCameraX;
    public static int rightCameraY;
    public static int runSpeedPercent = 100;
    public static int[][] scoreTable;
    public static int scriptedPower;
    public static int scriptedPowerBase;
    public static boolean scriptedSave;
    public static int scriptedTargetX;
    public static int scriptedTargetY;
    public static int selectedSlot;
    public static int selectedUnitCode;
    public static AnimSprite sequenceTable;
    public static int setPieceX1;
    public static int setPieceX2;
    public static int setPieceY1;
    public static int setPieceY2;
    public static byte[] shadowData;
    public static int shotCorner;
    public static int shotHeight;
    public static int shotHintTimer;
    public static boolean shotOnTarget;
    public static boolean shotWide;
    public static boolean showChallengeText;
    public static boolean showGoalDecor;
    public static boolean showHitBoxes;
    public static int sideOffset;
    public static int slotCursor;
    public static int[] slotData;
    public static int[][] slotIndex;
    public static int[][] slotMap;
    public static int snapX;
    public static int snapY;
    public static int spawnX;
    public static int spawnY;
    public static boolean specialKick;
    public static boolean specialMode;
    public static int speedMode;
    public static int spriteCount;
    public static AnimSprite[] sprites;
    public static int[][] squadIndices;
    public static int[] squadSizes;
    public static int statCounter;
    public static int[][] statTable;
    public static int stickX;
    public static int stickY;
    public static long switchCooldown;
    public static int switchCount;
    public static int tackleTimer;
    public static int targetBestStreak;
    public static boolean targetBonus;
    public static int[] targetColorIndex;
    public static int[][] targetDefs;
    public static int targetEnd;
    public static boolean targetHit;
    public static int targetIndex;
    public static int targetLevel;
    public static int[] targetPalette;
    public static int[][] targetQuads;
    public static int targetScore;
    public static int targetStart;
    public static int targetStreak;
    public static boolean[] targetVisible;
    public static byte[][] team1;
    public static int[] teamFlags;
    public static int[][] teamLineup;
    public static int touchOffsetX;
    public static int touchOffsetY;
    public static boolean trackBall;
    public static int trackedBallX;
    public static int trackedBallY;
    public static int trainingTargetIndex;
    public static boolean tutorialActive;
    public static boolean tutorialKitActive;
    public static AnimationPlayer tutorialMarker;
    public static boolean tutorialPaused;
    public static AnimationPlayer tutorialPlayer;
    public static int tutorialShirtPalette;
    public static int tutorialShortsPalette;
    public static int tutorialSkinPalette;
    public static int tutorialSocksPalette;
    public static int tutorialTeamPalette;
    public static byte[] unitData;
    public static int[] unitHighlight;
    public static int userSwitchTimer;
    public static int viewMode;
    public static boolean volleyShot;
    public static boolean waitingForKick;
    public static boolean wallActive;
    public static boolean wallDone;
    public static int wallHitY;
    public static int wallHitZ;
    public static Athlete[] wallPlayers;
    public static boolean[] zoneActive;
    public static int[] zoneCenterX;
    public static int[] zoneCenterY;
    public static Unit[] zoneEndPlayer;
    public static int[] zoneHeight;
    public static boolean[] zoneLocked;
    public static Unit[] zoneStartPlayer;
    public static int[] zoneWidth;
    public static int[] zoneX;
    public static int[] zoneY;
    public static int penaltyAreaDepth = 165;
    public static int goalAreaDepth = 55;
    public static int goalAreaHalfWidth = 91;
    public static boolean soundOn = true;
    public static long soundStopTime;
    static int soundStopId;
    public static int shotX;
    public static int shotY;
    public static int shotZ;
    public static int kickTileX;
    public static int kickTileY;
    public static long scoreShownTime;
    public static int scoreShownSide;
    public static int lastScoringSide;
    public static int[][] savedStats;
    public static boolean inputLocked;
    public static int effectX;
    public static int effectY;
    public static int focusUnitId = -1;

    private final GloftRF15 midlet;
    private final Display display;
    private final StateHolder screen = new StateHolder(bufferCanvas);
    private volatile Thread loop;
    /** The game screen that runs; a fullscreen ad pauses it while it shows. */
    private static GameUtil current;

    public GameUtil(GloftRF15 midlet, Display display)
    {
        this.midlet = midlet;
        this.display = display;
        current = this;
    }

    /** A fullscreen ad covers the game: the frame loop stops until the ad is hidden. */
    public static void onFullScreenAdShown()
    {
        if (current != null)
            current.pause();
    }

    public static void onFullScreenAdHidden()
    {
        if (current != null)
            current.resume();
    }

    public void init()
    {
        GLLib.init();
        GLLib.graphics = screen;
        loadData();
        startMatch();
        display.setCurrent(this);
    }

    public synchronized void resume()
    {
        GLLib.suspended = false;
        if (loop == null)
        {
            GLLib.resumeTime();
            loop = new Thread(this, "GameLoop");
            loop.start();
        }
    }

    public void pause()
    {
        Thread running;
        synchronized (this)
        {
            GLLib.suspended = true;
            running = loop;
            loop = null;
        }
        if (running != null && running != Thread.currentThread())
        {
            try
            {
                running.join();
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    public void run()
    {
        while (loop == Thread.currentThread())
        {
            long start = System.currentTimeMillis();
            GLLib.refreshTime();
            GLLib.updateKeys();
            UpdateChecker.offerUpdate();
            // a frame never sees a match that startMatch is still building
            synchronized (GameUtil.class)
            {
                playFrame();
            }
            synchronized (buffer)
            {
                GLLib.graphics = screen;
                bufferCanvas.drawColor(0xFF000000);
                drawMatch(screen);
            }
            repaint();
            long left = FRAME_TIME - (System.currentTimeMillis() - start);
            if (left > 0)
            {
                try
                {
                    Thread.sleep(left);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    protected void onKeyPressed(int keyCode)
    {
        GLLib.keyDown(keyCode);
    }

    protected void onKeyReleased(int keyCode)
    {
        GLLib.keyUp(keyCode);
    }

    protected void pointerPressed(int x, int y)
    {
        touchStartX = x;
        touchStartY = y;
        touchTargetX = touchTargetY = -1;
    }

    /** A drag is the stick: its vector from where the finger went down steers the player. */
    protected void pointerDragged(int x, int y)
    {
        touchTargetX = x;
        touchTargetY = y;
        stickX = x - touchStartX;
        stickY = y - touchStartY;
    }

    /** The finger lifts at the end of the swipe: the stick is let go. */
    protected void pointerReleased(int x, int y)
    {
        touchTargetX = x;
        touchTargetY = y;
        stickX = stickY = 0;
    }

    // ---- the match: math, input, camera, sound, statistics (used by Unit, Athlete and Battle) ----

    /** Pitch point 0,0 (the centre spot) on the pitch image, in pixels; x and y scale 1:1 from units. */
    public static int pitchOriginX = 704;
    public static int pitchOriginY = 480;
    public static int unprojX;
    public static int unprojY;
    public static int gameFlags;
    public static int[][] stats = new int[2][16];
    public static int[] scores = new int[2];
    public static int lastSound = -1;
    public static int lastCommentary = -1;
    public static int lastEvent = -1;
    public static int lastNotice = -1;
    public static int lastEffect = -1;
    public static int[] soundVolumes = new int[64];
    public static final StringBuffer debugBuffer = new StringBuffer();
    public static String[] texts = new String[0];

    public static int clamp(int v, int low, int high)
    {
        return v < low ? low : v > high ? high : v;
    }

    /** Keeps v at or below the limit. */
    public static int clampRange(int limit, int v)
    {
        return v > limit ? limit : v;
    }

    /** Length of the vector (dx, dy). */
    public static int distance(int dx, int dy)
    {
        return GLLib.sqrt((long) dx * dx + (long) dy * dy);
    }

    /** Distance within about 4%, without a square root: max + 3/8 min. */
    public static int approxDistance(int dx, int dy)
    {
        dx = GLLib.abs(dx);
        dy = GLLib.abs(dy);
        return dx > dy ? dx + (dy * 3 >> 3) : dy + (dx * 3 >> 3);
    }

    /** Distance in whole units (the fixed-point fraction dropped). */
    public static int distanceScaled(int dx, int dy)
    {
        return distance(dx >> 8, dy >> 8);
    }

    /** Squared distance in whole units (fits an int across the pitch). */
    public static int distanceSquared(int dx, int dy)
    {
        dx >>= 8;
        dy >>= 8;
        return dx * dx + dy * dy;
    }

    /** Square root in 8.8 fixed point: sqrtInt(x) squared, shifted down by 8, is x. */
    public static int sqrtInt(int v)
    {
        return GLLib.sqrt((long) v << 8);
    }

    /** Distance of point p from the segment a-b. */
    public static int segmentDistance(int px, int py, int ax, int ay, int bx, int by)
    {
        long dx = bx - ax, dy = by - ay;
        long len = dx * dx + dy * dy;
        long t = len == 0 ? 0 : ((long) (px - ax) * dx + (long) (py - ay) * dy) * 1024 / len;
        t = t < 0 ? 0 : t > 1024 ? 1024 : t;
        return distance(px - (int) (ax + dx * t / 1024), py - (int) (ay + dy * t / 1024));
    }

    public static boolean isNearSegment(int px, int py, int ax, int ay, int bx, int by, int range)
    {
        return segmentDistance(px, py, ax, ay, bx, by) < range;
    }

    /** Within 2 units of the segment a-b. */
    public static boolean isOnSegment(int px, int py, int ax, int ay, int bx, int by)
    {
        return isNearSegment(px, py, ax, ay, bx, by, 512);
    }

    /** Within 8 units of the segment a-b. */
    public static boolean isNearLine(int px, int py, int ax, int ay, int bx, int by)
    {
        return isNearSegment(px, py, ax, ay, bx, by, 2048);
    }

    /** Whether a move from prev to pos went past the target (pos is on the far side of it). */
    public static boolean hasPassed(int tx, int ty, int px, int py, int prevX, int prevY)
    {
        long mx = px - prevX, my = py - prevY;
        return (long) (tx - px) * mx + (long) (ty - py) * my <= 0 && (long) (tx - prevX) * mx + (long) (ty - prevY) * my >= 0;
    }

    public static int randomBetween(int low, int high)
    {
        return GLLib.randomBetween(low, high);
    }

    // ---- time ----

    /** Match time in seconds. */
    public static int matchTime()
    {
        return (int) (GLLib.gameTime / 1000);
    }

    public static boolean isPaused()
    {
        return GLLib.suspended;
    }

    // ---- input: game keys are the engine's key numbers; GAME_KEYS gives the GLLib keys of each ----

    public static boolean isKeyHeld(int key)
    {
        return anyKey(key, 1);
    }

    public static boolean isPressed(int key)
    {
        return anyKey(key, 0);
    }

    /**
     * A key event this frame: the key went down or up. The engine starts actions on it (a kick
     * begins when the key goes down, its charge ends when it goes up).
     */
    public static boolean keyReleased(int key)
    {
        return anyKey(key, 0) || anyKey(key, 2);
    }

    /** Direction 0..7 (0 up, clockwise) of the stick (a drag on the screen); -1 when none. */
    public static int inputDirection()
    {
        return stickX != 0 || stickY != 0 ? Unit.directionTo(stickX, stickY) : -1;
    }

    /** Direction of the last swipe (start to target), -1 when there is none. */
    public static int touchInput()
    {
        if (touchStartX < 0 || touchTargetX < 0 || touchStartX == touchTargetX && touchStartY == touchTargetY) {
            return -1;
        }
        return Unit.directionTo(touchTargetX - touchStartX, touchTargetY - touchStartY);
    }

    public static void resetInput()
    {
        touchStartX = touchStartY = touchTargetX = touchTargetY = -1;
        stickX = stickY = 0;
    }

    public static void resetAim()
    {
        aimDirection = -1;
        aimCursor = 0;
    }

    public static void clearSelection()
    {
        selectedSlot = -1;
    }

    public static boolean isAutoPlay()
    {
        return autoPlay;
    }

    public static boolean isDemo()
    {
        return previewMode;
    }

    /** Whether the user's team is the computer's (a demo or replay runs). */
    public static boolean isCpuSide()
    {
        return autoPlay || replaying;
    }

    public static boolean isLocked()
    {
        return inputLocked;
    }

    public static boolean isReplaying()
    {
        return replaying;
    }

    public static boolean isStatsFrozen()
    {
        return replaying || specialMode;
    }

    public static int getDifficulty()
    {
        return difficulty + 1;
    }

    // ---- flags ----

    public static void setFlag(int flag, boolean on)
    {
        gameFlags = on ? gameFlags | 1 << flag : gameFlags & ~(1 << flag);
    }

    public static void clearFlag(int flag)
    {
        setFlag(flag, false);
    }

    public static boolean isFlagSet(int flag)
    {
        return (gameFlags & 1 << flag) != 0;
    }

    // ---- camera and projection ----

    /** Pitch point to screen point (before the camera): into projX/projY. */
    public static void project(int x, int y, int z)
    {
        projX = pitchOriginX + (x >> 8);
        projY = pitchOriginY + (y >> 8) - (z >> 8);
    }

    /** Screen point (before the camera) back to the pitch, on the ground: into unprojX/unprojY. */
    public static void unproject(int sx, int sy)
    {
        unprojX = sx - pitchOriginX << 8;
        unprojY = sy - pitchOriginY << 8;
    }

    /** Centres the camera on a screen point, moving at most speed pixels (or jumping, speed < 0). */
    public static void moveCamera(boolean jump, int x, int y, int speed, int unused)
    {
        int tx = x - (GLLib.getScreenWidth() >> 1), ty = y - (GLLib.getScreenHeight() >> 1);
        if (jump || speed <= 0) {
            cameraX = tx;
            cameraY = ty;
        } else {
            cameraX += clamp(tx - cameraX, -speed, speed);
            cameraY += clamp(ty - cameraY, -speed, speed);
        }
    }

    /** Puts the camera on the ball. */
    public static void resetCamera(boolean jump)
    {
        if (Athlete.ball != null) {
            project(Athlete.ball.posX, Athlete.ball.posY, 0);
            moveCamera(jump, projX, projY, 18, -1);
        }
    }

    // ---- score and statistics ----

    public static void awardGoal(int side)
    {
        scores[side]++;
        lastScoringSide = side;
    }

    public static void onGoalScored(int side)
    {
        Unit.goalScored = true;
        addStat(side, 0);
        showScore(side);
    }

    /** Shows a side's goal, or in the free kick at the wall the points of a target hit, which add up. */
    public static void showScore(int side)
    {
        scoreShownTime = GLLib.getTime();
        scoreShownSide = side;
        if (gameMode == 10)
            targetScore += side;
    }

    public static void updateScoreboard()
    {
        for (int i = 0; i < 2; i++) {
            if (Battle.teams[i] != null) {
                scores[i] = Battle.teams[i].score();
            }
        }
    }

    /** A point for the user's side (a ball won, a goal helped). */
    public static void addScore(int points)
    {
        targetScore += points;
    }

    /**
     * The target goal's points (Athlete's type-210 target and the bar); in play, the kick
     * statistic of a side, as addStat.
     */
    public static void addScore(int side, int points)
    {
        if (gameMode == 14)
            targetScore += points;
        else
            addStat(side & 1, points);
    }

    public static void addStat(int side, int stat)
    {
        if (!isStatsFrozen()) {
            stats[side][stat]++;
        }
    }

    /** Keeps the statistics of the match as the last saved ones. */
    public static void saveStats()
    {
        savedStats = new int[][] { stats[0].clone(), stats[1].clone() };
    }

    public static void markShotPosition(int x, int y, int z)
    {
        shotX = x;
        shotY = y;
        shotZ = z;
    }

    public static void recordKickTile(int tx, int ty)
    {
        kickTileX = tx;
        kickTileY = ty;
    }

    public static void onBallMoved()
    {
        ballInPlay = true;
    }

    // ---- events, notices, effects and sound ----

    public static void triggerEvent(int id)
    {
        lastEvent = id;
    }

    public static void notifyEvent(int id)
    {
        lastEvent = id;
    }

    /** An event of the team: lastEventInfo holds its type (id) in bits 8 to 11 and the team as its detail in the low 8. */
    public static void notifyEvent(int team, int id)
    {
        lastEventInfo = id << 8 | team;
        lastEvent = id;
    }

    public static void recordEvent(boolean on, int id)
    {
        if (on) {
            lastEvent = id;
        }
    }

    public static void showNotice(boolean on, int id)
    {
        lastNotice = on ? id : -1;
    }

    public static void queueEffect(boolean on, int id)
    {
        lastEffect = on ? id : -1;
    }

    public static void spawnEffect(boolean front, int x, int y, int id, int duration)
    {
        effectX = x;
        effectY = y;
        lastEffect = id;
    }

    public static void playSound(int id)
    {
        playSound(false, id);
    }

    public static void playSound(boolean loop, int id)
    {
        lastSound = id;
        // the sound pack holds SOUND_COUNT sounds; the engine's other ids have none
        if (soundOn && id < SOUND_COUNT) {
            AnimationPlayer.startSound(id, loop ? -1 : 1, getSoundVolume(id), 1);
        }
    }

    /** The crowd's cheer at a goal. */
    public static void playGoalCheer()
    {
        playSound(20);
    }

    /** Plays a sound for the given time in milliseconds: the frame loop stops it then (stopTimedSound). */
    public static void playSoundFor(int id, int millis)
    {
        playSound(id);
        soundStopId = id;
        soundStopTime = GLLib.getTimeMillis() + millis;
    }

    /** Stops the sound playSoundFor started once its time has passed. */
    static void stopTimedSound()
    {
        if (soundStopTime != 0 && GLLib.getTimeMillis() >= soundStopTime) {
            soundStopTime = 0;
            stopSound(soundStopId);
        }
    }

    public static void stopSound(int id)
    {
        if (soundOn) {
            AnimationPlayer.stopChannel(id);
        }
    }

    public static int getSoundVolume(int id)
    {
        return soundVolumes[id & 63] == 0 ? 100 : soundVolumes[id & 63];
    }

    public static void setSoundVolume(int id, int volume)
    {
        soundVolumes[id & 63] = volume;
    }

    public static void playCommentary(boolean urgent, int id)
    {
        lastCommentary = id;
    }

    // ---- teams, kits and players' data ----

    public static int getUnitIndex(int team, int slot)
    {
        return squadIndices[team][slot] % squadSizes[team];
    }

    public static int getPlayerId(int team, int slot)
    {
        return team * 11 + slot;
    }

    /** A stat byte (0..99) to its level 0..7. */
    public static int decodeValue(int b)
    {
        return clamp((b & 0xff) * 8 / 100, 0, 7);
    }

    /** A count to its rank 0..9 (tens). */
    public static int statLevel(int count)
    {
        return clamp(count / 10, 0, 9);
    }

    public static int scaleFor(int v)
    {
        return clamp(v >> 8 >> 4, 0, 8);
    }

    /** Game speed in percent of normal. */
    public static int speedScale()
    {
        return 100 + difficulty * 10;
    }

    /** A fixed-point value as text with one decimal. */
    public static String formatFixed(int v)
    {
        return (v >> 8) + "." + ((v & 255) * 10 >> 8);
    }

    public static int homeKitIndex(int team, int slot)
    {
        return team << 1;
    }

    public static int awayKitIndex(int team, int slot)
    {
        return (team << 1) + 1;
    }

    public static int kitColorFlag(int team, int slot)
    {
        return slot == 0 ? 1 : 0;
    }

    public static int teamKitType(int team)
    {
        return team == 0 && homeSwapped ? 1 : 0;
    }

    public static void resetFormation()
    {
        Unit.avoidingCollision = true;
    }

    public static String getText(int id)
    {
        return id >= 0 && id < texts.length ? texts[id] : "";
    }

    public static String replaceToken(String text, char token, String value)
    {
        int i = text.indexOf(token);
        return i < 0 ? text : text.substring(0, i) + value + text.substring(i + 1);
    }

    // ---- drawing ----

    public static void drawLayer(int sprite, int x, int y, boolean flipX, boolean flipY, int anim, int frame, int palette, boolean shadow)
    {
        AnimSprite s = sprites[sprite];
        if (s != null && anim >= 0) {
            // a player's flag holds its team's kit palette (team * 2, plus 1 outfield) in bits 0-1
            s.setPalette(shadow ? palette >> 1 & 1 : Math.max(palette, 0));
            s.drawAnimFrame(GLLib.graphics, anim, frame, x, y, (flipX ? 1 : 0) | (flipY ? 2 : 0));
        }
    }

    public static void drawFloatingText(int value, int x, int y, int time)
    {
        if (sprites[47] != null) {
            sprites[47].drawString(GLLib.graphics, String.valueOf(value), x, y - time / 20, 3);
        }
    }

    public static void drawFlag(StateHolder g, int flag, int x, int y, int anchor)
    {
        GLLib.setColor(flag);
        GLLib.fillRect(g, x, y, 24, 16);
    }

    public static void log(String text)
    {
        debugBuffer.append(text).append('\n');
    }

    public static void debugLog()
    {
        log("frame " + GLLib.frameCount);
    }

    public static void flushLog()
    {
        if (debugBuffer.length() > 0) {
            android.util.Log.d("GameUtil", debugBuffer.toString());
            debugBuffer.setLength(0);
        }
    }

    public static void reportError()
    {
        log("error at frame " + GLLib.frameCount);
        flushLog();
    }

    /** The player the hints and camera follow: id is team * 11 + shirt slot. */
    public static void setFocusUnit(int id)
    {
        focusUnitId = id;
        Battle.focusUnit = Battle.teams[id / 11].players[id % 11];
    }

    // ---- the match: built once at init, then updated and drawn each frame ----

    /** Launch setting (system property) choosing the mode: match, penalties, freekick, challenge or tutorial. */
    static final String MODE_SETTING = "game.mode";
    /** Length of each half in match seconds; the match clock runs 30 match seconds a real second. */
    static final int HALF_LENGTH = 45 * 60;
    static final int CLOCK_SPEED = 30;
    /** Sounds in pack 3, the size of AnimationPlayer's sound table. */
    static final int SOUND_COUNT = 57;
    /** Game keys the engine reads (its indices) and the GLLib keys that give each of them. */
    static final int[][] GAME_KEYS = {
        {7, 14, 4}, {8, 5}, {9, 17, 8}, {10, 3}, {11, 18, 7}, {12, 11}, {13, 16, 6}, {14, 9}, {15, 15, 10},
        {17, 2, 13}, {6, 12}, {16, 1}};
    public static int matchSeconds;
    static long matchMillis;
    public static int half = 1;
    public static boolean matchOver;
    static int restartTimer;
    static boolean mapReady;

    /** GLLib key mask of a game key of the engine. */
    static int keyMask(int key)
    {
        int mask = 0;
        for (int i = 0; i < GAME_KEYS.length; i++)
            if (GAME_KEYS[i][0] == key)
                for (int j = 1; j < GAME_KEYS[i].length; j++)
                    mask |= 1 << GAME_KEYS[i][j];
        return mask;
    }

    static boolean anyKey(int key, int state)
    {
        int mask = keyMask(key);
        for (int i = 0; i < 32; i++)
            if ((mask & 1 << i) != 0 && (state == 0 ? GLLib.isKeyPressed(i) : state == 1 ? GLLib.isKeyHeld(i) : GLLib.isKeyReleased(i)))
                return true;
        return false;
    }

    /** Loads the sprites, data tables, pitch map and sounds from the packs. */
    static void loadData()
    {
        GLLib.openPack("/0");
        sprites = new AnimSprite[48];
        for (int i = 0; i < sprites.length; i++)
        {
            sprites[i] = new AnimSprite();
            sprites[i].loadFromBytes(GLLib.readPackEntry(i), 0);
        }
        effectSprites = animTable = sprites;
        animSets = new AnimSprite[] {sprites[0], sprites[2]};
        ballSprite = sequenceTable = sprites[8];
        GLLib.openPack("/1");
        unitData = playerAttributes = GLLib.readPackEntry(1);
        kitData = new int[][][] {(int[][]) GLLib.readPackData(2), (int[][]) GLLib.readPackData(2)};
        statTable = (int[][]) GLLib.readPackData(9);
        sprites[47].setLookupTable(((int[][]) GLLib.readPackData(10))[0]);
        GLLib.openPack("/2");
        AnimSprite tiles = new AnimSprite();
        tiles.loadFromBytes(GLLib.readPackEntry(0), 0);
        AnimationPlayer.initMaps(GLLib.getScreenWidth(), GLLib.getScreenHeight(), 0, 0);
        AnimationPlayer.initMapLayer(0, GLLib.readPackEntry(1), GLLib.readPackEntry(2), GLLib.readPackEntry(3), tiles, false, 0, 0, 0);
        mapReady = true;
        AnimationPlayer.initSound(0);
        AnimationPlayer.setEnabled(true);
        for (int i = 0; i < SOUND_COUNT; i++)
            AnimationPlayer.loadSound("/3", i);
    }

    /** The mode of the launch setting into the fields the engine reads. */
    static void readModeSetting()
    {
        String mode = System.getProperty(MODE_SETTING, "match");
        // the engine's modes: 9 the tutorial, 10 the free kick at the wall of targets (its
        // type-200 objects), 14 the target-goal challenge (its type-210 object); penalties are a
        // match type
        gameMode = "tutorial".equals(mode) ? 9 : "freekick".equals(mode) ? 10 : "challenge".equals(mode) ? 14 : 0;
        matchType = "penalties".equals(mode) ? 99 : 0;
        // the training modes play outside a match: no statistics, cheers or whistles
        specialMode = gameMode != 0;
        // the tutorial's intro holds the keys back; the free kick's targets patrol
        tutorialActive = gameMode == 9;
        wallActive = gameMode == 10;
        challengeGoal = false;
        targetIndex = -1;
    }

    /** Builds the match from the layout rows (pack 1 entry 0): the objects, both teams and the kick-off. */
    public static synchronized void startMatch()
    {
        readModeSetting();
        assistMode = 1;
        // a new match: open play, no duel going on
        matchMode = assistLevel = Battle.matchState = 0;
        Unit.canAct = false;
        fieldWidth = 674;
        fieldTop = -337;
        fieldBottom = 337;
        goalWidth = goalRightY - goalLeftY;
        netBackX = netOuterX;
        squadSizes = new int[] {11, 11};
        squadIndices = new int[2][11];
        team1 = new byte[2][11];
        for (int i = 0; i < 11; i++)
            squadIndices[0][i] = squadIndices[1][i] = team1[0][i] = team1[1][i] = (byte) i;
        // a player's slot in the team tables is its shirt slot
        slotMap = slotIndex = squadIndices;
        eventNames = new String[16];
        eventDetails = new String[16][256];
        playerStats = new int[2 * 1290];
        slotData = new int[50];
        teamLineup = new int[2][11];
        zoneActive = new boolean[11];
        controlledSlots = new int[2];
        unitHighlight = new int[22];
        attackSides = new int[] {1, -1};
        scores = new int[2];
        matchSeconds = fatigueMinute = 0;
        matchMillis = 0;
        half = 1;
        matchOver = false;
        Athlete.releaseAll();
        Athlete.resetRoster();
        // no kick window, charge or set piece is left open from an earlier match
        Athlete.timeoutAt = 0;
        Unit.chargeCount = 0;
        Battle.setPieceType = Battle.setPiece = 0;
        Battle.setPieceActive = false;
        new Battle(0, true);
        new Battle(1, false);
        Battle.userTeam = Battle.homeTeam = Battle.homeSide = Battle.teams[0];
        Battle.cpuTeam = Battle.awaySide = Battle.teams[1];
        Battle.boards = Battle.teams;
        Battle.sideTargetX = new int[] {-66560, 66560};
        Battle.field = Battle.current = Battle.teams[0];
        Battle.teams[1].controlType = 1;
        GLLib.openPack("/1");
        int[][] layout = (int[][]) GLLib.readPackData(0);
        for (int r = 0; r < layout.length; r++)
        {
            int type = layout[r][0];
            Athlete a = type >= 100 && type <= 102 ? new Unit() : new Athlete();
            int[] row = new int[layout[r].length - 2];
            System.arraycopy(layout[r], 2, row, 0, row.length);
            if (type == 80)
                Athlete.ball = a;
            a.configure(type, row, layout[r][1] != 0);
            Athlete.roster[Athlete.rosterSize++] = a;
        }
        for (int t = 0; t < 2; t++)
        {
            Battle team = Battle.teams[t];
            for (int i = 0; i < 11; i++)
            {
                Unit u = team.players[i];
                u.board = team;
                u.otherSide = Battle.teams[1 - t];
                u.anim.setPalette(t);
                u.resetState();
            }
            team.keeper = team.anchor = team.players[0];
            team.speedOverride = -1;
            team.tileGroup = Battle.teams[1 - t];
        }
        Battle.goalkeeper = Battle.cpuTeam.keeper;
        // the referee in the centre circle, the linesmen on the touch lines
        int[][] officials = {{0, -60}, {-260, -345}, {260, 345}};
        for (int i = 0; i < 3; i++)
        {
            Unit official = (Unit) (i == 0 ? Athlete.loose : Athlete.fouled[i - 1]);
            official.posX = officials[i][0] << 8;
            official.posY = officials[i][1] << 8;
            // the linesmen's sides, 0 and 1: each his spot to keep (Battle.sideTargetX) and his animations
            official.playerFlags = (byte) (i == 2 ? 1 : 0);
            official.playIdle(true);
        }
        Unit.initBounds();
        Athlete.markReady();
        if (gameMode != 0 || matchType != 0)
            startMode();
        else
            kickOff(0);
    }

    /** Both teams in their halves, the ball on the centre spot, the kicking side's striker on it. */
    static void kickOff(int side)
    {
        // kickoffSide is the engine's name for the side attacking toward +x
        Battle.kickoffSide = Battle.teams[0].attacksRight ? 0 : 1;
        Battle.battlePhase = 0;
        Battle.setPieceActive = false;
        // no slot is forced to take the ball: any player may reach it
        Battle.forcedSlot = -1;
        // nobody has the ball, marks or escorts anyone at a kick-off
        if (Unit.blockerA != null)
            Unit.blockerA.endTurn2();
        Unit.ballCarrier = Unit.goalScorer = Unit.secondaryEnemy = null;
        Unit.disabled = false;
        java.util.Arrays.fill(Unit.markedPlayers, null);
        java.util.Arrays.fill(Unit.escortByTeam, null);
        Unit.clearActiveUnits();
        Battle.kickX = Battle.kickY = 0;
        // the penalty spots (Unit's foul in the goal area): 1 in front of the home side's goal, 2 of the other
        setPieceX1 = Battle.homeSide.toLocal(-PENALTY_SPOT);
        setPieceX2 = -setPieceX1;
        Athlete.placeAt(0, 0);
        // it lies still there, whatever the last kick's flight left: its path is the spot
        Athlete.settled = true;
        Athlete.pathCount = 0;
        java.util.Arrays.fill(Athlete.pathX, 0);
        java.util.Arrays.fill(Athlete.pathY, 0);
        java.util.Arrays.fill(Athlete.pathZ, 0);
        GLLib.openPack("/1");
        int[][] spots = (int[][]) GLLib.readPackData(3);
        for (int t = 0; t < 2; t++)
        {
            Battle team = Battle.teams[t];
            for (int i = 0; i < 11; i++)
            {
                Unit u = team.players[i];
                u.posX = team.homeX = team.toLocal(-spots[i][0] << 8);
                u.posY = spots[i][1] << 8;
                u.prepareTurn();
                u.direction = u.targetDirection = team.attacksRight ? 2 : 6;
            }
        }
        Unit taker = Battle.teams[side].players[10];
        taker.posX = Battle.teams[side].toLocal(-2048);
        taker.posY = 0;
        Unit.alliedUnit = taker;
        Battle.userTeam.players[side == 0 ? 10 : 9].activate();
        resetCamera(true);
    }

    /** One frame of the match: the clock, the objects, the duels, the restarts and the end. */
    public static void playFrame()
    {
        if (matchOver)
            return;
        stopTimedSound();
        matchMillis += GLLib.frameDelta * CLOCK_SPEED;
        matchSeconds = (int) (matchMillis / 1000);
        // the held modes play attempt after attempt, without halves
        if (matchSeconds >= half * HALF_LENGTH && gameMode == 0 && matchType == 0)
        {
            if (half == 2)
            {
                endMatch();
                return;
            }
            half = 2;
            for (int t = 0; t < 2; t++)
                Battle.teams[t].setAttack(!Battle.teams[t].attacksRight);
            kickOff(1);
        }
        // the target-goal challenge counts a shot on the frame it goes in under the bar
        if (gameMode == 14)
            challengeGoal |= GLLib.abs(Athlete.ball.posX) <= goalLineX << 8 && GLLib.abs(Athlete.ball.posX + Athlete.ball.velX) > goalLineX << 8
                && Athlete.ball.posY > goalLeftY << 8 && Athlete.ball.posY < goalRightY << 8 && Athlete.ball.posZ < goalHeight << 8;
        // the touch scheme passes to the teammate picked (selectedSlot) and aims the pass itself when
        // the pick is the user's own player; the game has no picking by touch, so it is always his
        // the user always has a player: after a foul's card clears him (Unit.clearFocus), the one nearest the ball
        if (Unit.leader == null && Battle.userTeam.anchorUnit != null)
            Battle.userTeam.anchorUnit.activate();
        if (Unit.leader != null)
            selectedSlot = Unit.leader.slot;
        // players who stand aside in a held mode are off the pitch: hidden, and they do not move
        for (int i = 0; i < Athlete.rosterSize; i++)
            if (Athlete.roster[i].visible || !(Athlete.roster[i] instanceof Unit))
                Athlete.roster[i].update();
        challengeGoal = false;
        recordTrail();
        for (int t = 0; t < 2; t++)
        {
            // each player's distance and bearing to the ball; the nearest is the team's anchor
            Battle team = Battle.teams[t];
            team.anchorUnit = null;
            for (int i = 0; i < 11; i++)
            {
                Unit u = team.players[i];
                u.distance = distance(Athlete.ball.posX - u.posX, Athlete.ball.posY - u.posY);
                u.facing = Unit.directionTo(Athlete.ball.posX - u.posX, Athlete.ball.posY - u.posY);
                if (team.anchorUnit == null || u.distance < team.anchorUnit.distance)
                    team.anchorUnit = u;
            }
            // the team's player on the ball
            team.ball = team.anchorUnit;
            // the side of the player on the ball, or of the last one who played it, has possession (1), the other not (-1)
            Unit holder = Unit.blockerA != null ? Unit.blockerA : Unit.alliedUnit;
            team.possession = holder == null ? 0 : holder.board == team ? 1 : -1;
        }
        for (int t = 0; t < 2; t++)
        {
            // the side's active player (the engine's markActive): its nearest free outfield player
            Unit chaser = null;
            for (int i = 1; i < 11; i++)
            {
                Unit u = Battle.teams[t].players[i];
                if (!u.canFire && !u.airborne && ((Athlete) u).visible && (chaser == null || u.distance < chaser.distance))
                    chaser = u;
            }
            if (chaser == null)
                continue;
            chaser.hasMoved = true;
            chaser.markActive();
            chaser.hasMoved = false;
        }
        // the computer's ball carrier takes its team's order
        if (Unit.blockerA != null)
            Unit.blockerA.board.orderCarrier(Unit.blockerA);
        for (int i = 0; i < Athlete.rosterSize; i++)
            if (Athlete.roster[i] instanceof Unit && Athlete.roster[i].eventType == 100)
                ((Unit) Athlete.roster[i]).updateCues();
        // the linesmen run along their touch lines (the engine's updateAI3)
        for (int i = 0; i < 2; i++)
            Athlete.fouled[i].updateAI3();
        updateFatigue();
        // the ball stays at the feet of the player who has it
        if (Unit.blockerA != null && Unit.blockerA.airborne)
            Athlete.kick(Unit.blockerA);
        Unit.updateChase();
        Unit.updateCollisions();
        Unit.pickPair();
        Unit.checkCollision();
        if (gameMode != 0 || matchType != 0)
        {
            playMode();
            updateScoreboard();
            resetCamera(false);
            return;
        }
        // the set piece ends with its kick: Unit's release (more than 4 frames after play stops),
        // or the ball played on in flight; a penalty stays in the engine's phase 8 until then
        if (!Battle.setPieceActive && Athlete.mode != 6 && Athlete.mode != 7)
            Battle.setPieceType = 0;
        if (Battle.setPieceType == 0 && !Battle.setPieceActive)
            Battle.battlePhase = 0;
        if (Battle.setPieceType != 0)
            Battle.setPieceTimer++;
        else
            Battle.setPiece = 0;
        // play stops for 1.5 s, then restarts: from kick-off after a goal, else the set piece
        restartTimer = !Battle.setPieceActive ? 0 : restartTimer + GLLib.frameDelta;
        if (restartTimer >= 1500)
        {
            restartTimer = 0;
            if (Battle.setPieceType == 1)
                kickOff(Battle.setPieceTeam.side);
            else
                takeSetPiece();
        }
        updateScoreboard();
        resetCamera(false);
    }

    /** Play goes on from the set piece: the nearest player of the restarting team to the ball. */
    static void takeSetPiece()
    {
        if (Battle.setPieceType != 8)
            Battle.battlePhase = 0;
        Battle.setPieceActive = false;
        // the player who had the ball lets it go: the fouled carrier, or the player offside, who
        // steps back off it toward his own goal
        Unit holder = Unit.blockerA;
        if (holder != null)
        {
            holder.endTurn2();
            if (holder.board != Battle.setPieceTeam)
                holder.posX -= holder.board.toLocal(5120);
        }
        Unit taker = null;
        for (int i = 1; i < 11; i++)
        {
            Unit u = Battle.setPieceTeam.players[i];
            if (taker == null || approxDistance(u.posX - Battle.kickX, u.posY - Battle.kickY) < approxDistance(taker.posX - Battle.kickX, taker.posY - Battle.kickY))
                taker = u;
        }
        // the keeper takes the goal kick (type 4; 5 is the corner)
        if (Battle.setPieceType == 4)
            taker = Battle.setPieceTeam.players[0];
        // the ball is put back just inside the lines
        Battle.kickX = clamp(Battle.kickX, -134912, 134912);
        Battle.kickY = clamp(Battle.kickY, -86016, 86016);
        Athlete.placeAt(Battle.kickX, Battle.kickY);
        taker.posX = Battle.kickX - Battle.setPieceTeam.toLocal(1024);
        taker.posY = Battle.kickY;
        // behind the ball, facing it and the goal he attacks
        taker.direction = taker.targetDirection = Battle.setPieceTeam.attacksRight ? 2 : 6;
        if (Battle.setPieceTeam == Battle.userTeam)
            taker.activate();
    }

    /** The match result; online it sends 1000 for each of the user's goals, less 100 for each conceded, plus 100 (0-2 sends -100). */
    static void endMatch()
    {
        matchOver = true;
        saveStats();
        playerReport = new byte[2][11][14];
        for (int t = 0; t < 2; t++)
            for (int i = 0; i < 11; i++)
                Battle.teams[t].players[i].readState(playerReport[t][i]);
        onlineScore = scores[0] * 1000 - scores[1] * 100 + 100;
        playSound(22);
        if (isOnlineEnabled())
            startOnlineRequest(0);
    }

    // ---- the held modes: a penalty shoot-out, the free kick at the wall, the target goal, the tutorial ----

    /** The penalty spot and the free kicks' and tutorial steps' starts, in units from the centre, attacking right. */
    static final int PENALTY_SPOT = 418;
    static final int[][] FREE_KICK_SPOTS = {{330, 0}, {345, -100}, {345, 100}};
    static final int[][] TUTORIAL_STARTS = {{100, 0}, {150, -120}, {150, 120}};
    /** Kicks each side takes before a level shoot-out goes on to sudden death. */
    static final int PENALTY_ROUNDS = 5;
    /** The attempt in hand (from 1) and the player who takes it; whether he has let the ball go. */
    public static int attempt;
    public static Unit kicker;
    static boolean kickerHadBall;
    public static boolean kickTaken;
    /** The attempt's end was seen; the next starts 1.5 s later. */
    public static boolean attemptDecided;
    static int modeTimer;
    public static int[] penaltyKicks = new int[2];
    static int goalsBefore;

    /** The held mode's objects and tables (pack 1: 4 its rows, 5 the points, 6 and 7 the target goal's slots and shapes), then its first attempt. */
    static void startMode()
    {
        GLLib.openPack("/1");
        int[][] rows = (int[][]) GLLib.readPackData(4);
        scoreTable = (int[][]) GLLib.readPackData(5);
        targetDefs = (int[][]) GLLib.readPackData(6);
        targetQuads = (int[][]) GLLib.readPackData(7);
        targetPalette = ((int[][]) GLLib.readPackData(8))[0];
        targetStart = 0;
        targetEnd = targetDefs.length;
        targetVisible = new boolean[targetEnd];
        targetColorIndex = new int[targetEnd];
        for (int i = 0; i < targetEnd; i++)
            targetColorIndex[i] = targetDefs[i][3];
        targetScore = targetStreak = targetBestStreak = 0;
        java.util.Vector<Athlete> walls = new java.util.Vector<Athlete>();
        for (int r = 0; r < rows.length; r++)
        {
            if (rows[r][0] != gameMode)
                continue;
            Athlete a = new Athlete();
            int[] row = new int[rows[r].length - 3];
            System.arraycopy(rows[r], 3, row, 0, row.length);
            a.configure(rows[r][1], row, rows[r][2] != 0);
            Athlete.roster[Athlete.rosterSize++] = a;
            if (rows[r][1] == 200)
                walls.add(a);
        }
        wallPlayers = walls.toArray(new Athlete[walls.size()]);
        // no bonus round
        Battle.bonusRound = -1;
        // the tutorial: the computer's outfield players each keep to a box around their place
        zoneCenterX = zoneX = new int[11];
        zoneCenterY = zoneY = new int[11];
        zoneWidth = new int[11];
        zoneHeight = new int[11];
        zoneLocked = new boolean[11];
        zoneStartPlayer = new Unit[11];
        zoneEndPlayer = new Unit[11];
        GLLib.openPack("/1");
        int[][] spots = (int[][]) GLLib.readPackData(3);
        for (int i = 0; i < 11; i++)
        {
            zoneCenterX[i] = Battle.teams[1].toLocal(-spots[i][0] << 8);
            zoneCenterY[i] = spots[i][1] << 8;
            zoneWidth[i] = 30720;
            zoneHeight[i] = 25600;
        }
        Battle.tutorialStep = 1;
        attempt = 0;
        penaltyKicks = new int[2];
        nextAttempt();
    }

    /**
     * The next attempt: a penalty of each side in turn (matchType 99), a free kick from the next
     * spot, or the tutorial step in hand; the kicker on the ball, the others aside.
     */
    static void nextAttempt()
    {
        attempt++;
        int side = matchType == 99 ? (attempt - 1) % 2 : 0;
        kickOff(side);
        Battle team = Battle.teams[side];
        kicker = team.players[10];
        int[] spot = matchType == 99 ? new int[] {PENALTY_SPOT, 0} : gameMode == 9 ? TUTORIAL_STARTS[(Battle.tutorialStep - 1) % TUTORIAL_STARTS.length]
            : FREE_KICK_SPOTS[(attempt - 1) % FREE_KICK_SPOTS.length];
        int x = team.toLocal(spot[0] << 8), y = spot[1] << 8;
        Athlete.placeAt(x, y);
        kicker.posX = x - team.toLocal(2048);
        kicker.posY = y;
        if (gameMode != 9)
        {
            for (int t = 0; t < 2; t++)
            {
                for (int i = 0; i < 11; i++)
                {
                    Unit u = Battle.teams[t].players[i];
                    // a penalty's keeper stays in his goal; at the free kick and the target goal the targets stand there
                    ((Athlete) u).visible = u == kicker || i == 0 && matchType == 99;
                    // the kicker's hidden teammates are off the pitch (the engine's stance 1): no pass
                    // or cross goes to them; the other side's stand by for the engine's duel for the ball
                    u.stance = ((Athlete) u).visible || t != side ? 0 : 1;
                    // aside: each team along its own touch line, far from the other
                    if (!((Athlete) u).visible)
                    {
                        u.posX = (i - 5) * 12800;
                        u.posY = t == 0 ? -84480 : 84480;
                    }
                }
            }
        }
        kickerHadBall = kickTaken = attemptDecided = false;
        modeTimer = 0;
        goalsBefore = Battle.teams[0].score();
        Battle.attemptIndex = side;
        Battle.attemptResult = 0;
        Battle.ballLost = false;
        reboundFlag = false;
        Battle.challengeResult = -1;
        Battle.challengeDone = false;
        // play goes on from the stop at the last attempt's end: no set piece is left open
        Battle.setPieceType = Battle.setPiece = 0;
        Battle.introStep = 0;
        targetIndex = -1;
        targetHit = false;
        java.util.Arrays.fill(Athlete.ballTrailX, 0);
        java.util.Arrays.fill(Athlete.ballTrailY, 0);
        java.util.Arrays.fill(Athlete.ballTrailZ, 0);
        java.util.Arrays.fill(Athlete.trailX, 0);
        java.util.Arrays.fill(Athlete.trailY, 0);
        java.util.Arrays.fill(Athlete.trailZ, 0);
    }

    /** One frame of a held mode: the tutorial's intro, the attempt's end and, 1.5 s on, the next. */
    static void playMode()
    {
        // the tutorial takes the user's keys from its intro step 4, half a second a step
        if (gameMode == 9 && Battle.introStep < 4 && (modeTimer += GLLib.frameDelta) >= 500)
        {
            modeTimer = 0;
            Battle.introStep++;
        }
        Athlete ball = Athlete.ball;
        if (Unit.blockerA == kicker)
            kickerHadBall = true;
        else if (kickerHadBall && !kickTaken)
        {
            kickTaken = true;
            Battle.attemptResult = 1;
        }
        if (!attemptDecided)
        {
            boolean inGoal = GLLib.abs(ball.posX) > goalLineX << 8 && GLLib.abs(ball.posX) < netOuterX << 8 && ball.posY > goalLeftY << 8 && ball.posY < goalRightY << 8 && ball.posZ < goalHeight << 8;
            // a miss: the ball out of play, touched after the kick (an attempt is one kick) or at rest (not in the
            // net, which the engine confirms); a penalty's touch: held, or sent back (the engine's rebound, mode 3,
            // which the woodwork gives too: it marks that with reboundFlag, and is no touch)
            boolean out = !Battle.teams[0].isInside(ball.posX, ball.posY);
            boolean held = Unit.blockerA != null || matchType == 99 && Athlete.mode == 3 && !reboundFlag;
            boolean still = ball.velX == 0 && ball.velY == 0 && ball.posZ == 0;
            attemptDecided = gameMode == 9 ? Battle.challengeDone : Battle.ballLost || Battle.battlePhase != 0 || kickTaken && !inGoal && (out || held || still);
            if (!attemptDecided)
                return;
            modeTimer = 0;
            // play stops where the attempt ended, until the next begins
            Battle.startSetPiece(1, 0, ball.posX, ball.posY);
            if (matchType == 99)
            {
                // the engine marks a penalty in the net (ballLost); the shoot-out counts it
                penaltyKicks[Battle.attemptIndex]++;
                if (Battle.ballLost)
                    Battle.teams[Battle.attemptIndex].addGoal();
            }
            else if (gameMode == 9)
            {
                if (Battle.teams[0].score() > goalsBefore)
                    Battle.tutorialStep++;
            }
        }
        if ((modeTimer += GLLib.frameDelta) < 1500)
            return;
        if (matchType == 99 && shootoutOver())
            endMatch();
        else if (gameMode == 9 && Battle.tutorialStep > TUTORIAL_STARTS.length)
            matchOver = true;
        else
            nextAttempt();
    }

    /** The shoot-out is decided: a side cannot catch up in its five kicks, or a round of sudden death ends unequal. */
    static boolean shootoutOver()
    {
        int g0 = Battle.teams[0].score(), g1 = Battle.teams[1].score();
        if (penaltyKicks[0] <= PENALTY_ROUNDS && penaltyKicks[1] <= PENALTY_ROUNDS)
            return g0 + PENALTY_ROUNDS - penaltyKicks[0] < g1 || g1 + PENALTY_ROUNDS - penaltyKicks[1] < g0;
        return penaltyKicks[0] == penaltyKicks[1] && g0 != g1;
    }

    // ---- what the match records: the ball's trail, the players' fatigue and statistics ----

    /** The minute of the match of the last fatigue update. */
    static int fatigueMinute;
    /** Each player's statistics at the end of the match (Unit.readState), by team and shirt slot. */
    public static byte[][][] playerReport;

    /**
     * The ball's flight since the last kick, into the ball trail the free kick and the target goal
     * draw beside the aimed path: a point a frame while nobody has the ball.
     */
    static void recordTrail()
    {
        if (gameMode != 10 && gameMode != 14)
            return;
        if (Unit.blockerA != null)
        {
            java.util.Arrays.fill(Athlete.ballTrailX, 0);
            java.util.Arrays.fill(Athlete.ballTrailY, 0);
            java.util.Arrays.fill(Athlete.ballTrailZ, 0);
            return;
        }
        int i = 0;
        while (i < Athlete.ballTrailX.length - 1 && (Athlete.ballTrailX[i] != 0 || Athlete.ballTrailY[i] != 0 || Athlete.ballTrailZ[i] != 0))
            i++;
        if (i < Athlete.ballTrailX.length - 1 && (i == 0 || Athlete.ballTrailX[i - 1] != Athlete.ball.posX || Athlete.ballTrailY[i - 1] != Athlete.ball.posY))
        {
            Athlete.ballTrailX[i] = Athlete.ball.posX;
            Athlete.ballTrailY[i] = Athlete.ball.posY;
            Athlete.ballTrailZ[i] = Athlete.ball.posZ;
        }
    }

    /** Each match minute in play, every player's fatigue from the ground he has covered (Unit.updateHealth). */
    static void updateFatigue()
    {
        if (matchSeconds / 60 == fatigueMinute || Battle.battlePhase != 0)
            return;
        fatigueMinute = matchSeconds / 60;
        for (int t = 0; t < 2; t++)
            for (int i = 0; i < 11; i++)
                Battle.teams[t].players[i].updateHealth();
    }

    /** Draws the pitch, the objects in depth order and the score and clock. */
    public static void drawMatch(StateHolder g)
    {
        if (mapReady)
        {
            AnimationPlayer.setMapOffset(0, cameraX, cameraY);
            AnimationPlayer.renderMap(g, 0);
        }
        int n = 0;
        for (int i = 0; i < Athlete.rosterSize; i++)
            if (Athlete.roster[i].visible)
                Athlete.sorted[n++] = Athlete.roster[i];
        java.util.Arrays.sort(Athlete.sorted, 0, n, new java.util.Comparator<Athlete>()
        {
            public int compare(Athlete a, Athlete b)
            {
                return a.posY < b.posY ? -1 : a.posY > b.posY ? 1 : 0;
            }
        });
        for (int i = 0; i < n; i++)
            Athlete.sorted[i].draw(g);
        int seconds = Math.min(matchSeconds, half * HALF_LENGTH);
        String text = scores[0] + " - " + scores[1] + "   " + seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
        // the held modes: the shoot-out's goals and kick; the points and the attempt; the tutorial's step
        if (matchType == 99)
            text = scores[0] + " - " + scores[1] + "   " + attempt;
        else if (gameMode == 10 || gameMode == 14)
            text = targetScore + "   " + attempt;
        else if (gameMode == 9)
            text = String.valueOf(Battle.tutorialStep);
        sprites[47].drawString(g, text, GLLib.getScreenWidth() / 2, 8, 17);
    }

    // ---- online: the leaderboard server; LoadThread runs one request at a time ----

    /** The board the match score goes to. */
    static final String BOARD = "RF14_LB";
    /** What LoadThread asks: 0 send the score, 1 top ranks, 2 friend ranks, 3 player rank, 5 division, 6 profile, 7 rewards. */
    public static int requestType;
    /** The server's last answer (JSON); every answer carries the session the next request uses. */
    public static String response;
    public static boolean loadDivision;
    /** The score the match result sends. */
    public static int onlineScore;
    public static boolean onlineLoading;
    public static boolean onlineFinished;
    public static boolean onlineError;
    public static boolean onlineConnected;
    static Phase onlinePhase;
    public static ScoreEntry[] topRanks = new ScoreEntry[0];
    public static ScoreEntry[] friendRanks = new ScoreEntry[0];
    public static ScoreEntry[] divisionRanks = new ScoreEntry[0];
    static ConnectionHandler[] friendPictures = new ConnectionHandler[0];
    public static ScoreEntry playerRank;
    public static ScoreEntry profile;
    static ConnectionHandler profilePicture;
    public static int division;
    public static String[] rewardIds = new String[0];
    public static int[] rewardAmounts = new int[0];
    private static HttpRequestTask onlineRequest;
    private static String loginAnswer;
    private static String initAnswer;

    /** Runs one online request on a LoadThread; the match result sends onlineScore with type 0. */
    public static void startOnlineRequest(int type)
    {
        requestType = type;
        setLoading(true);
        setFinished(false);
        new LoadThread(null).start();
    }

    static boolean isOnlineEnabled()
    {
        return android.support.v4.a.PlatformUtils.getServerUrl() != null;
    }

    static void setError(boolean error)
    {
        onlineError = error;
    }

    static void setConnected(boolean connected)
    {
        onlineConnected = connected;
    }

    static void setLoading(boolean loading)
    {
        onlineLoading = loading;
    }

    static void setFinished(boolean finished)
    {
        onlineFinished = finished;
    }

    /** Signs in as the Facebook player when signed in there, else as this device. */
    static void login()
    {
        ScoreEntry player = android.support.v4.a.PlatformUtils.getLocalScore();
        String user = player.id != null ? player.id : DeviceInfo.getHdidfv(null);
        loginAnswer = call(null, 0, "login", "user=" + encode(user) + "&name=" + encode(player.name != null ? player.name : "Player")
            + (player.pictureUrl != null ? "&picture=" + encode(player.pictureUrl) : ""));
        setConnected(loginAnswer != null);
    }

    static void sendRequest(Phase phase, String command)
    {
        onlinePhase = phase;
        initAnswer = call(loginAnswer, 0, command, "");
    }

    /** The answer that opened the session. */
    static String getResponse()
    {
        return initAnswer;
    }

    static boolean isValid(String answer)
    {
        return json(answer) != null && json(answer).has("session");
    }

    static String sendScore(String previous) throws org.json.JSONException
    {
        String answer = call(previous, 1, "score", "score=" + onlineScore);
        if (answer != null)
        {
            playerRank = entry(new org.json.JSONObject(answer));
            if (com.solsatra.android2d.socialnetwork.SocialManager.isReady())
                com.solsatra.android2d.socialnetwork.SocialManager.postScore(onlineScore);
        }
        return answer;
    }

    static String getTopRanks(String previous) throws org.json.JSONException
    {
        response = previous;
        String answer = query(BOARD, false, false);
        if (answer != null)
            topRanks = entries(answer);
        return answer;
    }

    /** The Facebook friends' ranks, with their pictures. */
    static String getFriendRanks(String previous) throws org.json.JSONException
    {
        response = previous;
        String answer = query(BOARD, true, false);
        if (answer != null)
        {
            friendRanks = entries(answer);
            friendPictures = new ConnectionHandler[friendRanks.length];
            for (int i = 0; i < friendRanks.length; i++)
                friendPictures[i] = picture(friendRanks[i].pictureUrl, i);
        }
        return answer;
    }

    static String getPlayerRank(String previous) throws org.json.JSONException
    {
        String answer = call(previous, 0, "rank", "board=" + BOARD);
        if (answer != null)
            playerRank = entry(new org.json.JSONObject(answer));
        return answer;
    }

    static String getProfile(String previous) throws org.json.JSONException
    {
        String answer = call(previous, 0, "profile", "");
        if (answer != null)
        {
            profile = entry(new org.json.JSONObject(answer));
            profilePicture = picture(profile.pictureUrl, -2);
        }
        return answer;
    }

    static String getRewards(String previous) throws org.json.JSONException
    {
        String answer = call(previous, 0, "rewards", "");
        if (answer != null)
        {
            org.json.JSONArray list = new org.json.JSONObject(answer).getJSONArray("rewards");
            rewardIds = new String[list.length()];
            rewardAmounts = new int[list.length()];
            for (int i = 0; i < list.length(); i++)
            {
                rewardIds[i] = list.getJSONObject(i).getString("id");
                rewardAmounts[i] = list.getJSONObject(i).getInt("amount");
            }
        }
        return answer;
    }

    /**
     * Ranks on a board, in the session of the last answer: the Facebook friends' and the
     * player's (friendsOnly), the ten around the player (aroundPlayer, with its page) or the top ten.
     */
    static String query(String board, boolean friendsOnly, boolean aroundPlayer)
    {
        String ids = "";
        if (friendsOnly)
        {
            ids = json(response) != null ? json(response).optString("user") : "";
            for (int i = 0; i < com.solsatra.android2d.socialnetwork.SocialManager.getScoreCount(); i++)
                ids += "," + com.solsatra.android2d.socialnetwork.SocialManager.getScore(i).id;
            ids = "&ids=" + encode(ids);
        }
        return call(response, 0, "ranks", "board=" + board + ids + "&around=" + aroundPlayer);
    }

    /** The division answer: the player's page of ten is the division. */
    static String parseResponse() throws org.json.JSONException
    {
        if (response != null)
        {
            division = new org.json.JSONObject(response).getInt("page") + 1;
            divisionRanks = entries(response);
        }
        return response;
    }

    /**
     * Sends one request and waits for it; null, with the error flag, when it fails or the answer
     * holds no session.
     */
    private static String call(String previous, int method, String command, String params)
    {
        if (onlineRequest == null)
            onlineRequest = new HttpRequestTask(false);
        String session = session(previous);
        onlineRequest.startRequest(android.support.v4.a.PlatformUtils.getServerUrl() + command, (session != null ? "session=" + encode(session) + "&" : "") + params, method);
        while (onlineRequest.isInProgress())
        {
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
            }
        }
        String answer = onlineRequest.failed ? null : onlineRequest.responseText;
        if (!isValid(answer))
        {
            // the session ends: the next request logs in again
            initAnswer = null;
            setError(true);
            return null;
        }
        return answer;
    }

    private static String session(String answer)
    {
        return isValid(answer) ? json(answer).optString("session") : null;
    }

    private static org.json.JSONObject json(String answer)
    {
        try
        {
            return answer == null ? null : new org.json.JSONObject(answer);
        }
        catch (org.json.JSONException e)
        {
            return null;
        }
    }

    private static ConnectionHandler picture(String url, int state)
    {
        if (url == null)
            return null;
        NetworkConnectionManager picture = new NetworkConnectionManager();
        picture.profileKey = url;
        picture.setState(state);
        return picture.getConnection();
    }

    private static ScoreEntry[] entries(String answer) throws org.json.JSONException
    {
        org.json.JSONArray rows = new org.json.JSONObject(answer).getJSONArray("ranks");
        ScoreEntry[] list = new ScoreEntry[rows.length()];
        for (int i = 0; i < list.length; i++)
            list[i] = entry(rows.getJSONObject(i));
        return list;
    }

    private static ScoreEntry entry(org.json.JSONObject row)
    {
        ScoreEntry entry = new ScoreEntry();
        entry.id = row.optString("id", null);
        entry.name = row.optString("name", null);
        entry.displayName = entry.name;
        entry.pictureUrl = row.optString("picture", null);
        entry.rank = row.optInt("rank");
        entry.score = row.optInt("score");
        entry.platform = "online";
        return entry;
    }

    private static String encode(String value)
    {
        try
        {
            return java.net.URLEncoder.encode(value, "UTF-8");
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            return value;
        }
    }
}
