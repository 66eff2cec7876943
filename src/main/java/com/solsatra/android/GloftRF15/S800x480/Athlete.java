/*
 * Models every object in a match scene, chosen by an event-type code in configure, plus the ball's
 * flight, which lives in static fields that act on ball. launch picks gravity, friction and start
 * velocity for a kick mode and calls simulate. simulate steps the ball up to 200 frames ahead into
 * the path arrays and then restores the ball's state. Each frame, update runs updateMotion, which
 * copies the next path entry or adds velocity, then updateFlight, which tests the goal frame and
 * boards and re-simulates after a rebound. draw and render project world positions through
 * GameUtil and recolour kits. configure must run before update or draw, because it creates anim.
 */
package com.solsatra.android.GloftRF15.S800x480;

public class Athlete implements LayoutConstants {
    /**
     * With top, left, right and centerX, read only by render's debug outline of a unit. centerX is
     * the outline's fixed coordinate, left and right give its span, and top and bottom its two
     * heights.
     */
    public static int bottom;
    /**
     * The second object configured with event type 48, placed by configure at x 12288, y -91392.
     * keeperA takes the first such object and is placed at x -12288 on the same y.
     */
    public static Athlete keeperB;
    /**
     * The first object configured with event type 102. The next two go to fouled[0] and fouled[1],
     * and any after those overwrite fouled[1].
     */
    public static Athlete loose;
    /**
     * Set by configure for event 100 when flags[4] is 22, and parked far off the pitch at (384000,
     * 384000). render gives it the kit picked in subPhase 12 and leaves it out of the side-based
     * palette pass.
     */
    public static Unit selected;
    public static int reserveCount;
    /**
     * Allocated with 638 slots by resetRoster, beside roster.
     */
    public static Athlete[] sorted;
    /**
     * Event-34 objects: lastB is the one configured with flags[4] 0 and lastA any other.
     * updateFlight animates lastB when the ball is at negative x and lastA otherwise. renderSprite
     * puts both back to their rest state once an event-34 animation finishes.
     */
    private static Athlete lastA;
    private static Athlete lastB;
    /**
     * Set to 1 by markReady.
     */
    public static int ready;
    public static int rosterSize;
    /**
     * Every scene object, up to 638 entries. update for event 210 appends effect objects at
     * rosterSize, which grows by one each time.
     */
    public static Athlete[] roster;
    /**
     * The object that every static method of the flight model reads and writes. Its positions and
     * velocities are in 1/256 units, as the << 8 applied to every goal coordinate compared with
     * them shows.
     */
    public static Athlete ball;
    /**
     * cornerA, cornerB and cornerC are the first three event-83 objects, given animations 3, 6 and
     * 7. renderSprite draws no extra drawLayer pass for them.
     */
    public static Athlete cornerA;
    public static Athlete cornerB;
    public static Athlete cornerC;
    public static Athlete cornerD;
    public static Athlete keeperA;
    /**
     * Set when stepPhysics handles a landing or kickTowards makes a rebound. updateFlight then
     * works out a fresh landing point into kickX/kickY and clears it. simulate clears it before
     * each predicted frame and restores the saved value at the end.
     */
    private static boolean bounced;
    /**
     * Unit direction of travel scaled by 256, computed as (dx << 8) / distance. computeSpeed turns
     * it into per-axis deceleration, and the curve code projects path points onto it. For example,
     * dx 3000, dy 4000 and distance 5000 give dirX 153 and dirY 204.
     */
    private static int dirX;
    private static int dirY;
    /**
     * Horizontal deceleration per frame: groundFriction while posZ is 0 or below, airFriction
     * while airborne. launch and kickTowards set both for the current kick.
     */
    private static int groundFriction;
    private static int airFriction;
    public static int centerX;
    /**
     * Becomes true once the ball has been inside the goal net volume. Until then updateFlight
     * places the back plane of the net at netOuterX instead of netBackX.
     */
    public static boolean wasOnPitch;
    /**
     * The part of the goal the ball struck this frame, or -1 for none. 0 is the left post, the
     * left side net or the back net's left third. 1 is the back net's right third and 2 its
     * middle. 3 is the right post or side net, the crossbar or the roof. It picks the event-34
     * animation.
     */
    private static int hitPart;
    /**
     * True while the ball has any velocity after updateFlight. The motion grid is refilled only
     * then.
     */
    public static boolean moving;
    /**
     * Screen point of the ball's ground position, where render draws its height-dependent shadow
     * frame.
     */
    private static int screenX;
    private static int screenY;
    /**
     * When true, render draws no ground shadow under the ball.
     */
    public static boolean noHighlight;
    public static int left;
    /**
     * Counts frames the ball spends past the pitch edge. It rises while the ball is inside the net
     * volume and falls elsewhere, and a change of direction first snaps it back to 0. A goal needs
     * 5 and out of play needs -2.
     */
    private static int outTimer;
    /**
     * Index of the path entry the ball moves to next. simulate resets it to 0, and updateMotion
     * holds it at 189 so that updateFlight's reads at pathCount + 9 stay below 200.
     */
    public static int pathCount;
    public static int pathLimit;
    /**
     * Frames a mode-0 ball has spent settled. It returns to 0 after the 10-frame check in
     * updateFlight.
     */
    private static int stillTimer;
    /**
     * While holding, the ball sprite is flagged as held. render hides the ball while holding with
     * blockerA carrying something, and whenever blocked is set.
     */
    public static boolean holding;
    public static boolean blocked;
    /**
     * Frame number at which setTarget's steering window ends. kick keeps re-aiming while
     * GLLib.frameCount is still below it.
     */
    public static long timeoutAt;
    /**
     * Set by launch in mode 0 when the padded distance had to be clamped. simulate clears it once
     * a mode-0 ball slows to 1024. computeSpeed and stepPhysics also read it in modes 2 and 9,
     * cutting friction and mode-9 gravity to 60% past the kick x.
     */
    private static boolean bankShot;
    public static int right;
    public static int top;
    public static byte modeNone = 0;
    /**
     * Index 1, used as the second slot of fouled.
     */
    public static byte sideB = 1;
    private static byte modeDefault = 2;
    /**
     * The second and third event-102 objects. updateMotion raises their flags when the ball leaves
     * over a y limit, and plays their idle and signal animations when it leaves over an x limit.
     */
    public static Unit[] fouled = new Unit[2];
    /**
     * Four screen extents filled by measureFrame and read by isVisible as left, top, right and
     * bottom.
     */
    static int[] hitBuf = new int[4];
    private static boolean markerStyleA = false;
    private static boolean markerStyleB = false;
    /**
     * When non-zero, drawTrail shows trail entries up to this index instead of up to pathCount -
     * 1. simulate stores pathCount here in game modes 10 and 14 unless a fresh launch is copied
     * into the trail.
     */
    public static int pathOffset = 0;
    /**
     * This and the speed and friction constants below shrink linearly with GameConfig.paddingSize.
     * Here paddingSize 0 gives 83 and paddingSize 10 gives 71. launch uses speedBase as the air
     * friction in mode 10.
     */
    public static int speedBase = (1660 - GameConfig.paddingSize * 23) / 20;
    public static int speedB = (1760 - GameConfig.paddingSize * 38) / 20;
    private static int speedC = (940 - GameConfig.paddingSize * 15) / 20;
    private static int speedD = (700 - GameConfig.paddingSize * 11) / 20;
    /**
     * Ball mode. 6 is at rest and 7 moves by velocity and deceleration alone; every other mode
     * follows the simulated path. launch treats 0 and 5, 1 and 10, 2 and 9, and 4 as pairs, and
     * kickTowards sets 3 for a rebound.
     */
    public static int mode = 6;
    /**
     * Marks a ball that no longer needs per-frame guidance. While it is true, clampMin always
     * raises small decelerations.
     */
    protected static boolean settled = true;
    /**
     * Predicted ball path, one entry per frame for 200 frames. simulate fills it, and
     * updateMotion, updateFlight and the hit tests read it.
     */
    public static int[] pathX = new int[200];
    public static int[] pathY = new int[200];
    public static int[] pathZ = new int[200];
    /**
     * Copy of the path kept for drawTrail in game modes 10 and 14. simulate stops copying at the
     * first entry lower than 20.
     */
    public static int[] trailX = new int[200];
    public static int[] trailY = new int[200];
    public static int[] trailZ = new int[200];
    /**
     * Dots drawn first by drawTrail. An entry at (0, 0, 0) ends the list.
     */
    public static int[] ballTrailX = new int[200];
    public static int[] ballTrailY = new int[200];
    public static int[] ballTrailZ = new int[200];
    /**
     * Per-frame flags saved with each path entry. updateFlight ORs them into settled and bounced
     * as the ball reaches that entry.
     */
    public static boolean[] pathBounce = new boolean[200];
    private static boolean[] pathSettled = new boolean[200];
    /**
     * Percent of velocity taken back from the first five predicted steps when there is no
     * secondaryEnemy. Only the first step is shortened, to 60% of its move.
     */
    private static int[] offsets = {40, 0, 0, 0, 0};
    /**
     * The motion grid holds gridW samples of gridH coordinates (x, y, z) trailing the ball,
     * refilled by updateFlight.
     */
    public static int gridW = 7;
    public static int gridH = 3;
    public static int[] gridPts = new int[gridW * gridH];
    /**
     * Ring of four ground points (x, y, 0), written while the ball rolls on pitch condition 1.
     * shadowIdx is the next slot to write.
     */
    private static int[] shadowPts = new int[12];
    private static int shadowIdx = 0;
    /**
     * Mode 0 and 5 gravity, ground and air friction before bonus are dragA, swing and dragB. With
     * paddingSize 0 they are 180, 100 and 98.
     */
    private static int dragA = 180 - GameConfig.paddingSize * 3;
    public static int swing = 100 - (GameConfig.paddingSize << 1);
    private static int dragB = (1960 - GameConfig.paddingSize * 34) / 20;
    public static final int kickRange = (1400 - GameConfig.paddingSize * 30) / 20;
    private static int speedE = (1120 - GameConfig.paddingSize * 24) / 10;
    private static int speedF = (2140 - GameConfig.paddingSize * 43) / 20;
    public static int speedG = (1340 - GameConfig.paddingSize * 27) / 20;
    private static int speedH = (880 - GameConfig.paddingSize * 12) / 10;
    /**
     * Four-step tables for modes 2 and 9. launch blends the first and last entry by bonus percent,
     * so bonus 100 gives entry 0 and bonus 0 gives entry 3. With paddingSize 0, initY runs from
     * 219 down to 200.
     */
    private static int[] initY = {(4380 - GameConfig.paddingSize * 82) / 20, (4220 - GameConfig.paddingSize * 79) / 20,
            (4100 - GameConfig.paddingSize * 77) / 20, (4000 - GameConfig.paddingSize * 75) / 20};
    private static int initZ = (160 - GameConfig.paddingSize * 3) / 2;
    private static int[] cornerXa = {(2960 - GameConfig.paddingSize * 58) / 20, (2800 - GameConfig.paddingSize * 55) / 20,
            (2800 - GameConfig.paddingSize * 55) / 20, (2240 - GameConfig.paddingSize * 42) / 20};
    /**
     * Sets mode 2's speed cap: (23 - 20) * bonus / 100 + (20 << 8). That is 5120 at bonus 0 and
     * 5123 at bonus 100.
     */
    private static int[] cornerSpeed = {23, 22, 21, 20};
    /**
     * Gravity, ground and air friction that kickTowards gives every rebound.
     */
    private static int reboundGravity = 320 - (GameConfig.paddingSize << 2);
    private static int reboundGroundFriction = (GameConfig.paddingSize * 22 + 840) / 20;
    private static int reboundAirFriction = (GameConfig.paddingSize * 26 + 1080) / 20;
    /**
     * Mode 4 constants. With paddingSize 0 they give gravity 350, ground friction 107 and air
     * friction 67.
     */
    private static int mode4Gravity = 350 - GameConfig.paddingSize * 5;
    private static int mode4GroundFriction = (2140 - GameConfig.paddingSize * 43) / 20;
    private static int mode4AirFriction = (1340 - GameConfig.paddingSize * 27) / 20;
    /**
     * Added to a mode-0 distance when no receiver is in the run-up checked by launch. With
     * paddingSize 0 it is 100 * 8192 / 20 / 3 = 13653.
     */
    private static int passPadding = (100 - (GameConfig.paddingSize << 1)) * 8192 / 20 / 3;
    /**
     * When set, strike halves its kick offset, launches from the ball's position and clears the
     * flag.
     */
    public static boolean undoSwing = false;
    /**
     * Set after a mode 1 or 10 launch. Index 1 marks a path that goes past x 135168 and index 0
     * one that goes past -135168.
     */
    private static boolean[] bouncedSide = new boolean[2];
    /**
     * Planar distance of the last launch, at least 1.
     */
    public static int launchDistance = 0;
    /**
     * Percent used by launch. In modes 0 and 5 it is added to gravity and both frictions and then
     * reset to 0. In mode 2 it blends the four-step tables.
     */
    public static int bonus = 0;
    /**
     * Slot-0 deflections in shootFrom keep a random share of the speed, between aimSpreadA * 16
     * and aimSpreadB * 16 over 256.
     */
    public static int aimSpreadA = 2;
    public static int aimSpreadB = 5;
    public static final int[] spriteIdx = new int[0];
    /**
     * Screen y of the event-37 object's top edge. In preview mode, units whose top reaches above
     * it are not drawn.
     */
    public static int offsetY = 0;
    /**
     * Focal offset for the event-200 hit ellipse. update computes it on first use and shares it
     * across all such objects.
     */
    private static int cachedIdx = -1;
    /**
     * Percent speed applied by advanceAnim to reach animations 314 to 333.
     */
    public static int[] reachPct = {85, 75, 60};
    /**
     * Starts as a copy of eventType. configure then sets flags[3] for decor, 0 for units, 2 for
     * event 102, 8 for the ball and the layout count for event 200.
     */
    public int kind;
    public int spriteId;
    protected int animId;
    protected boolean animDone;
    protected int animTick;
    public int animFrame;
    protected int idleCount;
    protected boolean flipX;
    protected boolean flipY;
    protected int screenXPos;
    /**
     * Event-type code stored by configure. update, draw and updateMotion branch on it.
     */
    int eventType;
    /**
     * flags[0] from configure.
     */
    int spawnX;
    /**
     * With altY, the other end of an event-200 object's patrol. updateMotion swaps it with
     * kickY/kickZ at each end of the patrol.
     */
    private int altZ;
    int velX;
    int velY;
    int velZ;
    /**
     * Amount taken from velX and velY each frame: by applyFriction in path modes, and by
     * updateFlight directly in mode 7.
     */
    int decelX;
    int decelY;
    /**
     * Taken from velZ on each airborne frame.
     */
    private int gravity;
    /**
     * The ball's target or predicted landing point. For an event-200 object, kickY/kickZ is the
     * far end of its patrol, and kickY -1 means it does not patrol.
     */
    public int kickX;
    public int kickY;
    public int kickZ;
    AnimationPlayer anim;
    /**
     * Bit 0 selects the mirrored transform, through addFlag and removeFlag.
     */
    private int flags;
    protected int screenYPos;
    public boolean onScreen;
    public int posX;
    public int posY;
    public int posZ;
    public int prevX;
    public int prevY;
    private int prevZ;
    public int targetSide;
    public boolean spawned = false;
    /**
     * Draw priority: 0 for units, the ball and event 200, 1 for decor, 3 otherwise. update for
     * event 200 also reads 1 to make blocks depend on the active player's skill.
     */
    public int priority = 3;
    protected boolean enabled = true;
    protected int frameCounter = 0;
    private boolean showHud2 = false;
    public boolean visible = false;
    public int targetId = -1;
    public int targetSlot = -1;
    public boolean hasTrail = false;
    /**
     * Milliseconds of floating text shown so far, advanced by GLLib.frameDelta. For event 200, 1
     * marks the moment of a hit and values above 500 end the display.
     */
    public int timer = 0;
    /**
     * Score text id built when an event-200 object is hit, drawn by render as floating text.
     */
    private int hintId = 0;
    public boolean showChant = false;
    /**
     * Counted down on each update of an event-90 object, and set to 40 whenever that object is
     * triggered.
     */
    private int idleTicks = 0;
    int altX = 0;
    int altY = 0;

    /**
     * Moves the ball with a carrier. Inside setTarget's window it re-aims the ball; after the
     * window it copies the carrier's motion and switches to mode 7.
     */
    protected static void kick(Unit carrier) {
        // Within the window the ball is steered at a point 1280 ahead of the carrier's facing plus
        // one frame of its velocity, arriving as the window ends.
        if (GLLib.frameCount < timeoutAt) {
            int remaining = (int) (timeoutAt - GLLib.frameCount);
            // Unit.offsetByDirection leaves its result in Unit.offsetX and Unit.offsetY2, which
            // the next line reads.
            Unit.offsetByDirection(1280, carrier.direction);
            setTarget(carrier.posX + Unit.offsetX + carrier.velX, carrier.posY + Unit.offsetY2 + carrier.velY, remaining);
        } else {
            // After the window the ball takes the carrier's planar velocity with no deceleration,
            // and any upward speed is turned downward so the ball drops.
            ball.velX = carrier.velX;
            ball.velY = carrier.velY;
            if (ball.velZ > 0) {
                ball.velZ = -ball.velZ;
            }
            ball.decelX = 0;
            ball.decelY = 0;
            // The distance ahead depends on the carrier: 1536 for mode2 0, otherwise by
            // inputSlot % 12. Slots 0–2 and 6–8 give 1536, 3–5 give 1792 and 9–11 give 1280.
            if (carrier.mode2 == 0) {
                Unit.offsetByDirection(1536, carrier.direction);
            } else if (Unit.formationSlot % 12 < 3) {
                Unit.offsetByDirection(1536, carrier.direction);
            } else if (Unit.formationSlot % 12 >= 3 && Unit.formationSlot % 12 < 6) {
                Unit.offsetByDirection(1792, carrier.direction);
            } else if (Unit.formationSlot % 12 >= 6 && Unit.formationSlot % 12 < 9) {
                Unit.offsetByDirection(1536, carrier.direction);
            } else {
                Unit.offsetByDirection(1280, carrier.direction);
            }
            // In battlePhase 0 the ball is put directly at the offset point, at half the distance
            // while the carrier avoids a collision. Mode 7 then moves it by velocity alone.
            if (Battle.battlePhase == 0) {
                ball.posX = carrier.posX + Unit.offsetX;
                ball.posY = carrier.posY + Unit.offsetY2;
                if (Unit.avoidingCollision) {
                    ball.posX = carrier.posX + (Unit.offsetX >> 1);
                    ball.posY = carrier.posY + (Unit.offsetY2 >> 1);
                }
            }
            mode = 7;
        }
    }

    /**
     * Returns false at rest (mode 6) and in velocity-driven mode 7. Otherwise it tests whether (x,
     * y) lies within 1280 of the segment from the ball to entry pathCount + step, which must be
     * below 200.
     */
    public static boolean isHitting(int x, int y, int step) {
        boolean crossing;
        if (mode != 7 && mode != 6) {
            int index = pathCount + step;
            crossing = GameUtil.isNearSegment(x, y, ball.posX, ball.posY, pathX[index], pathY[index], 1280);
        } else {
            crossing = false;
        }
        return crossing;
    }

    /**
     * Tests whether this frame's ball move passes within radius of a post at (lineX, lineY), with
     * the ball at or below height at either end. A ball that does not move never touches.
     */
    private boolean touchesLine(int lineX, int lineY, int radius, int height) {
        int startX = ball.posX;
        int startY = ball.posY;
        int endX = ball.posX + ball.velX;
        int endY = ball.posY + ball.velY;
        boolean crossed;
        if (startX != endX || startY != endY) {
            // Quick accept when either end of the move already lies within radius of the post.
            if (isInRange(startX, startY, lineX, lineY, radius) || isInRange(endX, endY, lineX, lineY, radius)) {
                crossed = true;
            } else {
                // cross is twice the area of the triangle formed by the two ends and the post.
                // Divided by the move's length it gives the post's distance from the line of the
                // move.
                long cross = (startY - endY) * lineX + (endX - startX) * lineY + (startX - endX) * startY - (startY - endY) * startX;
                // The sums compare squared sides. |SE|² + |SP|² > |PE|² means the angle at the
                // start is acute, and the second test checks the same at the end, so the closest
                // point falls inside the move.
                if ((cross <= 0L ? -cross : cross)
                        / GLLib.sqrt((long) (startY - endY) * (startY - endY) + (long) (endX - startX) * (endX - startX)) <= radius
                        && (long) (startX - endX) * (startX - endX) + (long) (startY - endY) * (startY - endY)
                        + (long) (startX - lineX) * (startX - lineX) + (long) (startY - lineY) * (startY - lineY)
                        > (long) (lineX - endX) * (lineX - endX) + (long) (lineY - endY) * (lineY - endY)
                        && (long) (startX - endX) * (startX - endX) + (long) (startY - endY) * (startY - endY)
                        + (long) (lineX - endX) * (lineX - endX) + (long) (lineY - endY) * (lineY - endY)
                        > (long) (startY - lineY) * (startY - lineY) + (long) (startX - lineX) * (startX - lineX)) {
                    crossed = true;
                } else {
                    crossed = false;
                }
            }
        } else {
            crossed = false;
        }
        // A crossing only counts when the ball is no higher than height at the start or the end of
        // the move.
        return !crossed ? false : ball.posZ <= height || ball.posZ + ball.velZ <= height;
    }

    /**
     * Euclidean distance between the points, with products taken in long, compared with radius.
     */
    private static boolean isInRange(int x1, int y1, int x2, int y2, int radius) {
        return GLLib.sqrt((long) (x1 - x2) * (x1 - x2) + (long) (y1 - y2) * (y1 - y2)) <= radius;
    }

    /**
     * Keeps a deceleration component from getting too small for the ball to stop. It applies while
     * settled, or in any mode but 0, 1 and 10 outside game mode 10. In mode 4, 0 to 11 become 12
     * and -11 to -1 become -12; elsewhere 0 to 15 become 16 and -15 to -1 become -16. So 5 gives
     * 16, -3 gives -16 and 0 gives 16.
     */
    private static int clampMin(int value) {
        if (settled || mode != 1 && mode != 10 && GameUtil.gameMode != 10 && mode != 0) {
            if (mode == 4) {
                if (value >= 0 && value < 12) {
                    value = 12;
                } else if (value < 0 && value > -12) {
                    value = -12;
                }
            } else if (value >= 0 && value < 16) {
                value = 16;
            } else if (value < 0 && value > -16) {
                value = -16;
            }
        }
        return value;
    }

    /**
     * Starts a kick toward (targetX, targetY, targetZ) in mode newMode. It stores the target in
     * kickX/Y/Z and the unit direction in dirX/dirY, picks the mode's gravity, frictions and start
     * velocity, and has simulate fill the path using curve and side. Modes 0, 1 and 10 measure
     * with approxDistance and the others with exact distance.
     */
    protected static void launch(int newMode, int targetX, int targetY, int targetZ, int curve, int side) {
        // The receiver's animation drops anything it carries, so the ball is free before it flies.
        if (Unit.blockerA != null) {
            Unit.blockerA.anim.carried = null;
        }
        int dx = targetX - ball.posX;
        int dy = targetY - ball.posY;
        int dist2d;
        if (newMode != 0 && newMode != 1 && newMode != 10) {
            dist2d = GameUtil.distance(dx, dy);
        } else {
            dist2d = GameUtil.approxDistance(dx, dy);
        }
        // A zero distance is raised to 1 so the direction division below cannot divide by zero.
        if (dist2d <= 0) {
            dist2d = 1;
        }
        launchDistance = dist2d;
        ball.kickX = targetX;
        ball.kickY = targetY;
        ball.kickZ = targetZ;
        // Direction scaled by 256: dx 3000, dy 4000 and distance 5000 give 153 and 204.
        dirX = (dx << 8) / dist2d;
        dirY = (dy << 8) / dist2d;
        bounced = false;
        settled = false;
        mode = newMode;
        bankShot = false;
        switch (newMode) {
            case 0:
            case 5: {
                ball.gravity = dragA + bonus;
                groundFriction = swing + bonus;
                airFriction = dragB + bonus;
                bonus = 0;
                if (newMode == 0) {
                    // For mode 0 the distance is padded before the speed is worked out. A receiver
                    // in mode2 1 and actionPhase 1 adds 3840 if it has moved and 5376 if not;
                    // otherwise passPadding is added. The result is held between 6144 and 98304, and
                    // bankShot records that the clamp changed it.
                    Unit receiver = null;
                    if (Unit.blockerA != null) {
                        receiver = Unit.blockerA;
                    } else if (Unit.secondaryEnemy != null) {
                        receiver = Unit.secondaryEnemy;
                    }
                    if (receiver != null && receiver.mode2 == 1 && receiver.actionPhase == 1) {
                        if (receiver.hasMoved) {
                            dist2d += 3840;
                        } else {
                            dist2d += 5376;
                        }
                    } else {
                        dist2d += passPadding;
                    }
                    int clamped = GameUtil.clamp(dist2d, 6144, 98304);
                    if (clamped != dist2d) {
                        bankShot = true;
                    }
                    dist2d = clamped;
                }
                // Speed is the square root of distance times airFriction over 128, and the upward
                // start is a third of it. A distance of 20480 with airFriction 98 puts 15680 under
                // the root.
                int speed = GameUtil.sqrtInt(dist2d * airFriction >> 7);
                ball.velX = dirX * speed >> 8;
                ball.velY = dirY * speed >> 8;
                ball.velZ = speed / 3;
                // A ball below 1024 is set to height 1, so stepPhysics treats it as airborne on
                // the first step instead of bouncing it.
                if (ball.posZ < 1024) {
                    ball.posZ = 1;
                }
                // Mode 5 starts settled. Mode 0 waits until updateMotion sees it pass the kick
                // point or land on pitch condition 1.
                settled = newMode == 5;
                break;
            }
            case 1:
            case 10: {
                // In game mode 14 the flag is raised just before use so the longer cap applies. It
                // is cleared right after, so each launch needs it set afresh.
                if (GameUtil.gameMode == 14) {
                    Unit.isHalftimeShown = true;
                }
                // The distance is held between 6144 and an upper bound of 98304, or 196608 with
                // the flag. A penalty already taken with the ball above 2560 adds 30720 to the
                // bound.
                int maxDist = GameUtil.clamp(dist2d, 6144, (Unit.isHalftimeShown ? 196608 : 98304)
                        + (Unit.isPenaltyTaken && ball.posZ > 2560 ? 30720 : 0));
                Unit.isHalftimeShown = false;
                // mode already equals newMode here. Gravity falls linearly over distances from
                // 30720 to 122880: mode 10 gets slotXLarge - 50 at 30720 and slotXSmall - 50 at
                // 122880.
                if (mode == 10) {
                    ball.gravity = LayoutConstants.slotXLarge - 50
                            - (LayoutConstants.slotXLarge - LayoutConstants.slotXSmall) * (maxDist - 30720) / 92160;
                    groundFriction = speedH;
                    airFriction = speedBase;
                    if (GameUtil.gameMode != 14) {
                        airFriction -= 22;
                    }
                } else if (Unit.isPenaltyTaken) {
                    ball.gravity = LayoutConstants.frameWidthLarge
                            - (LayoutConstants.frameWidthLarge - LayoutConstants.frameWidthSmall) * (maxDist - 30720) / 92160;
                    groundFriction = speedF;
                    airFriction = speedG;
                } else {
                    ball.gravity = LayoutConstants.slotYMedium
                            - (LayoutConstants.slotYMedium - LayoutConstants.slotYSmall) * (maxDist - 30720) / 92160;
                    groundFriction = speedE;
                    airFriction = speedB;
                }
                // Speed is the root of 8 × distance × airFriction / 3 / 256. velZ combines the
                // height still to gain, targetZ - posZ, with gravity times speed squared, divided
                // by a speed-times-friction term.
                int scaled = maxDist * 8;
                int speed = GameUtil.sqrtInt(scaled * airFriction / 3 >> 8);
                ball.velX = dirX * speed >> 8;
                ball.velY = dirY * speed >> 8;
                ball.velZ = (airFriction * 8 * airFriction * (targetZ - ball.posZ >> 8) + ball.gravity * (speed * speed >> 8))
                        / ((speed * airFriction >> 8) * 4);
                // A ball on the ground is lifted to 1 and keeps its full velZ.
                if (ball.posZ == 0) {
                    ball.posZ = 1;
                    break;
                }
                // After a penalty the ball is moved one step forward at once and its height is set
                // to velZ.
                if (Unit.isPenaltyTaken) {
                    ball.posX += ball.velX;
                    ball.posZ = ball.velZ;
                    break;
                }
                // Other raised balls lose an eighth of their upward speed, so 800 becomes 700.
                ball.velZ -= ball.velZ >> 3;
                break;
            }
            case 2:
            case 9: {
                // A kick aimed inside the goal mouth and under the bar raises the allied team's
                // morale by 10.
                if (targetY >= GameUtil.goalLeftY << 8 && targetY <= GameUtil.goalRightY << 8
                        && targetZ <= GameUtil.goalHeight << 8 && Unit.alliedUnit != null) {
                    Unit.alliedUnit.board.raiseMorale(10);
                }
                Unit.secondaryEnemy = Unit.alliedUnit;
                // Mode 9 uses the first table entries unchanged. Mode 2 blends them by bonus, with
                // airFriction 2 lower.
                if (mode == 9) {
                    ball.gravity = initY[0];
                    groundFriction = initZ;
                    airFriction = cornerXa[0];
                } else {
                    ball.gravity = (initY[0] - initY[initY.length - 1]) * bonus / 100 + initY[initY.length - 1];
                    groundFriction = initZ;
                    airFriction = (cornerXa[0] - cornerXa[cornerXa.length - 1]) * bonus / 100 + cornerXa[cornerXa.length - 1] - 2;
                }
                // Outside game mode 14, distances over 40960 count three quarters. The distance is
                // multiplied by 28 here and divided by 7 below, so the speed is the root of 4 ×
                // distance × airFriction / 256, then capped by the cornerSpeed blend.
                int scaled = (dist2d > 40960 && GameUtil.gameMode != 14 ? dist2d - (dist2d >> 2) : dist2d) * 28;
                int speed = GameUtil.sqrtInt(scaled * airFriction / 7 >> 8);
                if (speed > (cornerSpeed[0] - cornerSpeed[cornerSpeed.length - 1]) * bonus / 100
                        + (cornerSpeed[cornerSpeed.length - 1] << 8) && GameUtil.gameMode != 14) {
                    speed = (cornerSpeed[0] - cornerSpeed[cornerSpeed.length - 1]) * bonus / 100
                            + (cornerSpeed[cornerSpeed.length - 1] << 8);
                }
                ball.velX = dirX * speed >> 8;
                ball.velY = dirY * speed >> 8;
                // Level with the target, the ball rises at speed × gravity / airFriction / 16.
                // Otherwise it rises at the root of 2 × targetZ × airFriction / 256.
                if (ball.posZ == targetZ) {
                    ball.velZ = speed * ball.gravity / airFriction >> 4;
                } else {
                    ball.velZ = GameUtil.sqrtInt(targetZ * 2 * airFriction >> 8);
                }
                // In phase 8 or match type 99, the first attempt draws chargeCount between 1 and
                // 12 and later attempts reuse it. Above 9 the ball gets 1024 more lift, and
                // stepPhysics also reads the value on bounces.
                if (Battle.battlePhase == 8 || GameUtil.matchType == 99) {
                    if (Battle.attemptIndex == 1) {
                        Unit.chargeCount = GameUtil.randomBetween(1, 12);
                    }
                    if (Unit.chargeCount > 9) {
                        ball.velZ += 1024;
                    }
                }
                if (ball.posZ == 0) {
                    ball.posZ = 1;
                }
                settled = true;
                break;
            }
            // Mode 4 covers the distance in frames = 2048 / gravity while losing airFriction each
            // frame. It solves d = speed × frames − airFriction × frames² / 2 for speed. With
            // gravity 350 and airFriction 67, frames is 5, and d 10240 gives (20480 + 1675) / 10 =
            // 2215.
            case 4: {
                ball.gravity = mode4Gravity;
                groundFriction = mode4GroundFriction;
                airFriction = mode4AirFriction;
                int frames = 2048 / ball.gravity;
                int speed = (dist2d * 2 + airFriction * frames * frames) / (frames * 2);
                ball.velX = dirX * speed >> 8;
                ball.velY = speed * dirY >> 8;
                ball.velZ = 1024;
                settled = true;
                break;
            }
            default:
                break;
        }
        // The path must exist before bouncedSide is rebuilt, because the loop below scans it.
        simulate(curve, side);
        bouncedSide[0] = false;
        bouncedSide[1] = false;
        // Only modes 1 and 10 scan the path for entries past the x limits of ±135168.
        if (newMode == 10 || newMode == 1) {
            for (int i = 0; i < 200; i++) {
                if (pathX[i] >= 135168) {
                    bouncedSide[1] = true;
                } else if (pathX[i] <= -135168) {
                    bouncedSide[0] = true;
                }
            }
        }
    }

    /**
     * Kicks the ball away from kicker with a strength taken from morale and kickPowerPercent, then
     * plays sound 22. Morale 60 at 100% gives 1400 − 80 = 1320. Turning while moving cuts this to
     * 3/5.
     */
    protected static void strike(Unit kicker) {
        int spin = (1400 - (kicker.morale - 50 << 3)) * GameUtil.kickPowerPercent / 100;
        bonus = 0;
        if (kicker.hasMoved && kicker.direction != kicker.targetDirection) {
            spin = spin * 3 / 5;
        }
        // morale − 55 < 5 holds for any morale below 60, which adds a fifth.
        if (kicker.morale - 55 < 5) {
            spin += spin / 5;
        }
        // Without a kick animation, the strength is divided by 10. computeDistance, which leaves
        // its offset in Unit.offsetX/offsetY2, is fed the unit's velocity, and the offset is
        // multiplied by 4 and aimed from the ball.
        if (!kicker.animating) {
            spin /= 10;
            Unit.computeDistance(spin, kicker.velX, kicker.velY, 0);
            Unit.offsetX <<= 2;
            Unit.offsetY2 <<= 2;
        }
        // With an animation the velocity-based offset is used. It is halved and aimed from the
        // ball when undoSwing is set, otherwise multiplied by five and aimed from the kicker's
        // position.
        if (kicker.animating) {
            Unit.computeDistance(spin, kicker.posX - kicker.kickX, kicker.posY - kicker.kickY, 0);
            GameUtil.distance(GLLib.abs(Unit.offsetX), GLLib.abs(Unit.offsetY2));
            Unit.computeDistance(spin, kicker.velX, kicker.velY, 0);
            GameUtil.distance(Unit.offsetX, Unit.offsetY2);
            if (undoSwing) {
                Unit.offsetX >>= 1;
                Unit.offsetY2 >>= 1;
                undoSwing = false;
                launch(0, ball.posX + Unit.offsetX, ball.posY + Unit.offsetY2, 0, -1, -1);
            } else {
                Unit.offsetX *= 5;
                Unit.offsetY2 *= 5;
                launch(0, kicker.posX + Unit.offsetX, kicker.posY + Unit.offsetY2, 0, -1, -1);
            }
        } else {
            launch(0, ball.posX + Unit.offsetX, ball.posY + Unit.offsetY2, 0, -1, -1);
        }
        GameUtil.playSound(22);
    }

    /**
     * Draws two dot trails in screen space, shifted by (−3, −7). ballTrail entries come first, up
     * to an all-zero entry, then trail entries up to pathOffset, or to pathCount − 1 when
     * pathOffset is 0. Dots outside the screen are skipped.
     */
    private static void drawTrail(StateHolder sh) {
        GLLib.setColor(16711680);
        for (int i = 0; i < ballTrailX.length - 1 && (ballTrailX[i] != 0 || ballTrailY[i] != 0 || ballTrailZ[i] != 0); i++) {
            GameUtil.project(ballTrailX[i], ballTrailY[i], ballTrailZ[i]);
            int sx = GameUtil.projX - GameUtil.cameraX - 3;
            int sy = GameUtil.projY - GameUtil.cameraY - 7;
            if (sx > 0 && sx < GLLib.getScreenWidth() && sy > 0 && sy < GLLib.getScreenHeight()) {
                GLLib.setColor(12517430);
                GLLib.fillArc(sh, sx, sy, 4.0F, 4.0F, 0, 360);
            }
        }
        for (int i = 0; i < (pathOffset == 0 ? pathCount - 1 : pathOffset)
                && (trailX[i] != 0 || trailY[i] != 0 || trailZ[i] != 0); i++) {
            GameUtil.project(trailX[i], trailY[i], trailZ[i]);
            int sx = GameUtil.projX - GameUtil.cameraX - 3;
            int sy = GameUtil.projY - GameUtil.cameraY - 7;
            if (sx > 0 && sx < GLLib.getScreenWidth() && sy > 0 && sy < GLLib.getScreenHeight()) {
                GLLib.setColor(16777215);
                GLLib.fillArc(sh, sx, sy, 4.0F, 4.0F, 0, 360);
            }
        }
    }

    /**
     * Same as isHitting but with radius 426. For step 0 the segment runs from the ball to the
     * current entry; for larger steps it joins entries pathCount + step − 1 and pathCount + step.
     */
    public static boolean isInKickZone(int x, int y, int step) {
        boolean crossing;
        if (mode != 7 && mode != 6) {
            if (step == 0) {
                crossing = GameUtil.isNearSegment(x, y, ball.posX, ball.posY, pathX[pathCount], pathY[pathCount], 426);
            } else {
                int index = pathCount + step;
                crossing = GameUtil.isNearSegment(x, y, pathX[index - 1], pathY[index - 1], pathX[index], pathY[index], 426);
            }
        } else {
            crossing = false;
        }
        return crossing;
    }

    /**
     * Fresh arrays for 638 objects. The roster must be refilled before any update reads it.
     */
    public static void resetRoster() {
        roster = new Athlete[638];
        sorted = new Athlete[638];
        rosterSize = 0;
        GameUtil.spriteCount = 0;
    }

    /**
     * Drops static references to scene objects. roster and sorted become null, so resetRoster must
     * run before the next scene fills them.
     */
    public static void releaseAll() {
        roster = null;
        ball = null;
        cornerA = null;
        cornerB = null;
        cornerC = null;
        cornerD = null;
        loose = null;
        selected = null;
        sorted = null;
        fouled[0] = null;
        fouled[1] = null;
        lastA = null;
        lastB = null;
    }

    public static void markReady() {
        ready = 1;
    }

    /**
     * GameUtil.project leaves its screen result in projX and projY, which are copied here.
     */
    private void updateScreenPos() {
        GameUtil.project(posX, posY, posZ);
        screenXPos = GameUtil.projX;
        screenYPos = GameUtil.projY;
    }

    /**
     * Draws decor, event-34 objects, event-83 objects and floating targets at their projected
     * positions. It also draws debug goal frames and floating score texts.
     */
    private void renderSprite() {
        // Once an event-34 animation ends, both objects return to rest: (pitchCondition << 2) + 1
        // for lastA and + 0 for lastB.
        if (eventType == 34 && anim.isFinished()) {
            lastA.setState((GameUtil.pitchCondition << 2) + 1, true);
            lastB.setState((GameUtil.pitchCondition << 2) + 0, true);
        }
        if (eventType == 83) {
            // Event-83 objects mirror horizontally through bit 2 and vertically through bit 1 of
            // the transform.
            int flip = 0;
            if (flipX) {
                flip |= 2;
            }
            if (flipY) {
                flip |= 1;
            }
            anim.setTransform(flip);
        }
        if (eventType == 110) {
            // Event 110 shows only for two ids. stadiumBase + stadiumOffset uses sprite 14 with
            // animId, and the next id uses sprite 16 with animId − 11. Any other id returns
            // without drawing.
            if (targetId == Battle.stadiumBase + Battle.stadiumOffset) {
                anim.setSequence(GameUtil.sprites[14]);
                anim.setAnim(animId, -1);
            } else {
                if (targetId != Battle.stadiumBase + Battle.stadiumOffset + 1) {
                    return;
                }
                anim.setSequence(GameUtil.sprites[16]);
                anim.setAnim(animId - 11, -1);
            }
        }
        if (anim != null) {
            anim.setPos(screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY);
            // measureFrame writes the frame's screen box into hitBuf, and the render is skipped
            // when that box misses the screen. With no current animation, hitBuf keeps the last
            // box measured.
            if (anim.getAnim() >= 0) {
                anim.getSprite().measureFrame(hitBuf, anim.getAnim(), anim.getFrame(), anim.getPosX(), anim.getPosY(), anim.transform);
            }
            if (isVisible(hitBuf)) {
                anim.render();
            }
            if (eventType != 104 && this != cornerC && this != cornerA && this != cornerB) {
                GameUtil.drawLayer(spriteId, screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, flipX, flipY,
                        anim.getAnim(), anim.getFrame(), anim.getPalette(), false);
            }
            // In game mode 9 with hit boxes on, the current training target gets a 70-pixel box.
            if (GameUtil.showHitBoxes && GameUtil.gameMode == 9) {
                Athlete target = roster[GameUtil.trainingTargetIndex];
                if (target == this) {
                    GLLib.drawRect(target.screenXPos - GameUtil.cameraX - 15, target.screenYPos - GameUtil.cameraY - 15, 70.0F, 70.0F);
                }
            }
        }
        // Debug wireframe: each goal's eight corners, from goal line to net back and from ground
        // to bar, joined by its twelve edges.
        if (GameUtil.debugDraw && eventType == 34) {
            GLLib.setColor(16711680);
            GLLib.fillRect(GameUtil.debugPointAX - GameUtil.cameraX, GameUtil.debugPointAY - GameUtil.cameraY, 5.0F, 5.0F);
            GLLib.fillRect(GameUtil.debugPointBX - GameUtil.cameraX, GameUtil.debugPointBY - GameUtil.cameraY, 5.0F, 5.0F);
            GLLib.fillRect(GameUtil.debugPointCX - GameUtil.cameraX, GameUtil.debugPointCY - GameUtil.cameraY, 5.0F, 5.0F);
            GLLib.fillRect(GameUtil.debugPointDX - GameUtil.cameraX, GameUtil.debugPointDY - GameUtil.cameraY, 5.0F, 5.0F);
            GLLib.setColor(255);
            // right goal frame
            GameUtil.project(GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int ftlX = GameUtil.projX - GameUtil.cameraX;
            int ftlY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int fblX = GameUtil.projX - GameUtil.cameraX;
            int fblY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int fbrX = GameUtil.projX - GameUtil.cameraX;
            int fbrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int ftrX = GameUtil.projX - GameUtil.cameraX;
            int ftrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(GameUtil.netBackX << 8, GameUtil.goalRightY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int bbrX = GameUtil.projX - GameUtil.cameraX;
            int bbrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(GameUtil.netBackX << 8, GameUtil.goalRightY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int btrX = GameUtil.projX - GameUtil.cameraX;
            int btrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(GameUtil.netBackX << 8, GameUtil.goalLeftY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int bblX = GameUtil.projX - GameUtil.cameraX;
            int bblY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(GameUtil.netBackX << 8, GameUtil.goalLeftY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            int btlX = GameUtil.projX - GameUtil.cameraX;
            int btlY = GameUtil.projY - GameUtil.cameraY;
            GLLib.drawLine(ftlX, ftlY, fblX, fblY);
            GLLib.drawLine(ftlX, ftlY, ftrX, ftrY);
            GLLib.drawLine(ftlX, ftlY, btlX, btlY);
            GLLib.drawLine(fblX, fblY, fbrX, fbrY);
            GLLib.drawLine(fblX, fblY, bblX, bblY);
            GLLib.drawLine(fbrX, fbrY, ftrX, ftrY);
            GLLib.drawLine(fbrX, fbrY, bbrX, bbrY);
            GLLib.drawLine(ftrX, ftrY, btrX, btrY);
            GLLib.drawLine(bbrX, bbrY, btrX, btrY);
            GLLib.drawLine(bbrX, bbrY, bblX, bblY);
            GLLib.drawLine(btrX, btrY, btlX, btlY);
            GLLib.drawLine(bblX, bblY, btlX, btlY);
            // left goal frame
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            ftlX = GameUtil.projX - GameUtil.cameraX;
            ftlY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            fblX = GameUtil.projX - GameUtil.cameraX;
            fblY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            fbrX = GameUtil.projX - GameUtil.cameraX;
            fbrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            ftrX = GameUtil.projX - GameUtil.cameraX;
            ftrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(-GameUtil.netBackX << 8, GameUtil.goalRightY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            bbrX = GameUtil.projX - GameUtil.cameraX;
            bbrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(-GameUtil.netBackX << 8, GameUtil.goalRightY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            btrX = GameUtil.projX - GameUtil.cameraX;
            btrY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(-GameUtil.netBackX << 8, GameUtil.goalLeftY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            bblX = GameUtil.projX - GameUtil.cameraX;
            bblY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(-GameUtil.netBackX << 8, GameUtil.goalLeftY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX - 2, GameUtil.projY - GameUtil.cameraY - 2, 5.0F, 5.0F);
            btlX = GameUtil.projX - GameUtil.cameraX;
            btlY = GameUtil.projY - GameUtil.cameraY;
            GLLib.drawLine(ftlX, ftlY, fblX, fblY);
            GLLib.drawLine(ftlX, ftlY, ftrX, ftrY);
            GLLib.drawLine(ftlX, ftlY, btlX, btlY);
            GLLib.drawLine(fblX, fblY, fbrX, fbrY);
            GLLib.drawLine(fblX, fblY, bblX, bblY);
            GLLib.drawLine(fbrX, fbrY, ftrX, ftrY);
            GLLib.drawLine(fbrX, fbrY, bbrX, bbrY);
            GLLib.drawLine(ftrX, ftrY, btrX, btrY);
            GLLib.drawLine(bbrX, bbrY, btrX, btrY);
            GLLib.drawLine(bbrX, bbrY, bblX, bblY);
            GLLib.drawLine(btrX, btrY, btlX, btlY);
            GLLib.drawLine(bblX, bblY, btlX, btlY);
            // Lines from the nearer goal's centre and both posts to the ball, plus two rings and
            // two vertical guides around that goal.
            int sideX;
            if (ball.posX > 0) {
                sideX = GameUtil.goalLineX << 8;
            } else {
                sideX = -GameUtil.goalLineX << 8;
            }
            GameUtil.project(sideX, 0, 0);
            int midX = GameUtil.projX - GameUtil.cameraX;
            int midY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(sideX, GameUtil.goalLeftY << 8, 0);
            int nearPostX = GameUtil.projX - GameUtil.cameraX;
            int nearPostY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(sideX, GameUtil.goalRightY << 8, 0);
            int farPostX = GameUtil.projX - GameUtil.cameraX;
            int farPostY = GameUtil.projY - GameUtil.cameraY;
            GameUtil.project(ball.posX, ball.posY, ball.posZ);
            GLLib.drawLine(midX, midY, GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY);
            GLLib.drawLine(nearPostX, nearPostY, GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY);
            GLLib.drawLine(farPostX, farPostY, GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY);
            GLLib.setColor(16711680);
            GLLib.drawArc(midX - 56, midY - 56, 112.0F, 112.0F, 0, 360);
            GLLib.drawArc(midX - 14, midY - 14, 28.0F, 28.0F, 0, 360);
            GLLib.drawLine(ftlX - 8, 0.0F, ftlX - 8, 480.0F);
            GLLib.drawLine(ftlX - 768, 0.0F, ftlX - 768, 480.0F);
            GLLib.fillRect(midX - (GameUtil.goalLineX - (ball.posX >> 8)), midY - (-ball.posY >> 8), 5.0F, 5.0F);
            GLLib.setColor(255);
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, 0);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
            GameUtil.project(-GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, GameUtil.goalHeight << 8);
            GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
        }
        // Floating texts advance timer by GLLib.frameDelta each frame they show. For animId 10 the text
        // ends after 1000 and showChant is cleared.
        if (showChant && (eventType == 109 || eventType == 112) && animId > 0 && animId <= 8) {
            GameUtil.drawFloatingText(eventType == 109 ? GameUtil.scoreTable[1][1] : GameUtil.scoreTable[3][1],
                    screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, timer);
            timer += GLLib.frameDelta;
        } else if (showChant && (eventType == 109 || eventType == 112) && animId == 10) {
            GameUtil.drawFloatingText(eventType == 109 ? GameUtil.scoreTable[0][1] : GameUtil.scoreTable[2][1],
                    screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, timer);
            timer += GLLib.frameDelta;
            if (timer > 1000) {
                timer = 0;
                showChant = false;
            }
        } else if (showChant && eventType == 113 && animId >= 82 && animId <= 85) {
            GameUtil.drawFloatingText(GameUtil.scoreTable[4][1], screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, timer);
            timer += GLLib.frameDelta;
        }
        // In game mode 9 the scored text sits at two thirds of the screen width when the user
        // attacks left, otherwise at one sixth.
        if (GameUtil.gameMode == 9 && eventType == 34 && Battle.userTeam.score() > 0) {
            GameUtil.drawFloatingText(GameUtil.scoreTable[6][0],
                    Battle.userTeam.attacksLeft ? (GLLib.getScreenWidth() << 1) / 3 : GLLib.getScreenWidth() / 6, GLLib.getScreenHeight() / 2, timer);
            timer += GLLib.frameDelta;
        }
        // In game mode 12 the challenge text's timer runs only while the text is shown, and resets
        // to 0 otherwise.
        if (GameUtil.gameMode == 12) {
            if (eventType == 34 && GameUtil.showChallengeText) {
                GameUtil.drawFloatingText(GameUtil.challengeTextId,
                        Battle.userTeam.attacksLeft ? (GLLib.getScreenWidth() << 1) / 3 : GLLib.getScreenWidth() / 6, GLLib.getScreenHeight() / 2, timer);
                timer += GLLib.frameDelta;
            } else {
                timer = 0;
            }
        }
    }

    /**
     * Draws the ball, units and event-200 objects. It refreshes the screen position, recolours
     * unit kits, culls off-screen units, draws the ball's shadow and direction frame and any debug
     * overlays. It ends with drawLayer, which for units carries the packed palette flag.
     */
    private void render() {
        // In preview mode the stored screen position is used unchanged.
        if (!GameUtil.previewMode) {
            updateScreenPos();
        }
        int xx = screenXPos - GameUtil.cameraX;
        int yy = screenYPos - GameUtil.cameraY;
        // Event-200 objects with kind below 6 are shifted 8 px right at positive x, or 4 px left
        // otherwise.
        if (eventType == 200 && kind < 6) {
            if (posX > 0) {
                xx += 8;
            } else {
                xx -= 4;
            }
        }
        int flag = 0;
        if (eventType == 100 || eventType == 101 || eventType == 102) {
            Unit u = (Unit) this;
            // In subPhase 12 the selected figure previews a team's kit, with kitTeamSelection 2
            // mapped to team 0. The first of three slots that is not −1 is taken, from the home
            // list when teamKitType is non-zero and from the away list otherwise.
            if (u == selected && Battle.subPhase == 12 && GameUtil.kitTeamSelection != -1) {
                int team;
                if (GameUtil.kitTeamSelection == 2) {
                    team = 0;
                } else {
                    team = GameUtil.kitTeamSelection;
                }
                int slot;
                if (GameUtil.teamKitType(team) != 0) {
                    slot = 0;
                    for (int i = 0; i < 3; i++) {
                        slot = GameUtil.homeKitIndex(team, i);
                        if (slot != -1) {
                            break;
                        }
                    }
                } else {
                    slot = 0;
                    for (int i = 0; i < 3; i++) {
                        slot = GameUtil.awayKitIndex(team, i);
                        if (slot != -1) {
                            break;
                        }
                    }
                }
                // flag packs palettes for drawLayer. Bits 0–1 hold the base, (team << 1) plus 1
                // when kitColorFlag is 0; kit entries are shifted into bits 2, 4, 6, 8 and 11.
                // Team 1 with kitColorFlag 0 gives base 3.
                anim.setPalette(-1);
                int[] kit = GameUtil.kitData[team][slot];
                int base = (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1);
                if (GameUtil.detailedKits) {
                    flag = base | kit[14] << 2;
                } else {
                    flag = base | kit[3] << 2;
                }
                if (anim.getSprite() != GameUtil.ballSprite && GameUtil.detailedKits) {
                    flag |= kit[15] << 2;
                }
                if (GameUtil.detailedKits) {
                    flag = flag | kit[16] << 4 | kit[11] << 6;
                } else {
                    flag = flag | kit[4] << 4 | kit[2] << 6;
                }
                if (anim.getSprite() != GameUtil.ballSprite && GameUtil.detailedKits) {
                    flag = flag | kit[12] << 6 | kit[13] << 6;
                }
                if (GameUtil.detailedKits) {
                    flag |= kit[9] << 8;
                } else {
                    flag |= kit[1] << 8;
                }
                if (anim.getSprite() != GameUtil.ballSprite && GameUtil.detailedKits) {
                    flag |= kit[10] << 8;
                }
                flag = GameUtil.detailedKits ? flag | kit[17] << 11 : flag | kit[5] << 11;
                // Palettes 0 to 8 take the base in detailed kits, only palette 0 otherwise. The
                // later slots take the same kit entries that were packed into flag.
                if (anim.getSprite() != GameUtil.ballSprite) {
                    anim.getSprite().remapPalette(0, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(1, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                        anim.getSprite().remapPalette(2, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                        anim.getSprite().remapPalette(3, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                        anim.getSprite().remapPalette(4, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                        anim.getSprite().remapPalette(5, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                        anim.getSprite().remapPalette(6, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                        anim.getSprite().remapPalette(7, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                        anim.getSprite().remapPalette(8, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                    }
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(14, kit[14] + 1);
                    } else {
                        anim.getSprite().remapPalette(3, kit[3] + 1);
                    }
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(15, kit[15] + 1);
                    }
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(16, kit[16]);
                        anim.getSprite().remapPalette(11, kit[11]);
                    } else {
                        anim.getSprite().remapPalette(4, kit[4]);
                        anim.getSprite().remapPalette(2, kit[2]);
                    }
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(12, kit[12]);
                        anim.getSprite().remapPalette(13, kit[13]);
                    }
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(9, kit[9]);
                    } else {
                        anim.getSprite().remapPalette(1, kit[1]);
                    }
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(10, kit[10]);
                    }
                    if (GameUtil.detailedKits) {
                        anim.getSprite().setPalette(kit[17]);
                    } else {
                        anim.getSprite().setPalette(kit[5]);
                    }
                } else {
                    anim.getSprite().remapPalette(0, (GameUtil.kitColorFlag(team, slot) == 0 ? 1 : 0) + (team << 1));
                    anim.getSprite().remapPalette(3, kit[3] + 1);
                    anim.getSprite().remapPalette(4, kit[4]);
                    anim.getSprite().remapPalette(2, kit[2]);
                    anim.getSprite().remapPalette(1, kit[1]);
                    anim.getSprite().setPalette(kit[5]);
                }
            }
            // Units with a non-zero stance stop here, before the culling below.
            if (u.stance != 0) {
                return;
            }
            // A unit counts as on screen when its feet are within 55 px of the view horizontally
            // and its 110-px-tall body overlaps it vertically.
            onScreen = screenXPos + 55 >= GameUtil.cameraX && screenXPos - 55 <= GameUtil.cameraX + GLLib.getScreenWidth()
                    && screenYPos >= GameUtil.cameraY && screenYPos - 110 <= GameUtil.cameraY + GLLib.getScreenHeight();
            u.onScreenFlag = onScreen;
            // onScreenTicks counts consecutive on-screen frames and drops to 0 on any frame off
            // screen.
            u.onScreenTicks++;
            if (!u.onScreenFlag) {
                u.onScreenTicks = 0;
            }
            // In preview mode, a unit whose top reaches above the event-37 edge is hidden behind
            // it.
            if (GameUtil.previewMode && screenYPos - 110 < offsetY && anim.getModule() >= 0
                    && screenYPos - anim.getSprite().getFrameBoxHeight(anim.getModule()) < offsetY) {
                return;
            }
            u.drawBody(GLLib.graphics);
            // In tutorial step 4 the active unit's marker and the tutorial figure are drawn, with
            // the tutorial palettes placed in the same slots as the kits above.
            if (GameUtil.gameMode == 9 && !GameUtil.tutorialPaused && GameUtil.tutorialKitActive && Battle.tutorialStep == 4
                    && eventType == 100 && u == Battle.activePlayer) {
                if (GameUtil.tutorialMarker != null) {
                    GameUtil.tutorialMarker.render();
                }
                if (GameUtil.tutorialPlayer != null) {
                    GameUtil.tutorialPlayer.setPalette(-1);
                    if (GameUtil.tutorialPlayer.getSprite() != GameUtil.ballSprite) {
                        GameUtil.tutorialPlayer.getSprite().remapPalette(0, GameUtil.tutorialTeamPalette);
                        if (GameUtil.detailedKits) {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(1, GameUtil.tutorialTeamPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(2, GameUtil.tutorialTeamPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(3, GameUtil.tutorialTeamPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(4, GameUtil.tutorialTeamPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(5, GameUtil.tutorialTeamPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(6, GameUtil.tutorialTeamPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(7, GameUtil.tutorialTeamPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(8, GameUtil.tutorialTeamPalette);
                        }
                        if (GameUtil.detailedKits) {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(14, GameUtil.tutorialShirtPalette);
                        } else {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(3, GameUtil.tutorialShirtPalette);
                        }
                        if (GameUtil.detailedKits) {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(15, GameUtil.tutorialShirtPalette);
                        }
                        if (GameUtil.detailedKits) {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(16, GameUtil.tutorialShortsPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(11, GameUtil.tutorialSocksPalette);
                        } else {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(4, GameUtil.tutorialShortsPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(2, GameUtil.tutorialSocksPalette);
                        }
                        if (GameUtil.detailedKits) {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(12, GameUtil.tutorialSocksPalette);
                            GameUtil.tutorialPlayer.getSprite().remapPalette(13, GameUtil.tutorialSocksPalette);
                        }
                        if (GameUtil.detailedKits) {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(9, GameUtil.tutorialSkinPalette);
                        } else {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(1, GameUtil.tutorialSkinPalette);
                        }
                        if (GameUtil.detailedKits) {
                            GameUtil.tutorialPlayer.getSprite().remapPalette(10, GameUtil.tutorialSkinPalette);
                        }
                    } else {
                        GameUtil.tutorialPlayer.getSprite().remapPalette(0, GameUtil.tutorialTeamPalette);
                        GameUtil.tutorialPlayer.getSprite().remapPalette(3, GameUtil.tutorialShirtPalette);
                        GameUtil.tutorialPlayer.getSprite().remapPalette(4, GameUtil.tutorialShortsPalette);
                        GameUtil.tutorialPlayer.getSprite().remapPalette(2, GameUtil.tutorialSocksPalette);
                        GameUtil.tutorialPlayer.getSprite().remapPalette(1, GameUtil.tutorialSkinPalette);
                    }
                    GameUtil.tutorialPlayer.render();
                }
            }
            // Off-screen units stop here, after drawBody has run.
            if (!onScreen) {
                return;
            }
        }
        if (this == ball) {
            if (GameUtil.gameMode == 10) {
                drawTrail(GLLib.graphics);
            }
            if (GameUtil.previewMode) {
                return;
            }
            // The shared ball sprite is told each frame whether the ball is held.
            if (holding) {
                GameUtil.ballSprite.setHeld(true);
            } else {
                GameUtil.ballSprite.setHeld(false);
            }
            if (GameUtil.debugDraw) {
                drawTrajectory();
            }
            // The ball is not drawn while blockerA carries it, while blocked, or while the target
            // is stopped with the allied unit below it in y.
            if (holding && Unit.blockerA != null && Unit.blockerA.anim.getCarried() != null || blocked
                    || Unit.isTargetStopped() && Unit.alliedUnit.posY < posY) {
                return;
            }
            GameUtil.project(posX, posY, 0);
            screenX = GameUtil.projX - GameUtil.cameraX;
            screenY = GameUtil.projY - GameUtil.cameraY;
            // The shadow frame grows with height. It is 23 + i for the first i with posZ under (i
            // + 1) × 18 × 256, capped at 29, so a height of 10000 picks frame 25.
            if (!noHighlight) {
                for (int i = 0; i <= 6; i++) {
                    if (posZ < (i + 1) * 18 << 8 || i == 6) {
                        GameUtil.sprites[8].drawAnimFrame(GLLib.graphics, i + 23, 0, screenX, screenY, 0);
                        GameUtil.drawLayer(8, screenX, screenY, false, false, i + 23, 0, 0, false);
                        break;
                    }
                }
            }
            // Direction frames come from eight directions: 5, 6 and 7 reuse frames 3, 2 and 1
            // mirrored. A combined speed of 256 or less draws the still frame and returns.
            int vel = GLLib.abs(velX) + GLLib.abs(velY) + GLLib.abs(velZ);
            int direction = Unit.directionTo(velX, velY) & 7;
            anim.setTransform(direction > 4 ? 2 : 0);
            if (direction > 4) {
                direction = 8 - direction;
            }
            setAction(direction, false, true);
            if (vel <= 256) {
                GameUtil.sprites[8].setPalette(GameUtil.ballPalette);
                GameUtil.sprites[8].drawSprite(GLLib.graphics, 0, (float) xx, (float) yy, 0);
                GameUtil.drawLayer(spriteId, xx, yy, flipX, flipY, 0, 0, GameUtil.ballPalette, false);
                if (GameUtil.showHitBoxes && GameUtil.gameMode == 9) {
                    GLLib.drawRect(screenXPos - GameUtil.cameraX - 15, screenYPos - GameUtil.cameraY - 15, 30.0F, 30.0F);
                }
                return;
            }
            anim.getSprite().setPalette(GameUtil.ballPalette);
            if (GameUtil.showHitBoxes && GameUtil.gameMode == 9) {
                GLLib.drawRect(screenXPos - GameUtil.cameraX - 15, screenYPos - GameUtil.cameraY - 15, 30.0F, 30.0F);
            }
        }
        anim.setPos(xx, yy);
        // Other units take palettes by side: event 100 uses side << 1, event 101 uses (side << 1)
        // + 1, or plain side on the ball sprite. The kit comes from the team's lineup for this
        // slot.
        if ((eventType == 100 || eventType == 101) && this != selected) {
            Unit u = (Unit) this;
            anim.setPalette(-1);
            if (eventType == 100) {
                anim.getSprite().remapPalette(0, u.board.side << 1);
                if (GameUtil.detailedKits) {
                    anim.getSprite().remapPalette(1, u.board.side << 1);
                    anim.getSprite().remapPalette(2, u.board.side << 1);
                    anim.getSprite().remapPalette(3, u.board.side << 1);
                    anim.getSprite().remapPalette(4, u.board.side << 1);
                    anim.getSprite().remapPalette(5, u.board.side << 1);
                    anim.getSprite().remapPalette(6, u.board.side << 1);
                    anim.getSprite().remapPalette(7, u.board.side << 1);
                    anim.getSprite().remapPalette(8, u.board.side << 1);
                }
                flag = u.board.side << 1;
            } else if (eventType == 101) {
                if (anim.getSprite() != GameUtil.ballSprite) {
                    anim.getSprite().remapPalette(0, (u.board.side << 1) + 1);
                    if (GameUtil.detailedKits) {
                        anim.getSprite().remapPalette(1, (u.board.side << 1) + 1);
                        anim.getSprite().remapPalette(2, (u.board.side << 1) + 1);
                        anim.getSprite().remapPalette(3, (u.board.side << 1) + 1);
                        anim.getSprite().remapPalette(4, (u.board.side << 1) + 1);
                        anim.getSprite().remapPalette(5, (u.board.side << 1) + 1);
                        anim.getSprite().remapPalette(6, (u.board.side << 1) + 1);
                        anim.getSprite().remapPalette(7, (u.board.side << 1) + 1);
                        anim.getSprite().remapPalette(8, (u.board.side << 1) + 1);
                    }
                    flag = (u.board.side << 1) + 1;
                } else {
                    anim.getSprite().remapPalette(0, u.board.side);
                    flag = u.board.side;
                }
            }
            int[] kit = GameUtil.kitData[u.board.side][GameUtil.teamLineup[u.board.side][u.slot]];
            if (GameUtil.detailedKits) {
                flag = kit[14] << 2 | flag;
            } else {
                flag = kit[3] << 2 | flag;
            }
            if (anim.getSprite() != GameUtil.ballSprite && GameUtil.detailedKits) {
                flag |= kit[15] << 2;
            }
            if (GameUtil.detailedKits) {
                flag = flag | kit[16] << 4 | kit[11] << 6;
            } else {
                flag = flag | kit[4] << 4 | kit[2] << 6;
            }
            if (anim.getSprite() != GameUtil.ballSprite && GameUtil.detailedKits) {
                flag = flag | kit[12] << 6 | kit[13] << 6;
            }
            if (GameUtil.detailedKits) {
                flag |= kit[9] << 8;
            } else {
                flag |= kit[1] << 8;
            }
            if (anim.getSprite() != GameUtil.ballSprite && GameUtil.detailedKits) {
                flag |= kit[10] << 8;
            }
            if (GameUtil.detailedKits) {
                flag |= kit[17] << 11;
            } else {
                flag |= kit[5] << 11;
            }
            if (anim.getSprite() != GameUtil.ballSprite) {
                if (GameUtil.detailedKits) {
                    anim.getSprite().remapPalette(14, kit[14] + 1);
                } else {
                    anim.getSprite().remapPalette(3, kit[3] + 1);
                }
                if (GameUtil.detailedKits) {
                    anim.getSprite().remapPalette(15, kit[15] + 1);
                }
                if (GameUtil.detailedKits) {
                    anim.getSprite().remapPalette(16, kit[16]);
                    anim.getSprite().remapPalette(11, kit[11]);
                } else {
                    anim.getSprite().remapPalette(4, kit[4]);
                    anim.getSprite().remapPalette(2, kit[2]);
                }
                if (GameUtil.detailedKits) {
                    anim.getSprite().remapPalette(12, kit[12]);
                    anim.getSprite().remapPalette(13, kit[13]);
                }
                if (GameUtil.detailedKits) {
                    anim.getSprite().remapPalette(9, kit[9]);
                } else {
                    anim.getSprite().remapPalette(1, kit[1]);
                }
                if (GameUtil.detailedKits) {
                    anim.getSprite().remapPalette(10, kit[10]);
                }
                if (GameUtil.detailedKits) {
                    anim.getSprite().setPalette(kit[17]);
                } else {
                    anim.getSprite().setPalette(kit[5]);
                }
            } else {
                anim.getSprite().remapPalette(3, kit[3] + 1);
                anim.getSprite().remapPalette(4, kit[4]);
                anim.getSprite().remapPalette(2, kit[2]);
                anim.getSprite().remapPalette(1, kit[1]);
                anim.getSprite().setPalette(kit[5]);
            }
        }
        // Event 102 is always rendered; the others only when their measured box is on screen.
        if (anim.getAnim() >= 0 && eventType != 102) {
            anim.getSprite().measureFrame(hitBuf, anim.getAnim(), anim.getFrame(), anim.getPosX(), anim.getPosY(), anim.transform);
        }
        if (eventType == 102 || isVisible(hitBuf)) {
            anim.render();
        }
        // Hint text in game modes 10 and 15, while timer is between 1 and 499. The timer advances
        // only while hintCounter is 0 or below, and each frame under 333 adds one to hintCounter.
        if (eventType == 200 && (GameUtil.gameMode == 10 || GameUtil.gameMode == 15) && timer > 0 && timer < 500) {
            if (GameUtil.hintCounter <= 0) {
                timer += GLLib.frameDelta;
            }
            // The text is skipped only when timer is exactly 1 while hintCounter is positive.
            if (timer != 1 || GameUtil.hintCounter <= 0) {
                GameUtil.drawFloatingText(hintId, Battle.userTeam.attacksLeft ? (GLLib.getScreenWidth() << 1) / 3 : GLLib.getScreenWidth() / 3,
                        GLLib.getScreenHeight() >> 2, timer);
            }
            if (timer < 333) {
                GameUtil.hintCounter++;
            }
        }
        // Event 102 on animation 0 also draws the ball frame, at the offset its current module
        // reports.
        if (eventType == 102 && anim.getAnim() == 0) {
            int[] xy = anim.getSprite().getFrameOffset(anim.getModule());
            GameUtil.sprites[8].setPalette(GameUtil.ballPalette);
            GameUtil.sprites[8].drawFrameAt(GLLib.graphics, 0, xy[0] + xx, xy[1] + yy, 0);
        }
        // Debug text: facing, type, animation, position and distance to the ball for event 101,
        // and ball height for event 80.
        if (GameUtil.debugDraw) {
            if (eventType == 101) {
                Unit u = (Unit) this;
                int bound = GameUtil.distance(ball.posX - u.posX, ball.posY - u.posY);
                GameUtil.sprites[47].drawString(GLLib.graphics, "dir:" + u.direction + " " + u.unitType + "/" + animId + " "
                        + (u.posX >> 8) + "," + (u.posY >> 8) + " DTB:" + (bound >> 8), xx, yy - 53, 33);
                GameUtil.sprites[47].drawString(GLLib.graphics, "Ball Speed:" + (Unit.slideCount >> 8), 100, 170, 33);
                if (u.posX > 0) {
                    GameUtil.sprites[47].drawString(GLLib.graphics, "dir:" + u.direction + " " + u.unitType + "/" + animId + " "
                            + (u.posX >> 8) + "," + (u.posY >> 8), 100, 200, 33);
                    GameUtil.project(u.posX, u.posY, u.posZ);
                    GameUtil.sprites[47].drawString(GLLib.graphics, " GKScreen POS:" + GameUtil.projX + "," + GameUtil.projY,
                            100, 230, 33);
                    GameUtil.project(u.posX, u.posY, 0);
                    int keeperX = GameUtil.projX;
                    int keeperY = GameUtil.projY;
                    GameUtil.project(Unit.aimX, Unit.aimY, 0);
                    int targetX = GameUtil.projX;
                    int targetY = GameUtil.projY;
                    GLLib.setColor(16711680);
                    GLLib.drawLine(targetX - GameUtil.cameraX, targetY - GameUtil.cameraY, keeperX - GameUtil.cameraX,
                            keeperY - GameUtil.cameraY);
                }
                GLLib.fillRect(screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, 5.0F, 5.0F);
                int x1;
                int y1;
                int x2;
                int y2;
                int x3;
                int y3;
                // Facing 0 or 4 draws the outline along x at y centerX; any other facing draws it
                // along y at x centerX.
                if (((Unit) this).direction != 0 && ((Unit) this).direction != 4) {
                    x1 = Athlete.centerX;
                    y1 = Athlete.left;
                    y3 = Athlete.right;
                    x3 = x1;
                    y2 = y3;
                    x2 = x1;
                } else {
                    y1 = Athlete.centerX;
                    x1 = Athlete.left;
                    x2 = x3 = Athlete.right;
                    y2 = y1;
                    y3 = y1;
                }
                GLLib.setColor(255);
                GameUtil.project(x1, y1, Athlete.top);
                GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
                int topAX = GameUtil.projX - GameUtil.cameraX;
                int topAY = GameUtil.projY - GameUtil.cameraY;
                GameUtil.project(x2, y2, Athlete.top);
                GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
                int topBX = GameUtil.projX - GameUtil.cameraX;
                int topBY = GameUtil.projY - GameUtil.cameraY;
                GameUtil.project(x3, y3, Athlete.bottom);
                GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
                int bottomBX = GameUtil.projX - GameUtil.cameraX;
                int bottomBY = GameUtil.projY - GameUtil.cameraY;
                GameUtil.project(x1, y1, Athlete.bottom);
                GLLib.fillRect(GameUtil.projX - GameUtil.cameraX, GameUtil.projY - GameUtil.cameraY, 5.0F, 5.0F);
                int bottomAX = GameUtil.projX - GameUtil.cameraX;
                int bottomAY = GameUtil.projY - GameUtil.cameraY;
                GLLib.drawLine(topAX, topAY, topBX, topBY);
                GLLib.drawLine(topBX, topBY, bottomBX, bottomBY);
                GLLib.drawLine(topAX, topAY, bottomAX, bottomAY);
                GLLib.drawLine(bottomBX, bottomBY, bottomAX, bottomAY);
            }
            if (eventType == 80) {
                GameUtil.sprites[47].drawString(GLLib.graphics, "" + (ball.posZ >> 8), xx, yy - 20, 33);
            }
        }
        // recordPosition stores this frame's screen point. With hit boxes on, up to the five
        // latest points are drawn as 110-px boxes in five colours, newest first.
        if (eventType == 100 || eventType == 101) {
            Unit u = (Unit) this;
            u.recordPosition(GameUtil.cameraX + xx, GameUtil.cameraY + yy);
            if (GameUtil.showHitBoxes && (u.board == Battle.userTeam
                    || (Unit.blockerA != null || Unit.secondaryEnemy != null) && Battle.userTeam.controllerId == -1
                    && u == (Unit.blockerA != null ? Unit.blockerA : Unit.secondaryEnemy))) {
                int[] colors = {16711680, 65280, 255, 16776960, 65535};
                int cnt = 0;
                for (int i = u.recentIndex - 1; i >= 0; i--) {
                    int px = u.recentPositions[i % 5 << 1] - GameUtil.cameraX;
                    int py = u.recentPositions[(i % 5 << 1) + 1] - GameUtil.cameraY;
                    GLLib.setColor(colors[i % 5]);
                    GLLib.drawRect(px - 55, py - 83, 110.0F, 110.0F);
                    if (++cnt >= 5) {
                        break;
                    }
                }
                if (u.board != null) {
                    GameUtil.sprites[47].setPalette(u.board.attacksLeft ? 1 : 3);
                    if (u.canFire) {
                        GameUtil.sprites[47].setPalette(2);
                    }
                    GameUtil.sprites[47].drawString(GLLib.graphics,
                            GameUtil.playerNames[u.board.attacksLeft ? 0 : 1][u.slot] + "," + u.slot, xx, yy, 33);
                }
            }
        }
        // Non-unit objects pass their own palette, with the ball using ballPalette. Units pass the
        // packed flag with the last argument true.
        if (eventType != 100 && eventType != 101) {
            if (this == ball) {
                GameUtil.drawLayer(spriteId, xx, yy, flipX, flipY, anim.getAnim(), anim.getFrame(), GameUtil.ballPalette, false);
            } else {
                GameUtil.drawLayer(spriteId, xx, yy, flipX, flipY, anim.getAnim(), anim.getFrame(), anim.getPalette(), false);
            }
        } else {
            GameUtil.drawLayer(spriteId, xx, yy, flipX, flipY, anim.getAnim(), anim.getFrame(), flag, true);
        }
    }

    /**
     * Debug drawing of the predicted path: one tick per entry, longer every fifth, joined by
     * lines. It stops when two entries in a row project to the same screen point. The entry
     * matching Unit.aimX, aimY and enemyZ is drawn in the other colour. Entries 1 and 40
     * give a fixed look-ahead line.
     */
    public static void drawTrajectory() {
        GLLib.setColor(16711680);
        int prevY = 0;
        int prevX = 0;
        for (int i = 0; i < pathX.length; i++) {
            GameUtil.project(pathX[i], pathY[i], pathZ[i]);
            int xx = GameUtil.projX;
            int yy = GameUtil.projY;
            // Two entries projecting to the same pixel mean the path has stopped, so drawing ends.
            if (xx == prevX && yy == prevY) {
                break;
            }
            if (Unit.aimX == pathX[i] && Unit.aimY == pathY[i] && Unit.enemyZ == pathZ[i]) {
                GLLib.setColor(16711680);
            } else {
                GLLib.setColor(65280);
            }
            if (i % 5 == 0) {
                GLLib.drawLine(xx - GameUtil.cameraX, yy - 4 - GameUtil.cameraY, xx - GameUtil.cameraX, yy + 4 - GameUtil.cameraY);
            } else {
                GLLib.drawLine(xx - GameUtil.cameraX, yy - 2 - GameUtil.cameraY, xx - GameUtil.cameraX, yy + 2 - GameUtil.cameraY);
            }
            if (i == 0) {
                prevY = yy;
                prevX = xx;
            } else {
                GLLib.drawLine(xx - GameUtil.cameraX, yy - GameUtil.cameraY, prevX - GameUtil.cameraX, prevY - GameUtil.cameraY);
                prevY = yy;
                prevX = xx;
            }
        }
        GLLib.setColor(16776960);
        GameUtil.project(pathX[1], pathY[1], 0);
        int startX = GameUtil.projX;
        int startY = GameUtil.projY;
        GameUtil.project(pathX[40], pathY[40], 0);
        int endX = GameUtil.projX;
        int endY = GameUtil.projY;
        GLLib.setColor(16711680);
        GLLib.drawLine(startX - GameUtil.cameraX, startY - GameUtil.cameraY, endX - GameUtil.cameraX, endY - GameUtil.cameraY);
        // A diagonal 200 units long through the CPU goalkeeper, 25600 being 100 << 8. Its slant
        // follows whether he faces direction 5.
        int worldX = Battle.cpuTeam.goalkeeper.posX;
        int worldY = Battle.cpuTeam.goalkeeper.posY;
        if (Battle.cpuTeam.goalkeeper.direction == 5) {
            GameUtil.project(worldX + 25600, worldY + 25600, 0);
            int m0x = GameUtil.projX;
            int m0y = GameUtil.projY;
            GameUtil.project(worldX - 25600, worldY - 25600, 0);
            int m1x = GameUtil.projX;
            int m1y = GameUtil.projY;
            GLLib.drawLine(m0x - GameUtil.cameraX, m0y - GameUtil.cameraY, m1x - GameUtil.cameraX, m1y - GameUtil.cameraY);
        } else {
            GameUtil.project(worldX - 25600, worldY + 25600, 0);
            int m0x = GameUtil.projX;
            int m0y = GameUtil.projY;
            GameUtil.project(worldX + 25600, worldY - 25600, 0);
            int m1x = GameUtil.projX;
            int m1y = GameUtil.projY;
            GLLib.drawLine(m0x - GameUtil.cameraX, m0y - GameUtil.cameraY, m1x - GameUtil.cameraX, m1y - GameUtil.cameraY);
        }
        // A quad joins path entries 1 and 40 to the keeper's diagonal, with corner order by
        // facing.
        if (Battle.cpuTeam.goalkeeper.direction != 5 && Battle.cpuTeam.goalkeeper.direction != 1) {
            GLLib.drawQuad(pathX[1] >> 8, pathY[1] >> 8, pathX[40] >> 8, pathY[40] >> 8, (worldX >> 8) - 100, (worldY >> 8) + 100,
                    (worldX >> 8) + 100, (worldY >> 8) - 100);
        } else {
            GLLib.drawQuad(pathX[1] >> 8, pathY[1] >> 8, pathX[40] >> 8, pathY[40] >> 8, (worldX >> 8) + 100, (worldY >> 8) + 100,
                    (worldX >> 8) - 100, (worldY >> 8) - 100);
        }
        GameUtil.project(worldX, worldY, 0);
        int keeperX = GameUtil.projX;
        int keeperY = GameUtil.projY;
        GameUtil.project(GLLib.getScreenCenterX() << 8, GLLib.getScreenCenterY() << 8, 0);
        int pointerX = GameUtil.projX;
        int pointerY = GameUtil.projY;
        GLLib.drawLine(pointerX - GameUtil.cameraX, pointerY - GameUtil.cameraY, keeperX - GameUtil.cameraX, keeperY - GameUtil.cameraY);
        // A line at x foulCount running from y 86272 to −86272, the y limits updateMotion uses as
        // the pitch edge.
        GameUtil.project(Unit.foulCount, 86272, 0);
        int lineTopX = GameUtil.projX;
        int lineTopY = GameUtil.projY;
        GameUtil.project(Unit.foulCount, -86272, 0);
        int lineBottomX = GameUtil.projX;
        int lineBottomY = GameUtil.projY;
        GLLib.setColor(65280);
        GLLib.drawLine(lineTopX - GameUtil.cameraX, lineTopY - GameUtil.cameraY, lineBottomX - GameUtil.cameraX,
                lineBottomY - GameUtil.cameraY);
    }

    /**
     * Moves this object one frame and applies its rules. The ball follows its path or velocity and
     * checks for goals and out of play. Event-200 objects patrol. Others, all cast to Unit, add
     * velocity under goal, offside and pitch-edge limits. prevX/Y/Z keep the start point for
     * undoing a move.
     */
    private void updateMotion() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;
        if (eventType == 80) {
            // Path modes copy the next path entry, so the simulated path is the flight itself.
            if (mode != 7 && mode != 6) {
                posX = pathX[pathCount];
                posY = pathY[pathCount];
                posZ = pathZ[pathCount];
                if (pathCount < 189) {
                    pathCount++;
                }
            } else {
                // In low detail the ball moves 10% further per frame.
                if (GameUtil.lowDetail) {
                    posX += velX * 11 / 10;
                    posY += velY * 11 / 10;
                    posZ += velZ * 11 / 10;
                } else {
                    posX += velX;
                    posY += velY;
                    posZ += velZ;
                }
                // While dribbling in phase 7 the ball is pinned to Battle.dribbleX/Y.
                if (7 == Battle.battlePhase && Unit.blockerA != null && Unit.blockerA.mode2 == 0
                        && (posX != Battle.dribbleX || posY != Battle.dribbleY)) {
                    posX = Battle.dribbleX;
                    posY = Battle.dribbleY;
                }
                // In mode 7 the move is undone if it takes the ball more than 1280 from a blockerA
                // whose ballDistance is under 1280.
                if (mode == 7 && Unit.blockerA != null && Unit.blockerA.mode2 == 0
                        && GameUtil.distance(posX - Unit.blockerA.posX, posY - Unit.blockerA.posY) > 1280
                        && Unit.blockerA.ballDistance < 1280) {
                    posX = prevX;
                    posY = prevY;
                    posZ = prevZ;
                }
            }
            if (mode != 0) {
                Unit.ballReleased = false;
            }
            // Height never goes below the ground.
            if (posZ < 0) {
                posZ = 0;
            }
            // The pitch limits are ±135168 in x and ±86272 in y. A ball that is not held must be
            // 768 past one of them before it counts.
            if (Battle.battlePhase == 0 && !holding
                    && (posX - 768 > 135168 || posX + 768 < -135168 || posY - 768 > 86272 || posY + 768 < -86272)) {
                Unit defender;
                if (Unit.blockerA != null) {
                    defender = Unit.blockerA;
                } else {
                    defender = Unit.alliedUnit;
                }
                // Inside the net volume, between goal line and outer net, within the posts and
                // under the bar, the timer counts up.
                if (GLLib.abs(ball.posX) > GameUtil.goalLineX << 8 && GLLib.abs(ball.posX) < GameUtil.netOuterX << 8
                        && ball.posY > GameUtil.goalLeftY << 8 && ball.posY < GameUtil.goalRightY << 8
                        && ball.posZ < GameUtil.goalHeight << 8) {
                    if (++outTimer < 0) {
                        outTimer = 0;
                    }
                } else {
                    if (--outTimer > 0) {
                        outTimer = 0;
                    }
                    // A ball out after phase 8, with the active player on side 0, sets
                    // outByOpponent.
                    if (Battle.lastPhase == 8 && Battle.activePlayer != null && Battle.activePlayer.board.side == 0) {
                        GameUtil.outByOpponent = true;
                    }
                }
                GameUtil.ballInPlay = false;
                // The fifth frame in the net scores: from 0 the timer reads 1 on the first frame
                // and 5 on the fifth.
                if (outTimer >= 5) {
                    // In match type 99 there is no restart, only ballLost, with a sound the first
                    // time.
                    if (GameUtil.matchType == 99) {
                        if (!Battle.ballLost && !GameUtil.specialMode) {
                            GameUtil.playSound(18);
                        }
                        Battle.ballLost = true;
                    } else {
                        // A ball at positive x scores for kickoffSide, otherwise for the other
                        // side. The conceding side restarts at (0, 1536) with set piece 1, or 10
                        // in game mode 6.
                        int side;
                        if (posX > 0) {
                            side = Battle.kickoffSide;
                        } else {
                            side = 1 - Battle.kickoffSide;
                        }
                        if (GameUtil.gameMode != 9) {
                            if (GameUtil.gameMode == 6) {
                                Battle.throwInFlag = true;
                                Battle.startSetPiece(10, 1 - side, 0, 1536);
                            } else {
                                Battle.startSetPiece(1, 1 - side, 0, 1536);
                            }
                        }
                        if (!GameUtil.isReplaying()) {
                            Battle.teams[side].addGoal();
                        }
                        GameUtil.awardGoal(side);
                        // The product is 0 or below only when the scorer is now level or one goal
                        // ahead. 2–1 gives 1 × 0 = 0, while 3–1 gives 2 × 1 = 2. A zero or
                        // negative product marks the CPU team close.
                        if ((Battle.teams[side].score() - Battle.teams[1 - side].score())
                                * (Battle.teams[side].score() - 1 - Battle.teams[1 - side].score()) <= 0) {
                            Battle.cpuTeam.markClose(true);
                        }
                        GameUtil.updateScoreboard();
                        GameUtil.onGoalScored(side);
                        GameUtil.resetFormation();
                        if (GameUtil.specialMode) {
                            if (GameUtil.gameMode == 9) {
                                if (Battle.challengeResult == -1) {
                                    GameUtil.playSound(43);
                                    Battle.endChallenge(6);
                                } else {
                                    Battle.endChallenge(5);
                                }
                            }
                        } else {
                            GameUtil.playGoalCheer();
                            Battle.teams[side].raiseMorale(10);
                            Battle.teams[1 - side].lowerMorale(15);
                        }
                        if (GameUtil.recordStats) {
                            GameUtil.saveStats();
                        }
                    }
                } else if (GameUtil.matchType == 99) {
                    // In match type 99 a sound plays once, on the second frame outside.
                    if (outTimer == -2) {
                        if (1 - Battle.attemptIndex == 0 && Battle.attemptResult != 0) {
                            GameUtil.playSound(61);
                        } else if (Battle.attemptResult != 0) {
                            GameUtil.playSound(62);
                        }
                    }
                } else if (outTimer <= -2) {
                    // After two frames out elsewhere, the defender is blockerA, or else
                    // alliedUnit, and becomes lastTouch. The restart always goes to the other
                    // side.
                    Battle.lastTouch = defender;
                    // A false test means the ball left past the x limit on the end chosen by
                    // attacksLeft. The restart is then set piece 5 at (±134400, ±85504), inside
                    // that corner.
                    if (defender.board.attacksLeft ? posX >= -135168 : posX <= 135168) {
                        // A false second test means the ball left past the other x limit. The
                        // restart is set piece 4, or 10 in game mode 6, at ±goalKickX with y
                        // ±10240.
                        if (defender.board.attacksLeft ? posX <= 135168 : posX >= -135168) {
                            // Within both x limits, only a ball past a y limit restarts: set piece
                            // 3, or 10 in game mode 6, at the crossing x just outside that limit.
                            if (posY > 86272 || posY < -86272) {
                                if (GameUtil.gameMode == 6) {
                                    Battle.startSetPiece(10, 1 - defender.board.side, posX, posY <= 0 ? -87296 : 87808);
                                } else if (GameUtil.gameMode == 9) {
                                    if (Battle.challengeResult == -1) {
                                        Battle.endChallenge(6);
                                    } else {
                                        Battle.endChallenge(5);
                                    }
                                } else {
                                    Battle.startSetPiece(3, 1 - defender.board.side, posX, posY <= 0 ? -87808 : 88320);
                                    if (!GameUtil.specialMode) {
                                        GameUtil.playSound(12);
                                    }
                                }
                                boolean raised;
                                if (Battle.teams[1 - defender.board.side].attacksLeft) {
                                    raised = false;
                                } else {
                                    raised = true;
                                }
                                // Both fouled units raise their flags, the direction set by
                                // whether the restarting team attacks left.
                                fouled[0].raiseFlag(raised);
                                fouled[sideB].raiseFlag(raised);
                            }
                        } else {
                            // A mode 2, 9 or 3 ball leaving within the penalty-area width sets
                            // goalKickPending and ends advantage.
                            if ((mode == 2 || mode == 9 || mode == 3) && ball.posY > GameUtil.penaltyAreaMinY << 8
                                    && ball.posY < GameUtil.penaltyAreaMaxY << 8) {
                                GameUtil.goalKickPending = true;
                                Battle.advantage = false;
                            }
                            if (GameUtil.gameMode == 6) {
                                Battle.startSetPiece(10, 1 - defender.board.side,
                                        defender.board.attacksLeft ? GameUtil.goalKickX << 8 : -GameUtil.goalKickX << 8,
                                        ball.posY > 0 ? 10240 : -10240);
                            } else if (GameUtil.gameMode == 9) {
                                if (Battle.challengeResult == -1) {
                                    Battle.endChallenge(6);
                                } else {
                                    Battle.endChallenge(5);
                                }
                            } else {
                                if (mode != 2 && mode != 9) {
                                    if (!GameUtil.specialMode) {
                                        GameUtil.playSound(12);
                                    }
                                } else {
                                    GameUtil.crowdLevel = 0;
                                    GameUtil.playSound(62);
                                    if (!GameUtil.specialMode) {
                                        GameUtil.playSound(12);
                                    }
                                }
                                Battle.startSetPiece(4, 1 - defender.board.side,
                                        defender.board.attacksLeft ? GameUtil.goalKickX << 8 : -GameUtil.goalKickX << 8,
                                        ball.posY > 0 ? 10240 : -10240);
                                if (ball.posX < 0) {
                                    fouled[0].playIdle(true);
                                    fouled[0].startSignal();
                                } else {
                                    fouled[sideB].playIdle(true);
                                    fouled[0].startSignal();
                                }
                            }
                        }
                    } else if (GameUtil.gameMode == 9) {
                        if (Battle.challengeResult == -1) {
                            Battle.endChallenge(6);
                        } else {
                            Battle.endChallenge(5);
                        }
                    } else {
                        Battle.startSetPiece(5, 1 - defender.board.side, defender.board.attacksLeft ? -134400 : 134400,
                                posY <= 0 ? -85504 : 85504);
                        if (ball.posX < 0) {
                            fouled[0].playIdle(true);
                            fouled[0].startSignal();
                        } else {
                            fouled[sideB].playIdle(true);
                            fouled[0].startSignal();
                        }
                        if (!GameUtil.specialMode) {
                            GameUtil.playSound(12);
                        }
                        // An effect is spawned at the exit point's projection.
                        GameUtil.project(posX, posY, 0);
                        GameUtil.spawnEffect(false, GameUtil.projX, GameUtil.projY, 1, -1);
                    }
                }
            } else {
                // Back inside the limits, outTimer resets.
                outTimer = 0;
            }
            // A mode-0 ball settles when it passes its kick point, which also sets bounced, or
            // when it lands on pitch condition 1.
            if (mode == 0 && !settled) {
                if (GameUtil.hasPassed(kickX, kickY, posX, posY, prevX, prevY)) {
                    settled = true;
                    bounced = true;
                } else if (GameUtil.pitchCondition == 1 && velZ <= 0 && posZ <= 0) {
                    settled = true;
                }
            }
            // In training with tracking on, any move of the ball is reported.
            if (GameUtil.gameMode == 9 && GameUtil.trackBall && (GameUtil.trackedBallX != posX || GameUtil.trackedBallY != posY)) {
                GameUtil.onBallMoved();
            }
            // In training, the ball's 30-px box overlapping the current event-104 target's box
            // moves on to the next target index.
            if (GameUtil.gameMode == 9 && GameUtil.trainingTargetIndex > 0 && roster[GameUtil.trainingTargetIndex].eventType == 104) {
                Athlete target = roster[GameUtil.trainingTargetIndex];
                if (GLLib.rectsOverlap(screenXPos - 15, screenYPos - 15, screenXPos + 15, screenYPos + 15, target.screenXPos - 15,
                        target.screenYPos - 15, target.screenXPos + 70, target.screenYPos + 70)) {
                    GameUtil.trainingTargetIndex++;
                }
            }
        } else if (eventType == 200) {
            // Patrol runs only in the active phases of game modes 15 and 10, and only when kickY
            // is not −1. On reaching its end the object snaps there, swaps ends and reverses.
            if ((GameUtil.gameMode == 15 && GameUtil.ballInPlay && !GameUtil.wallDone
                    || GameUtil.gameMode == 10 && GameUtil.wallActive && !GameUtil.isFlagSet(6)) && kickY != -1) {
                posY += velY;
                posZ += velZ;
                if (GameUtil.hasPassed(kickZ, kickY, posZ, posY, prevZ, prevY)) {
                    posY = kickY;
                    posZ = kickZ;
                    // swap the two patrol end points and turn around
                    int swap = kickZ;
                    kickZ = altZ;
                    altZ = swap;
                    swap = kickY;
                    kickY = altY;
                    altY = swap;
                    velY = -velY;
                    velZ = -velZ;
                }
            }
        } else if ((eventType != 102 || spawned) && eventType != 38) {
            // Event 101 in low detail scales its step by frame rate; the other low-detail objects
            // move 10% further.
            if (GameUtil.lowDetail && eventType == 101) {
                // Every object reaching this branch is cast to Unit, so configure must give these
                // event types only to Unit instances. 40 / framesPerSecond must stay at 1 or more;
                // framesPerSecond 20 halves the step.
                posX += velX / (40 / GameConfig.framesPerSecond);
                posY += velY / (40 / GameConfig.framesPerSecond);
                posZ += velZ / (40 / GameConfig.framesPerSecond);
            } else if (GameUtil.lowDetail) {
                posX += velX * 11 / 10;
                posY += velY * 11 / 10;
                posZ += velZ * 11 / 10;
            } else {
                posX += velX;
                posY += velY;
                posZ += velZ;
            }
            if (posZ < 0) {
                posZ = 0;
            }
            Unit u = (Unit) this;
            // A unit that canFire has any move undone that would take it into the space 2 units
            // past the goal line, 10 units wide of either post, short of the net back and under
            // the bar.
            if (u.canFire) {
                if (GLLib.abs(posX) > GameUtil.goalLineX + 2 << 8 && GLLib.abs(posX) < GameUtil.netBackX << 8
                        && posY > GameUtil.goalLeftY - 10 << 8 && posY < GameUtil.goalRightY + 10 << 8
                        && posZ < GameUtil.goalHeight << 8) {
                    posX = prevX;
                    posY = prevY;
                }
                // unitType 125 stands still while it canFire.
                if (u.unitType == 125) {
                    velX = 0;
                    velY = 0;
                }
            }
            // Offside trap: a unit other than the active one, within 30720 of the ball and farther
            // from it than its target point, has its move undone.
            if (Battle.offsideTrap && eventType == 100 && u != Battle.activePlayer && u.canFire && GameUtil.gameMode != 3) {
                int disToBall = GameUtil.distanceScaled(ball.posX - posX, ball.posY - posY);
                int targetToBall = GameUtil.distanceScaled(ball.posX - u.targetX, ball.posY - u.targetY);
                if (disToBall < 30720 && disToBall > targetToBall) {
                    posX = prevX;
                    posY = prevY;
                    posZ = prevZ;
                }
            }
            // Experience adds the distance moved in open play, but not during replays.
            if (Battle.battlePhase == 0 && (eventType == 100 || eventType == 101) && !GameUtil.isReplaying()) {
                u.experience += GameUtil.distance(u.posX - u.prevX, u.posY - u.prevY);
            }
            // A unit that leaves the pitch this frame is clamped back onto it. If airborne it
            // releases the ball, which is kicked 5120 ahead along its direction of travel, and the
            // unit then turns.
            if ((Battle.battlePhase == 0 || Battle.subPhase == 3) && (!u.canFire || u == Unit.blockerA || u == Unit.secondaryEnemy)
                    && (posY > 86272 || posY < -86272 || posX > 135168 || posX < -135168) && prevX <= 135168
                    && prevX >= -135168 && prevY <= 86272 && prevY >= -86272 && !u.spawned) {
                int dire = Unit.directionTo(posX - prevX, posY - prevY);
                posX = GameUtil.clamp(posX, -135168, 135168);
                posY = GameUtil.clamp(posY, -86272, 86272);
                if (u.airborne) {
                    u.releaseBall();
                    Unit.offsetByDirection(5120, dire);
                    launch(0, ball.posX + Unit.offsetX, ball.posY + Unit.offsetY2, 0, -1, -1);
                }
                if (u.spawned) {
                    u.playIdle(true);
                } else {
                    u.prepareTurn();
                }
            }
        }
    }

    /**
     * True while the ball is inside either goal's net volume: past the goal line, short of the net
     * back, between the posts and under the bar.
     */
    public static boolean isOnPitch() {
        return GLLib.abs(ball.posX) > GameUtil.goalLineX << 8 && GLLib.abs(ball.posX) < GameUtil.netBackX << 8
                && ball.posY > GameUtil.goalLeftY << 8 && ball.posY < GameUtil.goalRightY << 8
                && ball.posZ < GameUtil.goalHeight << 8;
    }

    /**
     * At positive x, out means on or in front of the goal line, above the bar, or beyond
     * goalRightY. At other x it means past the net back, beyond goalRightY or above the bar.
     */
    public static boolean isOutOfBounds() {
        boolean out = false;
        if (ball.posX > 0) {
            if (ball.posX <= GameUtil.goalLineX << 8 || ball.posZ > GameUtil.goalHeight << 8
                    || ball.posY > GameUtil.goalRightY << 8) {
                out = true;
            }
        } else if (ball.posX < -GameUtil.netBackX << 8 || ball.posY > GameUtil.goalRightY << 8
                || ball.posZ > GameUtil.goalHeight << 8) {
            out = true;
        }
        return out;
    }

    /**
     * Sets decelX/decelY for this frame. A ball with planar speed at most 1024 rolls with speedD
     * in mode 4 or speedC otherwise, unless in mode 5 or an unsettled mode 1 or 10. Other balls
     * use groundFriction on the ground and airFriction in the air.
     */
    private void computeSpeed() {
        int targetSpeed;
        if (GameUtil.distance(velX, velY) <= 1024 && (mode != 1 && mode != 10 || settled) && mode != 5) {
            if (mode == 4) {
                targetSpeed = speedD;
            } else {
                targetSpeed = speedC;
            }
        } else {
            if (posZ <= 0) {
                targetSpeed = groundFriction;
            } else {
                targetSpeed = airFriction;
            }
            if ((mode == 2 || mode == 9) && bankShot && GLLib.abs(posX) > GLLib.abs(kickX)) {
                targetSpeed = targetSpeed * 6 / 10;
            }
        }
        decelX = clampMin(dirX * targetSpeed >> 8);
        decelY = clampMin(targetSpeed * dirY >> 8);
        // Pitch condition 1 adds 10% and condition 2 removes 10%: a deceleration of 47 becomes 51
        // or 42.
        if (GameUtil.pitchCondition == 1) {
            decelX = decelX * 11 / 10;
            decelY = decelY * 11 / 10;
        } else if (GameUtil.pitchCondition == 2) {
            decelX = decelX * 9 / 10;
            decelY = decelY * 9 / 10;
        }
    }

    /**
     * Removes decel from each velocity component and sets it to 0 once decel would carry it past
     * zero, judged by the sign of dirX/dirY. velX 30 with decelX 47 and positive dirX becomes 0;
     * velX 100 becomes 53.
     */
    private void applyFriction() {
        if (dirX >= 0 && velX <= decelX || dirX <= 0 && velX >= decelX) {
            velX = 0;
        } else {
            velX -= decelX;
        }
        if (dirY >= 0 && velY <= decelY || dirY <= 0 && velY >= decelY) {
            velY = 0;
        } else {
            velY -= decelY;
        }
    }

    /**
     * One frame of vertical motion, then friction. A ball falling at or below the ground bounces
     * if faster than 256 downward, and otherwise stops moving vertically.
     */
    private void stepPhysics() {
        if (velZ < 0 && posZ <= 0) {
            if (mode == 0 ? velZ < -256 : velZ < -256) {
                // The bounce keeps a quarter on pitch conditions 1 and 2, a third in modes 2 and 9
                // once chargeCount reaches 3, and half otherwise. velZ −1200 becomes 300, 400 or
                // 600.
                if (GameUtil.pitchCondition != 0) {
                    velZ = -(velZ >> 2);
                } else if (mode != 2 && mode != 9 || Unit.chargeCount < 3) {
                    velZ = -(velZ >> 1);
                } else {
                    velZ = -(velZ / 3);
                }
                // Outside modes 0 and 5 the bounce also pushes the ball along dirX/dirY by a
                // quarter of the new velZ, or an eighth in modes 1 and 10. velZ 600 with dirX 256
                // adds 150 to velX.
                if (mode != 0 && mode != 5) {
                    int impulse;
                    if (mode != 1 && mode != 10) {
                        impulse = velZ >> 2;
                    } else {
                        impulse = velZ >> 3;
                    }
                    velX += dirX * impulse >> 8;
                    velY = (impulse * dirY >> 8) + velY;
                    settled = true;
                    bounced = true;
                }
            } else {
                posZ = 0;
                velZ = 0;
                if (mode != 0 && mode != 5) {
                    bounced = true;
                }
            }
        } else if (posZ != 0 || velZ != 0) {
            // A falling mode-9 bank shot past the kick x feels 60% gravity.
            if (mode == 9 && bankShot && velZ < 0 && GLLib.abs(posX) > GLLib.abs(kickX)) {
                velZ -= gravity * 6 / 10;
            } else {
                velZ -= gravity;
            }
        }
        computeSpeed();
        applyFriction();
    }

    /**
     * True if any entry of GameUtil.wallPlayers reports isAiming.
     */
    public static boolean anyPending() {
        boolean any = false;
        for (int i = 0; i < GameUtil.wallPlayers.length; i++) {
            if (GameUtil.wallPlayers[i].isAiming()) {
                any = true;
                break;
            }
        }
        return any;
    }

    /**
     * Picks the velocity component a post rebound flips, using the line through the ball's current
     * and next position. Purely vertical motion flips y and purely horizontal motion flips x.
     * Otherwise offY is the post's y minus the line's y at postX, and offX is the line's x at
     * postY; y flips only when both exceed their bound. kickTowards then keeps 200/256 of the
     * speed.
     */
    private static void chooseBounceSide(int postX, int postY, int radius) {
        int x1 = ball.posX;
        int y1 = ball.posY;
        int x2 = ball.velX + ball.posX;
        int y2 = ball.velY + ball.posY;
        if (x1 == x2) {
            kickTowards(2, 200);
        } else if (y1 == y2) {
            kickTowards(3, 200);
        } else {
            int offY = postY - ((y1 - y2) * postX / (x1 - x2) + y1 - (y1 - y2) * x1 / (x1 - x2));
            int offX = x1 + ((x1 - x2) * postY / (y1 - y2) - (x1 - x2) * y1 / (y1 - y2));
            if ((offY < 0 ? -offY : offY) > radius && (offX < 0 ? -offX : offX) > postX) {
                kickTowards(2, 200);
            } else {
                kickTowards(3, 200);
            }
        }
    }

    /**
     * Deflects the ball off shooter and resimulates it from the shooter's position. A unit not in
     * slot 0 sends it on at its current speed in a random direction within 45 degrees of its
     * facing, then scales it by 178/256. Slot 0 reacts according to facing, mode2 and unitType,
     * scaled by randomBetween(aimSpreadA * 16, aimSpreadB * 16): 32 to 80 with the defaults, an eighth to
     * under a third of the speed.
     */
    protected static void shootFrom(Unit shooter) {
        boolean keepLift = true;
        int maxSwing;
        if (shooter.slot == 0) {
            maxSwing = GameUtil.randomBetween(aimSpreadA * 16, aimSpreadB * 16);
        } else {
            maxSwing = 178;
        }
        if (shooter.slot != 0) {
            int curVel = GameUtil.distance(ball.velX, ball.velY);
            int angle = GameUtil.randomBetween(-45, 45) + shooter.direction * 45;
            ball.velY = -(GLLib.sin(GLLib.normalizeAngle(angle)) * curVel) >> GameConfig.fixedPointShift;
            ball.velX = curVel * GLLib.cos(GLLib.normalizeAngle(angle)) >> GameConfig.fixedPointShift;
            kickTowards(-1, maxSwing);
            keepLift = false;
        } else if (shooter.direction != 0 && shooter.direction != 4) {
            // Slot 0 facing sideways in mode2 7 makes a special save by unitType. high excludes
            // 103, 104 and 122, midHigh is 122 or 123, and mid is 100, 103, 105 or 114. A falling
            // ball against a high type reflects vertically; otherwise x reverses.
            if (shooter.slot == 0 && shooter.mode2 == 7 && shooter.unitType != 102) {
                boolean high = shooter.unitType != 104 && shooter.unitType != 103 && shooter.unitType != 122;
                boolean midHigh = shooter.unitType == 122 || shooter.unitType == 123;
                boolean mid = shooter.unitType == 103 || shooter.unitType == 105 || shooter.unitType == 114
                        || shooter.unitType == 100;
                if (high && ball.velZ < 0) {
                    kickTowards(1, maxSwing);
                } else {
                    kickTowards(3, maxSwing);
                    ball.velX = -ball.velX;
                }
                // midHigh doubles x and lifts 12–15 × 256. Type 122 then reverses x doubled and
                // lifts 8–12 × 256 instead.
                if (midHigh) {
                    ball.velX = ball.velX << 1;
                    ball.velZ = GameUtil.randomBetween(12, 15) << 8;
                    if (shooter.unitType == 122) {
                        ball.velZ = GameUtil.randomBetween(8, 12) << 8;
                        ball.velX = -ball.velX << 1;
                    }
                    new StringBuffer("--- special Save MidHigh :").append(ball.velZ >> 8).toString();
                    GameUtil.debugLog();
                } else if (ball.kickY >> 8 <= GameUtil.goalRightY >> 1 && ball.kickY >> 8 >= GameUtil.goalLeftY >> 1) {
                    // A shot whose kickY lies within half of goalLeftY and goalRightY gets one of
                    // three reactions here, by type.
                    if (high) {
                        ball.velX = midHigh ? ball.velX << 1
                                : (GameUtil.randomBetween(0, 1) == 0 ? ball.velX << 1 : -ball.velX << 2);
                        ball.velZ = GameUtil.randomBetween(12, 15) << 8;
                        new StringBuffer("---special Save saveHigh :").append(ball.velY >> 8).toString();
                        GameUtil.debugLog();
                    } else if (midHigh) {
                        ball.velX = -ball.velX * 6;
                        ball.velZ = 2048;
                        new StringBuffer("---special Save saveMidStaand :").append(ball.velY >> 8).toString();
                        GameUtil.debugLog();
                        keepLift = false;
                    } else {
                        ball.velX = -ball.velX;
                        keepLift = false;
                    }
                } else {
                    // Otherwise the ball goes sideways at 8–10 × 256 scaled by maxKickLevel / 10,
                    // negated for mid types.
                    ball.velY = (GameUtil.randomBetween(8, 10) << 8) * Unit.maxKickLevel / 10;
                    if (mid) {
                        ball.velY = -ball.velY;
                    }
                    new StringBuffer("---special Save Mid:").append(ball.velY >> 8).toString();
                    GameUtil.debugLog();
                }
            } else {
                // Other sideways slot-0 cases flip x. Facing 0 or 4 flips y, and types 122 and 123
                // also quadruple y, lift 8–12 × 256 and may reverse x.
                kickTowards(3, maxSwing);
                keepLift = false;
            }
        } else {
            kickTowards(2, maxSwing);
            if (shooter.unitType == 122 || shooter.unitType == 123) {
                ball.velY = ball.velY << 2;
                ball.velZ = GameUtil.randomBetween(8, 12) << 8;
                if (GameUtil.randomBetween(0, 2) > 0) {
                    ball.velX = -ball.velX;
                }
            } else {
                keepLift = false;
            }
        }
        // Both planar components are capped at ±2560 before the direction is rebuilt. A zero speed
        // leaves a zero direction.
        ball.velX = GameUtil.clamp(ball.velX, -2560, 2560);
        ball.velY = GameUtil.clamp(ball.velY, -2560, 2560);
        int vLen = GameUtil.distance(ball.velX, ball.velY);
        dirX = 0;
        dirY = 0;
        if (vLen != 0) {
            dirX = (ball.velX << 8) / vLen;
            dirY = (ball.velY << 8) / vLen;
        }
        // Without a set lift, velZ is random between half and all of the planar speed.
        if (!keepLift) {
            ball.velZ = GameUtil.randomBetween(vLen >> 1, vLen);
        }
        // The ball restarts from the shooter's position, and the path is re-simulated without
        // curve.
        ball.posX = shooter.posX;
        ball.posY = shooter.posY;
        simulate(-1, 0);
    }

    /**
     * True when the box overlaps the screen: left no farther than the width, top no lower than the
     * height, right and bottom not negative.
     */
    static boolean isVisible(int[] ext) {
        return ext[0] <= GLLib.getScreenWidth() && ext[1] <= GLLib.getScreenHeight() && ext[2] >= 0 && ext[3] >= 0;
    }

    /**
     * Moves the ball at constant speed onto (targetX, targetY) over frames frames, using mode 7
     * with zero deceleration. kickX/kickY receive the target point itself. timeoutAt
     * marks the end of the window for kick. frames 0 counts as 1. Integer division drops the
     * remainder: dx 1000 over 3 frames moves 333 per frame, 999 in all.
     */
    protected static void setTarget(int targetX, int targetY, int frames) {
        if (frames == 0) {
            frames = 1;
        }
        timeoutAt = GLLib.frameCount + frames;
        int dx = targetX - ball.posX;
        int dy = targetY - ball.posY;
        ball.kickX = dx;
        ball.kickY = dy;
        // the offset from the ball is made the point, which the players who run to the ball read
        ball.kickX += ball.posX;
        ball.kickY += ball.posY;
        ball.velX = dx / frames;
        ball.velY = dy / frames;
        // Gravity 512 acts only in mode 7 while posZ is above 0, through updateFlight.
        ball.gravity = 512;
        ball.decelX = 0;
        ball.decelY = 0;
        mode = 7;
    }

    /**
     * Predicts the ball from its current state. It saves position, velocity, deceleration,
     * gravity, bounced and settled, then steps stepPhysics up to 200 times into the path arrays.
     * The first part may be bent by curve, and stepping continues after landing. Everything saved
     * is then restored and pathCount set to 0. Battle.predictedIndex is reset to −1.
     */
    public static void simulate(int curve, int side) {
        int xx = ball.posX;
        int yy = ball.posY;
        int zz = ball.posZ;
        int ddxx = ball.velX;
        int ddyy = ball.velY;
        int ddzz = ball.velZ;
        int f0 = ball.decelX;
        int f1 = ball.decelY;
        int f2 = ball.gravity;
        boolean ddd = bounced;
        boolean sss = settled;
        Battle.predictedIndex = -1;
        int fda = -1;
        int i = 0;
        // First stage: run until the first landing (height below 0), or in mode 2 with curve until
        // the ball reaches kickZ and passes kickX in its travel direction. fda records that entry.
        while (i < 200) {
            settled = false;
            bounced = false;
            ball.stepPhysics();
            ball.posX += ball.velX;
            ball.posY += ball.velY;
            ball.posZ += ball.velZ;
            // With no secondaryEnemy only step 0 is shortened, by 40%, since the later offsets are
            // 0.
            if (i < 5 && Unit.secondaryEnemy == null) {
                ball.posX -= ball.velX * offsets[i] / 100;
                ball.posY -= ball.velY * offsets[i] / 100;
            }
            if (mode == 2 && curve > 0 && ball.posZ >= ball.kickZ && (xx > 0 ? ball.posX >= ball.kickX : ball.posX <= ball.kickX)) {
                pathX[i] = ball.posX;
                pathY[i] = ball.posY;
                pathZ[i] = ball.posZ;
                pathSettled[i] = settled;
                pathBounce[i] = bounced;
                fda = i;
                break;
            }
            if (ball.posZ >= 0) {
                pathX[i] = ball.posX;
                pathY[i] = ball.posY;
                pathZ[i] = ball.posZ;
                pathSettled[i] = settled;
                pathBounce[i] = bounced;
                i++;
                continue;
            }
            // On landing, height is clamped to 0 and the entry stored; modes 1 and 10 also record
            // the landing point as the kick point.
            ball.posZ = 0;
            pathX[i] = ball.posX;
            pathY[i] = ball.posY;
            pathZ[i] = ball.posZ;
            pathSettled[i] = settled;
            pathBounce[i] = bounced;
            if (mode != 10 && mode != 1) {
                fda = i;
            } else {
                ball.kickX = ball.posX;
                ball.kickY = ball.posY;
                fda = i;
            }
            break;
        }
        // Bending needs curve above 0 and a first-stage end. side 0 means choose: mode 2 compares
        // curveAngle with curveBase + 88. Other modes go by the start quadrant, where starts
        // beyond 131328 in x and 82432 in y bend the other way.
        if (curve > 0 && fda != -1) {
            if (side == 0) {
                if (mode == 2) {
                    if (GameUtil.curveAngle <= GameUtil.curveBase + 88) {
                        side = -1;
                    } else {
                        side = 1;
                    }
                } else if (xx > 0) {
                    if (yy > 0) {
                        if (xx > 131328 && yy > 82432) {
                            side = -1;
                        } else {
                            side = 1;
                        }
                    } else if (xx <= 131328 || yy >= -82432) {
                        side = -1;
                    } else {
                        side = 1;
                    }
                } else if (yy > 0) {
                    if (xx >= -131328 || yy <= 82432) {
                        side = -1;
                    } else {
                        side = 1;
                    }
                } else if (xx < -131328 && yy < -82432) {
                    side = -1;
                } else {
                    side = 1;
                }
            }
            // bend the straight path along a circular arc
            int refine = GLLib.abs(((pathX[fda] - xx) * dirX >> 8) + ((pathY[fda] - yy) * dirY >> 8));
            // refine is the chord length along dir, and downmove = curve% of it is the radius of
            // the arc. At the start and at the chord's end squant equals refineSquare, so both
            // ends stay put and the middle bows out by downmove − refineSquare. curve 100 bows
            // about 13% of the chord. Below 50, the root's argument is negative.
            int downmove = curve * refine / 100;
            int dommove = downmove - refine / 2;
            int refineSquare = GameUtil.sqrtInt((downmove >> 8) * downmove - refine * (refine >> 8) / 4);
            for (int j = 0; j <= fda; j++) {
                int x = pathX[j];
                int y = pathY[j];
                int ss = ((x - xx) * dirX >> 8) + ((y - yy) * dirY >> 8) + dommove;
                int squant = GameUtil.sqrtInt((ss >> 8) * 2 * downmove - (ss >> 8) * ss);
                // side −1 reverses the sideways offset: y is built with side folded in and
                // multiplied by side again, bending to the other side of the chord.
                int aX = ((ss - dommove) * dirX >> 8) - ((squant - refineSquare) * (dirY * side) >> 8) + xx;
                int aY = ((ss - dommove) * (dirY * side) >> 8) + ((squant - refineSquare) * dirX >> 8) + side * yy;
                pathX[j] = aX;
                pathY[j] = aY * side;
            }
            // After bending, the ball continues from the bent end at its old speed, along the last
            // bent segment. A one-entry first stage stops it instead.
            if (fda > 0) {
                int extraX = pathX[fda] - pathX[fda - 1];
                int extraY = pathY[fda] - pathY[fda - 1];
                int extraXY = GameUtil.distance(extraX, extraY);
                dirX = (extraX << 8) / extraXY;
                dirY = (extraY << 8) / extraXY;
                int holdSpeed = GameUtil.distance(ball.velX, ball.velY);
                ball.velX = dirX * holdSpeed >> 8;
                ball.velY = holdSpeed * dirY >> 8;
                ball.posX = pathX[fda];
                ball.posY = pathY[fda];
                ball.posZ = pathZ[fda];
            } else {
                dirX = 0;
                dirY = 0;
                ball.velX = 0;
                ball.velY = 0;
            }
        }
        // Second stage: plain physics from fda + 1 to 199, with height clamped at 0. Once all
        // three velocities are 0 the last entry is copied into up to 10 more and stepping ends;
        // entries after those keep older values.
        if (fda != -1) {
            fda++;
            for (; fda < 200; fda++) {
                // A mode-0 bank shot slowed to 1024 takes its current position as the kick point
                // and stops being a bank shot.
                if (mode == 0 && bankShot && GameUtil.distance(ball.velX, ball.velY) <= 1024) {
                    ball.kickX = ball.posX;
                    ball.kickY = ball.posY;
                    bankShot = false;
                }
                if (ball.velX == 0 && ball.velY == 0 && ball.velZ == 0) {
                    for (int j = fda; j < fda + 10 && j < 200; j++) {
                        pathX[j] = pathX[fda - 1];
                        pathY[j] = pathY[fda - 1];
                        pathZ[j] = pathZ[fda - 1];
                        pathSettled[j] = settled;
                        pathBounce[j] = bounced;
                    }
                    break;
                }
                settled = false;
                bounced = false;
                ball.stepPhysics();
                ball.posX += ball.velX;
                ball.posY += ball.velY;
                ball.posZ += ball.velZ;
                if (ball.posZ < 0) {
                    ball.posZ = 0;
                }
                pathX[fda] = ball.posX;
                pathY[fda] = ball.posY;
                pathZ[fda] = ball.posZ;
                pathSettled[fda] = settled;
                pathBounce[fda] = bounced;
            }
        }
        // Only the path arrays, dirX/dirY, bankShot and the ball's kick point keep changes made
        // during prediction.
        ball.posX = xx;
        ball.posY = yy;
        ball.posZ = zz;
        ball.velX = ddxx;
        ball.velY = ddyy;
        ball.velZ = ddzz;
        ball.decelX = f0;
        ball.decelY = f1;
        ball.gravity = f2;
        bounced = ddd;
        settled = sss;
        // In game modes 14 and 10, a fresh launch (phase 0 with height 1, as launch sets) copies
        // the path into the trail until it drops below 20. Otherwise pathOffset keeps how far the
        // ball had got.
        if (GameUtil.gameMode == 14 || GameUtil.gameMode == 10) {
            if (Battle.battlePhase == 0 && ball.posZ == 1) {
                for (int j = 0; j < pathX.length; j++) {
                    trailX[j] = pathX[j];
                    trailY[j] = pathY[j];
                    trailZ[j] = pathZ[j];
                    if (trailZ[j] < 20) {
                        break;
                    }
                }
            } else {
                pathOffset = pathCount;
            }
        }
        pathCount = 0;
    }

    /**
     * Puts the ball at rest on the ground at the given point, in mode 6.
     */
    public static void placeAt(int positionX, int positionY) {
        ball.posX = positionX;
        ball.posY = positionY;
        ball.posZ = 0;
        ball.velX = 0;
        ball.velY = 0;
        ball.velZ = 0;
        mode = 6;
    }

    /**
     * Rebound. It sets the rebound constants and reflects one axis: 1 for z, 2 for y, 3 for x, any
     * other value none. All three velocities are scaled by velMulti / 256 and x and y capped at
     * ±2560. 16 keeps 1/16, 178 about 70%, 200 about 78% and 400 about 156%, so velX 2048 at 200
     * becomes 1600.
     */
    public static void kickTowards(int axis, int velMulti) {
        ball.gravity = reboundGravity;
        groundFriction = reboundGroundFriction;
        airFriction = reboundAirFriction;
        if (axis == 1) {
            ball.velZ = -ball.velZ;
        } else if (axis == 2) {
            ball.velY = -ball.velY;
        } else if (axis == 3) {
            ball.velX = -ball.velX;
        }
        ball.velX = ball.velX * velMulti >> 8;
        ball.velY = ball.velY * velMulti >> 8;
        ball.velZ = ball.velZ * velMulti >> 8;
        ball.velX = GameUtil.clamp(ball.velX, -2560, 2560);
        ball.velY = GameUtil.clamp(ball.velY, -2560, 2560);
        int vLen = GameUtil.distance(ball.velX, ball.velY);
        // With no planar speed the direction falls back to 16 on both axes.
        if (vLen != 0) {
            dirX = (ball.velX << 8) / vLen;
            dirY = (ball.velY << 8) / vLen;
        } else {
            dirX = 16;
            dirY = 16;
        }
        mode = 3;
        bounced = true;
        settled = true;
    }

    /**
     * Starts animation nextId unless it is already current and force is false. It resets tick,
     * idle count and the done flag and reads the new module into animFrame. transition passes −1
     * to setAnim, otherwise 1.
     */
    protected final void setAction(int nextId, boolean force, boolean transition) {
        if (force || animId != nextId) {
            animId = nextId;
            animTick = 0;
            idleCount = 0;
            animDone = false;
            anim.setAnim(nextId, transition ? -1 : 1);
            animFrame = anim.getModule();
        }
    }

    /**
     * Sets this object up for event type val from flags. Most decor takes flags[0] to [3] as
     * spawnX, screen position and animation. Units join a team, the ball is put at rest at the
     * origin, event 200 gets a patrol, and event 210 a fixed point. Low and medium detail leave
     * some decor without an anim.
     */
    public final void configure(int val, int[] flags, boolean toggle) {
        int th = 1;
        eventType = val;
        kind = val;
        visible = toggle;
        switch (val) {
            case 30:
                if (!GameUtil.lowDetail) {
                    spawnX = flags[0];
                    screenXPos = flags[1];
                    screenYPos = flags[2];
                    priority = 1;
                    kind = flags[3];
                    anim = new AnimationPlayer(GameUtil.sprites[3], 0, 0);
                    anim.setAnim(flags[3], -1);
                    spriteId = 3;
                }
                break;
            // 31 falls into 32: 31 uses sprite 20 and 32 uses sprite 6. In low detail 31 is
            // skipped, and 32 is set up only when showGoalDecor is on.
            case 31:
                if (val == 31 && GameUtil.lowDetail) {
                    break;
                }
            case 32:
                if (val != 32 || !GameUtil.lowDetail || GameUtil.showGoalDecor) {
                    spawnX = flags[0];
                    screenXPos = flags[1];
                    screenYPos = flags[2];
                    priority = 1;
                    if (val == 32) {
                        spriteId = 6;
                    } else {
                        if (GameUtil.lowDetail) {
                            break;
                        }
                        spriteId = 20;
                    }
                    anim = new AnimationPlayer(GameUtil.sprites[spriteId], 0, 0);
                    anim.setAnim(flags[3], -1);
                    kind = flags[3];
                }
                break;
            case 33:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                showHud2 = flags[5] > 0;
                showHud2 = false;
                if (showHud2) {
                    GameUtil.sprites[spriteIdx[flags[3]]].loadPalette(0, 0, false);
                    anim = new AnimationPlayer(GameUtil.sprites[spriteIdx[flags[3]]], 0, 0);
                    anim.setAnim(flags[4], -1);
                }
                spriteId = spriteIdx[flags[3]];
                break;
            // flags[4] 0 registers this object as lastB and anything else as lastA. animId keeps
            // flags[4] without starting an animation, and the stored palette is loaded into sprite
            // 9.
            case 34:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                if (flags[4] == 0) {
                    lastB = this;
                } else {
                    lastA = this;
                }
                GameUtil.sprites[9].setPalette(GameUtil.netPalette);
                GameUtil.sprites[9].loadPalette(GameUtil.netPalette, 0, false);
                anim = new AnimationPlayer(GameUtil.sprites[9], 0, 0);
                animId = flags[4];
                anim.setPalette(GameUtil.netPalette);
                spriteId = 9;
                break;
            case 35:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                if (val == 32 && (!GameUtil.lowDetail || GameUtil.showGoalDecor)) {
                    anim = new AnimationPlayer(GameUtil.sprites[6], 0, 0);
                    anim.setAnim(flags[3], -1);
                    spriteId = 6;
                }
                break;
            case 37:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                anim = new AnimationPlayer(GameUtil.sprites[12], 0, 0);
                anim.setAnim(flags[3], -1);
                offsetY = screenYPos - GameUtil.sprites[12].getFrameBoxHeight(anim.getModule());
                spriteId = 12;
                break;
            case 38:
            case 90:
                if (!GameUtil.lowDetail) {
                    spawnX = flags[0];
                    screenXPos = flags[1];
                    screenYPos = flags[2];
                    priority = 1;
                    anim = new AnimationPlayer(GameUtil.sprites[11], 0, 0);
                    if (val == 90) {
                        anim.setAnim(24, -1);
                    } else {
                        anim.setAnim(flags[3], -1);
                    }
                    spriteId = 11;
                }
                break;
            case 41:
                if (val == 41 && (GameUtil.lowDetail || GameUtil.mediumDetail)) {
                    break;
                }
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                anim = new AnimationPlayer(GameUtil.sprites[19], 0, 0);
                anim.setAnim(flags[3], -1);
                spriteId = 19;
                break;
            // These share sprites 22 to 24: 43 and 116 use 22, 44 and 117 use 23, and 45 and 118
            // use 24.
            case 43:
            case 44:
            case 45:
            case 116:
            case 117:
            case 118: {
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                int aid;
                if (val >= 116) {
                    aid = val - 116 + 22;
                } else {
                    aid = val - 43 + 22;
                }
                anim = new AnimationPlayer(GameUtil.sprites[aid], 0, 0);
                anim.setAnim(flags[3], -1);
                spriteId = aid;
                break;
            }
            case 48:
                if (!GameUtil.lowDetail) {
                    spawnX = flags[0];
                    screenXPos = flags[1];
                    screenYPos = flags[2];
                    priority = 1;
                    anim = new AnimationPlayer(GameUtil.sprites[11], 0, 0);
                    anim.setAnim(flags[3], -1);
                    // Only the first two event-48 objects are registered, each placed in front of
                    // its side at y −91392.
                    if (keeperA == null) {
                        keeperA = this;
                        posX = -12288;
                        keeperA.posY = -91392;
                    } else if (keeperB == null) {
                        keeperB = this;
                        posX = 12288;
                        keeperB.posY = -91392;
                    }
                    spriteId = 11;
                }
                break;
            case 49:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                anim = new AnimationPlayer(GameUtil.sprites[5], 0, 0);
                anim.setAnim(flags[3], -1);
                spriteId = 5;
                break;
            // Kind 8, drawn first, at rest at the origin.
            case 80:
                kind = 8;
                priority = 0;
                anim = new AnimationPlayer(GameUtil.sprites[8], 0, 0);
                anim.setAnim(0, -1);
                placeAt(0, 0);
                spriteId = 8;
                spriteId = 8;
                break;
            case 81:
                priority = 3;
                anim = new AnimationPlayer(GameUtil.effectSprites[14], 0, 0);
                anim.setAnim(11, 1);
                spriteId = 14;
                break;
            case 82:
                anim = new AnimationPlayer(GameUtil.effectSprites[12], 0, 0);
                anim.setAnim(0, -1);
                spriteId = 12;
                break;
            // The first three objects get animations 3, 6 and 7; any later one gets 0 and is not
            // registered.
            case 83: {
                priority = 0;
                int mod;
                if (cornerA == null) {
                    cornerA = this;
                    mod = 3;
                } else if (cornerB == null) {
                    mod = 6;
                    cornerB = this;
                } else if (cornerC == null) {
                    mod = 7;
                    cornerC = this;
                } else {
                    mod = 0;
                }
                anim = new AnimationPlayer(GameUtil.effectSprites[12], 0, 0);
                anim.setAnim(mod, -1);
                spriteId = 12;
                break;
            }
            // flags[4] 22 marks the selected figure; other values place this unit in a team.
            // screenYPos ends up holding flags[4].
            case 100:
                priority = 0;
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                screenYPos = flags[4];
                if (flags[4] == 22) {
                    selected = (Unit) this;
                    selected.posX = 384000;
                    selected.posY = 384000;
                } else {
                    // flags[4] above 11 goes to team 0 unless homeSwapped, other values to team 1
                    // unless swapped. The slot is flags[4] % 11, so 14 unswapped gives team 0,
                    // slot 3.
                    int team = flags[4] > 11 ? (!GameUtil.homeSwapped ? 0 : th) : (GameUtil.homeSwapped ? 0 : th);
                    ((Unit) this).slot = flags[4] % 11;
                    Battle.teams[team].players[flags[4] % 11] = (Unit) this;
                }
                kind = 0;
                anim = new AnimationPlayer(GameUtil.sprites[0], 0, 0);
                spriteId = 0;
                break;
            case 101:
                priority = 0;
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                kind = 0;
                anim = new AnimationPlayer(GameUtil.sprites[0], 0, 0);
                spriteId = 0;
                break;
            case 102:
                priority = 0;
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                spawned = true;
                // Filled in order: loose, then fouled[0], then fouled[sideB].
                if (loose == null) {
                    loose = this;
                } else if (fouled[0] == null) {
                    fouled[0] = (Unit) this;
                } else {
                    fouled[sideB] = (Unit) this;
                }
                kind = 2;
                anim = new AnimationPlayer(GameUtil.sprites[2], 0, 0);
                spriteId = 2;
                break;
            case 103:
            case 106:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                // Event 106 turns its screen point into a world position through unproject.
                if (eventType == 106) {
                    GameUtil.unproject(screenXPos, screenYPos);
                    posX = GameUtil.projX;
                    posY = GameUtil.projY;
                }
                anim = new AnimationPlayer(GameUtil.sprites[14], 0, 0);
                anim.setAnim(flags[3], -1);
                spriteId = 14;
                break;
            case 105:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                // Only toggled objects register, the first as homeFlag and the second as awayFlag.
                if (toggle) {
                    if (GameUtil.homeFlag == null) {
                        GameUtil.homeFlag = this;
                        break;
                    }
                    if (GameUtil.awayFlag == null) {
                        GameUtil.awayFlag = this;
                    }
                }
                break;
            case 109:
            case 110:
            case 112:
            case 113:
                spawnX = flags[0];
                screenXPos = flags[1];
                screenYPos = flags[2];
                priority = 1;
                // The world position comes from unproject. 109 also reads slot and side from
                // flags[5] and [6], 112 reads slot only, and every type but 110 gets a trail.
                GameUtil.unproject(screenXPos, screenYPos);
                posX = GameUtil.projX;
                posY = GameUtil.projY;
                animId = flags[3];
                anim = new AnimationPlayer(GameUtil.sprites[14], 0, 0);
                anim.setAnim(animId, -1);
                targetId = flags[4];
                if (eventType == 109) {
                    targetSlot = flags[5];
                    targetSide = flags[6];
                } else if (eventType == 112) {
                    targetSlot = flags[5];
                }
                if (eventType != 110) {
                    hasTrail = true;
                }
                spriteId = 14;
                break;
            case 200: {
                spawnX = 0;
                int cnt;
                int level;
                int slotRef;
                int slotAt;
                int level2;
                int dir;
                // Game mode 15 reads a shorter layout starting at flags[1]; others start at
                // flags[3] and mirror to negative x (th −1) when attackSides[0] is not positive.
                if (GameUtil.gameMode == 15) {
                    cnt = flags[1];
                    level = flags[3];
                    slotRef = flags[4];
                    slotAt = flags[5];
                    level2 = flags[6];
                    dir = flags[7];
                } else {
                    cnt = flags[3];
                    level = flags[5];
                    slotRef = flags[6];
                    slotAt = flags[7];
                    level2 = flags[8];
                    dir = flags[9];
                    if (GameUtil.attackSides[0] <= 0) {
                        th = -1;
                    }
                }
                kind = cnt;
                // Levels 0 to 24 are centred on 12 and map across goal width in 24ths: level 18
                // places the object a quarter of the goal width from the centre.
                level -= 12;
                altY = posY = level * (GameUtil.goalWidth << 8) / 24;
                if (slotAt == -1) {
                    kickY = -1;
                } else {
                    slotAt -= 12;
                    kickY = slotAt * (GameUtil.goalWidth << 8) / 24;
                }
                // Kind 6 and above stands on the ground at 133376, 1792 inside the line. Lower
                // kinds stand at 135168, with height from slotRef in eighths of goalHeight (0 at
                // the bar, 8 at the ground), and the patrol end from level2 in the same way.
                if (kind >= 6) {
                    posX = 133376;
                    posZ = 0;
                    kickZ = 0;
                    altZ = 0;
                } else {
                    posX = 135168;
                    altZ = posZ = (8 - slotRef) * (GameUtil.goalHeight << 8) / 8;
                    kickZ = (8 - level2) * (GameUtil.goalHeight << 8) / 8;
                }
                posX *= th;
                altY *= th;
                posY *= th;
                if (kickY != -1) {
                    kickY *= th;
                }
                velX = 0;
                // Patrol speed is (dir + 1) * 160. The y difference is tripled before GLLib.atan2 and
                // the y speed divided by 3 afterwards. A wall without a patrol still gets
                // velocities, and updateMotion ignores them while kickY is -1.
                int speed = (dir + 1) * 160;
                velY = (GLLib.sin(GLLib.atan2((kickY - posY) * 3, kickZ - posZ)) * speed >> 8) / 3;
                velZ = speed * GLLib.cos(GLLib.atan2((kickY - posY) * 3, kickZ - posZ)) >> 8;
                priority = 0;
                anim = new AnimationPlayer(GameUtil.sprites[14], 0, 0);
                // Animation 51 + kind, or 59 + kind when mirrored.
                anim.setAnim((th > 0 ? 51 : 59) + kind, -1);
                spriteId = 14;
                break;
            }
            // Fixed at the right goal line, at goalLeftY and height 35328, with its screen point
            // projected once.
            case 210:
                posX = 135168;
                posY = GameUtil.goalLeftY << 8;
                posZ = 35328;
                GameUtil.project(posX, posY, posZ);
                screenXPos = GameUtil.projX;
                screenYPos = GameUtil.projY;
                priority = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Draws by event type. The case labels fall through on purpose: each test stops only its own
     * event type, and the rest drop down to renderSprite. Low and medium detail hide some decor,
     * and in preview mode static decor also goes through renderSprite.
     */
    public final void draw(StateHolder sh) {
        AnimSprite.setUseNativeDraw(false);
        switch (eventType) {
            case 30:
            case 35:
            case 37:
                if (eventType == 30 && GameUtil.lowDetail) {
                    break;
                }
            case 33:
            case 48:
                if (eventType == 48 && GameUtil.lowDetail) {
                    break;
                }
            case 34:
            case 49:
            case 83:
            case 90:
            case 104:
            case 106:
                if (eventType == 90 && GameUtil.lowDetail || eventType == 90 && GameUtil.mediumDetail && !GameUtil.previewMode) {
                    break;
                }
            case 41:
                if (eventType == 41 && (GameUtil.lowDetail || GameUtil.mediumDetail)) {
                    break;
                }
            case 109:
            case 110:
            case 112:
            case 113:
            case 116:
            case 117:
            case 118:
                renderSprite();
                break;
            case 31:
                if (eventType == 31 && GameUtil.lowDetail) {
                    break;
                }
            case 32:
                if (eventType == 32 && GameUtil.lowDetail && !GameUtil.showGoalDecor) {
                    break;
                }
            case 38: {
                if (eventType == 38 && GameUtil.lowDetail) {
                    break;
                }
                if (GameUtil.previewMode) {
                    renderSprite();
                    break;
                }
                if (eventType == 38 && GameUtil.mediumDetail) {
                    break;
                }
                // Static sprites are drawn from the stored screen point through
                // AnimationPlayer.toScreenX/Y, after a visibility test on the module's box.
                int xx = screenXPos;
                int yy = screenYPos;
                int w = anim.getSprite().getFrameFlags(anim.getAnim(), anim.getFrame());
                if (anim.getModule() >= 0) {
                    anim.getSprite().measureFrameBox(hitBuf, anim.getModule(), AnimationPlayer.toScreenX(0, xx),
                            AnimationPlayer.toScreenY(0, yy), w, false);
                    if (!isVisible(hitBuf)) {
                        break;
                    }
                }
                anim.getSprite().drawSprite(GLLib.graphics, anim.getModule(), (float) AnimationPlayer.toScreenX(0, xx),
                        (float) AnimationPlayer.toScreenY(0, yy), w);
                if (eventType != 103) {
                    GameUtil.drawLayer(spriteId, xx - GameUtil.cameraX, yy - GameUtil.cameraY, flipX, flipY, anim.getAnim(),
                            anim.getFrame(), anim.getSprite().getCurrentPalette(), false);
                }
                break;
            }
            case 43:
            case 44:
            case 45: {
                if (GameUtil.previewMode) {
                    renderSprite();
                    break;
                }
                int xx = screenXPos;
                int yy = screenYPos;
                int w = anim.getSprite().getFrameFlags(anim.getAnim(), anim.getFrame());
                if (anim.getModule() >= 0) {
                    anim.getSprite().measureFrameBox(hitBuf, anim.getModule(), AnimationPlayer.toScreenX(0, xx),
                            AnimationPlayer.toScreenY(0, yy), w, false);
                    if (!isVisible(hitBuf)) {
                        break;
                    }
                }
                anim.getSprite().drawSprite(GLLib.graphics, anim.getModule(), (float) AnimationPlayer.toScreenX(0, xx),
                        (float) AnimationPlayer.toScreenY(0, yy), w);
                if (eventType != 103) {
                    GameUtil.drawLayer(spriteId, xx - GameUtil.cameraX, yy - GameUtil.cameraY, flipX, flipY, anim.getAnim(),
                            anim.getFrame(), anim.getSprite().getCurrentPalette(), false);
                }
                break;
            }
            case 80:
                render();
                break;
            case 81:
                // Event 81 advances itself here and stops drawing once finished.
                if (!anim.isFinished()) {
                    anim.render();
                    anim.update(GLLib.frameDelta);
                }
                break;
            case 100:
            case 101:
                // Units mirror according to their own flipX.
                anim.setTransform(((Unit) this).flipX ? 2 : 0);
                render();
                break;
            case 102:
                render();
                break;
            case 103: {
                int xx = screenXPos;
                int yy = screenYPos;
                int w = anim.getSprite().getFrameFlags(anim.getAnim(), anim.getFrame());
                anim.getSprite().drawSprite(GLLib.graphics, anim.getModule(), (float) AnimationPlayer.toScreenX(0, xx),
                        (float) AnimationPlayer.toScreenY(0, yy), w);
                if (eventType != 103) {
                    GameUtil.drawLayer(spriteId, screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, flipX, flipY,
                            anim.getAnim(), anim.getFrame(), anim.getPalette(), false);
                }
                break;
            }
            case 105:
                // Flags are drawn only in preview mode; homeFlagSide is 1 unless homeSwapped.
                if (GameUtil.previewMode) {
                    Battle.homeFlagSide = !GameUtil.homeSwapped ? 1 : 0;
                    Battle.awayFlagSide = 1 - Battle.homeFlagSide;
                    if (GameUtil.homeFlag == this) {
                        GameUtil.drawFlag(sh, GameUtil.flagMode == 0 ? GameUtil.teamFlags[Battle.homeFlagSide]
                                : (int) GameUtil.flagIds[GameUtil.teamFlags[Battle.homeFlagSide]],
                                screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, 500);
                    }
                    if (GameUtil.awayFlag == this) {
                        GameUtil.drawFlag(sh, GameUtil.flagMode == 0 ? GameUtil.teamFlags[1 - Battle.homeFlagSide]
                                : (int) GameUtil.flagIds[GameUtil.teamFlags[1 - Battle.homeFlagSide]],
                                screenXPos - GameUtil.cameraX, screenYPos - GameUtil.cameraY, 500);
                    }
                }
                break;
            case 200:
                // Hidden once its animation is done and the timer passes 500.
                if (animDone && timer > 500) {
                    break;
                }
                render();
                break;
            case 210: {
                int xx = screenXPos - GameUtil.cameraX + 12;
                int yy = screenYPos - GameUtil.cameraY - 22;
                int savedColor = GLLib.getColor();
                // Each visible target is drawn as two triangles, over points 0-1-2 and 1-2-3 of
                // its quad, at alpha 0x8f; the colour is restored afterwards.
                for (int i = 0; i < GameUtil.targetColorIndex.length; i++) {
                    if (GameUtil.targetVisible[i]) {
                        GLLib.setColorWithAlpha(GameUtil.targetPalette[GameUtil.targetColorIndex[i]] | 0x8f000000);
                        GLLib.fillTriangle((float) (GameUtil.targetQuads[i][0] + xx), (float) (GameUtil.targetQuads[i][1] + yy),
                                (float) (GameUtil.targetQuads[i][2] + xx), (float) (GameUtil.targetQuads[i][3] + yy),
                                (float) (GameUtil.targetQuads[i][4] + xx), (float) (GameUtil.targetQuads[i][5] + yy));
                        GLLib.fillTriangle((float) (GameUtil.targetQuads[i][2] + xx), (float) (GameUtil.targetQuads[i][3] + yy),
                                (float) (GameUtil.targetQuads[i][4] + xx), (float) (GameUtil.targetQuads[i][5] + yy),
                                (float) (GameUtil.targetQuads[i][6] + xx), (float) (GameUtil.targetQuads[i][7] + yy));
                    }
                }
                GLLib.setColor(savedColor);
                drawTrail(sh);
                // The score text shows while targetHit is set, and the timer resets otherwise.
                if (GameUtil.targetHit) {
                    GameUtil.drawFloatingText(GameUtil.targetScore, screenXPos - GameUtil.cameraX + 50,
                            screenYPos - GameUtil.cameraY + 100, timer);
                    timer += GLLib.frameDelta;
                    break;
                }
                timer = 0;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Places this marker over unit, or at the screen edge pointing toward it, and draws it. It
     * runs only for units with stance 0 under control type 0, or in game mode 13 outside phase 1
     * subPhase 0 for the awayTeam unit or the camera target when awayTeam is blockerA. barSx and
     * barSy are the view's left and top.
     */
    public final void renderTo(StateHolder sh, int barSx, int barSy, Unit unit) {
        if (unit != null && unit.stance == 0 && (unit.board.controlType == 0 || GameUtil.gameMode == 13 && unit.stance == 0
                && (Battle.battlePhase != 1 || Battle.subPhase != 0)
                && (unit == Unit.awayTeam || Unit.awayTeam != null && Unit.awayTeam == Unit.blockerA && unit == Battle.cameraTarget))) {
            // In game mode 13 the awayTeam unit's marker uses states 21–24 while sprint is locked
            // or it is highlighted.
            markerStyleA = GameUtil.gameMode == 13 && unit == Unit.awayTeam && Unit.sprintLocked;
            markerStyleB = GameUtil.gameMode == 13 && unit == Unit.awayTeam && Battle.isHighlighted(unit);
            // On screen, the marker sits 62 px above the unit and is held at the top edge,
            // flipped, when higher.
            if (unit.onScreen && unit.screenXPos >= barSx && unit.screenXPos <= GLLib.getScreenWidth() + barSx) {
                screenXPos = unit.screenXPos;
                screenYPos = unit.screenYPos - 62;
                flipX = false;
                flipY = false;
                if (screenYPos < barSy) {
                    screenYPos = barSy;
                    flipY = true;
                }
                // State 3 (2 at a side edge) when the unit isStuck, or canFire while it is
                // blockerA or secondaryEnemy; otherwise state 6 (5 at a side edge).
                if (!unit.canFire && !unit.isStuck || unit != Unit.blockerA && unit != Unit.secondaryEnemy && !unit.isStuck) {
                    if (markerStyleA) {
                        setState(21, false);
                    } else if (markerStyleB) {
                        setState(23, false);
                    } else {
                        setState(6, true);
                    }
                } else {
                    setState(3, true);
                }
            } else {
                // Off screen, the offset is measured from the screen centre. If the vertical
                // offset dominates, the marker sits 32 px in from the top (flipped) or the bottom,
                // x held 4 px from the sides; otherwise it sits 16 px in from the left (flipped)
                // or the right.
                int xx = unit.screenXPos - barSx - GLLib.getScreenWidth() / 2;
                int yy = unit.screenYPos - barSy - GLLib.getScreenHeight() / 2;
                if (GLLib.abs(yy) >= GLLib.abs(xx)) {
                    screenXPos = GameUtil.clamp(unit.screenXPos, barSx + 4, GLLib.getScreenWidth() + barSx - 4);
                    flipX = false;
                    if (yy < 0) {
                        screenYPos = barSy - 32;
                        flipY = true;
                    } else {
                        screenYPos = barSy + 480 - 32;
                        flipY = false;
                    }
                    if (!unit.canFire && !unit.isStuck || unit != Unit.blockerA && unit != Unit.secondaryEnemy && !unit.isStuck) {
                        if (markerStyleA) {
                            setState(21, false);
                        } else if (markerStyleB) {
                            setState(23, false);
                        } else {
                            setState(6, true);
                        }
                    } else {
                        setState(3, true);
                    }
                } else {
                    screenYPos = GameUtil.clamp(unit.screenYPos, barSy + 6, GLLib.getScreenHeight() + barSy - 35);
                    // Near the top-left corner it is moved down to cameraY + 9.
                    if (screenYPos - GameUtil.cameraY < 40 && screenXPos - GameUtil.cameraX < 50) {
                        screenYPos = GameUtil.cameraY + 9;
                    }
                    flipY = false;
                    if (xx < 0) {
                        screenXPos = barSx + 16;
                        flipX = true;
                    } else {
                        screenXPos = GLLib.getScreenWidth() + barSx - 16;
                        flipX = false;
                    }
                    if (!unit.canFire && !unit.isStuck || unit != Unit.blockerA && unit != Unit.secondaryEnemy && !unit.isStuck) {
                        if (markerStyleA) {
                            setState(22, false);
                        } else if (markerStyleB) {
                            setState(24, false);
                        } else {
                            setState(5, true);
                        }
                    } else {
                        setState(2, true);
                    }
                }
            }
            onScreen = true;
            boolean notFiring = !unit.canFire && !unit.isStuck;
            boolean notPaused = Battle.pauseState == 0;
            // CPU units that canFire and are neither blockerA nor secondaryEnemy get their screen
            // point refreshed here.
            if (unit.canFire && unit.board.controllerId == -1 && unit != Unit.blockerA && unit != Unit.secondaryEnemy) {
                ((Athlete) unit).updateScreenPos();
                if (!unit.onScreen) {
                    GameUtil.distance(unit.posX - ball.posX, unit.posY - ball.posY);
                }
            }
            // The marker is skipped while paused if the unit neither canFires nor isStuck, and
            // during cutscenes or match type 99 when the unit is off screen.
            if ((!notFiring || notPaused) && (!Battle.cutsceneActive && GameUtil.matchType != 99 || unit.onScreen)
                    && (GameUtil.debugDraw || Battle.battlePhase == 3 && Battle.activePlayer.board.controlType == 0
                    || unit != Battle.cameraTarget || unit.board.controllerId == -1 || GameUtil.controlMode == 0)) {
                draw(sh);
            }
        }
    }

    /**
     * Tests whether this frame's move crosses the plane at crossValue on an axis: 1 height, 2 y, 3
     * x. The crossing must fall inside sideMin..sideMax by bottomMin..topMax of the other two
     * coordinates. On a hit the ball is put 1 unit short of the crossing on the side it came from,
     * and true is returned.
     */
    public final boolean clipToBounds(int axis, int crossValue, int sideMin, int sideMax, int topMax, int bottomMin) {
        int t1;
        int t2;
        int t3;
        int t4;
        int t5;
        int t6;
        if (axis == 1) {
            t1 = posX;
            t2 = posY;
            t3 = posZ;
            t4 = posX + velX;
            t5 = velY + posY;
            t6 = posZ + velZ;
            // The end point's height is clamped at the ground.
            if (t6 < 0) {
                t6 = 0;
            }
        } else if (axis == 2) {
            t1 = posX;
            t2 = posZ;
            t3 = posY;
            t4 = posX + velX;
            t5 = velZ + posZ;
            t6 = posY + velY;
            if (t5 < 0) {
                t5 = 0;
            }
        } else {
            t1 = posY;
            t2 = posZ;
            t3 = posX;
            t4 = posY + velY;
            t5 = velZ + posZ;
            t6 = posX + velX;
            if (t5 < 0) {
                t5 = 0;
            }
        }
        // A start already on the plane is tested where it stands; otherwise a move that does not
        // reach the plane returns false.
        if (t3 != crossValue) {
            if ((t3 > crossValue || t6 < crossValue) && (t3 < crossValue || t6 > crossValue)) {
                return false;
            }
            int span = t6 - t3;
            // Linear interpolation at the crossing, done in whole units (>> 8) and scaled back, so
            // results are multiples of 256. From 1000 to −1000 across 0, x going from 2560 to 5120
            // gives 3840.
            t1 = ((t1 >> 8) * (t6 - crossValue) + (t4 >> 8) * (crossValue - t3)) / span << 8;
            t2 = ((t2 >> 8) * (t6 - crossValue) + (t5 >> 8) * (crossValue - t3)) / span << 8;
        }
        boolean found;
        // Only a crossing inside the rectangle moves the ball.
        if (t1 >= sideMin && t1 <= sideMax && t2 <= topMax && t2 >= bottomMin) {
            if (axis == 1) {
                if (posX < t1) {
                    t1--;
                    posX = t1;
                } else {
                    t1++;
                    posX = t1;
                }
                if (posY < t2) {
                    t2--;
                    posY = t2;
                } else {
                    t2++;
                    posY = t2;
                }
                if (posZ < crossValue) {
                    posZ = crossValue - 1;
                } else {
                    posZ = crossValue + 1;
                }
            } else if (axis == 2) {
                if (posX < t1) {
                    t1--;
                    posX = t1;
                } else {
                    t1++;
                    posX = t1;
                }
                if (posZ < t2) {
                    t2--;
                    posZ = t2;
                } else {
                    t2++;
                    posZ = t2;
                }
                if (posY < crossValue) {
                    ball.posY = crossValue - 1;
                } else {
                    ball.posY = crossValue + 1;
                }
            } else {
                if (posY < t1) {
                    t1--;
                    posY = t1;
                } else {
                    t1++;
                    posY = t1;
                }
                if (posZ < t2) {
                    t2--;
                    posZ = t2;
                } else {
                    t2++;
                    posZ = t2;
                }
                if (posX < crossValue) {
                    ball.posX = crossValue - 1;
                } else {
                    ball.posX = crossValue + 1;
                }
            }
            found = true;
        } else {
            found = false;
        }
        return found;
    }

    /**
     * Starts animation x when an animation player exists.
     */
    final void setFrame(int x) {
        if (anim != null) {
            anim.setAnim(x, -1);
        }
    }

    /**
     * Sets bits; bit 0 then chooses the mirrored transform and flipX.
     */
    final void addFlag(int x) {
        flags |= x;
        if ((flags & 1) == 0) {
            if (anim != null) {
                anim.setTransform(0);
                flipX = false;
            }
        } else if (anim != null) {
            anim.setTransform(2);
            flipX = true;
        }
    }

    final void removeFlag(int x) {
        flags &= ~x;
        if ((flags & 1) == 0) {
            if (anim != null) {
                anim.setTransform(0);
                flipX = false;
            }
        } else if (anim != null) {
            anim.setTransform(2);
            flipX = true;
        }
    }

    /**
     * Same as setAction but always passes −1 to setAnim.
     */
    protected final void setState(int anid, boolean force) {
        if (force || animId != anid) {
            animId = anid;
            animTick = 0;
            idleCount = 0;
            animDone = false;
            anim.setAnim(anid, -1);
            animFrame = anim.getModule();
        }
    }

    /**
     * Per-frame flight control after updateMotion. It handles rest and mode 7 directly. In path
     * modes it takes the step to the next entry as velocity, resolves hits with the nearer goal's
     * frame and net and with the boards, re-simulates after any hit, refreshes the landing point
     * and refills the motion grid.
     */
    public final void updateFlight() {
        // The shadow ring is written only on pitch condition 1 while the ball rolls.
        if (GameUtil.pitchCondition == 1 && (velX != 0 || velY != 0) && posZ == 0) {
            GameUtil.project(posX, posY, posZ);
            shadowPts[shadowIdx * 3] = GameUtil.projX;
            shadowPts[shadowIdx * 3 + 1] = GameUtil.projY;
            shadowPts[shadowIdx * 3 + 2] = 0;
            shadowIdx = (shadowIdx + 1) % 4;
        }
        flight: {
            switch (mode) {
                case 0:
                    // After 10 settled frames, a mode-0 ball whose path 9 entries ahead lies over
                    // 1280 from the kick point is marked for a new landing point.
                    if (settled) {
                        stillTimer++;
                        if (!bounced && stillTimer == 10) {
                            if (GameUtil.distance(kickX - pathX[pathCount + 10 - 1], kickY - pathY[pathCount + 10 - 1]) > 1280) {
                                bounced = true;
                            }
                            stillTimer = 0;
                        }
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 9:
                case 10:
                    break;
                // At rest the kick point follows the ball and collision checks are skipped.
                case 6:
                    kickX = posX;
                    kickY = posY;
                    break flight;
                case 7:
                    // A component stops at zero instead of reversing: the product turns negative
                    // once decel exceeds what is left.
                    if ((velX - decelX) * decelX >= 0) {
                        velX -= decelX;
                    } else {
                        velX = 0;
                    }
                    if ((velY - decelY) * decelY >= 0) {
                        velY -= decelY;
                    } else {
                        velY = 0;
                    }
                    if (posZ > 0) {
                        velZ -= gravity;
                    } else {
                        velZ = 0;
                    }
                    if (velX == 0 && velY == 0 && velZ == 0) {
                        posZ = 0;
                        mode = 6;
                    }
                    break flight;
                default:
                    break flight;
            }
            // Velocity becomes the step to the next path entry, so a collision can reflect it
            // before updateMotion moves there.
            velX = pathX[pathCount] - posX;
            velY = pathY[pathCount] - posY;
            velZ = pathZ[pathCount] - posZ;
            settled |= pathSettled[pathCount];
            bounced |= pathBounce[pathCount];
            // collisions are checked against the right goal, so mirror the left half
            boolean adj = posX < 0;
            if (adj) {
                velX = -velX;
                posX = -posX;
                dirX = -dirX;
                pathX[pathCount] = -pathX[pathCount];
            }
            hitPart = -1;
            // The net's back plane is at netBackX once the ball has been inside it, and at
            // netOuterX before that.
            int mwLineX = GameUtil.netBackX << 8;
            if (!wasOnPitch) {
                if (isOnPitch()) {
                    wasOnPitch = true;
                    mwLineX = GameUtil.netBackX << 8;
                } else {
                    mwLineX = GameUtil.netOuterX << 8;
                }
            }
            // Runs while the ball is within 12032 (47 × 256) of the goal line and either past it
            // or moving toward it. Each hit changes velocity and loops, so the new move is
            // rechecked.
            while (posX > (GameUtil.goalLineX << 8) - 12032 && (posX >= GameUtil.goalLineX << 8 || velX >= 0)) {
                // Crossing the goal line in a 7680-wide band from half a post past goalLeftY, or
                // in the mouth at height 5120 or more, sets shotOnTarget.
                if (velX > 0) {
                    if (!clipToBounds(3, GameUtil.goalLineX << 8, (GameUtil.postWidth << 7) + (GameUtil.goalLeftY << 8),
                            (GameUtil.goalLeftY << 8) + (GameUtil.postWidth << 7) + 7680, GameUtil.goalHeight << 8, 0)) {
                        if (clipToBounds(3, GameUtil.goalLineX << 8, (GameUtil.goalRightY << 8) + (GameUtil.postWidth << 7) + 7680,
                                (GameUtil.postWidth << 7) + (GameUtil.goalRightY << 8), GameUtil.goalHeight << 8, 0)
                                || clipToBounds(3, GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, GameUtil.goalRightY << 8,
                                GameUtil.goalHeight << 8, 5120)) {
                            GameUtil.shotOnTarget = true;
                        }
                    } else {
                        GameUtil.shotOnTarget = true;
                    }
                }
                // Posts are tested with a radius of half postWidth (postWidth << 7).
                boolean nearPost = touchesLine(GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, GameUtil.postWidth << 7,
                        GameUtil.goalHeight << 8);
                if (nearPost || touchesLine(GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, GameUtil.postWidth << 7,
                        GameUtil.goalHeight << 8)) {
                    GameUtil.postHit = true;
                    GameUtil.postHitCount++;
                    if (nearPost) {
                        chooseBounceSide(GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, GameUtil.postWidth << 7);
                    } else {
                        chooseBounceSide(GameUtil.goalLineX << 8, GameUtil.goalRightY << 8, GameUtil.postWidth << 7);
                    }
                    GameUtil.project(ball.posX, ball.posY, ball.posZ);
                    GameUtil.reboundFlag = true;
                    if (nearPost) {
                        hitPart = 0;
                    } else {
                        hitPart = 3;
                    }
                    // Post rebound: x may reverse at random, and y gets the planar speed minus
                    // |velX| with a random sign, so |velX| + |velY| equals the old speed.
                    int squSpeed = GameUtil.distance(velX, velY);
                    if (GameUtil.randomBetween(0, 1) == 0) {
                        velX = -velX;
                    }
                    velY = squSpeed - GLLib.abs(velX);
                    if (GameUtil.randomBetween(0, 1) == 0) {
                        velY = -velY;
                    }
                    Unit.scaleVector(256, ball.velX, ball.velY);
                    dirX = Unit.offsetX;
                    dirY = Unit.offsetY2;
                    // A ball moving inward but still short of the goal line is moved to one unit
                    // past it.
                    if (velX > 0 && posX + ball.velX >> 8 <= GameUtil.goalLineX) {
                        posX = GameUtil.goalLineX + 1 << 8;
                    }
                    GameUtil.playSound(28);
                    // Sound 61 or 62 follows, by attempt index and result.
                    if (1 - Battle.attemptIndex == 0 && Battle.attemptResult != 0) {
                        GameUtil.playSound(61);
                        continue;
                    }
                    if (Battle.attemptResult != 0) {
                        GameUtil.playSound(62);
                    }
                    continue;
                }
                // Side nets are the planes y = goalLeftY and y = goalRightY, from the goal line to
                // the back plane and up to the bar. They keep 1/16 of the speed.
                if (clipToBounds(2, GameUtil.goalLeftY << 8, GameUtil.goalLineX << 8, mwLineX, GameUtil.goalHeight << 8, 0)) {
                    kickTowards(2, 16);
                    hitPart = 0;
                    continue;
                }
                if (clipToBounds(2, GameUtil.goalRightY << 8, GameUtil.goalLineX << 8, mwLineX, GameUtil.goalHeight << 8, 0)) {
                    kickTowards(2, 16);
                    hitPart = 3;
                    continue;
                }
                // Crossbar: the goal-line plane between the posts, in a band above goalHeight of
                // postWidth × 1024 in game mode 14 (half a post otherwise). It reaches postWidth ×
                // 1024 below except in modes 10 and 15.
                if (velX > 0 && clipToBounds(3, GameUtil.goalLineX << 8, GameUtil.goalLeftY << 8, GameUtil.goalRightY << 8,
                        (GameUtil.goalHeight << 8) + (GameUtil.gameMode == 14 ? GameUtil.postWidth << 10 : GameUtil.postWidth << 7),
                        (GameUtil.goalHeight << 8) - (GameUtil.gameMode != 15 && GameUtil.gameMode != 10 ? GameUtil.postWidth << 10 : 0))) {
                    // In game mode 14 this counts as a challenge goal: points are added and the
                    // trail is cleared from pathCount on.
                    if (GameUtil.gameMode == 14) {
                        GameUtil.challengeGoal = true;
                        GameUtil.addScore(1, GameUtil.scoreTable[5][0]);
                        for (int i = pathCount; i < trailX.length; i++) {
                            trailX[i] = 0;
                            trailY[i] = 0;
                            trailZ[i] = 0;
                        }
                    }
                    kickTowards(3, 200);
                    GameUtil.project(ball.posX, ball.posY, ball.posZ);
                    GameUtil.reboundFlag = true;
                    hitPart = 3;
                    // velX is redrawn with GameUtil.randomBetween(velX, velX * 3 / 4), and velZ takes the
                    // rest of the combined x and z speed with a random sign.
                    int squSpeed = GameUtil.distance(velX, velZ);
                    if (GameUtil.randomBetween(0, 0) == 0) {
                        velX = GameUtil.randomBetween(velX, velX * 3 / 4);
                    } else {
                        velX = GameUtil.randomBetween(-velX, velX >> 1);
                    }
                    velZ = squSpeed - GLLib.abs(velX);
                    if (GameUtil.randomBetween(0, 1) == 0) {
                        velZ = -velZ;
                    }
                    Unit.scaleVector(256, ball.velX, ball.velY);
                    dirX = Unit.offsetX;
                    dirY = Unit.offsetY2;
                    if (velX > 0 && posX + ball.velX >> 8 <= GameUtil.goalLineX) {
                        posX = GameUtil.goalLineX + 1 << 8;
                    }
                    GameUtil.playSound(28);
                    if (1 - Battle.attemptIndex == 0 && Battle.attemptResult != 0) {
                        GameUtil.playSound(61);
                        continue;
                    }
                    if (Battle.attemptResult != 0 && GameUtil.gameMode != 14) {
                        GameUtil.playSound(62);
                    }
                    continue;
                }
                // Roof: the plane at goalHeight from the goal line to the back plane, between the
                // posts. A rising ball keeps 1/16 of its speed; a falling one is bounced back up
                // at 400/256.
                if (clipToBounds(1, GameUtil.goalHeight << 8, GameUtil.goalLineX << 8, mwLineX, GameUtil.goalRightY << 8,
                        GameUtil.goalLeftY << 8)) {
                    if (GameUtil.gameMode == 14) {
                        for (int i = pathCount; i < trailX.length; i++) {
                            trailX[i] = 0;
                            trailY[i] = 0;
                            trailZ[i] = 0;
                        }
                    }
                    if (velZ > 0) {
                        kickTowards(1, 16);
                        hitPart = 3;
                        continue;
                    }
                    kickTowards(1, 400);
                    hitPart = 3;
                } else if (clipToBounds(3, mwLineX, GameUtil.goalLeftY << 8, GameUtil.goalRightY << 8, GameUtil.goalHeight << 8, 0)) {
                    if (clipToBounds(3, mwLineX, GameUtil.goalLeftY << 8,
                            GameUtil.goalLeftY + GLLib.abs(GameUtil.goalRightY - GameUtil.goalLeftY) / 3 << 8, GameUtil.goalHeight << 8, 0)) {
                        hitPart = 0;
                    } else if (clipToBounds(3, mwLineX,
                            GameUtil.goalRightY - GLLib.abs(GameUtil.goalRightY - GameUtil.goalLeftY) / 3 << 8,
                            GameUtil.goalRightY << 8, GameUtil.goalHeight << 8, 0)) {
                        hitPart = 1;
                    } else {
                        hitPart = 2;
                    }
                    kickTowards(3, 16);
                    continue;
                }
                break;
            }
            if (adj) {
                velX = -velX;
                posX = -posX;
                dirX = -dirX;
                pathX[pathCount] = -pathX[pathCount];
            }
            // Any hit clears the game-mode-10 trail from pathCount on and re-simulates from the
            // new velocity.
            if (hitPart != -1) {
                if (GameUtil.gameMode == 10) {
                    for (int i = pathCount; i < trailX.length; i++) {
                        trailX[i] = 0;
                        trailY[i] = 0;
                        trailZ[i] = 0;
                    }
                }
                simulate(-1, 0);
            }
            if (hitPart != -1) {
                GameUtil.playSound(68);
                // Animation: hitPart 0 gives 12, 1 gives 14, 2 gives 2 and 3 gives 28, plus 1 at
                // positive x. Then pitchCondition × 2 is added from 28 up and × 4 below. hitPart 1
                // at positive x on pitch 1 gives 14 + 1 + 4 = 19.
                Athlete goal = posX < 0 ? lastB : lastA;
                int action = 2;
                if (hitPart == 0) {
                    action = 12;
                } else if (hitPart == 1) {
                    action = 14;
                } else if (hitPart == 3) {
                    action = 28;
                }
                int frame = action + (posX < 0 ? 0 : 1);
                goal.setAction(frame >= 28 ? frame + (GameUtil.pitchCondition << 1) : frame + (GameUtil.pitchCondition << 2),
                        true, false);
            }
            // Boards beyond the pitch: a ball crossing a board plane within its span and under
            // boardHeight rebounds at 200/256 and is re-simulated.
            if (velY > 0 && posY > 86272 && clipToBounds(2, GameUtil.boardBottomY << 8, GameUtil.boardBottomStartX << 8,
                    GameUtil.boardBottomEndX << 8, GameUtil.boardHeight << 8, 0)) {
                kickTowards(2, 200);
                simulate(-1, 0);
            } else if (velY < 0 && posY < -86272 && clipToBounds(2, GameUtil.boardTopY << 8, GameUtil.boardTopStartX << 8,
                    GameUtil.boardTopEndX << 8, GameUtil.boardHeight << 8, 0)) {
                kickTowards(2, 200);
                simulate(-1, 0);
            } else if (velX > 0 && posX > 135168 && clipToBounds(3, GameUtil.boardRightX << 8, GameUtil.boardRightStartY << 8,
                    GameUtil.boardRightEndY << 8, GameUtil.boardHeight << 8, 0)) {
                kickTowards(3, 200);
                simulate(-1, 0);
            } else if (velX < 0 && posX < -135168 && clipToBounds(3, GameUtil.boardLeftX << 8, GameUtil.boardLeftStartY << 8,
                    GameUtil.boardLeftEndY << 8, GameUtil.boardHeight << 8, 0)) {
                kickTowards(3, 200);
                simulate(-1, 0);
            }
            // After a bounce, a flying ball outside mode 0 is stepped forward to find its landing
            // point; a rolling one takes the path entry 9 ahead.
            if (bounced) {
                if (mode != 0 && (posZ > 0 || velZ != 0)) {
                    // run the flight forward to find where the ball lands
                    int kx = posX;
                    int ky = posY;
                    int kz = posZ;
                    int kvx = velX;
                    int kvy = velY;
                    int kvz = velZ;
                    posX += velX;
                    posY += velY;
                    posZ += velZ;
                    // Air deceleration is set for the first step. The loop ends only when height
                    // drops to 0, which needs positive gravity.
                    decelX = dirX * airFriction >> 8;
                    decelY = dirY * airFriction >> 8;
                    while (posZ > 0) {
                        velZ -= gravity;
                        computeSpeed();
                        applyFriction();
                        posX += velX;
                        posY += velY;
                        posZ += velZ;
                    }
                    kickX = posX;
                    kickY = posY;
                    posX = kx;
                    posY = ky;
                    posZ = kz;
                    velX = kvx;
                    velY = kvy;
                    velZ = kvz;
                } else {
                    kickX = pathX[pathCount + 10 - 1];
                    kickY = pathY[pathCount + 10 - 1];
                }
                bounced = false;
            }
            // A ball with no velocity left drops to the ground and rests in mode 6.
            if (velX == 0 && velY == 0 && velZ == 0) {
                posZ = 0;
                mode = 6;
            }
        }
        if (velX == 0 && velY == 0 && velZ == 0) {
            moving = false;
        } else {
            moving = true;
            // The grid steps back from the position by a quarter of this frame's move for each
            // sample (vc 3, divisor 4): posX 1000 after 600 gives 900, 800 and so on down to 300.
            int vc = gridW / 2;
            if (mode == 2) {
                vc = gridW / 2;
            }
            if (mode == 9) {
                vc = gridW / 2;
            }
            for (int i = 0; i < gridW; i++) {
                gridPts[gridH * i] = posX - (posX - prevX) / (vc + 1) * (i + 1);
                gridPts[gridH * i + 1] = posY - (posY - prevY) / (vc + 1) * (i + 1);
                gridPts[gridH * i + 2] = posZ - (posZ - prevZ) / (vc + 1) * (i + 1);
            }
        }
    }

    /**
     * Per-frame update by event type, with cases falling through as in draw. Decor only animates,
     * and some decor only in preview. The ball moves, resolves flight and animates, and units move
     * and record frame and done state. Event 90 picks animations, event 200 detects and scores
     * hits, and event 210 scores target hits.
     */
    final void update() {
        switch (eventType) {
            case 30:
                if (eventType == 30 && GameUtil.lowDetail) {
                    break;
                }
            case 33:
            case 34:
            case 35:
            case 37:
            case 48:
                if (eventType == 48 && GameUtil.lowDetail) {
                    break;
                }
            case 41:
                if (eventType == 41 && (GameUtil.lowDetail || GameUtil.mediumDetail)) {
                    break;
                }
            case 38:
            case 103:
            case 104:
            case 106:
            case 109:
            case 110:
            case 112:
            case 113:
            case 116:
            case 117:
            case 118:
                if (eventType != 38 || !GameUtil.lowDetail) {
                    advanceAnim();
                }
                break;
            case 31:
                if (eventType == 31 && GameUtil.lowDetail) {
                    break;
                }
            case 32:
                if (eventType == 32 && GameUtil.lowDetail && !GameUtil.showGoalDecor) {
                    break;
                }
            case 43:
            case 44:
            case 45:
            case 49:
                if (GameUtil.previewMode) {
                    advanceAnim();
                }
                break;
            case 80:
                // updateMotion moves to entry pathCount and advances it, so updateFlight's
                // velocity is the step to the following entry.
                updateMotion();
                updateFlight();
                advanceAnim();
                break;
            case 90: {
                if (eventType == 90 && GameUtil.lowDetail) {
                    break;
                }
                // Triggered by fullTimePending; or in special modes, outside game modes 10, 14 and
                // 15, or within them during phases 0, 613, 633 and 640; or in subPhase 0 of normal
                // play when any player's lockTimer is exactly 20. A trigger keeps the object
                // active for 40 updates.
                boolean free = Unit.fullTimePending;
                idleTicks--;
                if (GameUtil.specialMode) {
                    if (GameUtil.gameMode != 10 && GameUtil.gameMode != 14 && GameUtil.gameMode != 15) {
                        free = true;
                    } else if (Battle.battlePhase != 0 && Battle.battlePhase != 613 && Battle.battlePhase != 640 && Battle.battlePhase != 633) {
                        free = false;
                    } else {
                        free = true;
                    }
                } else if (Battle.subPhase == 0) {
                    for (int i = 0; i < 11; i++) {
                        if (Battle.userTeam.players[i].lockTimer == 20 || Battle.cpuTeam.players[i].lockTimer == 20) {
                            free = true;
                            break;
                        }
                    }
                }
                if (free) {
                    idleTicks = 40;
                }
                if (free || idleTicks > 0) {
                    // While active, animation 24 switches to 22 or 23 when randomBetween(0, 3)
                    // returns 0, and a finished 22 or 23 picks another of the two.
                    if (anim.getAnim() == 24 && GameUtil.randomBetween(0, 3) == 0) {
                        anim.setAnim(GLLib.randomBetween(0, 2) + 22, 1);
                        break;
                    }
                    if (anim.getAnim() != 22 && anim.getAnim() != 23 || !anim.isFinished()) {
                        advanceAnim();
                        break;
                    }
                    anim.setAnim(GLLib.randomBetween(0, 2) + 22, 1);
                    break;
                }
                // While inactive, 22 and 23 switch to 24 at once and the others keep playing.
                if (anim.getAnim() != 22 && anim.getAnim() != 23) {
                    advanceAnim();
                    break;
                }
                anim.setAnim(24, 1);
                break;
            }
            case 100:
            case 101:
                if (!GameUtil.previewMode) {
                    updateMotion();
                }
                advanceAnim();
                animTick = anim.getFrame();
                animDone = anim.isFinished();
                break;
            case 102:
                updateMotion();
                advanceAnim();
                animTick = anim.getFrame();
                animDone = anim.isFinished();
                break;
            case 200:
                // A finished animation of kind 6 or above returns to its stand frame; kinds below
                // 6 stay on the last frame.
                if (animDone) {
                    if (kind < 6) {
                        break;
                    }
                    anim.setAnim((posX > 0 ? 51 : 59) + kind, -1);
                    anim.setTransform(0);
                }
                animDone = anim.isFinished();
                updateMotion();
                advanceAnim();
                // Hits are checked when the ball crosses this object's x this frame and no hit
                // timer is running; nY and nZ are found by interpolating between the ball's
                // previous and current position.
                if (timer <= 0 && GLLib.abs(ball.posX) > GLLib.abs(posX) && GLLib.abs(ball.prevX) <= GLLib.abs(posX)) {
                    // hundreds is half a 24th of the goal width and maxDistance half an eighth of
                    // the goal height, in fixed point. cachedIdx is the root of their squared
                    // difference, the focal distance of an ellipse with those half-axes.
                    int hundreds = (GameUtil.goalWidth << 7) / 24;
                    int maxDistance = (GameUtil.goalHeight << 7) / 8;
                    if (cachedIdx == -1) {
                        cachedIdx = GLLib.sqrt(maxDistance * maxDistance - hundreds * hundreds);
                    }
                    // where the ball crosses this player's line
                    int nY = ball.posY - (ball.posX - posX) * (ball.posY - ball.prevY) / (ball.posX - ball.prevX);
                    int nZ = ball.posZ - (ball.posX - posX) * (ball.posZ - ball.prevZ) / (ball.posX - ball.prevX);
                    if (kind < 6) {
                        if (GameUtil.gameMode == 15) {
                            nY = GameUtil.wallHitY;
                            nZ = GameUtil.wallHitZ;
                        }
                        // Zones scale with kind % 3, by 8, 4 or 2. A quarter of the scaled box
                        // gives hit 0 and a half gives 1. Beyond that, inside a box enlarged by
                        // 512 and 1024, an ellipse test with foci at ±cw gives 2.
                        int sideAdjust = 3 - kind % 3;
                        int cw = cachedIdx << sideAdjust;
                        int ch = hundreds << sideAdjust;
                        int dh = maxDistance << sideAdjust;
                        int hit;
                        if (GLLib.abs(posY - nY) < ch >> 2 && GLLib.abs(posZ - nZ) < dh >> 2) {
                            hit = 0;
                        } else if (GLLib.abs(posY - nY) < ch >> 1 && GLLib.abs(posZ - nZ) < dh >> 1) {
                            hit = 1;
                        } else {
                            ch += 512;
                            dh += 1024;
                            if (GLLib.abs(posY - nY) < ch && GLLib.abs(posZ - nZ) < dh) {
                                // Adds the GLLib.sqrt values for the offsets from (0, cw) and from
                                // (0, -cw) and compares the sum with twice dh.
                                int d = GLLib.sqrt((long) (posY - nY) * (posY - nY) + (long) (posZ - nZ - cw) * (posZ - nZ - cw));
                                long dy2 = (long) (posY - nY) * (posY - nY);
                                long dz = posZ - nZ + cw;
                                if (GLLib.sqrt((posZ - nZ + cw) * dz + dy2) + d < dh << 1) {
                                    hit = 2;
                                } else {
                                    hit = -1;
                                }
                            } else {
                                hit = -1;
                            }
                        }
                        // A hit sets timer to 1 and takes its score id from scoreTable[kind][hit],
                        // with patrol and bonus-round parts added. It plays animation 67 + kind,
                        // mirrored at negative x, and sound 56 for kinds 0–2 or 55 otherwise.
                        if (hit >= 0) {
                            timer = 1;
                            hintId = GameUtil.scoreTable[kind][hit + 0];
                            if (kickY != -1) {
                                hintId = GameUtil.scoreTable[8][hit] + hintId;
                            }
                            if (Battle.bonusRound != -1 && GameUtil.gameMode == 10) {
                                hintId += GameUtil.scoreTable[10][0];
                            }
                            GameUtil.showScore(hintId);
                            anim.setAnim(kind + 67, 1);
                            if (posX < 0) {
                                anim.setTransform(2);
                            }
                            if (kind < 3) {
                                GameUtil.playSound(56);
                                break;
                            }
                            GameUtil.playSound(55);
                        }
                        break;
                    }
                    // Ground objects (kind 6 and up) use a y band of twice hundreds. The z band is
                    // multiplied by 10 for priority 0. For priority 1 it is multiplied by the
                    // active player's skill + 2, and becomes 0 when a random 0–10 exceeds the
                    // skill.
                    int remainVel = hundreds << 1;
                    if (priority == 1) {
                        if (Battle.activePlayer != null) {
                            maxDistance *= Battle.activePlayer.skill + 2;
                            if (GLLib.randomBetween(0, 10) > Battle.activePlayer.skill) {
                                maxDistance = 0;
                            }
                        }
                    } else {
                        maxDistance *= 10;
                    }
                    // A block puts the ball at this object's x, rebounds it at 178/256 and
                    // re-simulates it.
                    if (GLLib.abs(posY - nY) < remainVel && GLLib.abs(posZ - nZ) < maxDistance) {
                        timer = 1;
                        hintId = GameUtil.scoreTable[kind][0];
                        GameUtil.showScore(hintId);
                        ball.posX = posX;
                        anim.setAnim(kind + 67, 1);
                        if (posX < 0) {
                            anim.setTransform(2);
                        }
                        kickTowards(3, 178);
                        simulate(-1, 0);
                        GameUtil.playSound(44);
                    }
                }
                break;
            case 210:
                // On a challenge goal an event-81 effect is appended to roster at the ball's
                // screen point.
                if (GameUtil.challengeGoal) {
                    Athlete b = new Athlete();
                    b.configure(81, null, true);
                    GameUtil.project(ball.posX, ball.posY, ball.posZ);
                    int xx = GameUtil.projX - GameUtil.cameraX;
                    int yy = GameUtil.projY - GameUtil.cameraY;
                    b.anim.setPos(xx, yy);
                    roster[rosterSize++] = b;
                }
                if (GameUtil.postHit) {
                    GameUtil.postHit = false;
                    GameUtil.targetScore = 0;
                }
                // Scores when no target is chosen and the ball crosses this x, or on a challenge
                // goal. A target matches when slotY lies within its start and start + size in
                // 24ths of the goal width; without a challenge goal every target is skipped.
                if (GameUtil.targetIndex < 0 && GLLib.abs(ball.posX) > GLLib.abs(posX) && GLLib.abs(ball.prevX) <= GLLib.abs(posX)
                        || GameUtil.challengeGoal) {
                    int nY = ball.posY - (ball.posX - posX) * (ball.posY - ball.prevY) / (ball.posX - ball.prevX);
                    int first = GameUtil.targetStart;
                    int last = GameUtil.targetEnd;
                    int i = first;
                    while (i < last) {
                        int heightLevel = GameUtil.targetDefs[i][3];
                        int start = GameUtil.targetDefs[i][4];
                        int size = GameUtil.targetDefs[i][6];
                        int slotY = GameUtil.goalRightY + (nY >> 8);
                        if (slotY < (GameUtil.goalRightY - GameUtil.goalLeftY) * start / 24
                                || slotY >= (start + size) * (GameUtil.goalRightY - GameUtil.goalLeftY) / 24 || !GameUtil.challengeGoal) {
                            i++;
                            continue;
                        }
                        GameUtil.targetIndex = i;
                        GameUtil.targetLevel = heightLevel;
                        if (GameUtil.challengeGoal) {
                            if (GameUtil.targetBonus) {
                                GameUtil.addScore(1, GameUtil.scoreTable[7][0]);
                            }
                            if (GameUtil.targetDefs[first][9] > 0) {
                                GameUtil.addScore(1, GameUtil.targetDefs[first][9] * GameUtil.scoreTable[6][0]);
                            }
                        } else {
                            GameUtil.targetScore = 0;
                        }
                        GameUtil.addScore(1, GameUtil.scoreTable[heightLevel + 0][0]);
                        break;
                    }
                    // The streak grows on a challenge goal, updating the best streak, and
                    // otherwise resets.
                    if (GameUtil.targetIndex == -1 && !GameUtil.challengeGoal) {
                        GameUtil.targetScore = 0;
                    }
                    if (GameUtil.challengeGoal) {
                        GameUtil.targetStreak++;
                        if (GameUtil.targetBestStreak < GameUtil.targetStreak) {
                            GameUtil.targetBestStreak = GameUtil.targetStreak;
                        }
                        GameUtil.playSound(56);
                    } else {
                        GameUtil.targetStreak = 0;
                    }
                    GameUtil.showScore(GameUtil.targetScore);
                }
                // While a target is chosen in phase 0, 633, 4 or 634, it blinks on a period of 100
                // from GLLib.getTimeMillis(), hidden for the first half. Otherwise every target is shown.
                if (GameUtil.targetIndex >= 0
                        && (Battle.battlePhase == 0 || Battle.battlePhase == 633 || Battle.battlePhase == 4 || Battle.battlePhase == 634)) {
                    if (GLLib.getTimeMillis() % 100L < 50L) {
                        GameUtil.targetVisible[GameUtil.targetIndex - GameUtil.targetStart] = false;
                    } else {
                        GameUtil.targetVisible[GameUtil.targetIndex - GameUtil.targetStart] = true;
                    }
                    GameUtil.targetHit = true;
                    break;
                }
                for (int i = 0; i < GameUtil.targetVisible.length; i++) {
                    GameUtil.targetVisible[i] = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * True while an event-200 object with kind under 6 shows a hit: timer above 0, and at most 500
     * unless its animation is still running.
     */
    final boolean isAiming() {
        return (!animDone || timer <= 500) && kind < 6 && timer > 0;
    }

    /**
     * Advances the animation by GLLib.frameDelta scaled per id range. Ids 0–4 and 304–308 run at 125%, and
     * ids 314–318, 319–323 and 324–333 at reachPct[0], [1] and [2] percent. For a frameDelta of 40 that
     * gives 50, 34, 30 and 24.
     */
    final void advanceAnim() {
        if (anim != null) {
            int dt = GLLib.frameDelta;
            if (animId >= 0 && animId <= 4 || animId >= 304 && animId <= 308) {
                dt = dt * 5 / 4;
            } else if (animId >= 314 && animId <= 318) {
                dt = dt * reachPct[0] / 100;
            } else if (animId >= 319 && animId <= 323) {
                dt = dt * reachPct[1] / 100;
            } else if (animId >= 324 && animId <= 328) {
                dt = dt * reachPct[2] / 100;
            } else if (animId >= 329 && animId <= 333) {
                dt = dt * reachPct[2] / 100;
            }
            if (eventType != 100 && eventType != 101) {
                anim.update(dt);
            } else {
                // With framesPerSecond 25 and dt 100, two updates of 40 are made and the remaining 20
                // in one call, unless the frame reached getUnitSize first. A getUnitSize of 0
                // takes the whole dt in one call.
                int xx = ((Unit) this).getUnitSize();
                if (xx != 0) {
                    // advance in single-frame steps so the stop frame is not skipped
                    int sxx = 1000 / GameConfig.framesPerSecond;
                    while (dt > sxx) {
                        anim.update(sxx);
                        dt -= sxx;
                        if (xx == anim.getFrame()) {
                            dt = 0;
                        }
                    }
                }
                if (dt > 1) {
                    anim.update(dt);
                }
            }
            animFrame = anim.getModule();
        }
    }

    // ---- players registered for replay ordering, and ball flags set by Unit ----

    /** Units in the order they registered; each one's sequence is its place here. */
    public static Unit[] players = new Unit[22];
    /**
     * Number of used slots in players, at most 22.
     */
    public static int playerCount;
    /** Set when a player lets the ball go; cleared by the ball's next free move. */
    public static boolean ballReleased;
    /** Set when a goalkeeper holds the ball fixed at his hands. */
    public static boolean ballAnchored;
    /** The bonus a new attempt starts from. */
    public static int bonusBase;

    /**
     * Appends u, first removing any earlier entry so that it is listed once. When all 22 slots are
     * taken u is not added and its sequence is not set here.
     */
    public static void register(Unit u) {
        unregister(u);
        if (playerCount < players.length) {
            u.sequence = playerCount;
            players[playerCount++] = u;
        }
    }

    /**
     * Removes u by shifting the later entries down one and renumbering their sequence to the new
     * index; u's sequence becomes −1. An unlisted u changes nothing.
     */
    public static void unregister(Unit u) {
        for (int i = 0; i < playerCount; i++) {
            if (players[i] == u) {
                System.arraycopy(players, i + 1, players, i, playerCount - i - 1);
                players[--playerCount] = null;
                for (int j = i; j < playerCount; j++) {
                    players[j].sequence = j;
                }
                u.sequence = -1;
                return;
            }
        }
    }
}
