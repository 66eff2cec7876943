package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends GameObject {
    private static int repeatCount;
    private static boolean turnRequested;
    public static int aimX;
    public static int aimY;
    public static int targetIndex;
    private static int lockTicks;
    public static int chargeCount;
    public static int extraTime;
    public static long kickOffTime;
    public static Unit leader;
    public static Unit awayTeam;
    public static boolean hasTarget;
    public static int actionTimer;
    public static Unit blockerA;
    public static Unit alliedUnit;
    public static Unit secondaryEnemy;
    public static int cameraZoom;
    private static boolean repeatActive;
    private static int repeatLimit;
    private static boolean followingTarget;
    public static Unit activePlayer;
    private static long[] lastInputTime;
    private static int[] lastInputDirection;
    private static int[] lastMoveDirection;
    private static boolean attackMode;
    private static boolean actionStarted;
    private static boolean attackLocked;
    private static boolean actionPending;
    static int kickOffTeam;
    public static int focusX;
    public static int focusY;
    private static int freeMoveCode;
    private static int followCode;
    private static int attackDelay;
    private static int[] directionOrder;
    public static Unit[] escortByTeam;
    public static boolean[] occupied;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int posY2;
    public int homeDirection;
    public int distance;
    private int ammoE;
    private int attackRange;
    public boolean closeEnough;
    public int mode2;
    public int controlMode;
    public int direction;
    private int facing;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int animPhase;
    public int command;
    private boolean turnPending;
    public boolean keepFacing;
    private boolean sliding;
    public boolean running;
    public boolean stopping;
    public boolean turnActive;
    private boolean flankFlag;
    public boolean sprinting;
    public int homeCellX;
    public int homeCellY;
    public boolean airborne;
    public boolean autoControl;
    public int unitType;
    public int pendingAction = -1;
    public int queuedDirection = -1;
    private int ballAngle = -1;
    private long idleSince = 0L;
    public int inputSlot = -1;
    public int turnMode = 0;
    private int homeSlot = -1;

    private void updateAi() {
        boolean alwaysRun = true;
        // Input is read during match phase 0 when not paused, or during a cutscene past 4 ticks
        // while none of the four action keys is held. With the tutorial on, it is read only at
        // intro step 4.
        if ((Battle.matchPhase == 0 && GameState.pauseState != 99 || Battle.cutsceneActive && Battle.cutsceneTicks > 4 && !(GameState.keyHeld(11) | GameState.keyHeld(17) | GameState.keyHeld(6) | GameState.keyHeld(16)))
                && (!GameState.tutorialActive || Battle.introStep == 4)) {
            if (GameState.gameMode == 6) {
                // In mode 6, any pressed or released key that triggers here ends the frame before
                // any action or movement.
                if (GameState.keyTriggered(GLLib.getPressedKey()) || GameState.keyTriggered(GLLib.getReleasedKey())) {
                    return;
                }
                if (GameState.keyTriggered(1)) {
                    boolean holdDirection = GameState.holdDirection;
                }
            }
            // In mode 13 every unit except awayTeam skips the action and movement handling. It
            // only chases the ball while pendingAction is 1.
            if (GameState.gameMode == 13 && this != awayTeam) {
                if (pendingAction == 1) {
                    runTo(GameObject.ball.posX, GameObject.ball.posY, true);
                }
            } else {
                // The automatic switch fires only after more than one quick switch, more than 1000
                // since the last one by GLLib.getTime, and with no escort for this team. occupied
                // makes it fire once per team, and the cooldown and count reset with it.
                if (GameState.switchCooldown < 320L && GameState.switchCount > 1 && GLLib.getTime() - GameState.lastSwitchTime > 1000L && escortByTeam[board.teamIndex] == null && !occupied[board.teamIndex]
                        && slot != 0 && GameState.gameMode != 6) {
                    Battle.autoSwitch = true;
                    occupied[board.teamIndex] = true;
                    GameState.switchCooldown = 1000L;
                    GameState.switchCount = 0;
                    GameState.lastSwitchTime = GLLib.getTime();
                }
                actions: {
                    if (actionTimer == 5) {
                        // State 5 resolves once the charge phase has not started and either the
                        // press was short (50 or less) or the charge already passed 5. Any other
                        // case goes to the charge/aim branch below.
                        if (!actionStarted && (GameState.pressDuration <= 50 || chargeCount > 5)) {
                            if (GameState.keyHeld(11) && GameState.controlScheme == 1 && chargeCount < 12) {
                                // Above 5 the charge climbs by 2, so from 11 it can reach 13. The
                                // clamp before use brings it back to 12.
                                if (chargeCount <= 5) {
                                    chargeCount++;
                                } else {
                                    chargeCount += 2;
                                }
                            } else if (attackMode) {
                                if (chargeCount >= 12) {
                                    chargeCount = 12;
                                }
                                command = 2;
                            } else {
                                if (airborne && mode2 != 13) {
                                    if (!followingTarget) {
                                        if (GameState.controlScheme == 0 && homeSlot != slot) {
                                            // With controlScheme 0, a slot picked before key 11
                                            // (saved into homeSlot) overrides aiming, and the pass
                                            // goes straight to that member.
                                            setTarget2(board.members[homeSlot].posX, board.members[homeSlot].posY, board.members[homeSlot].slot);
                                        } else {
                                            // When no aim direction is set, the aim defaults to
                                            // the unit's own direction.
                                            if (GameState.aimDirection == -1 || GameState.controlScheme == 0 && homeSlot == slot) {
                                                GameState.aimDirection = direction;
                                            }
                                            if (pickTarget()) {
                                                setTarget2(Battle.passTargetX, Battle.passTargetY, Battle.passTarget.slot);
                                            } else {
                                                findTarget(GameState.aimDirection, 0);
                                                setTarget2(aimX, aimY, targetIndex);
                                            }
                                        }
                                    } else {
                                        setTarget2(Battle.passTargetX, Battle.passTargetY, Battle.passTarget.slot);
                                        // Once the pass target is within 1280 of the target point,
                                        // it is told to prepare its turn.
                                        if (GameState.dist(Battle.passTarget.posX - targetX, Battle.passTarget.posY - targetY) <= 1280) {
                                            Battle.passTarget.prepareTurn();
                                        }
                                    }
                                } else {
                                    command = 2;
                                }
                                if (GameState.controlScheme == 0) {
                                    GameState.passMarkX = -1;
                                    GameState.passMarkY = -1;
                                }
                                GameState.aiming = false;
                                GameState.aimDirection = -1;
                                followingTarget = false;
                                actionTimer = 0;
                                // kickOffTime is pushed forward only once the charge reached 5.
                                if (chargeCount >= 5) {
                                    kickOffTime = GLLib.frameCount + 15;
                                }
                            }
                        } else {
                            if (!actionStarted) {
                                actionStarted = true;
                                // The assignment both records and tests the direct-shot check. A
                                // direct shot starts charging at 6, any other at 4.
                                if (attackLocked = canShootDirect()) {
                                    chargeCount = 6;
                                } else {
                                    chargeCount = 4;
                                }
                            }
                            // A locked direct shot skips charging: it fires with command 3 in
                            // attack mode, or aims and resolves at once otherwise.
                            if (attackLocked) {
                                if (attackMode) {
                                    command = 3;
                                } else {
                                    updateAim();
                                    actionPending = true;
                                }
                            } else if (GameState.keyHeld(11) && chargeCount < 12) {
                                if (++chargeCount > 12) {
                                    chargeCount = 12;
                                }
                            } else if (attackMode) {
                                command = 3;
                                if (chargeCount > 12) {
                                    chargeCount = 12;
                                }
                            } else {
                                actionPending = true;
                            }
                            if (actionPending) {
                                // In scenario step 9 of mode 6 the leader takes the scripted shot.
                                // All action flags are reset and the method returns before the aim
                                // reset below.
                                if (GameState.gameMode == 6 && Battle.scenarioStep == 9) {
                                    Battle.scriptedShot = true;
                                    leader.moveToPosition(Battle.scriptTargetX, Battle.scriptTargetY, 5120);
                                    actionStarted = false;
                                    attackLocked = false;
                                    actionPending = false;
                                    return;
                                }
                                if (!attackLocked) {
                                    if (GameState.aimDirection != -1) {
                                        findTarget(GameState.aimDirection, 2);
                                    } else {
                                        findTarget(direction, 2);
                                    }
                                }
                                // This scripted shot logic is repeated in the actionTimer 2 state.
                                // Both copies must be kept in step.
                                if (airborne && mode2 != 13) {
                                    if (GameState.gameMode == 6) {
                                        Battle.scriptedShot = true;
                                        if (Battle.scenarioStep == 9 && blockerA != Battle.homeTeam.members[8]) {
                                            // The shot goes to the point Battle.interpolate leaves
                                            // in resultX/resultY, on the line from this unit to
                                            // home member 8.
                                            Battle.interpolate(100, this.posX, this.posY, Battle.homeTeam.members[8].posX, Battle.homeTeam.members[8].posY);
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
                                    GameState.aiming = false;
                                    GameState.aimDirection = -1;
                                    actionStarted = false;
                                    attackLocked = false;
                                    actionPending = false;
                                } else {
                                    command = 3;
                                }
                                actionTimer = 0;
                                kickOffTime = GLLib.frameCount + 15;
                            }
                        }
                    } else if (actionTimer == 2) {
                        // State 2 charges while key 17 is held, up to 12. On release it aims
                        // directly if possible, otherwise along targetDirection.
                        if (GameState.keyHeld(17) && chargeCount < 12) {
                            if (++chargeCount > 12) {
                                chargeCount = 12;
                            }
                        } else {
                            if (GameState.gameMode == 6 && Battle.scenarioStep == 9) {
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
                                if (GameState.gameMode == 6) {
                                    Battle.scriptedShot = true;
                                    if (Battle.scenarioStep == 9 && blockerA != Battle.homeTeam.members[8]) {
                                        Battle.interpolate(100, this.posX, this.posY, Battle.homeTeam.members[8].posX, Battle.homeTeam.members[8].posY);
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
                                GameState.aiming = false;
                                GameState.aimDirection = -1;
                            } else {
                                command = 3;
                            }
                            actionTimer = 0;
                            kickOffTime = GLLib.frameCount + 15;
                        }
                    } else if (actionTimer == 3) {
                        // State 3 charges while key 6 is held. The highlight turns on once the
                        // charge passes 6.
                        if (GameState.keyHeld(6) && chargeCount < 12) {
                            if (++chargeCount > 12) {
                                chargeCount = 12;
                            }
                            if (chargeCount > 6) {
                                GameState.powerHighlight = true;
                            } else {
                                GameState.powerHighlight = false;
                            }
                        } else {
                            if (airborne && mode2 != 13) {
                                if (GameState.controlScheme == 0) {
                                    // Power scales linearly with the charge, multiplied before
                                    // dividing to keep precision. Example: cameraZoom 100 with a
                                    // charge of 6 gives 50.
                                    actOnTarget(cameraZoom * chargeCount / 12);
                                } else {
                                    aimAndFire(cameraZoom * chargeCount / 12);
                                }
                                GameState.aiming = false;
                                GameState.aimDirection = -1;
                                actionTimer = 0;
                            } else {
                                command = 4;
                            }
                            kickOffTime = GLLib.frameCount + 15;
                        }
                    } else if (actionTimer != 6 && actionTimer != 9) {
                        if (!Battle.cutsceneActive) {
                            int inputSlot = this.inputSlot;
                            if (!GameState.keyReleased(11)) {
                                int inputSlot1 = this.inputSlot;
                                if (!GameState.keyReleased(17)) {
                                    int inputSlot2 = this.inputSlot;
                                    if (!GameState.keyReleased(6)) {
                                        int inputSlot3 = this.inputSlot;
                                        if (!GameState.keyReleased(16)) {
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
                                if (GameState.keyReleased(11)) {
                                    int i = 1;
                                    // i ends one below the highest index in 1..10 whose posY2 is
                                    // not 1, or stays 1 if every one of them is 1. The pass target
                                    // is then drawn at random from members 1..i.
                                    for (int i1 = 1; i1 < 11; i1++) {
                                        if (board.members[i1].posY2 != 1) {
                                            i = i1 - 1;
                                        }
                                    }
                                    Battle.passTarget = board.members[GameState.randomRange(1, i)];
                                    moveToPosition(Battle.passTarget.posX, Battle.passTarget.posY, 5120);
                                } else {
                                    // For other keys the ball goes to a random offset. About four
                                    // times in five, offsetX is pushed 30 to 60 further from zero,
                                    // keeping its sign.
                                    int offsetX = GameState.randomRange(-150, 150);
                                    int offsetY = GameState.randomRange(-200, 200);
                                    if (GameState.randomRange(0, 100) > 20) {
                                        int extra = GameState.randomRange(30, 60);
                                        offsetX = (offsetX <= 0 ? -extra : extra) + offsetX;
                                    }
                                    // The offset is mirrored for a board not attacking right, then
                                    // shifted left by 8 into the scale of posX and posY. Example:
                                    // offsetX 140 becomes 35840.
                                    moveToPosition((!board.attacksRight ? -offsetX : offsetX) << 8, offsetY << 8, 5120);
                                }
                            } else if (!autoControl && this != secondaryEnemy) {
                                if (airborne) {
                                    if (mode2 == 13 && animPhase == 1) {
                                        animDone = true;
                                        idleSince = 0L;
                                    }
                                    // Pressing a key starts a charge state: key 11 enters state 5
                                    // from 0, key 17 enters state 2 from 4, and key 6 enters state
                                    // 3 from 1. Key 12 mode blocks key 11, and mode2 13 blocks all
                                    // three.
                                    if (GameState.keyPressed(11) && mode2 != 13 && GameState.gameMode != 12) {
                                        actionTimer = 5;
                                        chargeCount = 0;
                                        GameState.aiming = true;
                                        if (GameState.controlScheme == 0) {
                                            // The current selection is moved into homeSlot and
                                            // cleared, so the selected member is used as the pass
                                            // target when state 5 resolves.
                                            homeSlot = GameState.selectedSlot;
                                            GameState.selectedSlot = -1;
                                        }
                                    } else if (GameState.keyPressed(17) && mode2 != 13) {
                                        actionTimer = 2;
                                        chargeCount = 4;
                                        GameState.aiming = true;
                                    } else if (GameState.keyPressed(6) && mode2 != 13) {
                                        actionTimer = 3;
                                        chargeCount = 1;
                                        GameState.aiming = true;
                                    } else {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameState.keyReleased(16)) {
                                            actionTimer = 6;
                                            chargeCount = 0;
                                        }
                                    }
                                } else if (blockerA != null && board != blockerA.board || secondaryEnemy != null && board != secondaryEnemy.board) {
                                    int inputSlot1 = this.inputSlot;
                                    if (GameState.keyReleased(17)) {
                                        if (GameState.gameMode == 8) {
                                            board.setFormationShift(true);
                                        }
                                        board.setPressing(true);
                                    } else if (tileGroup.keeper.mode2 != 8) {
                                        int inputSlot2 = this.inputSlot;
                                        int follow;
                                        if (GameState.keyReleased(11)) {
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
                                            if (GameState.keyReleased(17)) {
                                                endTurn();
                                                follow = 1;
                                            } else {
                                                int inputSlot4 = this.inputSlot;
                                                if (GameState.keyReleased(6)) {
                                                    endTurn();
                                                }
                                                follow = 0;
                                            }
                                        }
                                        // Selection updates only after an attack or endTurn, and
                                        // only while pendingAction is 0.
                                        if (follow != 0 && pendingAction == 0) {
                                            updateSelection();
                                        }
                                    }
                                } else if (GameState.gameMode == 13 && board.controlType == 1) {
                                    int inputSlot1 = this.inputSlot;
                                    if (GameState.keyReleased(11)) {
                                        hasTarget = true;
                                    }
                                } else {
                                    if (GameState.gameMode != 13) {
                                        // Outside mode 13, an input here always sets pendingAction
                                        // to 1.
                                        pendingAction = 1;
                                    }
                                    if (board.controlType == 1) {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameState.keyReleased(11)) {
                                            command = 2;
                                            chargeCount = 6;
                                        } else {
                                            int inputSlot2 = this.inputSlot;
                                            if (GameState.keyReleased(17)) {
                                                command = 3;
                                                chargeCount = 6;
                                            } else {
                                                int inputSlot3 = this.inputSlot;
                                                if (GameState.keyReleased(6)) {
                                                    command = 4;
                                                    chargeCount = 6;
                                                }
                                            }
                                        }
                                    } else {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameState.keyReleased(17)) {
                                            if (GameState.gameMode == 8) {
                                                board.setFormationShift(true);
                                            }
                                            board.setPressing(true);
                                        } else {
                                            int inputSlot2 = this.inputSlot;
                                            if (GameState.keyReleased(6)) {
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
                                if (GameState.keyReleased(11) && mode2 != 13 && GameState.gameMode != 12) {
                                    if (board.controlType == 1 && airborne) {
                                        actionTimer = 5;
                                        chargeCount = 0;
                                        GameState.aiming = true;
                                    } else if (GameState.gameMode == 13 && board.controlType == 1 && !airborne) {
                                        // kickOffTeam 0 means no distance limit. Otherwise the
                                        // unit must be within 30% of it, for example under 1500
                                        // when kickOffTeam is 5000. The limit is used once and
                                        // then cleared.
                                        if (kickOffTeam == 0 || distance < kickOffTeam * 3 / 10) {
                                            actionTimer = 5;
                                            chargeCount = 0;
                                            GameState.aiming = true;
                                            kickOffTeam = 0;
                                        }
                                    } else {
                                        actionTimer = 5;
                                        chargeCount = 0;
                                        attackMode = true;
                                        if (GameState.controlScheme == 0) {
                                            homeSlot = GameState.selectedSlot;
                                            GameState.selectedSlot = -1;
                                        }
                                        if (board.controlType == 1) {
                                            GameState.aiming = true;
                                        }
                                    }
                                } else {
                                    int inputSlot2 = this.inputSlot;
                                    if (GameState.keyReleased(17) && mode2 != 13) {
                                        if (airborne) {
                                            actionTimer = 2;
                                            chargeCount = 4;
                                            GameState.aiming = true;
                                        } else if (board.controlType == 1) {
                                            chargeCount = 6;
                                            command = 3;
                                        } else {
                                            if (GameState.gameMode == 8) {
                                                board.setFormationShift(true);
                                            }
                                            board.setPressing(true);
                                        }
                                    } else {
                                        int inputSlot3 = this.inputSlot;
                                        if (GameState.keyReleased(6) && mode2 != 13) {
                                            actionTimer = 3;
                                            chargeCount = 1;
                                            if (board.controlType == 1) {
                                                GameState.aiming = true;
                                            }
                                        } else {
                                            int inputSlot4 = this.inputSlot;
                                            if (GameState.keyReleased(16)) {
                                                actionTimer = 9;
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
                        startDying(extraTime);
                        chargeCount = 0;
                        actionTimer = 0;
                        extraTime = -1;
                        GameState.comboTimer = 0L;
                        GameState.comboCount = 0;
                        GameState.comboStart = GLLib.getTime();
                    }
                }
                if (controlMode == 1 || controlMode == 0) {
                    // the input slot is borrowed from the team while the input is read and restored afterwards
                    int inputSlot = this.inputSlot;
                    if (this.inputSlot == -1) {
                        this.inputSlot = board.teamIndex;
                    }
                    int touched = GameState.touchInput() != -1 ? 1 : 0;
                    int inputDir = GameState.inputDirection();
                    // A queued direction is used only when there is no live input this frame. It
                    // is cleared every frame either way, so it can never apply twice.
                    if (GameState.queuedInputDirection != -1 && inputDir == -1) {
                        inputDir = GameState.queuedInputDirection;
                    }
                    GameState.queuedInputDirection = -1;
                    int touchX;
                    int touchY;
                    // For controlType -1 the touch target is read once and reset. It survives only
                    // if one of the runTo branches below writes it back.
                    if (board.controlType == -1) {
                        touchX = GameState.touchTargetX;
                        touchY = GameState.touchTargetY;
                        GameState.touchTargetX = -1;
                        GameState.touchTargetY = -1;
                    } else {
                        touchY = -1;
                        touchX = -1;
                    }
                    movement: {
                        if (Battle.matchPhase == 0) {
                            if (touched != 0) {
                                // Any touch clears the held-input time for this slot.
                                lastInputTime[this.inputSlot] = 0L;
                            }
                            readInput: {
                                if (inputDir != -1) {
                                    int delta = directionDelta(direction, inputDir);
                                    if (mode2 == 1 && GameState.analogMode && (delta == 2 || delta == -2)) {
                                        // Analog input two steps away turns the unit only one step
                                        // toward it. The & applies after the additions, so the sum
                                        // wraps into 0..7. Example: direction 1 with delta 2 gives
                                        // (1 + 1 + 8) & 7 = 2, and direction 0 with delta -2 gives
                                        // 7.
                                        inputDir = direction + (delta >> 1) + 8 & 7;
                                    } else if (mode2 == 1 && !GameState.analogMode && airborne && (delta >= 2 || delta <= -2)) {
                                        queuedDirection = inputDir;
                                        targetDirection = inputDir;
                                        snapTurn();
                                        turnRequested = true;
                                    } else if (mode2 == 1 && !GameState.analogMode && (delta == -1 || delta == 1)) {
                                        // stick slope, 8.8 fixed point
                                        int ratio;
                                        // A purely vertical stick would divide by zero here. 1500
                                        // is used as a steep slope, so it passes the > 383 test
                                        // for directions 0 and 4 and fails both the < 1287
                                        // diagonal test and the < 171 test.
                                        if (GameState.stickX == 0) {
                                            ratio = 1500;
                                        } else {
                                            ratio = (GLLib.absValue(GameState.stickY) << 8) / GLLib.absValue(GameState.stickX);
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
                                        if (direction == 0 && ratio > 383 && GameState.stickY < 0) {
                                            inputDir = direction;
                                        } else if (direction == 1 && ratio > 51 && ratio < 1287 && GameState.stickY < 0 && GameState.stickX > 0) {
                                            inputDir = direction;
                                        } else if (direction == 2 && ratio < 171 && GameState.stickX > 0) {
                                            inputDir = direction;
                                        } else if (direction == 3 && ratio > 51 && ratio < 1287 && GameState.stickY > 0 && GameState.stickX > 0) {
                                            inputDir = direction;
                                        } else if (direction == 4 && ratio > 383 && GameState.stickY > 0) {
                                            inputDir = direction;
                                        } else if (direction == 5 && ratio > 51 && ratio < 1287 && GameState.stickY > 0 && GameState.stickX < 0) {
                                            inputDir = direction;
                                        } else if (direction == 6 && ratio < 171 && GameState.stickX < 0) {
                                            inputDir = direction;
                                        } else if (direction == 7 && ratio > 51 && ratio < 1287 && GameState.stickY < 0 && GameState.stickX < 0) {
                                            inputDir = direction;
                                        }
                                    }
                                    // A turn of more than two steps while airborne clears the
                                    // remembered input, so it is not replayed. Any other input
                                    // records the frame and the direction for this input slot.
                                    if (airborne && mode2 == 1 && GLLib.absValue(delta) > 2) {
                                        lastInputTime[this.inputSlot] = 0L;
                                        lastInputDirection[this.inputSlot] = -1;
                                    } else {
                                        lastInputTime[this.inputSlot] = GLLib.frameCount;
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
                                            int i2 = directionOrder[i1];
                                            int inputSlot1 = this.inputSlot;
                                            if (GameState.keyReleased(i2)) {
                                                actionTimer = 4;
                                                chargeCount = 0;
                                                inputDir = -1;
                                                break readInput;
                                            }
                                            int i3 = directionOrder[i1];
                                            int inputSlot2 = this.inputSlot;
                                            if (GameState.keyDown(i3)) {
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
                                if (turnMode == 0 || turnMode == 2) {
                                    turnActive = false;
                                }
                                // Analog steering marks the turn as active. In mode 6 this applies
                                // only from scenario step 4 on.
                                if (GameState.analogMode && (GameState.gameMode != 6 || Battle.scenarioStep >= 4)) {
                                    if (this == secondaryEnemy && inputDir != direction) {
                                        turnPending = true;
                                    }
                                    if (autoControl) {
                                        turnRequested = true;
                                    }
                                    turnMode = 1;
                                    turnActive = true;
                                    // facing is kept in half-steps, direction * 2. It is resynced
                                    // only when it drifts more than one half-step, so a one
                                    // half-step lean survives.
                                    if (GLLib.absValue(facing - direction * 2) > 1) {
                                        facing = direction << 1;
                                    }
                                    // This is the direction from this unit toward (0,0), doubled
                                    // into the same half-step scale as facing.
                                    ballAngle = directionTo(0 - this.posX, 0 - this.posY) << 1;
                                }
                            }
                            // A unit waiting on selection (pendingAction 0) updates it on any
                            // direction or key input.
                            if (pendingAction == 0 && (inputDir != -1 || GLLib.getHeldKey() != -1 || GLLib.getPressedKey() != -1)) {
                                updateSelection();
                            }
                            control: {
                                if (autoControl && GameState.gameMode != 14) {
                                    if (board.controlType == 1) {
                                        steerManual(inputDir);
                                        break control;
                                    }
                                    GameObject ball = GameObject.ball;
                                    // Under autoControl, manual steering is used with a free ball
                                    // state 10, controlScheme 0 or difficulty below 4. It is also
                                    // used while key 11 is held on the ground.
                                    if (GameObject.ballState == 10 || GameState.controlScheme == 0 || GameState.difficulty < 4) {
                                        steerManual(inputDir);
                                        break control;
                                    }
                                    if (board.controlType != 1) {
                                        int inputSlot1 = this.inputSlot;
                                        if (GameState.keyDown(11)) {
                                            int inputSlot2 = this.inputSlot;
                                            if (!GameState.keyReleased(11) && !airborne) {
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
                                            if (GameState.keyDown(11)) {
                                                int inputSlot2 = this.inputSlot;
                                                if (!GameState.keyReleased(11)) {
                                                    break passKey;
                                                }
                                            }
                                            if (GameState.controlScheme != 0 || !GameState.autoPass) {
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
                                                    runTo(GameObject.ball.posX, GameObject.ball.posY, true);
                                                    break control;
                                                }
                                                // The blocker is not shadowed while the other team's
                                                // keeper is in mode2 8.
                                                if (tileGroup.keeper.mode2 != 8) {
                                                    setMoveStyle(blockerA.slot);
                                                }
                                                break control;
                                            }
                                            pendingAction = -1;
                                            markAttack();
                                            break control;
                                        }
                                    }
                                }
                                sprintCheck: {
                                    if (GameState.gameMode == 13) {
                                        int inputSlot1 = this.inputSlot;
                                        if (!GameState.keyDown(16)) {
                                            int inputSlot2 = this.inputSlot;
                                            if (!GameState.keyReleased(16)) {
                                                break sprintCheck;
                                            }
                                        }
                                        if (!airborne && this != secondaryEnemy) {
                                            // In mode 13, key 16 sends a grounded unit back to its
                                            // home cell and skips the rest of the movement
                                            // handling.
                                            runTo(board.cellToCoord(homeCellX), board.cellToCoord(homeCellY), false);
                                            break movement;
                                        }
                                    }
                                }
                                int inputSlot1 = this.inputSlot;
                                // Holding key 16 on the ground attacks within attackRange, or
                                // chases the ball when out of range or without a blocker. Scenario
                                // step 40 suppresses the attack.
                                if (GameState.keyDown(16)) {
                                    int inputSlot2 = this.inputSlot;
                                    if (!GameState.keyReleased(16) && !airborne) {
                                        if (distance < attackRange && blockerA != null) {
                                            if (Battle.scenarioStep != 40) {
                                                markAttack();
                                            }
                                        } else {
                                            runTo(GameObject.ball.posX, GameObject.ball.posY, true);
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
                                    if (GameState.keyDown(6)) {
                                        int inputSlot3 = this.inputSlot;
                                        if (!GameState.keyReleased(6) && !airborne) {
                                            if (blockerA != null) {
                                                pendingAction = -1;
                                                endTurn();
                                                break control;
                                            }
                                            runTo(GameObject.ball.posX, GameObject.ball.posY, true);
                                            break control;
                                        }
                                    }
                                }
                                if (pendingAction == 1) {
                                    // State 4 is dropped when a pending move resumes.
                                    if (actionTimer == 4) {
                                        pendingAction = -1;
                                        chargeCount = 0;
                                    }
                                    // A free-move bonus lets the input steer directly, except for
                                    // the allied, secondary and active units, and it clears any
                                    // queued direction and command.
                                    if (inputDir != -1 && alliedUnit != this && secondaryEnemy != this && activePlayer != this && getBonus(inputDir) == Unit.freeMoveCode) {
                                        int freeMoveCode = Unit.freeMoveCode;
                                        queuedDirection = -1;
                                        command = -1;
                                        if (actionTimer == 4) {
                                            actionTimer = 0;
                                            chargeCount = 0;
                                        }
                                        turnTo(inputDir);
                                    } else if (getBonus(inputDir) == Unit.followCode) {
                                        int followCode = Unit.followCode;
                                        turnTo((blockerA != null ? blockerA : secondaryEnemy).direction);
                                    } else {
                                        runTo(GameObject.ball.posX, GameObject.ball.posY, !running && !turnActive ? false : alwaysRun);
                                    }
                                } else if (pendingAction == 3) {
                                    // pendingAction 3 waits until the unit is close enough or
                                    // within 1280, then attacks once.
                                    if (closeEnough || distance < 1280) {
                                        markAttack();
                                        pendingAction = -1;
                                    }
                                } else if (inputDir != -1) {
                                    if (this == secondaryEnemy) {
                                        if (unitType == 32) {
                                            keepFacing = true;
                                        }
                                        turnTo(direction);
                                        // A different input direction for secondaryEnemy is queued
                                        // and applied later through pendingAction 1, except under
                                        // controlMode 4.
                                        if (inputDir != direction && controlMode != 4) {
                                            turnActive = false;
                                            turnMode = 2;
                                            queuedDirection = inputDir;
                                            command = -1;
                                            pendingAction = 1;
                                        } else if (!GameState.analogMode) {
                                            turnMode = 2;
                                            queuedDirection = inputDir;
                                        }
                                    } else if (blockerA == null && secondaryEnemy == null) {
                                        if (GameState.gameMode != 13) {
                                            if (inputDir != -1 && alliedUnit != this && activePlayer != this) {
                                                queuedDirection = -1;
                                                command = -1;
                                                if (actionTimer == 4) {
                                                    actionTimer = 0;
                                                    chargeCount = 0;
                                                }
                                                turnTo(inputDir);
                                            } else {
                                                pendingAction = 1;
                                                queueDirection(inputDir);
                                            }
                                        }
                                    } else if (airborne) {
                                        keepFacing = false;
                                        int turnAmount = GLLib.absValue(directionDelta(direction, inputDir));
                                        // A turn of more than one step while running in mode2 1
                                        // goes through activate. ammoE 0 activates with true, 2 or
                                        // more sets flankFlag, and 1 or negative values take the
                                        // last branch.
                                        if (mode2 == 1 && turnAmount > 1 && controlMode != 4) {
                                            boolean sprinting = this.sprinting;
                                            if (actionTimer != 3) {
                                                actionTimer = 0;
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
                                            turnMode = 0;
                                            turnActive = false;
                                        } else if (mode2 != 13 && actionTimer != 5 && command != 4) {
                                            queuedDirection = -1;
                                            if (actionTimer != 3) {
                                                command = -1;
                                                if (actionTimer == 4) {
                                                    actionTimer = 0;
                                                    chargeCount = 0;
                                                }
                                            }
                                            turnTo(inputDir);
                                        }
                                    } else if (GameState.gameMode == 13) {
                                        queuedDirection = -1;
                                        command = -1;
                                        if (actionTimer == 4) {
                                            actionTimer = 0;
                                            chargeCount = 0;
                                        }
                                        turnTo(inputDir);
                                        int freeMoveCode = Unit.freeMoveCode;
                                    } else if (blockerA == tileGroup.keeper) {
                                        queuedDirection = -1;
                                        command = -1;
                                        if (actionTimer == 4) {
                                            actionTimer = 0;
                                            chargeCount = 0;
                                        }
                                        turnTo(inputDir);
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
                                            if (attackDelay > 0) {
                                                attackDelay--;
                                            } else {
                                                pendingAction = -1;
                                                markAttack();
                                            }
                                        } else if (getBonus(inputDir) == Unit.followCode) {
                                            int followCode = Unit.followCode;
                                            turnTo((blockerA != null ? blockerA : secondaryEnemy).direction);
                                        } else if (getBonus(inputDir) == 0) {
                                            if (blockerA == null) {
                                                runTo(GameObject.ball.posX, GameObject.ball.posY, true);
                                            } else if (tileGroup.keeper.mode2 != 8) {
                                                setMoveStyle(blockerA.slot);
                                            }
                                        } else {
                                            queuedDirection = -1;
                                            command = -1;
                                            if (actionTimer == 4) {
                                                actionTimer = 0;
                                                chargeCount = 0;
                                            }
                                            turnTo(inputDir);
                                            int freeMoveCode = Unit.freeMoveCode;
                                        }
                                    }
                                    lastMoveDirection[this.inputSlot] = inputDir;
                                } else if (mode2 == 1 && GameState.gameMode != 3) {
                                    queuedDirection = -1;
                                    sliding = false;
                                    if (this == secondaryEnemy) {
                                        turnTo(homeDirection);
                                        turnActive = false;
                                        turnMode = 2;
                                        if (actionTimer == 9) {}
                                    } else if (actionTimer == 0 && GameState.controlScheme == 1) {
                                        // With holdDirection, the last direction is held through
                                        // state 4 for up to 8 frames, counted by lockTicks.
                                        // Without it, the remembered direction is cleared at once.
                                        if (lastMoveDirection[this.inputSlot] != -1 && airborne) {
                                            if (!GameState.holdDirection) {
                                                actionTimer = 0;
                                                lastMoveDirection[this.inputSlot] = -1;
                                                activate(false);
                                                turnMode = 0;
                                                turnActive = false;
                                            } else {
                                                actionTimer = 4;
                                                lockTicks = 0;
                                                turnTo(lastMoveDirection[this.inputSlot]);
                                                turnActive = false;
                                                turnMode = 2;
                                            }
                                        } else if (airborne && repeatActive) {
                                            // A repeat re-issues the current direction for up to
                                            // repeatLimit frames, then switches itself off.
                                            if (repeatCount < repeatLimit) {
                                                keepFacing = false;
                                                turnTo(direction);
                                                repeatCount++;
                                            } else {
                                                repeatActive = false;
                                                repeatCount = 0;
                                            }
                                        } else {
                                            if (pendingAction == 0) {
                                                pendingAction = 1;
                                            } else if (!running && !stopping) {
                                                activate(false);
                                            }
                                            turnMode = 0;
                                            turnActive = false;
                                        }
                                    } else if (actionTimer == 4) {
                                        if (lockTicks < 8) {
                                            lockTicks++;
                                            turnTo(lastMoveDirection[this.inputSlot]);
                                        } else {
                                            GameState.holdDirection = false;
                                            actionTimer = 0;
                                            lastMoveDirection[this.inputSlot] = -1;
                                            activate(false);
                                            turnMode = 0;
                                            turnActive = false;
                                        }
                                    } else if (GameState.controlScheme == 0 && touchX != -1 && touchY != -1) {
                                        // The touch target is written back so it survives the next
                                        // read, and the unit keeps running to it.
                                        GameState.touchTargetX = touchX;
                                        GameState.touchTargetY = touchY;
                                        runTo(GameState.touchTargetX, GameState.touchTargetY, true);
                                    }
                                } else if (mode2 == 0 && (GameState.controlScheme == 1 || touchX == -1 && touchY == -1)) {
                                    if (!airborne && !autoControl && direction != homeDirection) {
                                        returnToFacing(-1);
                                    }
                                } else if (GameState.controlScheme == 0 && touchX != -1 && touchY != -1) {
                                    GameState.touchTargetX = touchX;
                                    GameState.touchTargetY = touchY;
                                    runTo(GameState.touchTargetX, GameState.touchTargetY, true);
                                }
                            }
                            // The touch target was read this frame but not written back, meaning
                            // no unit is running to it, so the touch offsets are dropped as well.
                            if (touchX != -1 && touchY != -1 && GameState.touchTargetX == -1 && GameState.touchTargetY == -1) {
                                GameState.touchOffsetX = -1;
                                GameState.touchOffsetY = -1;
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
                if (board.members[0].airborne || tileGroup.members[0].airborne || actionTimer == 0 && command != 2 && command != 4 && command != 3 && GameState.aiming) {
                    GameState.aiming = false;
                    GameState.aimDirection = -1;
                    actionStarted = false;
                    attackLocked = false;
                    actionPending = false;
                    if (board.members[0].airborne || tileGroup.members[0].airborne) {
                        focusX = -1;
                        focusY = -1;
                    }
                }
            }
        }
    }
}
