package com.solsatra.android.GloftRF15.S800x480;

/**
 * Static fields are match-wide state shared by every unit; the turn methods rewrite both these and
 * instance fields, so the order of their calls matters.
 */
public final class Unit extends GameObject {
    private static int repeatCount;
    private static Unit lastAttacker;
    public static Unit ballCarrier;
    private static long lastActionTime;
    private static boolean attackReady;
    public static int chargeCount;
    public static Unit leader;
    public static Unit awayTeam;
    public static boolean hasTarget;
    public static int actionTimer;
    public static int offsetY2;
    public static Unit blockerA;
    public static Unit alliedUnit;
    public static Unit secondaryEnemy;
    public static Unit nearestPlayer;
    public static int formationSlot;
    public static int adjacentCount;
    public static Unit attackTarget;
    private static Unit lastPasser;
    public static Unit keeperTarget;
    public static int offsetX;
    public static boolean avoidingCollision;
    public static boolean isPenalty;
    public static boolean aiming;
    public static boolean disabled;
    private static boolean isGoalKick;
    public static int markedSlot;
    private static int[] lastCursor;
    private static boolean attackMode;
    public static int ballOwnerIndex;
    public static int focusY;
    private static int cooldownTicks;
    public static Unit[] activeUnits;
    private static int dirIndex;
    private static final int[] dirDeltaTable;
    public static Unit[] escortByTeam;
    public static boolean[] occupied;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int fatigue;
    public int damageCount;
    public int missCount;
    private int frameIndex;
    public int stance;
    public int distance;
    public int chaseCount;
    private int counterB;
    private int counterC;
    public int hitCount;
    public int charge;
    public int ammo;
    public int focus;
    private int bonus2;
    public int experience;
    public int ambushCount;
    public int kickSkill;
    public int maxLevel;
    public int dashSpeed;
    public int closeRange;
    public boolean autoControl;
    public boolean arrived;
    private long lastActTime;
    private int anchorZ;
    public int mode2;
    public int state;
    public int direction;
    private int baseFacing;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    public int command;
    private boolean engaged;
    public boolean armed;
    public boolean animating;
    private boolean flankFlag;
    public int animTick2;
    public int command2;
    public int lockTimer;
    public boolean airborne;
    public boolean sideways;
    private int activeTimer;
    private boolean canRotate;
    public int unitType;
    public byte flags2 = 0;
    public int pendingAction = -1;
    public int nextState = -1;
    public boolean active = false;
    public int actionPhase = 0;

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
            this.direction = direction8Coarse(ball.posX - this.posX, ball.posY - this.posY);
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
        if (this.animating) {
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
            this.pendingAction = 1;
        }
    }

    public final boolean decideMove() {
        boolean shootWindow = true;
        boolean allowed = false;
        // In this else branch allowed is never set, so every "return allowed" below returns false;
        // only the explicit "return true" paths and the ball-owner check above give true.
        if (leader != null && leader.slot == ballOwnerIndex && leader.slot == this.slot && leader.board.side == this.board.side && GameUtil.vectorLength(ball.posX - this.posX, ball.posY - this.posY) < 1280) {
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
                                GameObject ballRef = ball;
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
                // GameUtil.now() since lastActionTime.
                if ((this != lastAttacker || GameUtil.now() - lastActionTime >= 200L) && (secondaryEnemy == null || secondaryEnemy == this || secondaryEnemy.board.side != this.board.side)
                        && (mode != 2 && mode != 9 || alliedUnit.board.side != this.board.side || adjacentCount >= 6)
                        && (Battle.pressureLevel == 0 || mode != 9 || GameUtil.random(0, 3) != 0 || this.board == Battle.teams[Battle.userTeamIndex] || this.slot < 11 - Battle.pressureLevel)
                        && Battle.pauseState == 0) {
                    isInKickZone(this.posX, this.posY, 0);
                    // Slot 0 never takes this branch; the ball path six entries ahead must be at
                    // most 20480 high for tactic 0, or 17920 for tactic 4.
                    if (this.slot != 0 && (mode == 1 || mode == 10) && (this.board.tactic == 0 && isHitting(this.posX, this.posY, 6) && pathZ[pathCount + 6] <= 20480
                            || this.board.tactic == 4 && isHitting(this.posX, this.posY, 6) && pathZ[pathCount + 6] <= 17920)) {
                        if (this.board.attackPhase == -1 && mode == 10) {
                            this.command = 4;
                        }
                        attackTarget = alliedUnit;
                        if (executeOrder() && !GameUtil.isDemo() && alliedUnit.board.side == this.board.side) {
                            alliedUnit.chaseCount++;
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
                                int ballSpeed = GameUtil.vectorLength(ball.velX, ball.velY);
                                int allyDist = GameUtil.vectorLength(this.posX - alliedUnit.posX, this.posY - alliedUnit.posY);
                                findNearest(1 - this.board.side, false);
                                if (isAdjacentDirection(angleToBall, (this.direction + 4) & 7) && this.distance <= 3072 && mode != 9 && mode != 2) {
                                    this.targetDirection = this.direction;
                                } else {
                                    // allyDist >> 8 gives a coarser distance; allyDist 10240 gives
                                    // 40, so the ball must be faster than 4000.
                                    if ((ballSpeed > (allyDist >> 8) * 100 && allyDist >> 8 < 50 || ballSpeed > 500 && allyDist >= 50)
                                            && (mode == 9 || mode == 2)) {
                                        int ballVelY = ball.velY;
                                        kickTowards(3, 178);
                                        simulate(-1, 0);
                                        return allowed;
                                    }
                                    // Only after animTick2 exceeds 5 seconds: anchor closer than
                                    // 30720 gets command 4, up to 46080 gets command 2.
                                    if (this.board.controlType == 1 && this.board.anchorUnit.distance < 46080 && this.board.anchorUnit.stance == 0 && GLLib.toSeconds(this.animTick2) > 5) {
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
                                if (inZone && mode == 9 && Battle.pressureLevel != 0 && this.board != Battle.teams[Battle.userTeamIndex] && GameUtil.random(0, 100) > 20) {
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
                                    || !(GameUtil.vectorLength(this.velX, this.velY) == 0 ? this.distance < this.closeRange : computeScore(this.dashSpeed, this.posX, this.posY, this.board.aimX, this.board.aimY) <= 7)
                                    || settled || !isInKickZone(this.board.aimX, this.board.aimY, 5) || pathZ[pathCount + 6] <= 10240 || pathZ[pathCount + 6] >= 20480) {
                                if (this.arrived) {
                                    // canRotate is set by markActive and cleared here, so this
                                    // path is taken once per activation.
                                    if (this.canRotate && (mode == 1 || mode == 10) && isTileBlocked(6)) {
                                        this.canRotate = false;
                                        if (pathZ[pathCount + 6] <= 10240 || pathZ[pathCount + 6] >= 20480) {
                                            shootWindow = false;
                                        }
                                    } else {
                                        shootWindow = false;
                                    }
                                    if (shootWindow && this.command != -1) {
                                        if (GameUtil.random(0, 5) > 3 && this.command == 4) {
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
                // Integer division first: intSetting10 of 100 gives 2 * 8 = 16, and anything below
                // 40 gives 0.
                return (GameConfig.intSetting10 / 40) * 8;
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
        data[0] = (byte) ((this.maxLevel != 0 ? this.maxLevel : matchTime) - this.kickSkill);
        // Example with speedScale 10: experience 3,200,000 >> 5 = 100,000, times 5 = 500,000, / 10
        // = 50,000, / 1000 = 50. A speedScale of 0 throws ArithmeticException.
        data[1] = (byte) ((((this.experience >> 5) * 5) / GameUtil.speedScale()) / 1000);
        data[2] = (byte) GameUtil.clamp(this.bonus2, 0, 99);
        data[3] = (byte) GameUtil.clamp(this.ambushCount, 0, 99);
        data[4] = (byte) GameUtil.clamp(this.fatigue, 0, 99);
        data[5] = (byte) GameUtil.clamp(this.damageCount, 0, 99);
        data[6] = (byte) GameUtil.clamp(this.missCount, 0, 99);
        data[7] = (byte) GameUtil.clamp(this.chaseCount, 0, 99);
        data[8] = (byte) GameUtil.clamp(this.focus, 0, 99);
        data[9] = (byte) GameUtil.clamp(this.hitCount, 0, 99);
        data[10] = (byte) GameUtil.clamp(this.charge, 0, 99);
        data[11] = (byte) GameUtil.clamp(this.ammo, 0, 99);
        data[12] = (byte) GameUtil.clamp(this.counterB, 0, 99);
        data[13] = (byte) GameUtil.clamp(this.counterC, 0, 99);
    }

    public final void onRemove() {
        releaseControl();
    }

    public final void beginTurn() {
        if (!this.active) {
            Battle.awaySide.refresh();
        }
        // In game mode 2, side-1 units other than slot 0 skip every reset below.
        if (GameUtil.gameMode != 2 || this.board.side != 1 || this.slot == 0) {
            ballOwnerIndex = -1;
            focusY = -1;
            attackMode = false;
            GameUtil.passHintTimer = 0;
            aiming = false;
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
                hasTarget = false;
                GameUtil.tackleTimer = 0;
            }
            avoidingCollision = false;
            attackReady = false;
            // Own side's escort is cleared only if it is this unit or this unit is not sideways;
            // the other side's is always cleared.
            if (escortByTeam[this.board.side] != null && (escortByTeam[this.board.side] == this || !this.sideways)) {
                occupied[this.board.side] = false;
                escortByTeam[this.board.side] = null;
            }
            occupied[1 - this.board.side] = false;
            escortByTeam[1 - this.board.side] = null;
            Battle.forcedSlot = -1;
            isPenalty = false;
            // The previous blockerA loses airborne and becomes alliedUnit before this unit takes
            // over at the lines below; swapping the order would make alliedUnit point at this
            // unit.
            if (blockerA != null) {
                blockerA.airborne = false;
                alliedUnit = blockerA;
            }
            this.lastActTime = 0L;
            this.pendingAction = -1;
            if (attackTarget != null && this.board.side != attackTarget.board.side) {
                attackTarget = null;
            }
            if (GameUtil.gameMode == 6 && this.command != 4) {
                Battle.setPieceActive = false;
            }
            if (this.slot == markedSlot || (leader != null && this.board != leader.board)) {
                markedSlot = -1;
            }
            this.airborne = true;
            blockerA = this;
            // Pass count and possession time restart only when a different unit takes over from
            // lastPasser; a unit regaining its own ball keeps the counts.
            if (this != null && lastPasser != blockerA) {
                GameUtil.passCount = 0;
                GameUtil.possessionTime = 0;
            }
            lastPasser = blockerA;
            formationSlot = 0;
            if (disabled) {
                if (this == ballCarrier && lastAttacker != null) {
                    isGoalKick = true;
                    if (this.mode2 == 0) {
                        this.mode2 = 1;
                    }
                    repeatCount = 0;
                }
                lastAttacker = null;
                ballCarrier = null;
                disabled = false;
            } else if (alliedUnit != null && alliedUnit.board.side == 1 && this.board.side == 0 && GameUtil.vectorLength(this.posX - alliedUnit.posX, this.posY - alliedUnit.posY) < 7680) {
                isGoalKick = true;
                if (this.mode2 == 0) {
                    this.mode2 = 1;
                }
                repeatCount = 0;
            }
            if (secondaryEnemy != null) {
                if (leader != null && secondaryEnemy == leader && this.board.side != leader.board.side) {
                    cooldownTicks = 20;
                }
                secondaryEnemy = null;
                formationSlot = 3;
            }
            if (this.board.controlType == 0) {
                activate();
            }
            Unit[] units = activeUnits;
            releaseTargets();
            int bestDist = 334848;
            Unit best = null;
            for (int j = 0; j < 11; j++) {
                Unit unit = this.tileGroup.units[j];
                if (j != 0 && this.board.controlType == 1 && unit.stance == 0 && (best == null || unit.distance < bestDist)) {
                    bestDist = unit.distance;
                    best = unit;
                }
                Unit homeUnit = Battle.homeSide.units[j];
                // Per-slot resets are skipped while this unit is the focus unit and the game is
                // paused.
                if (Battle.focusUnit != this || Battle.pauseState == 0) {
                    homeUnit.nextState = -1;
                    homeUnit.command = -1;
                    homeUnit.pendingAction = -1;
                    homeUnit.engaged = false;
                    // Armed units are released: lock timer zeroed and their board's released flag
                    // set for the slot.
                    if (homeUnit.armed) {
                        homeUnit.lockTimer = 0;
                        homeUnit.board.released[homeUnit.slot] = true;
                        homeUnit.armed = false;
                    }
                    Unit awayUnit = Battle.awaySide.units[j];
                    awayUnit.nextState = -1;
                    awayUnit.command = -1;
                    awayUnit.pendingAction = -1;
                    if (awayUnit.armed) {
                        awayUnit.lockTimer = 0;
                        awayUnit.board.released[awayUnit.slot] = true;
                        awayUnit.armed = false;
                    }
                }
            }
            if (GameUtil.gameMode == 13 && (awayTeam == null || awayTeam.stance == 1) && this.board.side == 0) {
                activate();
            }
            // keeperTarget is set by markActive; the event fires only if it is still this unit and
            // eligible outside mode 11, otherwise it is dropped.
            if (keeperTarget == this && Battle.isEligible(this) && GameUtil.gameMode != 11) {
                Battle.spotlightUnit = this;
                Battle.triggerEvent(6, 1 - this.board.side, this.posX, this.posY);
                GameUtil.addStat(this.board.side, 5);
            } else {
                keeperTarget = null;
            }
            // mode2 1 pins the move target to the current position.
            if (this.mode2 == 1) {
                this.targetX = this.posX;
                this.targetY = this.posY;
            }
        }
    }

    public final void endTurn2() {
        if (!this.active) {
            Battle.awaySide.refresh();
        }
        hasTarget = false;
        if (Battle.scenario == 40 && this.board.side == 1 && GameUtil.isFlagSet(16)) {
            Battle.challengeDone = true;
        }
        if (blockerA == this) {
            lastCursor[0] = -1;
            lastCursor[1] = -1;
            if (this.slot == 0) {
                holding = false;
            }
            blocked = false;
        }
        if (this.slot != 0) {
            nearestPlayer = blockerA;
        }
        this.airborne = false;
        // alliedUnit must take blockerA before blockerA is cleared, or the last holder is lost;
        // nearestPlayer above is read from blockerA for the same reason.
        alliedUnit = blockerA;
        blockerA = null;
        secondaryEnemy = null;
        adjacentCount = 0;
        // Timer value 3 survives the turn end, and chargeCount with it.
        if (actionTimer != 3) {
            actionTimer = 0;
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
            if (activeUnits[this.board.side] != null) {
                activeUnits[this.board.side].sideways = false;
            }
            this.sideways = true;
            this.activeTimer = 1;
            if (activeUnits[this.board.side] != this && Battle.isEligible(this)) {
                keeperTarget = this;
            }
            activeUnits[this.board.side] = this;
            this.board.pushMode = 0;
            if (!this.animating) {
                this.actionPhase = 0;
                this.animating = false;
            }
            this.canRotate = true;
            if (this.board.freeKick) {
                GameUtil.random(0, 99);
                if (this.board.side == Battle.attackingSide) {
                    if ((alliedUnit == null || alliedUnit.slot != 0) && (GameUtil.gameMode != 6 || Battle.scenario != 11) && mode == 10) {
                        int[] table = dirDeltaTable;
                        int index = dirIndex;
                        // advance to the next entry of the direction table
                        dirIndex = (dirIndex + 1) % dirDeltaTable.length;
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
            } else if (this != alliedUnit && mode == 0 && this.board.attackPhase == 1 && this.tileGroup.trySetTarget(ball.kickX, ball.kickY)) {
                GameUtil.random(0, 99);
            }
        }
        if (this.active) {
            updateAi(-1);
        }
    }

    public final boolean isPlayerAhead() {
        // controlType 0 uses 0; others use 16384 late in frames or with flag 32, else sometimes
        // -8192.
        int offset = 0;
        if (this.board.controlType == 0) {
            offset = 0;
        } else if (this.frameIndex >= 80 || (this.flags2 & 32) != 0) {
            offset = 16384;
        } else if (GameUtil.random(0, 1) != 0) {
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
}
