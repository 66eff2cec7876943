package com.solsatra.android.GloftRF15.S800x480;

public final class FieldPlayer extends Athlete {
    private static long lastActionTime;
    public static FieldPlayer attacker;
    private static FieldPlayer secondUnit;
    public static boolean canAct;
    private static boolean closeRange;
    private static boolean boostReady;
    private static boolean isSliding;
    public static int enemyX;
    public static int awayScore;
    private static int idleTicks2;
    private static boolean canFire;
    public static FieldPlayer leader;
    public static int offsetY2;
    public static FieldPlayer blockerA;
    public static FieldPlayer alliedUnit;
    public static FieldPlayer awayDefender;
    public static FieldPlayer nearestPlayer;
    public static int adjacentCount;
    public static int offsetX;
    private static int burstCount;
    private static int awayFormation;
    private static int baseDelay2;
    public static int endlineMargin;
    private static int[] powerByStamina;
    private static int margin;
    private static int cycleLength;
    private static int cameraDistance;
    private static int cameraOffset;
    private static int aimPhase;
    public static int currentMode;
    private static int leaderHoldTicks;
    public Battle board;
    public int slot;
    private int rank;
    public int facing;
    public int distance;
    public boolean canRetreat;
    private int counterC;
    public int moveSpeed;
    private int aimOffsetY;
    public boolean marked;
    private boolean dying;
    private int accuracy;
    private int finalDefense;
    private int finalParry;
    public int mode2;
    public int state;
    public int direction;
    protected int targetDirection;
    private int action;
    public boolean attacking;
    private long lastHitTime;
    public int bumpCount;
    public boolean isReplay;
    public boolean airBorne;
    public int unitType;
    public byte flags2 = 0;

    /**
     * Runs a timed push between attacker and secondUnit while canAct and boostReady are both set.
     * burstCount walks through an approach phase of baseDelay2, a follow phase of endlineMargin
     * and a drift phase of margin.
     */
    public static void updateChase() {
        FieldPlayer attacker = FieldPlayer.attacker;
        FieldPlayer secondUnit = FieldPlayer.secondUnit;
        if (canAct && boostReady) {
            int halfA = GameUtil.statLevel(FieldPlayer.attacker.getStat(10)) >> 1;
            int halfB = GameUtil.statLevel(FieldPlayer.secondUnit.getStat(10)) >> 1;
            // Both stat levels are halved before taking the gap, so levels 9 and 4 give index |4 -
            // 2| = 2. powerByStamina must cover every such gap.
            endlineMargin = powerByStamina[GLLib.abs(halfA - halfB)];
            if (GameUtil.difficulty > 2 && blockerA != null && blockerA.mode2 == 1 && !blockerA.attacking) {
                endlineMargin = 10;
            }
            cycleLength = baseDelay2 + endlineMargin + margin;
            int distC = GameUtil.vectorLength(secondUnit.velX, secondUnit.velY);
            int distB = GameUtil.vectorLength(attacker.velX, attacker.velY);
            // 80% of the slower of the two speeds. Speeds 1000 and 1500 give 800.
            int threshold = (distB > distC ? distC : distB) * 80 / 100;
            cameraDistance = 1100;
            // cameraDistance stays at 1100 unless threshold is nonzero and smaller.
            if (1100 > threshold && threshold != 0) {
                cameraDistance = threshold;
            }
            // 0 means no phase has been chosen yet. 2, where both units already move at or below
            // cameraDistance, is cleared on the same call, so no fight is resolved.
            if (cameraOffset == 0) {
                if (distC <= cameraDistance && distB <= cameraDistance) {
                    cameraOffset = 2;
                } else {
                    cameraOffset = 1;
                }
            }
            // isSliding is set when a cycle resolves, so the first update of a later cycle starts
            // burstCount at endlineMargin instead of 0.
            if (isSliding) {
                burstCount = endlineMargin;
                isSliding = false;
            }
            switch (cameraOffset) {
                case 1:
                    if (burstCount < baseDelay2) {
                        // close the gap between the two units step by step
                        if (distB > cameraDistance) {
                            attacker.prepareMove();
                            // Speed falls linearly toward cameraDistance over baseDelay2 steps.
                            // With distB 2000, cameraDistance 1100 and baseDelay2 3, it loses 300
                            // per step: 1700, 1400, 1100. The division runs first, so any
                            // remainder is dropped, and baseDelay2 must not be zero.
                            offsetByDirection(distB - (distB - cameraDistance) / baseDelay2 * (burstCount + 1), attacker.velX, attacker.velY);
                            attacker.posX += offsetX;
                            attacker.posY += offsetY2;
                        }
                        if (distC > cameraDistance) {
                            secondUnit.prepareMove();
                            offsetByDirection(distC - (distC - cameraDistance) / baseDelay2 * (burstCount + 1), secondUnit.velX, secondUnit.velY);
                            secondUnit.posX += offsetX;
                            secondUnit.posY += offsetY2;
                        }
                    } else if (burstCount >= baseDelay2 && burstCount < endlineMargin + baseDelay2) {
                        attacker.followCar(attacker);
                        // The second unit follows the attacker only when threshold is nonzero and
                        // its heading is next to the attacker's direction of travel. Otherwise it
                        // follows itself.
                        secondUnit.followCar(threshold != 0 && isAdjacentDirection(secondUnit.direction, directionTo(attacker.velX, attacker.velY)) ? attacker : secondUnit);
                    } else if (burstCount < cycleLength) {
                        secondUnit.followCar(secondUnit);
                        // margin must not be zero here.
                        offsetByDirection((distB - cameraDistance) / margin, attacker.velX, attacker.velY);
                        offsetByDirection((distC - cameraDistance) / margin, secondUnit.velX, secondUnit.velY);
                    } else if (burstCount >= cycleLength) {
                        burstCount = 0;
                        cameraOffset = 0;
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
                        isSliding = true;
                    }
                    // Advances by awayFormation per call, so phase lengths are measured in those
                    // units.
                    burstCount += awayFormation;
                    break;
                case 2:
                    cameraOffset = 0;
                    break;
                default:
                    break;
            }
        } else {
            // Resetting here makes a new cycle start from phase selection.
            burstCount = 0;
            cameraOffset = 0;
        }
    }

    public static void updateCollisions() {
        // No collisions are handled in match states 2, 6 and 9 or while paused.
        if (GameUtil.matchState == 2 || GameUtil.matchState == 6 || GameUtil.matchState == 9 || Battle.pauseState != 0) {
            return;
        }
        FieldPlayer attacker = FieldPlayer.attacker;
        FieldPlayer secondUnit = FieldPlayer.secondUnit;
        if (attacker != null && secondUnit != null && attacker != secondUnit && closeRange) {
            int distC = GameUtil.vectorLength(secondUnit.velX, secondUnit.velY);
            int distB = GameUtil.vectorLength(attacker.velX, attacker.velY);
            // These unit types and modes clear closeRange, which turns the check off until
            // closeRange is set again.
            if (attacker.unitType == 15 || attacker.unitType == 90 || attacker.unitType == 17 || attacker.unitType == 14 || attacker.unitType == 31 || attacker.unitType == 13 || attacker.mode2 == 13 || secondUnit.mode2 == 13 || secondUnit.mode2 == 9 || secondUnit.unitType == 14 || secondUnit.unitType == 15 || secondUnit.unitType == 90 || secondUnit.unitType == 17 || secondUnit.unitType == 16 || secondUnit.unitType == 31 || secondUnit.unitType == 13) {
                closeRange = false;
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
            if (!canAct && attacker.rank < secondUnit.rank && secondUnit.mode2 != 0 && GameUtil.statLevel(secondUnit.rank) - GameUtil.statLevel(attacker.rank) > 2) {
                if ((GLLib.gameTime & 1) == 0) {
                    secondUnit = FieldPlayer.attacker;
                    attacker = FieldPlayer.secondUnit;
                }
            }
            int dir = directionTo(secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY);
            // After 3000 ms since lastActionTime, a near contact while canAct is clear, or a
            // contact with an idle secondUnit, hands the follow-up to the unit that is not in
            // mode2 0. The leader is skipped while leaderHoldTicks is positive.
            if ((GameUtil.nowMillis() - lastActionTime > 3000L) && (!canAct && dist < 1280 || secondUnit.mode2 == 0)) {
                if (attacker.mode2 == 0) {
                    if (secondUnit != leader || leaderHoldTicks <= 0) {
                        secondUnit.checkPostAttack();
                    }
                } else if (attacker != leader || leaderHoldTicks <= 0) {
                    attacker.checkPostAttack();
                }
            } else {
                // push the second unit back out to a fixed separation
                offsetByDirection(2048, secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY);
                secondUnit.posX = attacker.posX + offsetX;
                secondUnit.posY = attacker.posY + offsetY2;
                secondUnit.dying = true;
                secondUnit.canRetreat = true;
                // When the attacker is blocked and heading straight at the pushed unit, the extra
                // shove is turned by two direction steps.
                if (!attacker.canMoveTo(secondUnit.posX, secondUnit.posY) && isAdjacentDirection(attacker.direction, dir) && attacker.direction == dir) {
                    dir += 2;
                    setVelocity4(204, dir & 7);
                    secondUnit.posX += offsetX;
                    secondUnit.posY += offsetY2;
                }
                // If the unit still sits within 1408, it is placed at 2048 again and flagged as a
                // contact.
                if (GameUtil.vectorLength(secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY) < 1408) {
                    offsetByDirection(2048, secondUnit.posX - attacker.posX, secondUnit.posY - attacker.posY);
                    secondUnit.posX = attacker.posX + offsetX;
                    secondUnit.posY = attacker.posY + offsetY2;
                    contact = true;
                }
                // A replayed unit in mode2 1 running action 7 keeps its state and heading.
                if (contact && (!secondUnit.isReplay || secondUnit.mode2 != 1 || secondUnit.action != 7)) {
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
                            if (Athlete.ball.posZ >= 25600 || GLLib.abs(enemyX) == (GameUtil.fieldLimit << 8)) {
                                Value = false;
                            } else if (direction == 0 || direction == 4) {
                                Value = GLLib.abs(Athlete.ball.posY) < GLLib.abs(awayScore) && GLLib.abs(Athlete.ball.prevY) >= GLLib.abs(awayScore) && GLLib.abs(posX - Athlete.ball.posX) < 1280;
                            } else {
                                Value = GLLib.abs(Athlete.ball.posX) > GLLib.abs(enemyX) && GLLib.abs(Athlete.ball.prevX) <= GLLib.abs(enemyX) && GLLib.abs(posY - Athlete.ball.posY) < 1280;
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
                            if (awayDefender == null) {
                                if ((flags2 & 0x80) != 0) {
                                    pad = 256;
                                } else {
                                    pad = aimOffsetY;
                                }
                            } else if (finalDefense > awayDefender.accuracy) {
                                pad = (finalDefense - awayDefender.accuracy) * 30;
                            } else {
                                pad = (finalDefense - awayDefender.accuracy) * 55;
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
                            int dist = FieldPlayer.alliedUnit != null ? GameUtil.vectorLength(posX - FieldPlayer.alliedUnit.posX, posY - FieldPlayer.alliedUnit.posY) : 0;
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
                        int dist = GameUtil.vectorLength(Athlete.ball.velX, Athlete.ball.velY);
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
                        if ((nearestPlayer == null || nearestPlayer.board.teamId != board.teamId) && (focusScore != 0 || decideMove())) {
                            // The ball speed above the parry threshold decides whether it can be
                            // held.
                            int excess = dist - computeThreshold(finalParry, 700, 2000, 50, 99);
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
                                            int roll = GameUtil.randomInt(0, GameUtil.handicap != 0 ? 3 : 4);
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
                        currentMode = dist;
                        if (caught != 0) {
                            if (GameUtil.matchState != 2 && GameUtil.matchState != 6) {
                                if (board == Battle.homeTeam) {
                                    GameUtil.playSound(61);
                                } else {
                                    GameUtil.playSound(62);
                                }
                            }
                            if (board.controlType == 0) {
                                int tz = board.teamId;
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
                                counterC++;
                            }
                            if (Battle.gameType == 8 && Battle.focusPlayer != null && Battle.focusPlayer.board.teamId == 1) {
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
                                int tz = board.teamId;
                                GameUtil.recordEvent(true, 16);
                            }
                            Athlete ball = Athlete.ball;
                            Athlete.shootFrom(this);
                            beginTurn();
                            endTurn2();
                            if (!GameUtil.isAutoPlay()) {
                                counterC++;
                            }
                            if (Battle.gameType == 8 && Battle.focusPlayer != null && Battle.focusPlayer.board.teamId == 1) {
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
            idleTicks2++;
        }
        // While airBorne, the anchor follows the ball each frame.
        if (airBorne) {
            Athlete.placeAt(Athlete.ball.posX, Athlete.ball.posY);
            Athlete.ballAnchored = true;
        }
        // Movement stops at a type-specific animation frame. For 103/104 it is frame 12 once
        // beginNavigation has set aimPhase to -2, otherwise frame 6.
        if ((unitType == 103 || unitType == 104) && animTick == (aimPhase >= -1 ? 6 : 12) || (unitType == 101 || unitType == 100) && animTick == 8
                || (unitType == 113 || unitType == 114) && animTick == 8) {
            new StringBuffer(" GK        distace ").append(GameUtil.vectorLength(velX, velY) * 100 / 14 >> 8).toString();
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
                    Athlete alliedUnit = FieldPlayer.alliedUnit;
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
                } else if (airBorne) {
                    enterExitState();
                } else {
                    prepareTurn();
                }
            } else if (unitType == 115 || unitType == 116) {
                setDirection2(posX > 0 ? 0 : 2);
                if (airBorne) {
                    enterExitState();
                } else {
                    moveStep(moveSpeed >> 3);
                }
            } else if (unitType == 122 || unitType == 123) {
                if (airBorne) {
                    enterExitState();
                } else if (unitType == 122) {
                    moveStep(moveSpeed >> 3);
                } else {
                    prepareTurn();
                }
            } else if (unitType == 107) {
                if (airBorne) {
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
        return slot == 0 && adjacentCount >= 3 && Battle.pauseState == 0 && blockerA == null && !(nearestPlayer != null && nearestPlayer.board.teamId == board.teamId) && board.inAttackZone(posX, posY) && distance < 4608 && GLLib.abs(directionDelta(facing, direction)) < 3 && Athlete.ball.posZ < 3072;
    }

    /**
     * Sets aimPhase to -2, which disables the ball-stopping check and makes 103/104 stop in
     * updateAI4.
     */
    private void beginNavigation() {
        canFire = true;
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
        setAction(108);
    }

    /**
     * True only with no blockerA and no adjacent players, when the allied unit is in slot 0 and of
     * type 109, 110 or 124.
     */
    public static boolean isTargetStopped() {
        return blockerA == null && alliedUnit != null && alliedUnit.slot == 0 && (alliedUnit.unitType == 109 || alliedUnit.unitType == 110 || alliedUnit.unitType == 124) && adjacentCount == 0;
    }
}
