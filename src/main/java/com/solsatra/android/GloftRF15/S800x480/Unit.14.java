package com.solsatra.android.GloftRF15.S800x480;

/**
 * Unit adds per-frame behaviour to Athlete. Every static field is shared by all units, so a value
 * written by one unit (airFrames, skillUsed, targetIndex, the zone-indexed arrays) is what every
 * other unit reads on the same frame.
 */
public final class Unit extends Athlete {
    public static boolean suspended;
    private static boolean boostReady;
    private static long lastShotTime;
    public static int aimX;
    public static int aimY;
    public static int targetIndex;
    public static int actionStep;
    private static boolean exitPending;
    public static Unit leader;
    public static Unit awayTeam;
    public static int actionTimer;
    public static int offsetY2;
    public static Unit blockerA;
    public static Unit alliedUnit;
    public static Unit secondaryEnemy;
    public static int airFrames;
    public static int adjacentCount;
    public static int offsetX;
    public static int ballRadius = 390;
    public static boolean isReferee;
    public static int centerCircleRadius;
    private static int burstCount;
    private static int baseDelay2;
    private static int[] cooldownTable;
    private static boolean skillUsed;
    public static Unit[] escortByTeam;
    private static int[] pendingTimers;
    public static boolean[] kickoffPending;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int missCount;
    public int aggression;
    public int stance;
    public int facing;
    public int distance;
    public int hitCount;
    public int charge;
    public int dashSpeed;
    private int dribbleSkill;
    public int heading;
    private int airRunSpeed;
    public int moveSpeed;
    public boolean launched;
    private long timerEnd;
    public int altMode;
    private int finalAccuracy;
    private int agility;
    private int[] holdFrames;
    private long lastActTime;
    private long actionEndTime;
    private int anchorX;
    private int anchorY;
    private int anchorZ;
    public int mode2;
    public int state;
    public int direction;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int action;
    public int moveStyle;
    public int passTarget;
    public boolean attacking;
    public boolean armed;
    public boolean hasLeft;
    public boolean aggressive;
    public boolean sprinting;
    public boolean canFire;
    public int lastAction;
    public int lockTimer;
    public boolean hasShot;
    public boolean airborne;
    public int unitType;
    private int queueHead;
    private int tickCounter;
    private boolean cueSet;
    public int shotIndex;
    public byte flags2 = 0;
    /**
     * -1 means none for pendingAction, nextState and queueSlot. queueSlot must be -1 or a valid
     * index into cooldownTable.
     */
    public int pendingAction = -1;
    public int nextState = -1;
    private long idleSince = 0L;
    public int queueSlot = -1;
    public int actionPhase = 0;
    // 4 entries of 8 bytes each
    private byte[] attackQueue = new byte[32];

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
                if (GameUtil.gameState == 6 && Battle.matchPhase == 29 && this == Battle.leftSide.players[0]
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
                        GameUtil.projectPoint(this.posX, this.posY, posZ);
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
                        GameUtil.projectPoint(this.posX, this.posY, posZ);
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
                    GameUtil.projectPoint(this.posX, this.posY, posZ);
                    attackQueue[entry + 4] = (byte) GameUtil.projX;
                    attackQueue[entry + 4 + 1] = (byte) (GameUtil.projX >> 8);
                    attackQueue[entry + 6] = (byte) GameUtil.projY;
                    attackQueue[entry + 6 + 1] = (byte) (GameUtil.projY >> 8);
                    queueHead = (queueHead + 1) % 4;
                }
                // claim a new slot in the shared slot buffer
                if (cueSet) {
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
                    cueSet = false;
                }
                if (shotIndex >= 0 && (unitType == 15 || unitType == 90)) {
                    int cueIndex = shotIndex * 5;
                    // The slot follows the unit only while its second field is below 4. The shown
                    // code sets that field to 0 on claim and never raises it.
                    if (GameUtil.slotData[cueIndex + 1] < 4) {
                        GameUtil.projectPoint(this.posX, this.posY, posZ);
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
                            normalizeVelocity(ballRadius >> 2, direction);
                            velX = offsetX;
                            velY = offsetY2;
                        }
                    } else if (Battle.playState == 12 && anim.getSequenceIndex() == 281 && animDone) {
                        direction = 4;
                        // The speed here is 390 >> 1 = 195, twice the turnaround speed above.
                        normalizeVelocity(ballRadius >> 1, direction);
                        velX = offsetX;
                        velY = offsetY2;
                        setAction(1);
                    }
                } else {
                    if (this.canFire && Battle.viewMode != GLLib.currentTime
                            && !(GameUtil.gameState == 9 && (GameUtil.autoPlay || GameUtil.isKeyHeld(11) || GameUtil.isKeyHeld(17)))) {
                        updateAi();
                    }
                    if ((Battle.subState == 5 && Battle.playState == 6 || Battle.celebrating) && board.zone == Battle.activeZone
                            && slot != 0 && GameUtil.canSnap
                            && (Battle.focusUnit == null || slot != Battle.focusUnit.slot)
                            && (Battle.secondFocus == null || slot != Battle.secondFocus.slot)) {
                        GameUtil.projectPoint(this.posX, this.posY, 0);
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
                                setAnim(291, false, loop);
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
                    if (armed) {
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
                                lockTimer = 0;
                                board.claimed[slot] = true;
                            }
                        } else {
                            int ballX = Athlete.ball.posX;
                            // ball has passed in front of the unit
                            if (board.flipped ? ballX < this.posX : ballX > this.posX) {
                                lockTimer = 0;
                                board.claimed[slot] = true;
                                armed = false;
                                Battle.armCounter = 0;
                            }
                        }
                        if (unitType == 118 && animDone) {
                            lockTimer = 0;
                            board.claimed[slot] = true;
                            armed = false;
                            Battle.armCounter = 0;
                        }
                        if (!Battle.autoShotDisabled && (Athlete.mode == 9 || Athlete.mode == 2)) {
                            Sprite sprite = anim.getSequence();
                            sprite.getAnimDy(animId, animTick);
                            int top = sprite.getFrameBoxY(frameNo) / 2;
                            int bottom = sprite.getFrameBoxHeight(frameNo) / 2 + top;
                            GameUtil.projectPoint(this.posX, this.posY, 0);
                            int highZ = GameUtil.clampRange(GameUtil.projY, top + GameUtil.projY);
                            int lowZ = GameUtil.clampRange(GameUtil.projY, bottom + GameUtil.projY);
                            // A shot needs lowZ < ball height <= highZ, this unit being the
                            // nearest one in its zone, and the unit standing in the kick zone.
                            if (Athlete.ball.posZ > lowZ && Athlete.ball.posZ <= highZ && this == findNearest(board.zone, false)
                                    && Athlete.isInKickZone(this.posX, this.posY, 0)) {
                                // the chance of a shot depends on the ball height
                                int roll = GameUtil.randomRange(1, 10);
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
                                    board.players[shotFrames].armed = false;
                                }
                                Battle.armCounter = 0;
                            }
                        }
                    } else {
                        if (airborne) {
                            airFrames++;
                        } else if (alliedUnit == this) {
                            // adjacentCount accumulates kickRange on every frame this unit is the
                            // allied unit and is not airborne.
                            adjacentCount += Athlete.kickRange;
                        }
                        if (pendingAction == 0 && skillUsed && !suspended) {
                            Athlete target = tileGroup.players[moveStyle];
                            int dist = GameUtil.distSq(target.posX - this.posX, target.posY - this.posY);
                            if (mode2 == 9 && unitType == 0) {
                                animDone = true;
                            }
                            // distSq returns a squared distance, so 2048 and heading are both
                            // compared against squared lengths. Both branches assign the slot.
                            // They differ only in what happens once the unit is within heading of
                            // the ball.
                            if (dist < 2048) {
                                board.assignSlot(slot, moveStyle);
                                if (GameUtil.distSq(Battle.ballX - this.posX, Battle.ballY - this.posY) < heading) {
                                    activate(false);
                                    setDirection2(facing);
                                } else {
                                    moveTo(Battle.ballX, Battle.ballY, sprinting);
                                }
                            } else {
                                board.assignSlot(slot, moveStyle);
                                if (GameUtil.distSq(Battle.ballX - this.posX, Battle.ballY - this.posY) < heading) {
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
                                                && GLLib.random(0, 100) < computeThreshold(agility, 15, 35, 50, 99)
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
                                            updateMovement();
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
                                                if (kickoffPending[board.zone]) {
                                                    kickoffPending[board.zone] = false;
                                                    if (slot != 0) {
                                                        escortByTeam[board.zone] = this;
                                                        pendingTimers[board.zone] = this.posX;
                                                        hasShot = true;
                                                        mode2 = 1;
                                                        state = 1;
                                                        animDone = true;
                                                        setDirection2(board.pickOrder(2));
                                                        // When the board holds no ball, the shared action
                                                        // counters restart at timer 5, step 0.
                                                        if (board.ballCount == 0) {
                                                            actionTimer = 5;
                                                            actionStep = 0;
                                                            return;
                                                        }
                                                    }
                                                    return;
                                                }
                                                // Distances are squared, so unit type 13 stops once
                                                // it is farther than about 35.8 units (the square
                                                // root of 1280) from home.
                                                if (unitType == 13 && GameUtil.distSq(this.posX - board.homeX, this.posY - board.homeY) > 1280) {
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
                                        AnimSprite probe = new AnimSprite(anim.getSequence(), 0, altY);
                                        probe.startSequence(animId, -1);
                                        probe.wrapFrame(animTick);
                                        int frames = probe.getFrameDuration();
                                        // releaseFrame is pre-decremented in the test below, so
                                        // the tick compared is 1 for unit type 15 and 2 for other
                                        // types.
                                        int releaseFrame = unitType == 15 ? 2 : 3;
                                        if (frames > 1 && animTick == --releaseFrame && frames - 1 == 0 && distance < 5120) {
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
                                                if (boostReady && (hasLeft || aggressive) && burstCount >= baseDelay2) {
                                                    // For example, a scale of 5 with a radius of 48
                                                    // lowers the bonus by 3 * 48 / 24 = 6. The reduction
                                                    // applies only after burstCount reaches baseDelay2.
                                                    Athlete.bonus -= (8 - GameUtil.scaleFor(aggression)) * centerCircleRadius / 24;
                                                }
                                                // mode2 values 2, 3 and 4 map to launch kinds 0, 1
                                                // and 2. Kind 0 ignores anchorZ.
                                                Athlete.launch(0, anchorX, anchorY, 0, -1, -1);
                                                GameUtil.addScore(board.zone, 10);
                                                if (!GameUtil.isAutoPlay()) {
                                                    // Miss, hit and charge counters count only frames
                                                    // played by hand, never under autoplay.
                                                    missCount++;
                                                }
                                                GameUtil.triggerEvent(58);
                                            } else if (mode2 == 3) {
                                                Athlete.launch(1, anchorX, anchorY, anchorZ, -1, -1);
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
                                                Athlete.bonus = altMode;
                                                Athlete.launch(2, anchorX, anchorY, anchorZ, -1, -1);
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
                                            Unit nearest = findNearest(1 - board.zone, false);
                                            if (nearest != null && (nearest.mode2 == 0 || nearest.mode2 == 1)
                                                    && GameUtil.distSq(this.posX - nearest.posX, this.posY - nearest.posY) < 8192) {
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
                                        lastShotTime = GLLib.getCurrentTime();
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
                                            pendingAction = 1;
                                            prepareTurn();
                                        }
                                        if (this.canFire && !skillUsed) {
                                            // skillUsed is static, so the first firing unit sets
                                            // it for every unit. The pendingAction logic above
                                            // then reads it.
                                            skillUsed = true;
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
                                    updateFallen();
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
                                                Battle.targetUnit = Battle.boards[board.zone].players[targetIndex];
                                            }
                                            Battle.projX = Battle.targetUnit.posX;
                                            Battle.projY = Battle.targetUnit.posY;
                                            GameUtil.projectPoint(Battle.projX, Battle.projY, 0);
                                            // After this, Battle.projX and projY hold screen
                                            // coordinates, not field coordinates.
                                            Battle.projX = GameUtil.projX;
                                            Battle.projY = GameUtil.projY;
                                        }
                                        if (this.canFire && airFrames > 100) {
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
                                                    anchorX = targetX;
                                                    anchorY = targetY + 256;
                                                    anchorZ = action;
                                                    direction = board.flipped ? 2 : 6;
                                                    targetDirection = direction;
                                                    int dist = GameUtil.distSq(targetX - this.posX, targetY - this.posY);
                                                    int roll = GameUtil.randomRange(1, 10);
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
                                            exitPending = false;
                                            enterExitState();
                                        }
                                        return;
                                    }
                                case 9:
                                    // In mode 9 the end is decided by time, not by the animation.
                                    // animDone is overwritten from actionEndTime.
                                    animDone = actionEndTime <= GLLib.currentTime;
                                    if (animDone) {
                                        velY = 0;
                                        velX = 0;
                                        if (unitType == 17) {
                                            startRecover();
                                            return;
                                        }
                                        if (lastActTime <= GLLib.currentTime) {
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
                                    if (GLLib.currentTime <= timerEnd) {
                                        if (GameUtil.gameState == 9 && unitType == 16) {
                                            return;
                                        }
                                        int speed;
                                        if (sprinting) {
                                            speed = airborne ? airRunSpeed : heading;
                                            setAction(32);
                                        } else {
                                            speed = airborne ? dribbleSkill : dashSpeed;
                                            setAction(1);
                                        }
                                        normalizeVelocity(speed, direction);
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
                                                updateMovement();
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
                                    if (animDone && lastActTime <= GLLib.currentTime) {
                                        if (lastAction != 20) {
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
                                                sprinting = true;
                                                actionPhase = 1;
                                                // + binds before &, so nextState rotates the
                                                // direction modulo 8, and it is then cleared.
                                                setDirection2(direction + nextState & 7);
                                                nextState = -1;
                                            } else if (action == 1) {
                                                if (this.canFire && actionTimer == 6) {
                                                    return;
                                                }
                                                if (idleSince > GLLib.currentTime) {
                                                    // isReferee is raised only on the last time step
                                                    // before idleSince expires.
                                                    if (idleSince - 1L == GLLib.currentTime) {
                                                        isReferee = true;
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
                                            launched = true;
                                            if (action == 3) {
                                                normalizeVelocity(dribbleSkill, direction & 7);
                                                Athlete.ball.posX += offsetX;
                                                Athlete.ball.posY += offsetY2;
                                            }
                                            // The cooldown direction is written here only when the
                                            // entry is still -1. For action 3 it is overwritten
                                            // unconditionally below.
                                            if (this.queueSlot != -1 && cooldownTable[this.queueSlot] == -1) {
                                                cooldownTable[this.queueSlot] = direction;
                                            }
                                            if (passTarget != -1) {
                                                actionPhase = 1;
                                            }
                                            if (action == 3) {
                                                if (this.queueSlot != -1) {
                                                    cooldownTable[this.queueSlot] = direction;
                                                }
                                                Athlete.ballReleased = true;
                                            }
                                            // lobFrames still holds its initial 3 on this path,
                                            // because mode 6 did not run this frame.
                                            action = sprinting ? 7 : lobFrames;
                                            updateAction();
                                            isReferee = false;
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
                                                    tileGroup.isBlocked(this.posX, this.posY);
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
}
