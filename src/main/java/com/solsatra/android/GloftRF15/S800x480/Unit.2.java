package com.solsatra.android.GloftRF15.S800x480;

/**
 * A player unit with its movement and AI state.
 */
public final class Unit extends GameObject {
    public static int lastMoveTick;
    private static Unit lastAttacker;
    public static Unit ballCarrier;
    private static long actionStartTime;
    public static Unit attacker;
    private static Unit secondUnit;
    public static boolean canAct;
    private static long lastActionTime;
    public static Unit leader;
    public static Unit awayTeam;
    public static int offsetY2;
    public static Unit blockerA;
    public static Unit alliedUnit;
    public static Unit secondaryEnemy;
    public static int formationSlot;
    public static int offsetX;
    public static int ballRadius = 390;
    private static int distFar = 44;
    public static boolean avoidingCollision;
    private static int[][] gridCells;
    public static int[][] gridLinks;
    public static boolean disabled;
    private static int catchState;
    private static int defaultScore;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int fatigue;
    public int damageCount;
    private int rank;
    public int stance;
    public int direction;
    public int distance;
    public int dashSpeed;
    public int heading;
    public int activeFlag;
    public int morale;
    public boolean alive;
    public boolean arrived;
    private long timer2;
    private int finalAccuracy;
    public int finalMorale;
    private long lastActTime;
    private long animTime;
    public int mode2;
    public int phase;
    public int facing;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int action;
    public int command;
    public boolean hasLeft;
    public boolean aggressive;
    public boolean animating;
    public boolean canFire;
    public int animFrame2;
    public int command2;
    public boolean airborne;
    public boolean autoControl;
    private int activeTimer;
    public int unitType;
    public int pendingAction = -1;

    private void setTargetDirection(int targetDirection) {
        // && binds before ||. The update is skipped only for the leader in assist mode 0 while
        // action is 8 or 0.
        if (GameInput.assistMode != 0 || this != leader || action != 8 && action != 0) {
            boolean wasBlocked = canFire;
            int diff = directionDiff(facing, targetDirection);
            // A turn of at most one step takes the new direction directly. So does any unit
            // already moving off its facing, the away team, an airborne unit or an auto-controlled
            // unit.
            if (diff >= -1 && diff <= 1 || direction != facing || this == awayTeam || airborne || autoControl) {
                this.targetDirection = targetDirection;
                action = animating ? 7 : 3;
            } else {
                // A larger turn keeps the current facing and stores the wanted direction in
                // targetX. An about-face (diff 4) gets action 5, and any other turn gets action 4.
                this.targetDirection = facing;
                targetX = targetDirection;
                if (diff == 4) {
                    action = 5;
                } else {
                    action = 4;
                }
            }
            phase = 1;
            arrived = false;
            timer2 = 0L;
        }
    }

    private void turn(int newMode) {
        velX = 0;
        velY = 0;
        accelX = 0;
        accelY = 0;
        // Mode 6 plays action 15 and leaves facing unchanged.
        if (newMode == 6) {
            setAction(15);
        } else {
            switch (directionDiff(facing, board.getDirection(2))) {
                case -3:
                case -2:
                    if (newMode == 4) {
                        setAction(25);
                    } else if (newMode == 3) {
                        setAction(151);
                    }
                    // & binds after -, so the result wraps into 0..7 and facing 1 becomes 7. A
                    // two- or three-step turn rotates by only two steps here.
                    facing = facing - 2 & 7;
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
                    facing = facing + 2 & 7;
                    break;
                case 4:
                    if (newMode == 4) {
                        setAction(28);
                    } else if (newMode == 3) {
                        setAction(22);
                    }
                    // Only a full about-face copies targetDirection. Smaller turns step by two.
                    facing = targetDirection;
                    break;
                default:
                    break;
            }
        }
        this.mode2 = newMode;
        phase = 0;
        boolean wasBlocked = canFire;
    }

    private void reverseMove(int moveDir) {
        // This is the opposite of moveDir with a random one-step jitter, masked to 0..7. moveDir 6
        // gives 9..11, which becomes 1..3.
        setDirection(moveDir + 4 + GameInput.randomRange(-1, 1) & 7);
        // Velocity is halved and acceleration becomes a quarter of the halved value with the same
        // sign, so velX 1000 gives 500 and accelX 125. Arithmetic shifts round negative values
        // down.
        velX >>= 1;
        velY >>= 1;
        accelX = velX >> 2;
        accelY = velY >> 2;
        setAction(13);
    }

    private void moveStep(int delay) {
        lastActTime = GLLib.DD + delay;
        // Only types 16 and 17 keep sliding, and every other type stops dead. lastActTime is set
        // first, so the delay counts from now in every branch.
        if (unitType != 16 && unitType != 17) {
            velX = 0;
            velY = 0;
            accelY = 0;
            accelX = 0;
        } else {
            int steps;
            if (unitType == 17) {
                animTime = GLLib.DD + 26;
                steps = 9;
            } else if (unitType == 16) {
                animTime = GLLib.DD + 26;
                steps = 52;
            } else {
                steps = 0;
            }
            normalizeVelocity(dashSpeed, facing);
            velX = offsetX;
            velY = offsetY2;
            // Deceleration spreads the velocity over steps ticks so the slide ends near zero. velX
            // 5200 over 52 steps gives accelX -100, and truncation can leave a small remainder.
            accelX = -velX / steps;
            accelY = -velY / steps;
        }
        mode2 = 9;
        phase = 0;
        boolean wasBlocked = canFire;
        if (unitType == 16) {
            setDirection(direction);
        }
        // A finished animation overrides the slide and stops the unit.
        if (animDone) {
            velX = 0;
            velY = 0;
            accelY = 0;
            accelX = 0;
            setAction(0);
        }
    }

    private void fireAt(int morale) {
        // Runs only in live play and outside game modes 2, 6, 9 and 11.
        if (Battle.playState == 0 && GameInput.gameMode != 2 && GameInput.gameMode != 6 && GameInput.gameMode != 11
                && GameInput.gameMode != 9) {
            if (board.isInGoalArea(posX, posY)) {
                // Inside the goal area, the event uses this side's set-piece point, shifted left
                // by 8.
                Battle.triggerEvent(8, 1 - board.side,
                        Battle.homeSide == board.side ? GameInput.setPieceX1 << 8 : GameInput.setPieceX2 << 8,
                        Battle.homeSide == board.side ? GameInput.setPieceY1 << 8 : GameInput.setPieceY2 << 8);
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
                GameInput.playSound(13);
            } else {
                GameInput.playSound(14);
            }
            GameInput.addStat(board.side, 4);
            // Stat 4 counts every pass. Morale 1 adds stat 6 and higher morale adds stat 7, and
            // morale 1 with activeFlag above 1 adds stat 7 as well.
            if (morale > 0) {
                GameInput.addStat(board.side, morale == 1 ? 6 : 7);
                if (morale == 1 && activeFlag > 1) {
                    GameInput.addStat(board.side, 7);
                }
            }
            if (activeFlag > 1) {
                clearFocus();
            }
            int now = GLLib.DD;
        }
    }

    private boolean isTileBlocked(int kind) {
        return GameObject.isInKickZone(posX, posY, 6);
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
        if (GameInput.gameMode == 6 && team == 0 && Battle.eventStep == 9 && Battle.eventStep == 9) {
            // In game mode 6 at event step 9, team 0 always yields player 8, whatever its
            // distance, stance or slot.
            result = Battle.teams[0].players[8];
        } else {
            for (int i = 1; i < 11; i++) {
                Unit asker = Battle.teams[team].players[i];
                int dist = GameInput.approxDistance(asker.posX - posx, asker.posY - posy);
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
            } else if (GLLib.DD == GameObject.timeoutAt) {
                // Exactly at the timeout, the recipient wins only with a stat level at least 2
                // above the teammate's.
                tackles = GameInput.statLevel(recipient.rank) - 2 >= GameInput.statLevel(teammate.rank);
            } else if (!canAct) {
                // && binds before ||, so an airborne teammate always means a tackle. Otherwise the
                // level gap must exceed 3 and DD % 10 must be below 3, which is three ticks in
                // ten.
                tackles = GameInput.statLevel(recipient.rank) - GameInput.statLevel(teammate.rank) > 3
                        && GLLib.DD % 10 < 3 || teammate.airborne;
            } else {
                tackles = recipient.distance > teammate.distance && GLLib.DD % 10 < 5;
            }
            if (blockerA == teammate || secondaryEnemy == teammate) {
                if (!GameInput.isReplaying()) {
                    // Replays do not add fatigue or damage again.
                    recipient.fatigue++;
                    recipient.damageCount++;
                }
                if (recipient.board.side == 0) {
                    GameInput.notifyEvent(1);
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
                actionStartTime = GameInput.currentTime();
                lastAttacker = teammate;
                ballCarrier = nextAttacker;
                // With the default values this is 390 + 390 - 44 = 736.
                int power = ballRadius + ballRadius - distFar;
                // computeDistance and offsetByDirection leave their result in the shared
                // offsetX/offsetY2, so launch must read them before anything else calls pushAway.
                computeDistance(power, attacker.velX, attacker.velY, 0);
                GameObject.launch(0, GameObject.ball.posX + offsetX, GameObject.ball.posY + offsetY2, 0, -1, -1);
                GameInput.approxDistance(offsetX, offsetY2);
                if (nextAttacker.canFire) {
                    nextAttacker.pendingAction = 1;
                    ballCarrier = nextAttacker;
                } else if (nextAttacker.board.controlType == 1) {
                    nextAttacker.command2 = 1;
                }
                recipient.mode2 = 1;
                recipient.phase = 1;
            }
            if (GameObject.ball.posZ < 2560 && (recipient.airborne || recipient.decideMove()) && alliedUnit != recipient) {
                if (recipient.airborne) {
                    recipient.endTurn2();
                }
                offsetByDirection(5120, recipient.facing);
                GameObject.launch(4, GameObject.ball.posX + offsetX, GameObject.ball.posY + offsetY2, 0, -1, -1);
            }
            if (tackles) {
                teammate.setDirection(recipient.facing);
                teammate.setAction(17);
                teammate.moveStep(40);
            } else {
                teammate.setAction(16);
                teammate.moveStep(26);
            }
            recipient.board.updateMarking(recipient.slot);
            // The active blocker or secondary enemy gets -1 for no pending action, and every other
            // recipient gets 1.
            recipient.pendingAction = blockerA == recipient || secondaryEnemy == recipient ? -1 : 1;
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
        int module = GameInput.approxDistance(targetX - posX, targetY - posY);
        for (int i = 1; i < 11; i++) {
            Unit tc = board.tileGroup.players[i];
            // An opponent counts when its direction is opposite to the direction toward the
            // target, it is nearer than the target, and it lies within 2048 of the path segment.
            if (field == (tc.direction + 4 & 7) && tc.distance < module
                    && GameInput.segmentDistance(tc.posX, tc.posY, posX, posY, targetX, targetY) < 2048) {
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
            pushAway(module, gridCells[i][0] - posX, gridCells[i][1] - posY);
            gridLinks[i][0] = posX + offsetX;
            gridLinks[i][1] = posY + offsetY2;
        }
    }

    private int getBonus(int newDirection) {
        int bonus = 0;
        if (board.possession != 1 && newDirection != -1) {
            int nDir = this.direction;
            if (!isAdjacentDirection(this.direction, newDirection)) {
                if (blockerA != null) {
                    Unit nearestBall = blockerA;
                } else if (secondaryEnemy != null) {
                    Unit nearestBall = secondaryEnemy;
                }
                // A bonus is given only for a non-adjacent direction change at distance 6400 or
                // more.
                if (distance >= 6400) {
                    bonus = defaultScore;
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
        if (GameInput.gameMode != 6 || Battle.eventStep < 33) {
            // activeTimer steps from 1 to 2 to 3 to 4. Case 1 can jump straight to 4 while a plan
            // stays active.
            switch (activeTimer) {
                case 1:
                    {
                        if (!board.planActive) {
                            int destX = GameObject.ball.kickX;
                            int destY = GameObject.ball.kickY;
                            if ((GameObject.mode == 1 || GameObject.mode == 10) && board.possession == 1) {
                                board.updatePlan(1);
                                destX = board.planX;
                                destY = board.planY;
                            }
                            int prevX = GameObject.pathX[0];
                            int prevY = GameObject.pathY[0];
                            int[] pathZ = GameObject.pathZ;
                            int count = 1;
                            // Walk the ball path until it stops or passes the destination.
                            while (count < 200) {
                                int x = GameObject.pathX[count];
                                int y = GameObject.pathY[count];
                                int[] pathZ1 = GameObject.pathZ;
                                if (x == prevX && y == prevY && x == prevX
                                        || GameInput.isOnSegment(destX, destY, x, y, prevX, prevY)) {
                                    break;
                                }
                                prevY = y;
                                count++;
                                prevX = x;
                            }
                            // This is true when the unit needs more steps than the ball takes to
                            // get there, and that forces the move.
                            boolean collisionCourse = computeScore(dashSpeed, posX, posY, GameObject.ball.kickX,
                                    GameObject.ball.kickY) > count;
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
                            if (GameObject.settled) {
                                if (GameObject.mode != 0) {
                                    destX = GameObject.ball.kickX;
                                    destY = GameObject.ball.kickY;
                                    force = true;
                                } else {
                                    destX = GameObject.ball.posX;
                                    destY = GameObject.ball.posY;
                                    force = true;
                                }
                            } else if (collisionCourse || animating) {
                                force = true;
                            }
                            moveTo(destX, destY, force);
                            if (isGroundType(unitType) && this != alliedUnit && (board.possession == 1 || board.controlType == 1)
                                    && (mode2 == 0 || mode2 == 1)) {
                                facing = targetDirection;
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
                        // An early arrival counts planTime down by GameObject.ready and leaves the
                        // move for a later call.
                        if (value < board.planTime) {
                            board.planTime -= GameObject.ready;
                            break;
                        }
                        if (value == board.planTime) {
                            moveTo(board.planX, board.planY, d);
                        } else {
                            // The fallback clamps the drop point to x within ±135168 and y within
                            // ±86272, then cancels the plan.
                            moveTo(GameInput.clamp(GameObject.ball.kickX, -135168, 135168),
                                    GameInput.clamp(GameObject.ball.kickY, -86272, 86272), true);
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
                        if (facing != direction && targetDirection != direction && !isInRange(9) && !decideMove()) {
                            setFrame2(-1);
                        }
                        activeTimer = 3;
                        break;
                    }
                    if (!hasLeft && !aggressive && !disabled) {
                        if (GameObject.settled) {
                            if (mode2 == 0 && phase == 0) {
                                moveTo(targetX, targetY, false);
                                break;
                            }
                            if (secondaryEnemy != null && this != secondaryEnemy) {
                                board.computeSupportPosition(slot, secondaryEnemy.slot);
                                moveTo(Battle.supportX, Battle.supportY, true);
                                break;
                            }
                            if (GameObject.mode != 2) {
                                updateMovement();
                            }
                            break;
                        }
                        updateMovement();
                        break;
                    }
                    if (GameObject.settled) {
                        moveTo(GameObject.ball.posX, GameObject.ball.posY, true);
                    }
                    break;
                case 3:
                    if (!animDone && !loop) {
                        break;
                    }
                    activeTimer = 4;
                    break;
                case 4:
                    if (GameObject.settled) {
                        if (secondaryEnemy != null && this != secondaryEnemy) {
                            board.computeSupportPosition(slot, secondaryEnemy.slot);
                            moveTo(Battle.supportX, Battle.supportY, true);
                            break;
                        }
                        moveTo(GameObject.ball.posX, GameObject.ball.posY, true);
                        break;
                    }
                    if (canFire) {
                        if (GameObject.mode == 6) {
                            if (board.possession == -1 && board.controlType == 0) {
                                moveTo(GameObject.ball.posX, GameObject.ball.posY, false);
                                break;
                            }
                            moveTo(GameObject.ball.posX, GameObject.ball.posY, true);
                            break;
                        }
                        if (GameObject.mode == 0) {
                            if (!avoidingCollision
                                    && GameInput.approxDistance(posX - GameObject.ball.kickX, posY - GameObject.ball.kickY) > dashSpeed) {
                                moveTo(GameObject.ball.posX, GameObject.ball.posY, false);
                                break;
                            }
                            moveTo(GameObject.ball.kickX, GameObject.ball.kickY, false);
                            break;
                        }
                        if (GameObject.mode != 1 && GameObject.mode != 10 || board.possession != -1
                                || GameObject.ball.posZ >= 6400 || distance >= 20480
                                || GameObject.mode != 10 && GameObject.mode != 1 || GameObject.pathCount <= 5
                                || !isInRange(-4)) {
                            break;
                        }
                        moveTo(GameObject.ball.posX, GameObject.ball.posY, true);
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
        pushAway(power, dx, dy);
        // << 8 >> 8 keeps the low 24 bits with sign extension. Values within ±8388607 pass
        // unchanged, so 736 stays 736.
        int power2 = power << 8 >> 8;
        int module = GameInput.magnitude(offsetX, offsetY2);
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
        pushAway(power, i_x - o_x, i_y - o_y);
        int module = GameInput.magnitude(offsetX, offsetY2);
        if (module != 0) {
            int scaled = power << 8 >> 8;
            offsetX = offsetX * scaled / module;
            offsetY2 = offsetY2 * scaled / module;
            power2 = power2 * scaled / module;
        }
        // Counts steps until the unit is within twice power2 of the target, then adds 2.
        // offsetX/offsetY2 are left holding the step vector.
        while (GameInput.approxDistance(i_x - o_x, i_y - o_y) > power2 << 1) {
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
        switch (sprite.facing) {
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
        if (other.facing > 4) {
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
        if (Battle.playState == 0 && blockerA != null && GameObject.mode != 3) {
            int dist_1 = this.distance;
            int dist_2;
            if (board.controlType == 0) {
                // Accuracy 90 gives 40 / 10 + 2 = 6. The human side in assist mode 0 gets one
                // less.
                dist_2 = (finalAccuracy - 50) / 10 + 2;
            } else {
                dist_2 = (finalAccuracy - 50) / 10 + 2;
                if (GameInput.assistMode == 0) {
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
                if (GameInput.difficulty <= 2) {
                    pressing = nActiveEnemy.animFrame2 > -2;
                } else {
                    pressing = true;
                }
            } else if (GameInput.difficulty == 0) {
                pressing = nActiveEnemy.animFrame2 > 2;
            } else if (GameInput.difficulty == 1) {
                pressing = nActiveEnemy.animFrame2 > -2;
            } else if (GameInput.difficulty == 2) {
                pressing = nActiveEnemy.animFrame2 > -8;
            } else if (GameInput.difficulty == 3) {
                pressing = nActiveEnemy.animFrame2 > -8;
            } else {
                int level = GameInput.difficulty;
                pressing = true;
            }
            if (!pressing) {
                dist_2 = 2;
            }
            // The reach limit is dist_2 times 256 plus 2048. Accuracy 90 gives dist_2 6 and 3584,
            // the not-pressing value 2 gives 2560, and the floor of 3 for a standing blocker gives
            // 2816. More than 4000 of GLLib.fE() must also have passed since lastActionTime.
            if ((dist_1 < ((board.controlType == 1 && blockerA.mode2 == 0 && dist_2 < 3 ? 3 : dist_2) << 8) + 2048
                    || slot == 0 && this.distance < 4608
                    || GameInput.approxDistance(posX - blockerA.posX, posY - blockerA.posY) < 2048)
                    && blockerA.board.side != board.side
                    && (blockerA.slot != 0 || blockerA.mode2 != 8 && blockerA.mode2 != 7 && blockerA.mode2 != 14
                            && blockerA.mode2 != 5)
                    && GLLib.fE() - lastActionTime > 4000L) {
                int currentMode = GameInput.gameMode;
                // Game mode 9 passes at once. Otherwise formationSlot must exceed the morale
                // threshold, which runs from 25 at morale 50 down to 2 at morale 99, and the
                // accuracy band sets how strictly the blocker must be facing away.
                if (GameInput.gameMode == 9 || formationSlot > computeThreshold(finalMorale, 25, 2, 50, 99)
                        && (blockerA != null && blockerA.command2 == -1 && mode2 == 0
                        || (finalAccuracy > 90
                                ? (blockerA.facing + 4 & 7) != directionTo(posX - blockerA.posX, posY - blockerA.posY)
                                : finalAccuracy > 80 && finalAccuracy <= 90 || blockerA.mode2 == 0
                                        ? !isAdjacentDirection(blockerA.facing + 4 & 7,
                                                directionTo(posX - blockerA.posX, posY - blockerA.posY))
                                        : finalAccuracy > 65 && finalAccuracy <= 80
                                                ? !isAdjacentDirection(blockerA.facing + 4 & 7,
                                                        directionTo(posX - blockerA.posX, posY - blockerA.posY))
                                                        && !blockerA.canMoveTo(posX, posY)
                                                : finalAccuracy <= 65
                                                        && !isOppositeDirection(blockerA.facing + 4 & 7,
                                                                directionTo(posX - blockerA.posX, posY - blockerA.posY))))) {
                    // Both branches return true, so a check that gets this far always asks for a
                    // retreat.
                    if (board.controlType == 1 && blockerA.mode2 == 0 && GameInput.randomRange(0, 1) > 0) {
                        return canChangeDirection;
                    }
                    return canChangeDirection;
                }
            }
        }
        return false;
    }

    private void challengeBall() {
        if (this.canFire && !GameInput.getFlag(9)) {
            GameInput.setFlag(9, true);
        }
        if (blockerA != null && blockerA.board.side != board.side && (blockerA.slot != 0 || blockerA.mode2 != 7)) {
            // A goalkeeper inside its penalty area, or any unit in game mode 12, catches the ball
            // instead of tackling.
            if (slot == 0 && board.isInPenaltyArea(posX, posY) || GameInput.gameMode == 12) {
                facing = direction;
                targetDirection = facing;
                catchBall(true);
                catchState = -2;
            } else {
                facing = direction;
                targetDirection = facing;
                setAction(14);
                velX = 0;
                velY = 0;
                GameInput.addStat(board.side, 11);
                // Fatigue is not counted again during a replay.
                if (!GameInput.isReplaying()) {
                    fatigue++;
                }
                mode2 = 5;
            }
        } else {
            phase = 0;
            boolean wasBlocked = this.canFire;
        }
    }
}
