package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends GameObject {
    private static int cameraDistance;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int anchorX;
    private int anchorY;
    private int anchorZ;
    private int height;
    private int action;
    public int aggression;
    private int accuracy;
    private int armorLevel;
    public int state;
    public Battle board;
    public int slot;
    public int command;
    public int mode2;
    public int altMode;
    public int facing;
    public int direction;
    public int dashSpeed;
    private int fastSpeed;
    public int hitCount;
    public int missCount;
    public int charge;
    private static int burstCount;
    private static int baseDelay2;
    private static boolean boostReady;
    public int distance;
    public int heading;
    public static int aimX;
    public static int aimY;
    public static int targetIndex;
    public static Unit awayTeam;
    public boolean aggressive;
    public static int chargeCount;
    public static boolean isPenaltyTaken;
    public boolean arrived;
    public boolean attacking;
    public boolean airborne;
    public int unitType;
    public static Unit leader;
    public static int offsetX;
    public static int offsetY2;
    public boolean canFire;
    private boolean dying;
    public Battle tileGroup;
    public boolean hasLeft;
    public static Unit alliedUnit;
    public static int boundX;
    private int modDefense;
    public byte flags = 0;
    public int pendingAction = -1;

    // Keeps the ball on the foot during the kick animation and releases it once the animation ends.
    private void advance() {
        int unitSize = this.getUnitSize();
        int ballDistance = GameUtil.moveDistance(ball.prevX - this.posX, ball.prevY - this.posY);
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

                setVelocity4(2048, kickDirection);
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
                GLLib.cp(directionDelta(this.direction, this.facing));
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
                    setVelocity4(1280, this.direction);
                    ball.posX = this.posX + offsetX;
                    ball.posY = this.posY + offsetY2;
                }
            } else {
                setVelocity4(1280, this.direction);
                ball.posZ = restHeight;
                ball.posX = this.posX + offsetX;
                ball.posY = this.posY + offsetY2;
            }
        }

        AnimationPlayer player = new AnimationPlayer(this.anim.getSequence(), 0, this.altY);
        player.startSequence(this.animId, -1);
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
            if ((this.board.eventType == 0 || this == awayTeam) && this.tileGroup.powerShot) {
                int team = this.board.teamIndex;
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
                    kickBall(0, this.anchorX, this.anchorY, 0, -1, -1);
                    GameUtil.recordStat(this.board.teamIndex, 10);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.missCount;
                    }
                }
            } else if (this.unitType == 13) {
                this.velY = this.velX = 0;
                this.endTurn2();
                if (this.mode2 == 2 || this.mode2 == 3) {
                    kickBall(0, this.anchorX, this.anchorY, 0, -1, -1);
                    GameUtil.recordStat(this.board.teamIndex, 10);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.missCount;
                    }

                    GameUtil.playSound(58);
                } else if (this.mode2 == 4) {
                    if (this.board.eventType == 0 || this == awayTeam) {
                        int team = this.board.teamIndex;
                        GameUtil.playCommentary(true, 5);
                    }

                    bonus = this.modDefense;
                    kickBall(2, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                    GameUtil.recordStat(this.board.teamIndex, 0);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.hitCount;
                    }

                    if (this.isPathClear()) {
                        if (!GameUtil.isStatsFrozen()) {
                            ++this.charge;
                        }

                        GameUtil.recordStat(this.board.teamIndex, 1);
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
                    if ((this.flags & 8) != 0) {
                        // armorLevel 80 takes 20 / 5 = 4 off kickRange.
                        bonus = kickRange - (100 - this.armorLevel) / 5;
                    } else if (GameUtil.randomInt(0, 100) > (this.aggression - 50) * 14 / 10 + 50 || boostReady && (this.hasLeft || this.aggressive) && burstCount >= baseDelay2) {
                        bonus -= (100 - this.armorLevel) / 3;
                    }

                    kickBall(0, this.anchorX, this.anchorY, 0, -1, -1);
                    GameUtil.recordStat(this.board.teamIndex, 10);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.missCount;
                    }

                    if (alliedUnit.board.eventType == 0 || alliedUnit == awayTeam) {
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
                    if (this.slot != 0 && (GameUtil.gameMode != 11 || Battle.userTeam.teamIndex != 0)) {
                        if (this.pendingAction == 4) {
                            this.pendingAction = -1;
                            kickBall(1, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        } else if (this.board.mirrored ? this.posX > -boundX << 8 : this.posX < boundX << 8) {
                            if (chargeCount == 12 && this.isBeyondBoundary()) {
                                bonus = 2;
                                kickBall(2, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                            } else {
                                bonus = this.altMode;
                                kickBall(10, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                            }
                        } else {
                            kickBall(1, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        }
                    } else {
                        if (this.unitType == 110) {
                            bonus = 2;
                            kickBall(10, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        } else {
                            isPenaltyTaken = true;
                            kickBall(1, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        }

                        // isPenaltyTaken is true only for the duration of the kickBall call on the
                        // penalty path.
                        isPenaltyTaken = false;
                    }

                    GameUtil.recordStat(this.board.teamIndex, 10);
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

                    if ((alliedUnit.board.eventType == 0 || alliedUnit == awayTeam) && GameUtil.matchType != 99) {
                        if (this.unitType == 47) {
                            int team = this.board.teamIndex;
                            GameUtil.playCommentary(true, 6);
                        } else if ((this.flags & 4) != 0 && chargeCount >= 6) {
                            int team = this.board.teamIndex;
                            GameUtil.playCommentary(true, 2);
                        } else if ((this.flags & 2) != 0 && this.anchorZ > 0) {
                            int team = this.board.teamIndex;
                            GameUtil.playCommentary(true, 3);
                        } else if (chargeCount < 6) {
                            int team = this.board.teamIndex;
                            GameUtil.playCommentary(true, 0);
                        } else if (this.board.powerShot) {
                            int team = this.board.teamIndex;
                            GameUtil.playCommentary(true, 4);
                        } else {
                            int team = this.board.teamIndex;
                            GameUtil.playCommentary(true, 1);
                        }
                    }

                    bonus = this.accuracy;
                    // With flag 4, event type 0 needs a charge of at least 6, while event type 1
                    // takes a random half. Flag 2 with a positive anchorZ allows the curved
                    // variant unless curves are disabled.
                    if ((this.flags & 4) != 0 && (this.board.eventType == 0 && chargeCount >= 6 || this.board.eventType == 1 && GameUtil.randomInt(0, 1) == 0)) {
                        if ((this.flags & 2) == 0 || this.anchorZ <= 0 || GameUtil.randomInt(0, 2) != 0 || GameUtil.curveDisabled) {
                            kickBall(9, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                        } else {
                            kickBall(2, this.anchorX, this.anchorY, this.anchorZ, 150, 0);
                        }
                    } else if ((this.flags & 2) != 0 && this.anchorZ > 0 && !GameUtil.curveDisabled && GameUtil.randomInt(0, 1) == 0) {
                        kickBall(2, this.anchorX, this.anchorY, this.anchorZ, 150, 0);
                    } else {
                        kickBall(2, this.anchorX, this.anchorY, this.anchorZ, -1, -1);
                    }

                    GameUtil.markShotPosition(ball.posX, ball.posY, ball.posZ);
                    GameUtil.recordStat(this.board.teamIndex, 0);
                    if (!GameUtil.isStatsFrozen()) {
                        ++this.hitCount;
                    }

                    if (this.isPathClear()) {
                        if (!GameUtil.isStatsFrozen()) {
                            ++this.charge;
                        }

                        GameUtil.recordStat(this.board.teamIndex, 1);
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
            this.tileGroup.powerShot = this.board.powerShot;
            Battle.lastShootingTeam = this.board.teamIndex;
            power = 0;
            if (Battle.setPieceType != 0) {
                int team = this.board.teamIndex;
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
            if (Battle.getControlMode() == 1 && this.slot == GameUtil.controlledSlots[1] && this.board.teamIndex == 1) {
                Battle.userTeam.selectPlayer(this.slot);
            }

            if (Battle.setPieceType != 0) {
                // In a set piece the kicker first runs toward the ball at dashSpeed. The kick
                // itself waits until the unit is within 1280 of the ball.
                if (this.distance > 1280) {
                    pushAway(this.dashSpeed, ball.posX - this.posX, ball.posY - this.posY);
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
            pushAway(this.fastSpeed, ball.velX, ball.velY);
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
                pushAway(GameUtil.moveDistance(this.board.touchEndX - this.posX, this.board.touchEndY - this.posY), this.board.touchEndX - this.posX, this.board.touchEndY - this.posY);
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
                        this.setTarget2(aimX, aimY, targetIndex);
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

                if (GameUtil.moveDistance(this.anchorX - this.posX, this.anchorY - this.posY) > 30720) {
                    pushAway(1920, this.anchorX - this.posX, this.anchorY - this.posY);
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
                    speed = mode == 0 ? 512 : GameUtil.moveDistance(swipeX, swipeY) / 6;
                    this.setAction(15);
                } else {
                    int endX = this.board.touchEndX;
                    int endY = this.board.touchEndY;
                    swipeX = endX - this.board.touchStartX;
                    swipeY = endY - this.board.touchStartY;
                    speed = GameUtil.moveDistance(swipeX, swipeY);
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
                    setVelocity4(speed, this.direction);
                } else {
                    pushAway(speed, swipeX, swipeY);
                }

                this.velX = offsetX;
                this.velY = offsetY2;
                // If the swipe velocity points roughly opposite to the facing (direction + 4), it
                // is replaced by a velocity along the facing.
                if (isAdjacentDirection(directionTo(this.velX, this.velY), this.direction + 4 & 7)) {
                    setVelocity4(speed, this.direction);
                    this.velX = offsetX;
                    this.velY = offsetY2;
                }

                // Here the deceleration is one fifth of the velocity.
                this.decelX = -this.velX / 5;
                this.decelY = -this.velY / 5;
                this.board.gestureType = 0;
                if (this.board.teamIndex == 1 && this.board.isInDefensiveArea(this.posX, this.posY) && !this.canFire && leader != null && leader.command == 4) {
                    if (GameUtil.moveDistance(this.posX - leader.posX, this.posY - leader.posY) < 8192) {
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

                if (GameUtil.moveDistance(aimDx, aimDy) > maxDistance) {
                    // maxDistance >> 4 is shifted back by 4, so the clamped anchor lands near
                    // maxDistance before the ±7680 spread is added.
                    pushAway(maxDistance >> 4, aimDx, aimDy);
                    this.anchorX = this.posX + (offsetX << 4) + GLLib.ah(-7680, 7680);
                    this.anchorY = this.posY + (offsetY2 << 4) + GLLib.ah(-7680, 7680);
                }

                if (GLLib.ah(0, 100) < 110 - this.getUnitAttribute(6)) {
                    this.anchorZ = 28160;
                } else {
                    this.anchorZ = 2560;
                }

                this.setAction(13);
                GameUtil.headerShot = newMode == 4;
                Unit opponent = findNearest(1 - this.board.teamIndex, false);
                if (opponent != null && (opponent.mode2 == 0 || opponent.mode2 == 1) && GameUtil.moveDistance(this.posX - opponent.posX, this.posY - opponent.posY) < 8192) {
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

                if (GameUtil.moveDistance(aimDx, aimDy) > 25600) {
                    // 1600 << 4 is 25600, the same limit tested above.
                    pushAway(1600, aimDx, aimDy);
                    this.anchorX = this.posX + (offsetX << 4);
                    this.anchorY = this.posY + (offsetY2 << 4);
                }

                this.setAction(47);
                Unit opponent = findNearest(1 - this.board.teamIndex, false);
                if (opponent != null && (opponent.mode2 == 0 || opponent.mode2 == 1) && GameUtil.moveDistance(this.posX - opponent.posX, this.posY - opponent.posY) < 8192) {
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

                if (newMode == 3 && chargeCount != 12 && this.isBeyondBoundary() && GameUtil.randomInt(0, 2) > 1 && this.attacking) {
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

                if (this.board.teamIndex == 1 && this.board.isInDefensiveArea(this.posX, this.posY) && !this.canFire && leader != null && leader.command == 4) {
                    if (GameUtil.moveDistance(this.posX - leader.posX, this.posY - leader.posY) < 8192) {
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
        if (newMode == 2 && this.anchorZ >= 0 && this.anchorZ < 11 && this.board.players[this.anchorZ].mode2 == 1 && GameUtil.moveDistance(this.board.players[this.anchorZ].posX - this.anchorX, this.board.players[this.anchorZ].posY - this.anchorY) <= 1280) {
            this.board.players[this.anchorZ].prepareTurn();
        }
    }

    private void followCar(Unit other) {
        this.prepareMove();
        pushAway(cameraDistance, other.velX, other.velY);
        this.posX += offsetX;
        this.posY += offsetY2;
    }
}
