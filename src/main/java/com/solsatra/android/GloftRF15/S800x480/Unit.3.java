package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends Athlete {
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
        isSliding = false;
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
                        itrA = findNearest(0, false);
                    }
                    if (activeUnits[1] != null && activeUnits[1].slot != 0) {
                        itrB = activeUnits[1];
                    } else {
                        itrB = findNearest(1, false);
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
                    if (itrA == null || itrB == null || itrA != nearestPlayer) {
                        Unit tmp = itrB;
                        itrB = itrA;
                        itrA = tmp;
                    }
                } else {
                    itrA = blockerA;
                    if (blockerA.tileGroup.unitType == 1) {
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
                            itrB = blockerA.tileGroup.members[slotIndex];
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
                        itrB = findNearest(1 - itrA.board.side, false);
                    }
                }
                // Both units must exist and hold a nonzero slot; otherwise no score is set and
                // resolveContact is not called.
                if (itrB != null && itrA != null && itrB.slot != 0 && itrA.slot != 0) {
                    if (itrA.board.unitType == 0) {
                        itrB.rank = itrB.rank;
                    } else {
                        itrA.rank = itrA.rank;
                    }
                    if (blockerA != null) {
                        itrB.rank = itrB.rank;
                        itrA.rank = itrA.rank;
                    }
                    // priA is built from itrB's attribute 10 and priB from itrA's, and the scores
                    // below keep that crossing: itrB.score always receives priA.
                    int priA;
                    if (itrA.mode2 == 0) {
                        priA = 1;
                    } else if (itrB.mode2 == 0) {
                        priA = 0;
                        priB = 1;
                    } else if (itrB.distance < itrA.distance && itrB.rank > itrA.rank && blockerA != null && blockerA.unitType != 1) {
                        priA = 1;
                    } else if (itrB.distance > itrA.distance && itrB.rank < itrA.rank && blockerA != null && blockerA.unitType != 1) {
                        priA = 0;
                        priB = 1;
                    } else {
                        // The bonusTable bonus goes to whichever unit is closer: offsetA feeds
                        // priA, itrB's value, when itrB is nearer. Equal distances give no bonus.
                        // bonusTable must have an entry for every assistLevel.
                        int offsetA = itrB.distance < itrA.distance ? bonusTable[GameUtil.assistLevel] : 0;
                        int offsetB = itrB.distance > itrA.distance ? bonusTable[GameUtil.assistLevel] : 0;
                        priA = itrB.getUnitAttribute(10) + offsetA;
                        priB = itrA.getUnitAttribute(10) + offsetB;
                        // bumpCount is cleared once more than goalLineY frames have passed since
                        // the last hit; otherwise it halves the other side's value by a doubling
                        // penalty, e.g. cornerRadius 10 and bumpCount 3 subtract 10 * 4 = 40. Java
                        // masks the shift count, so counts above 32 wrap.
                        if (GLLib.frameCounter - itrA.lastHitTime > goalLineY) {
                            itrA.bumpCount = 0;
                        } else if (itrA.bumpCount > 0) {
                            priB -= cornerRadius * (1 << (itrA.bumpCount - 1));
                        }
                        if (GLLib.frameCounter - itrB.lastHitTime > goalLineY) {
                            itrB.bumpCount = 0;
                        } else if (itrB.bumpCount > 0) {
                            priA -= cornerRadius * (1 << (itrB.bumpCount - 1));
                        }
                        int now = GLLib.frameCounter;
                    }
                    // Below assist level 2 the values trade places when priA >= priB and itrA's
                    // board unitType is 0, or priA < priB and itrB's is 0. A tie counts as priA
                    // winning.
                    if (GameUtil.assistLevel < 2 && ((priA >= priB && itrA.board.unitType == 0) || (priA < priB && itrB.board.unitType == 0))) {
                        int tmp = priA;
                        priA = priB;
                        priB = tmp;
                    }
                    // Half the rank-value gap, rounded up, with a floor of 1: values 7 and 2 give
                    // (5 + 1) >> 1 = 3, equal values give 0 and then 1.
                    awayFormation = (GLLib.abs(GameUtil.rankValue(itrB.rank) - GameUtil.rankValue(itrA.rank)) + 1) >> 1;
                    if (awayFormation == 0) {
                        awayFormation = 1;
                    }
                    if (itrA.board.unitType == 0) {
                        itrB.rank = itrB.rank;
                    } else {
                        itrA.rank = itrA.rank;
                    }
                    itrB.rank = itrB.rank;
                    itrA.rank = itrA.rank;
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

    private static int aiRoll;
    public static Unit attacker;
    private static Unit secondUnit;
    public static boolean canAct;
    private static boolean closeRange;
    private static boolean boostReady;
    private static boolean isSliding;
    private static boolean isReplay;
    public static Unit leader;
    public static Unit awayTeam;
    public static int offsetY2;
    public static Unit blockerA;
    public static Unit alliedUnit;
    public static Unit secondaryEnemy;
    public static Unit nearestPlayer;
    public static int offsetX;
    private static int baseSpeed;
    public static Unit activePlayer;
    private static int boundX;
    private static int homePossession;
    private static int centerY;
    private static int homeX;
    public static int boundSpan;
    private static int halfWidth;
    private static int[] bonusTable;
    public static int maxRange;
    public static int goalLineY;
    public static int cornerRadius;
    public static int rangeSlackA;
    public static int goalKickRange;
    private static int awayFormation;
    public static Unit[] activeUnits;
    private static int outerBoundX;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int fatigue;
    private int rank;
    private int animFrame;
    public int animTimer;
    private int frameIndex;
    public int stance;
    public int facing;
    public int distance;
    private int dribbleSkill;
    private int level;
    private int finalAccuracy;
    private int finalAttackB;
    private int agility;
    private int defense;
    public int health;
    public int mode2;
    public int state;
    public int direction;
    protected int targetDirection;
    public boolean hasLeft;
    private long lastHitTime;
    public int bumpCount;
    public int score;
    public boolean canFire;
    public int command2;
    public int unitType;
    public byte flags2 = 0;
    public int pendingAction = -1;

    private void stop() {
        if (this.slot == 0 && secondaryEnemy == null && (blockerA == null || blockerA.board.side == this.board.side)) {
            // Java binds && tighter than ||, so this reads as (isReplay && distance <= 1280) ||
            // (no secondaryEnemy and no blockerA); outside replay only the second half can restart
            // the turn.
            if (isReplay && this.distance <= 1280 || secondaryEnemy == null && blockerA == null) {
                beginTurn();
                isReplay = false;
                // The next step reaching or passing ±132608 clamps posX to that bound. The sign
                // comes from the current posX, so a unit at 0 is placed at -132608. Example: posX
                // 132000 with velX 700 gives 132700, so posX becomes 132608.
                if (this.posX + this.velX >= 132608 || this.posX + this.velX <= -132608) {
                    this.posX = this.posX > 0 ? 132608 : -132608;
                }
            }
            this.state = 0;
            boolean z = this.canFire;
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
                // Java binds && tighter than ||, so game mode 6 enters this block even when setup
                // is false; otherwise it needs setup and a play phase other than 37.
                if (setup && Battle.playPhase != 37 || GameUtil.gameMode == 6) {
                    int i2 = GLLib.randomRange(0, 100);
                    int rnd = computeThreshold(blockerA.finalAttackB, 35, 0, 50, 99) + computeThreshold(this.finalAccuracy, 10, 45, 50, 99);
                    if (blockerA != null && blockerA.mode2 == 0) {
                        if (this.board.unitType == 1) {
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
                        if (this.animFrame > this.animTimer) {
                            tackleChance -= (this.animFrame - this.animTimer) / 5 + 5;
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
                            activePlayer = this;
                            if (Battle.matchState == 0) {
                                this.pendingAction = 1;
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
                if (GLLib.abs(directionDiff(this.direction, alliedUnit.direction)) <= 1 && GameUtil.randomBetween(0, 9) < 2) {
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
        if (this.canFire && !GameUtil.isFlagSet(11)) {
            GameUtil.setFlag(11, true);
        }
        if ((this.board.unitType == 0 && secondaryEnemy != null && secondaryEnemy.board.side != this.board.side) || (blockerA != null && blockerA.board.side != this.board.side && this.unitType != 15 && this.unitType != 90)) {
            // At assist level 0, a blocker on a unitType 0 board standing on the half its mirrored
            // flag points to stops this unit instead of escaping.
            if (GameUtil.assistLevel == 0 && blockerA != null && blockerA.board.unitType == 0 && ((blockerA.board.mirrored && blockerA.posX < 0) || (!blockerA.board.mirrored && blockerA.posX > 0))) {
                this.state = 0;
            } else {
                // Any nonzero difficulty runs at 1.5 times baseSpeed: 512 becomes 768.
                int speedVal = GameUtil.difficulty != 0 ? baseSpeed * 3 / 2 : baseSpeed;
                this.direction = this.facing;
                normalizeVelocity(speedVal, this.direction);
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
                GameUtil.recordStat(this.board.side, 11);
                engageTarget();
            }
        } else {
            this.state = 0;
            boolean z2 = this.canFire;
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
                offsetByDirection(blockerA.dribbleSkill, blockerA.direction);
                blockerA.targetDirection = blockerA.direction;
                blockerA.velX = offsetX;
                blockerA.velY = offsetY2;
                blockerA.setAction(119);
                if (blockerA.board.unitType == 0 || blockerA == awayTeam) {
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
                    activePlayer = this;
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
                        int dirDiff = directionDiff(this.direction, blockerA.direction);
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
                boolean z3 = this.canFire;
            }
        } else {
            this.state = 0;
            boolean z4 = this.canFire;
        }
    }

    /**
     * Runs only with matchState 0, no blocker, and alliedUnit in this unit's slot. The notice
     * shows only for a unitType 0 board or awayTeam: 13 in mode2 5, otherwise 14.
     */
    private void sendAlert() {
        if (Battle.matchState == 0 && blockerA == null && alliedUnit.slot == this.slot) {
            if (this.board.unitType == 0 || this == awayTeam) {
                if (this.mode2 == 5) {
                    int side = this.board.side;
                    GameUtil.showNotice(true, 13);
                } else {
                    int side = this.board.side;
                    GameUtil.showNotice(true, 14);
                }
            }
            this.board.drawTrajectory(10);
            this.tileGroup.updateMotion(5);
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
            GameUtil.magnitude(behind.velX, behind.velY);
            GameUtil.magnitude(ahead.velX, ahead.velY);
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
            if (blockerA != null && blockerA.animTimer > 85) {
                int frame = blockerA.frameIndex;
            }
            int range = maxRange >> 8;
            // The reach is measured in whole units, maxRange >> 8, adjusted by both units' stats
            // and slack, then shifted back to compare with dist.
            if (dist <= ((ahead != blockerA && ahead != secondaryEnemy ? range - computeThreshold(behind.finalAttackB, 0, 3, 50, 99) + computeThreshold(ahead.agility, 0, 8, 50, 99)
                    : range - computeThreshold(ahead.finalAttackB, 0, 8, 50, 99) + computeThreshold(behind.agility, 0, 8, 50, 99)) - rangeSlackA + goalKickRange) << 8) {
                if (dist <= 2048) {
                    // closeRange is only ever set here, and cleared only when the pair falls out
                    // of range.
                    closeRange = true;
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
        closeRange = false;
        canAct = false;
        boostReady = false;
        isSliding = false;
    }

    public static void initBounds() {
        boundX = 124928;
        // Division binds tighter than the shift: fieldWidth 480 gives 240 << 8 = 61440.
        homePossession = GameUtil.fieldWidth / 2 << 8;
        centerY = (GameUtil.fieldBottom << 8) + 5120;
        homeX = GameUtil.fieldTop << 8;
        boundSpan = 32768;
        halfWidth = GameUtil.fieldWidth / 2;
        outerBoundX = 130048;
    }
}
