package com.solsatra.android.GloftRF15.S800x480;

/**
 * Static fields hold match-wide state shared by every unit: possessor, targets, aim and charge.
 * Instance fields hold one unit's Battle links, facing and action state.
 */
public final class Unit extends GameObject {
    private static boolean attackLocked;
    public static int aimX;
    public static int aimY;
    public static int targetIndex;
    public static int chargeCount;
    public static Unit awayTeam;
    public static int offsetY2;
    public static Unit alliedUnit;
    public static Unit secondaryEnemy;
    public static Unit attackTarget;
    public static int offsetX;
    public static boolean isPenalty;
    public static int powerScale;
    private static boolean isCornerKick;
    public static boolean disabled;
    private static boolean actionPending;
    private static boolean orderStarted;
    public static Unit activePlayer;
    private static int[] cooldownTable;
    private static boolean shotArmed;
    private static boolean shotQueued;
    public static int orderTargetIndex;
    public static Unit[] escortByTeam;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int damageCount;
    public int stance;
    public int facing;
    public int distance;
    public int chaseCount;
    public int ambushCount;
    public boolean arrived;
    private long timer2;
    public int mode2;
    public int state;
    public int direction;
    private int baseFacing;
    protected int targetDirection;
    private int action;
    public int command;
    private int commandX;
    private int commandY;
    private boolean sideways;
    public boolean attacking;
    private boolean flipped;
    public boolean animating;
    public boolean canFire;
    public int animFrame2;
    public int animTick2;
    public int nextState = -1;
    private int lastRotation = -1;
    public boolean active = false;
    public int queueSlot = -1;
    public int actionPhase = 0;
    private int homeSlot = -1;

    /**
     * Per-update logic for this unit. It hands control between players, credits ball wins and
     * passes, and picks a command for units with controlType 1. It then either runs that command
     * or turns, aims and places the ball.
     */
    private void updateAI2() {
        int rotation = -1;
        int ballNudge = 1;
        if (!active) {
            // Inactive units hand the update to manageAI() but still run the rest of this method.
            Battle.current.manageAI();
        }
        if (active && Battle.getRole() == 2 && slot == GameUtil.playerSlots[1] && board.team == 1
                && GLLib.cp(direction - (board.units[GameUtil.playerSlots[2]].facing + 4) % 8) >= 3) {
            Battle.current.selectPlayer(GameUtil.playerSlots[1]);
        }
        if (active && (Battle.getRole() == 2 || Battle.getRole() == 1)) {
            if (slot == GameUtil.playerSlots[0] && board.team == 1
                    && GLLib.cp(direction - (board.units[GameUtil.playerSlots[1]].facing + 4) % 8) >= 3) {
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
        if (secondaryEnemy != null && secondaryEnemy.board.team != board.team
                && GameUtil.distance(secondaryEnemy.posX - posX, secondaryEnemy.posY - posY) < 3840) {
            if (GameUtil.randomRange(0, 3) < 4) {
                secondaryEnemy.setAction(16);
                secondaryEnemy.setActionDelay(26);
            } else {
                secondaryEnemy.setAction(17);
                secondaryEnemy.setActionDelay(40);
            }
            if (!GameUtil.isCpuSide()) {
                ambushCount++;
            }
            if (board.team == 0) {
                GameUtil.addScore(1);
            }
            offsetByDirection(5120, direction);
            GameObject.launch(4, GameObject.ball.posX + offsetX, GameObject.ball.posY + offsetY2, 0, -1, -1);
            ballWon = true;
        } else {
            ballWon = false;
        }
        if (activePlayer != null && activePlayer.board.team == board.team) {
            if (!GameUtil.isCpuSide()) {
                activePlayer.damageCount++;
            }
            if (board.team == 0) {
                GameUtil.addScore(1);
            }
            GameUtil.notifyEvent(board.team, 9);
            command = -1;
            chargeCount = 0;
        } else if (secondaryEnemy == null && alliedUnit != null && alliedUnit.board.team != board.team
                && (GameObject.mode == 0 || GameObject.mode == 1 || GameObject.mode == 10)) {
            if (!GameUtil.isCpuSide()) {
                ambushCount++;
            }
            if (board.team == 0) {
                GameUtil.addScore(1);
            }
            ballWon = true;
        }
        // Cleared after crediting, so one contact is counted only once.
        activePlayer = null;
        if (alliedUnit != this && alliedUnit.board.team == board.team && !disabled
                && (GameObject.mode == 0 || GameObject.mode == 1 || GameObject.mode == 10)) {
            actionPending = false;
            attackTarget = alliedUnit;
            if (!GameUtil.isCpuSide()) {
                alliedUnit.chaseCount++;
            }
            GameUtil.notifyEvent(board.team, 12);
            if (board.controlType == 0 && GameUtil.gameMode == 6
                    && (Battle.challengeType == 7 || Battle.challengeType == 14 && Battle.lastSlot == slot
                    || Battle.challengeType == 9 && Battle.ballHeld && GameObject.mode == 10)) {
                Battle.replayFlag = true;
            }
            if (escortByTeam[board.team] != null && escortByTeam[board.team] == this
                    && (alliedUnit.board.controlType == 0 || alliedUnit == awayTeam)) {
                if (GameUtil.gameMode == 6 && Battle.challengeType == 16) {
                    Battle.replayFlag = true;
                }
                int team = board.team;
                GameUtil.playSound(true, 17);
                board.setBehavior(5);
            } else if ((board.leftSide && alliedUnit.posX < posX && posX > 0
                    || !board.leftSide && alliedUnit.posX > posX && posX < 0) && Battle.blockTimer == 0) {
                // true when no free opponent is within range
                boolean noneClose = true;
                // Only the first 11 units of tileGroup are checked. Any unit with stance 0 closer
                // than 8192 rules out behaviour 10.
                for (int i = 0; i < 11; i++) {
                    if (tileGroup.units[i].stance == 0 && tileGroup.units[i].distance < 8192) {
                        noneClose = false;
                        break;
                    }
                }
                if (noneClose) {
                    if (alliedUnit.board.controlType == 0 || alliedUnit == awayTeam) {
                        int team = board.team;
                        GameUtil.playSound(true, isPenalty ? 9 : 10);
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
            if (GameObject.mode == 1 || GameObject.mode == 10) {
                GameUtil.passCount++;
            }
        } else {
            GameUtil.passCount = 0;
        }
        int ballDirection = directionTo(GameObject.ball.velX, GameObject.ball.velY);
        GLLib.cp(directionDelta(velX == 0 && velY == 0 ? ballDirection : directionTo(velX, velY), ballDirection));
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
            if ((GameObject.mode == 1 || GameObject.mode == 10) && command == -1 && GameObject.ball.posZ < 9216
                    && findNearest(1 - board.team, false).distance < 4352) {
                command = 2;
            } else if ((command == 2 || command == 4) && GameObject.settled) {
                command = -1;
            }
        } else if (ballWon && (command == 2 || command == 4)) {
            command = -1;
        }
        if (!executeOrder()) {
            if (!flipped) {
                flipped = attacking && sideways;
            }
            int turnDelta;
            if (flipped && nextState != -1) {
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
                    && (GameUtil.aimAngle != -1 && GameUtil.aimAngle != lastRotation && GLLib.cp(turnDelta) < 3
                    || GameUtil.aimAngle != -1 && GameUtil.aimAngle != baseFacing && GLLib.cp(aimDelta) < 6)) {
                actionPending = false;
                if (mode2 == 1) {
                    if (actionPhase == 1) {
                        beginTurn();
                        releaseActive();
                        return;
                    }
                    if (canFire) {
                        flipped = turnDelta != 0;
                        animating = true;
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
                            isCornerKick = true;
                            setDirection(baseFacing + 1 >> 1);
                        } else {
                            setDirection(baseFacing >> 1);
                        }
                        action = 7;
                        arrived = false;
                        timer2 = 0L;
                        // queueSlot starts at -1, so it must hold a valid index into cooldownTable
                        // before any of these stores, or the store throws.
                        cooldownTable[queueSlot] = direction;
                        beginTurn();
                        updateAction0();
                        return;
                    }
                }
            }
            if (sideways) {
                animating = true;
                actionPhase = 1;
            }
            boolean looseBallWon = ballWon && GameObject.mode == 0;
            if (turning) {
                actionPending = false;
                targetDirection = nextState;
                if (canFire) {
                    cooldownTable[queueSlot] = nextState;
                }
                // The value is copied before beginTurn() so that the test below sees attackLocked
                // as it was before that call.
                boolean locked = attackLocked;
                beginTurn();
                // facing + 4 & 7 is the direction opposite facing among the eight.
                if (facesToward(facing + 4 & 7, targetDirection)
                        && (board.controlType == 1 && this != awayTeam || (board.controlType == 0 || this == awayTeam) && locked)
                        && alliedUnit != this && GameObject.mode == 0) {
                    direction = targetDirection;
                    endTurn();
                    markActive();
                    action = 7;
                    state = 1;
                    return;
                }
                if (looseBallWon && canFire) {
                    targetDirection = direction;
                    timer2 = 0L;
                    cooldownTable[queueSlot] = direction;
                    if (GameUtil.aiMode == 1) {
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
                cooldownTable[queueSlot] = direction;
                if (GameUtil.aiMode == 1) {
                    action = 3;
                    arrived = false;
                } else {
                    action = 0;
                    arrived = true;
                }
                updateAction0();
            } else {
                if ((GameObject.mode == 10 || GameObject.mode == 1) && !GameObject.settled) {
                    setDirection(directionTo(GameObject.ball.velX, GameObject.ball.velY) + 4 & 7);
                }
                if (alliedUnit != this && GameObject.ball.posZ > 10240 && GameObject.mode != 4
                        && GameObject.mode != 2 && GameObject.mode != 5) {
                    boolean fireReady = canFire;
                    prepareTurn();
                    boolean ballFalling;
                    // Slot 0 never takes the falling-ball path.
                    if (GameObject.ball.velZ < 0 && slot != 0) {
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
                        GameObject.ball.posX = posX;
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
                        GameObject.ball.posY = baseY + ballNudge;
                        GameObject.ball.posZ = 14080;
                        GameObject.launch(4, posX + offsetX, posY + offsetY2, 0, -1, -1);
                        return;
                    }
                    offsetByDirection(1536, direction);
                    GameObject.ball.posX = posX;
                    int baseY = posY;
                    if (offsetY2 <= 0) {
                        if (offsetY2 < 0) {
                            ballNudge = -1;
                        } else {
                            ballNudge = 0;
                        }
                    }
                    GameObject.ball.posY = baseY + ballNudge;
                    GameObject.launch(5, posX + offsetX, posY + offsetY2, 0, -1, -1);
                    return;
                }
                if (secondaryEnemy == null || this != secondaryEnemy) {
                    velX = 0;
                    velY = 0;
                }
                int dribbleTime;
                if (GameObject.ball.velX == 0 && GameObject.ball.velY == 0) {
                    dribbleTime = 2;
                } else if (board.controlType == 1) {
                    if (GLLib.cp(directionDelta(direction, directionTo(GameObject.ball.velX, GameObject.ball.velY))) >= 2) {
                        if (distance < 1280 && GameObject.mode == 0) {
                            offsetByDirection(1280, direction);
                            GameObject.ball.posX = posX + offsetX;
                            GameObject.ball.posY = posY + offsetY2;
                        } else if (GameObject.mode == 1 || GameObject.mode == 10) {
                            boolean fireReady = canFire;
                            prepareTurn();
                        }
                        setAction(29);
                        dribbleTime = 6;
                    } else if (canMoveTo(GameObject.ball.posX, GameObject.ball.posY)) {
                        setAction(30);
                        dribbleTime = 6;
                    } else {
                        dribbleTime = 2;
                    }
                } else if ((board.leftSide && direction > 0 && direction < 4 || !board.leftSide && direction > 4) && mode2 == 1
                        || secondaryEnemy != null && this == secondaryEnemy) {
                    dribbleTime = 2;
                } else {
                    if (distance < 1280 && GameObject.mode == 0) {
                        offsetByDirection(1280, direction);
                        GameObject.ball.posX = posX + offsetX;
                        GameObject.ball.posY = posY + offsetY2;
                    } else if (GameObject.mode == 1 || GameObject.mode == 10) {
                        boolean fireReady = canFire;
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
                GameObject.setTarget(posX + offsetX + velX * reach, posY + offsetY2 + velY * reach, reach);
            }
        }
    }

    /**
     * Runs the current command. Commands 2, 3 and 4 are handled and return true. Anything else
     * returns false, and updateAI2 then does its own turning and ball handling. state is restored
     * before assignTask, so targeting calls cannot leave it changed.
     */
    private boolean executeOrder() {
        int savedState = this.state;
        boolean handled;
        if (command == 2) {
            orderTargetIndex = -1;
            orderStarted = true;
            if (board.controlType == 0) {
                if (alliedUnit.board.team != board.team) {
                    // Command 2 for a unit with controlType 0 is dropped when alliedUnit is on the
                    // other team. orderStarted has already been set at this point.
                    return false;
                }
                if (nextState == -1) {
                    nextState = direction;
                }
                if (GameUtil.aiMode == 0 && homeSlot != slot) {
                    setTarget2(board.units[homeSlot].posX, board.units[homeSlot].posY, board.units[homeSlot].slot);
                } else {
                    // A pendingDir of -1 means no direction is pending, and the unit's current
                    // direction is used instead.
                    if (GameUtil.pendingDir == -1 || GameUtil.aiMode == 0 && homeSlot == slot) {
                        GameUtil.pendingDir = direction;
                    }
                    if (pickTarget()) {
                        setTarget2(Battle.nearestX, Battle.nearestY, Battle.nearestUnit.slot);
                    } else {
                        findTarget(GameUtil.pendingDir, 0);
                        setTarget2(aimX, aimY, targetIndex);
                    }
                }
            } else if (board.controlType == 1 && board.ball.distance < 89600
                    && findNearest(1 - board.team, false).distance < 60 - (5 - GameUtil.difficulty) / 2 * 30 << 8) {
                int targetX = animFrame2 + GLLib.ah(6, 15);
                int targetY = animTick2 + GLLib.ah(-5, 5);
                setTarget2(board.clampCoordinate(targetX), board.clampCoordinate(targetY), -1);
            } else {
                setTarget2(commandX, commandY, -1);
            }
            // Every handled command clears the pending aim, so the next command starts without a
            // stale direction.
            GameUtil.hasPendingAim = false;
            GameUtil.pendingDir = -1;
            this.state = savedState;
            assignTask(2, true);
            handled = true;
        } else if (command == 3) {
            if (board.controlType != 0 && this != awayTeam) {
                moveToPosition(commandX, commandY, 5120);
            } else {
                if (isBeyondBoundary()) {
                    updateAim();
                } else if (GameUtil.pendingDir != -1) {
                    findTarget(GameUtil.pendingDir, 2);
                } else {
                    findTarget(direction, 2);
                }
                moveToPosition(aimX, aimY, 5120);
            }
            GameUtil.hasPendingAim = false;
            GameUtil.pendingDir = -1;
            orderStarted = true;
            shotArmed = false;
            shotQueued = false;
            this.state = savedState;
            assignTask(3, true);
            handled = true;
        } else if (command == 4) {
            // Multiplying before dividing keeps integer precision. A chargeCount of 12 yields the
            // full powerScale, and powerScale 3000 with chargeCount 6 gives 1500.
            int power = powerScale * chargeCount / 12;
            if (board.pitchState != 1) {
                if (board.pitchState == 0) {
                    getUnitAttribute(15);
                    // The shift applies to the whole sum, so the random term is added before the
                    // value is scaled by 256.
                    power = GameUtil.powerBase + GameUtil.randomRange(5, 10) << 8;
                } else {
                    int attributeBonus = getUnitAttribute(5) / 10;
                    // The attribute bonus likewise lowers power before the whole value is shifted
                    // left by 8.
                    power = GameUtil.powerBase + GameUtil.randomRange(7, 13) - attributeBonus << 8;
                }
            }
            if (GameUtil.aiMode == 0) {
                actOnTarget(power);
            } else {
                aimAndFire(power);
            }
            GameUtil.hasPendingAim = false;
            GameUtil.pendingDir = -1;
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
            if (GameObject.mode == 1 || GameObject.mode == 10) {
                int ballHeight = GameObject.ball.posZ;
            }
            handled = false;
        }
        return handled;
    }
}
