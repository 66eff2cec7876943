package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends Athlete
{

    private static int aiRoll;
    public static int lastMoveTick;
    public static int primaryTargetIndex;
    public static int targetIndex;
    public static int chargeCount;
    public static Unit awayTeam;
    public static int offsetY2;
    public static Unit selectedUnit;
    public static Unit alliedUnit;
    public static int offsetX;
    private static boolean isWindy;
    public static int ballRadius = 390;
    public static boolean approaching;
    public static boolean forceAttack;
    public static boolean isPenalty;
    public static boolean frozen;
    private static boolean followingTarget;
    public static Unit[] activeUnits;
    public static int boundX;
    public static int boundY;
    public static Unit[] escortByTeam;
    private static int exitX;
    public Battle board;
    public Battle opponentBoard;
    public int slot;
    private int animationIndex;
    public int aggression;
    public int heading;
    public int distance;
    public int dashSpeed;
    public boolean arrived;
    private boolean dying;
    private int arriveRadius;
    private long timer2;
    private int armorLevel;
    private int shootSkill;
    private int velX2;
    private int velY2;
    public int mode2;
    public int state;
    public int direction;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int action;
    public int command;
    private int commandX;
    private int commandY;
    public boolean animating;
    private boolean freeKickPending;
    public boolean canFire;
    public int animFrame;
    public int animFrame2;
    public int command2;
    public boolean airborne;
    private boolean actionStarted2;
    public int unitType;
    public byte side;
    public byte flags2 = 0;
    public int[] recentPositions = new int[10];
    public int recentIndex = 0;
    private boolean engaged = false;

    public final void updateMovement()
    {
        boolean run = false;
        if(alliedUnit.board.teamIndex != board.teamIndex && !frozen && !inputLocked && mode == 0)
        {
            if(!approaching && !board.isInZone(ball.destX, ball.destY))
            {
                if(activeUnits[opponentBoard.teamIndex] != null)
                {
                    Unit opponent = activeUnits[opponentBoard.teamIndex];
                    int dir = directionTo(posX - opponent.posX, posY - opponent.posY);
                    if(opponent.heading != dir)
                    {
                        int shift = board.attacksRight ? 135168 : -135168;
                        pushAway(3072, opponent.posX - shift, opponent.posY);
                        moveTo(opponent.posX + offsetX, opponent.posY + offsetY2, false);
                        if(dir == board.getDirection(6))
                        {
                            action = 1;
                        }
                        return;
                    }
                }
            } else
            if((flags2 & 0x20) == 0 && approaching)
            {
                if(canReachBall())
                {
                    moveTo(ball.destX, ball.destY, true);
                    return;
                }
                moveTo(posX, posY, false);
                return;
            }
        } else
        if(activeUnits[opponentBoard.teamIndex] != null && board.ballHolder == -1 && mode == 10 && board.isInZone(ball.destX, ball.destY))
        {
            moveTo(opponentBoard.goalX, opponentBoard.goalY, true);
        }
        int k = GameUtil.distanceSquared(velX, velY);
        GameUtil.distanceSquared(ball.velX, ball.velY);
        if(k == 0)
        {
            int i = dashSpeed;
        }
        int n1 = distance;
        int l2 = dashSpeed;
        // If no two consecutive points repeat, j2 ends at the last index, pathX.length - 1.
        int j2 = 0;
        // Find where the path stops changing
        for(; j2 < pathX.length - 1; j2++)
        {
            if(pathX[j2] == pathX[j2 + 1] && pathY[j2] == pathY[j2 + 1])
            {
                break;
            }
        }

        if(isInRange(j2 - pathCount))
        {
            moveTo(posX, posY, false);
        } else
        {
            int k2 = j2;
            int j3 = heading;
            int k4 = pathCount - 1;
            int k3 = 0;
            boolean flag6 = false;
            // Scans from pathCount - 1 up to, but not including, j2; with pathCount 0 the start
            // index is -1 and the loop exits at once.
            do
            {
                if(k4 >= j2 || k4 < 0)
                {
                    break;
                }
                int i1 = k4 - pathCount;
                int pointX = pathX[k4];
                int pointY = pathY[k4];
                // In modes 10 and 1, points whose pathZ exceeds 20480 (defenseMode 0) or 6400 (any
                // other defenseMode) are skipped; in other modes every point counts.
                if(mode != 10 && mode != 1 || (board.defenseMode != 0 || pathZ[k4] <= 20480) && (board.defenseMode == 0 || pathZ[k4] <= 6400))
                {
                    int j1 = directionTo(pointX - posX, pointY - posY);
                    // k3 counts how many points in a row keep the same direction from the unit; a
                    // change of direction resets it.
                    if(j3 != j1)
                    {
                        j3 = j1;
                        k3 = 0;
                    } else
                    {
                        k3++;
                    }
                    pushAway(dashSpeed, pointX - posX, pointY - posY);
                    int l1 = GameUtil.distance(offsetX, offsetY2);
                    if(l1 != 0)
                    {
                        // Rescales (offsetX, offsetY2) to length dashSpeed; shifting by 8 and
                        // dividing by 256 leaves l equal to dashSpeed, e.g. length 500 and
                        // dashSpeed 100 turn (300, 400) into (60, 80).
                        int l = dashSpeed << 8;
                        l /= 256;
                        offsetX = (offsetX * l) / l1;
                        offsetY2 = (l * offsetY2) / l1;
                    }
                    int i5 = GameUtil.distance(offsetX, offsetY2);
                    int j5 = GameUtil.distanceSquared(pointX - posX, pointY - posY);
                    // A zero-length step falls back to dashSpeed so the division below never
                    // divides by zero.
                    if(i5 == 0)
                    {
                        i5 = dashSpeed;
                    }
                    // In integer math (j5 + i5) / i5 equals j5 / i5 + 1, e.g. 1000 and 100 give
                    // 11.
                    int l5 = (j5 + i5) / i5;
                    // Cut the path short once the ball can be reached earlier on a straight line
                    if(l5 < i1 && k3 > 3)
                    {
                        k2 = k4 - 1;
                        flag6 = true;
                        break;
                    }
                }
                k4++;
            } while(true);
            if(flag6)
            {
                j2 = k2;
            }
            int i4 = pathX[j2];
            int j4 = pathY[j2];
            int i6 = mode2;
            int k1 = GameUtil.distanceSquared(i4 - posX, j4 - posY);
            // A pending command point (command other than -1) always counts as far, even close by;
            // setCommandPoint sets command to 2.
            boolean far = !(k1 < 5120 && command == -1);
            // run is never changed in this method, so only the team match with far, or animating,
            // makes this move a run.
            moveTo(i4, j4, alliedUnit.board.teamIndex == board.teamIndex && far || animating ? true : run);
            computeScore(dashSpeed, posX, posY, pathX[j2], pathY[j2]);
        }
    }

    public final boolean isAlive()
    {
        return animFrame < 14;
    }

    /**
     * True only when the unit is at or past boundX toward its attack side and outside the open
     * band between -boundY and boundY; bounds are shifted by 8 to match positions, e.g. 100
     * becomes 25600.
     */
    public final boolean isBeyondBoundary()
    {
        if(board.attacksRight)
        {
            if(posX < (boundX << 8))
            {
                return false;
            }
        } else
        if(posX > (-boundX << 8))
        {
            return false;
        }
        if(posY < (boundY << 8) && posY > (-boundY << 8))
        {
            return false;
        } else
        {
            return true;
        }
    }

    public final void stopMoving()
    {
        state = 42;
    }

    /**
     * Heads for the nearer horizontal edge by the sign of posX; posX 0 goes to +exitX. Arrival
     * sets engaged, which keeps updateAI3 from calling this again.
     */
    public final void advanceToEdge()
    {
        int l = 0;
        if(posX >= 0)
        {
            l = exitX;
        } else
        {
            l = -exitX;
        }
        if(GameUtil.distanceSquared(l - posX, 0) <= arriveRadius)
        {
            playIdle(true);
            if(Battle.battlePhase == 5)
            {
                state = 41;
            } else
            {
                state = 42;
            }
            engaged = true;
        } else
        {
            walkTo(posX < 0 ? -exitX : exitX, posY);
        }
    }

    /**
     * arriveRadius is reset to 1024 on every call before any walk; case 1 may rescale it later in
     * the same call.
     */
    public final void updateAI3()
    {
        arriveRadius = 1024;
        if(Battle.battlePhase == 0 || Battle.battlePhase == 3)
        {
            int ballX = ball.posX;
            int ballX2 = ball.posX;
            int ballY = ball.posY;
            int ballY2 = ball.posY;
            engaged = false;
            // 3840 is 15 << 8; the unit stops that far short of the focus unit on its own side.
            if(Battle.battlePhase == 3 && (Battle.subMode == 11 || Battle.subMode == 5) && Battle.focusUnit != null)
            {
                if(Battle.focusUnit.posX > posX)
                {
                    walkTo(Battle.focusUnit.posX - 3840, posY);
                } else
                {
                    walkTo(Battle.focusUnit.posX + 3840, posY);
                }
            } else
            {
                walkTo(Battle.sideTargetX[side], posY);
            }
        } else
        if(Battle.battlePhase == 1)
        {
            walkTo(0, posY);
        } else
        if(Battle.battlePhase == 5 || Battle.battlePhase == 3 || Battle.battlePhase == 4 || Battle.battlePhase == 6)
        {
            if((Battle.battlePhase == 5 || Battle.battlePhase == 4) && !engaged)
            {
                advanceToEdge();
            }
        } else
        {
            playIdle(true);
        }
        switch(mode2)
        {
        case 0:
        case 1:
            if(animDone || loop)
            {
                switch(state)
                {
                case 0:
                    playIdle(true);
                    break;

                case 1:
                    if(state == 40)
                    {
                        break;
                    }
                    if(GLLib.cp(targetX) > 0x21000)
                    {
                        targetX = targetX > 0 ? 5 : -135168;
                    }
                    int i = directionTo(targetX - posX, targetY - posY);
                    int l2 = GameUtil.distanceSquared(posX - targetX, posY - targetY);
                    int j1 = direction;
                    // Within a squared distance of 1024 the facing is kept.
                    if(l2 > 32 * 32)
                    {
                        targetDirection = i;
                    }
                    int i3 = GameUtil.distanceSquared(targetX - posX, targetY - posY);
                    // Inside arriveRadius the unit snaps exactly onto the target.
                    if(i3 <= arriveRadius)
                    {
                        arrived = true;
                        posX = targetX;
                        posY = targetY;
                    } else
                    {
                        // Arrived once the next step would take the unit further from the target
                        int j = GLLib.cp(targetX - (posX + velX));
                        int i4 = GLLib.cp(targetY - (posY + velY));
                        int j4 = GLLib.cp(targetX - posX);
                        int k4 = GLLib.cp(targetY - posY);
                        arrived = j + i4 > j4 + k4;
                    }
                    if(arrived)
                    {
                        // In phases 4 and 5 arrival ends in state 41 (phase 5) or 42 (phase 4) and
                        // sets engaged, so advanceToEdge is not called again.
                        if(Battle.battlePhase != 5 && Battle.battlePhase != 4)
                        {
                            playIdle(false);
                        } else
                        {
                            if(Battle.battlePhase == 5)
                            {
                                state = 41;
                            } else
                            {
                                state = 42;
                            }
                            animDone = true;
                            engaged = true;
                        }
                    } else
                    {
                        int k1 = -1;
                        // dying is set by setMoveOrder and startTurn; the velocity setup below
                        // runs once per order and then clears it. With the default ballRadius of
                        // 390, action 1 uses 195.
                        if(dying)
                        {
                            if(action == 1)
                            {
                                k1 = ballRadius >> 1;
                            } else
                            {
                                k1 = ballRadius;
                            }
                            pushAway(k1, targetX - posX, targetY - posY);
                            dying = false;
                        }
                        if(action == 1)
                        {
                            setAnimation(targetX > posX ? side == 0 ? 20 : 22 : side == 0 ? 21 : 23, true);
                        } else
                        {
                            setAnimation(targetX > posX ? 16 : 17, true);
                        }
                        loop = true;
                        if(k1 != -1)
                        {
                            // For k1 = 390 this starts at 195 + 256 = 451 and is then scaled by
                            // the same factor as the velocity.
                            arriveRadius = (k1 >> 1) + 256;
                            velX = offsetX;
                            velY = offsetY2;
                            int j3 = GameUtil.distance(velX, velY);
                            if(j3 != 0)
                            {
                                int l = k1 << 8;
                                l /= 256;
                                velX = velX * l / j3;
                                velY = velY * l / j3;
                                arriveRadius = l * arriveRadius / j3;
                            }
                            velX2 = velX;
                            velY2 = velY;
                        }
                        mode2 = 1;
                        state = 1;
                    }
                    break;

                // States 40 to 42 stop the unit and play one side-specific action without looping;
                // state 40 picks its variant from isWindy, set through setRetreat.
                case 40:
                    velX = 0;
                    velY = 0;
                    setAction(side == 0 ? isWindy ? 24 : 25 : isWindy ? 26 : 27, false, false);
                    playIdle(false);
                    loop = false;
                    break;

                case 41:
                    velX = 0;
                    velY = 0;
                    setAction(side == 0 ? 28 : 29, false, false);
                    playIdle(false);
                    loop = false;
                    break;

                case 42:
                    velX = 0;
                    velY = 0;
                    setAction(side == 0 ? 30 : 31, false, false);
                    playIdle(false);
                    loop = false;
                    break;
                }
            }
            break;
        }
    }

    public final void setTarget2(int x, int y, int action)
    {
        int offset = 25600;
        state = 2;
        if(canFire && !GameUtil.hasFlag(2))
        {
            GameUtil.setFlag(2, true);
        }
        targetX = x;
        targetY = y;
        GameUtil.pendingHit = -100;
        if(escortByTeam[board.teamIndex] != null)
        {
            targetX = escortByTeam[board.teamIndex].posX;
            targetY = escortByTeam[board.teamIndex].posY;
            followingTarget = false;
            if(canFire && !GameUtil.hasFlag(3))
            {
                GameUtil.setFlag(3, true);
            }
        }
        if(Battle.battlePhase == 0)
        {
            GameUtil.distanceSquared(targetX - posX, targetY - posY);
            boolean flag3;
            int baseOffset;
            if(chargeCount >= 5 && (board.eventMode == 0 || this == awayTeam))
            {
                targetY += edgeOffset(x, y);
                flag3 = true;
                baseOffset = 100 * 256;
            } else
            if(escortByTeam[board.teamIndex] != null)
            {
                targetY += edgeOffset(x, y);
                flag3 = true;
                baseOffset = 100 * 256;
            } else
            if(animationIndex == 4 && GameUtil.randomBetween(0, 1) == 0)
            {
                // Gives 8192 with a divisor of 6 or 6144 with a divisor of 8.
                baseOffset = 49152 / (GameUtil.randomBetween(0, 1) == 0 ? 6 : 8);
                flag3 = true;
            } else
            {
                int l = GameUtil.randomBetween(0, 10);
                if(board.eventMode == 1 && this != awayTeam && (GLLib.ah(0, 100) < (aggression - 50) / 2 || (flags2 & 8) != 0 && l < 3) || forceAttack)
                {
                    targetY += edgeOffset(x, y);
                    if((flags2 & 8) != 0)
                    {
                        baseOffset = 120 * 256;
                        flag3 = true;
                    } else
                    {
                        flag3 = true;
                        baseOffset = 100 * 256;
                    }
                } else
                {
                    lastMoveTick = 0;
                    collectTargets();
                    board.beginFrame();
                    board.pickTarget(x, y, slot);
                    flag3 = false;
                    baseOffset = 0;
                }
                // forceAttack is consumed only on this branch; the earlier branches leave it set.
                forceAttack = false;
            }
            if(flag3)
            {
                approaching = true;
                aiRoll = GameUtil.randomBetween(0, 100);
                // Lead distance depends on how far the target is and on which side of the unit it lies
                int j2 = GLLib.cp(posX - x);
                // The thresholds are whole units shifted by 8: 0x3c00 is 60 * 256, 0x6400 is 100 *
                // 256, 0x7800 is 120 * 256, 0x9600 is 150 * 256. Where no branch assigns, offset
                // keeps its initial 25600.
                if(j2 < 0x3c00)
                {
                    if(GLLib.cp(posY - y) < 0x3c00)
                    {
                        // True when the target lies on the side opposite the attack direction.
                        if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                        {
                            offset = 50 * 256;
                        } else
                        {
                            offset = 60 * 256;
                        }
                    } else
                    if(GLLib.cp(posY - y) < 0x6400)
                    {
                        if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                        {
                            offset = 60 * 256;
                        } else
                        {
                            offset = 80 * 256;
                        }
                    } else
                    if(GLLib.cp(posY - y) < 0x7800)
                    {
                        if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                        {
                            offset = 70 * 256;
                        }
                    } else
                    if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                    {
                        offset = 80 * 256;
                    } else
                    {
                        offset = 120 * 256;
                    }
                } else
                if(j2 < 0x9600)
                {
                    if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                    {
                        offset = 80 * 256;
                    }
                } else
                if(j2 >= 0x9600)
                {
                    offset = 150 * 256;
                } else
                if((board.attacksRight && x < posX) || (!board.attacksRight && x > posX))
                {
                    targetX = posX;
                    offset = 0;
                } else
                if(j2 == 0)
                {
                    offset = 40 * 256;
                }
            } else
            {
                offset = baseOffset;
            }
            // Adds 30 * 256 = 7680 while the selected unit or the second unit is in mode2 1.
            if(Battle.selectedIndex != -1 && board.units[Battle.selectedIndex].mode2 == 1 || Battle.secondUnit != null && Battle.secondUnit.mode2 == 1)
            {
                offset += 30 * 256;
            }
            // Halved, then mirrored for a left attack: 50 * 256 = 12800 becomes 6400, or -6400.
            offset /= 2;
            if(!board.attacksRight)
            {
                offset = -offset;
            }
            targetX += offset;
            // Scatter the target; less skilled units scatter more
            int x1 = 90 - (armorLevel * 9) / 10;
            int j3 = GameUtil.randomBetween(x1 - 1, x1 + 1);
            int k3 = GameUtil.randomBetween(x1 - 1, x1 + 1);
            if(this != board.playerUnit)
            {
                // With flag 8 clear and armorLevel up to 80 the target is pushed to one side by a
                // third to the full spread; otherwise the spread is symmetric. The player's unit
                // is never scattered.
                if((flags2 & 8) == 0 && armorLevel <= 80)
                {
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetX = GameUtil.randomBetween(targetX - (j3 << 8), targetX - (j3 << 8) / 3);
                    } else
                    {
                        targetX = GameUtil.randomBetween(targetX + (j3 << 8) / 3, targetX + (j3 << 8));
                    }
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetY = GameUtil.randomBetween(targetY - (k3 << 8), targetY - (k3 << 8) / 3);
                    } else
                    {
                        targetY = GameUtil.randomBetween(targetY + (k3 << 8) / 3, targetY + (k3 << 8));
                    }
                } else
                {
                    targetX = GameUtil.randomBetween(targetX - (j3 << 8), targetX + (j3 << 8));
                    targetY = GameUtil.randomBetween(targetY - (k3 << 8), targetY + (k3 << 8));
                }
            }
            smoothMove();
            // Clamped after smoothMove; the limits are 464 * 256 and 273 * 256.
            targetX = GameUtil.clamp(targetX, -118784, 118784);
            targetY = GameUtil.clamp(targetY, -69888, 69888);
            // Records whether the lead-offset path was taken.
            isPenalty = flag3;
        }
        if(GameUtil.debugTrace)
        {
            collectTargets();
            board.beginFrame();
            board.logValue(posX);
            board.logValue(posY);
            board.logValue(targetX);
            board.logValue(targetY);
            if(action >= 0)
            {
                board.logValue(board.units[action].posX);
                board.logValue(board.units[action].posY);
            }
        }
        // The parameter shadows this field, so every earlier use of action in this method,
        // including the debug trace, reads the argument; the field is only written here, last.
        this.action = action;
    }

    public final void moveToPosition(int x, int y, int i)
    {
        if(canFire)
        {
            if(isBeyondBoundary())
            {
                // Flags are only set when canFire; flag 4 is set on the first such call and flag 6
                // on later ones.
                if(!GameUtil.hasFlag(7))
                {
                    GameUtil.setFlag(7, true);
                }
            } else
            if(GameUtil.hasFlag(4))
            {
                if(!GameUtil.hasFlag(6))
                {
                    GameUtil.setFlag(6, true);
                }
            } else
            {
                if(!GameUtil.hasFlag(4))
                {
                    GameUtil.setFlag(4, true);
                }
            }
        }
        state = 3;
        targetX = x;
        targetY = y;
        action = i;
        // In game state 14 the spawn values, shifted by 8, replace the target and the action.
        if(GameUtil.gameState == 14)
        {
            targetX = GameUtil.spawnX << 8;
            targetY = Battle.spawnRow << 8;
            action = (GameUtil.spawnY + Battle.spawnCol) << 8;
        } else
        {
            // The spread width comes from shootSkill, while the one-sided choice below still
            // depends on armorLevel.
            int j1 = 90 - (shootSkill * 9) / 10;
            int i2 = GameUtil.randomBetween(j1 - 1, j1 + 1);
            int j2 = GameUtil.randomBetween(j1 - 1, j1 + 1);
            if(this != board.playerUnit)
            {
                if((flags2 & 8) == 0 && armorLevel <= 80)
                {
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetX = GameUtil.randomBetween(targetX - (i2 << 8), targetX - (i2 << 8) / 3);
                    } else
                    {
                        targetX = GameUtil.randomBetween(targetX + (i2 << 8) / 3, targetX + (i2 << 8));
                    }
                    if(GameUtil.randomBetween(0, 100) > 50)
                    {
                        targetY = GameUtil.randomBetween(targetY - (j2 << 8), targetY - (j2 << 8) / 3);
                    } else
                    {
                        targetY = GameUtil.randomBetween(targetY + (j2 << 8) / 3, targetY + (j2 << 8));
                    }
                } else
                {
                    targetX = GameUtil.randomBetween(targetX - (i2 << 8), targetX + (i2 << 8));
                    targetY = GameUtil.randomBetween(targetY - (j2 << 8), targetY + (j2 << 8));
                }
            }
        }
        GameUtil.distanceSquared(targetX - posX, targetY - posY);
        smoothMove();
        if(GameUtil.debugTrace)
        {
            collectTargets();
            board.beginFrame();
            board.logValue(posX);
            board.logValue(posY);
            board.logValue(targetX);
            board.logValue(targetY);
            if(targetIndex != -1)
            {
                board.logValue(board.units[targetIndex].posX);
                board.logValue(board.units[targetIndex].posY);
            } else
            if(primaryTargetIndex != -1)
            {
                board.logValue(board.units[primaryTargetIndex].posX);
                board.logValue(board.units[primaryTargetIndex].posY);
            }
        }
    }

    public final void startTurn(int i, int j, int k)
    {
        state = 11;
        targetX = i;
        targetY = j;
        action = k;
        if(k == 1 || k == 3 || k == 6 || k == 2 || k == 25)
        {
            int l = direction;
            if(k == 1 || k == 25)
            {
                l = directionTo(targetX - posX, targetY - posY);
                targetDirection = l;
                arrived = false;
                dying = true;
                timer2 = 0L;
            }
            // For actions 2 and 6 an odd direction is rounded up to the next even one, wrapping 7
            // to 0; action 3 keeps the current direction.
            if((l & 1) != 0 && k != 3 && k != 1 && k != 25)
            {
                l++;
                targetDirection = l & 7;
            }
        }
        if(k == 19)
        {
            // For action 19 the first argument is taken as the direction itself.
            targetDirection = i;
            arrived = false;
            dying = true;
            timer2 = 0L;
        }
    }

    // Tells whether the point lies on the side of the unit given by one of the eight directions
    public final boolean isInDirection(int objX, int objY, int dir)
    {
        int dx = objX - posX;
        int dy = objY - posY;
        // Each case is a half-plane through the unit; points on the dividing line, and any dir
        // outside 0 to 7, give false.
        switch(dir)
        {
        case 0:
            return dx > 0;

        case 1:
            return dy > -dx;

        case 2:
            return dy > 0;

        case 3:
            return dy > dx;

        case 4:
            return dx < 0;

        case 5:
            return dy < -dx;

        case 6:
            return dy < 0;

        case 7:
            return dy < dx;
        }
        return false;
    }

    protected final void resetState(boolean updateFrame)
    {
        // Restarts the position ring at slot 0.
        recentIndex = 0;
        loadFrameData(-1, updateFrame);
    }

    public final void activate(boolean instant)
    {
        boolean isFreeKick = true;
        if(instant)
        {
            mode2 = 0;
            state = 0;
            targetDirection = direction;
            actionStarted2 = true;
            setPose(0);
            arrived = false;
        } else
        {
            // A pending free kick never survives two non-instant calls: because freeKickPending is
            // itself in this test, a set flag is cleared on the next check.
            if(freeKickPending || !airborne || Battle.battlePhase != 0 || mode2 == 0 || direction != targetDirection || unitType == 29 || unitType == 30)
            {
                isFreeKick = false;
            }
            freeKickPending = isFreeKick;
            state = 0;
        }
        timer2 = 0L;
    }

    public final void setSelected(boolean flag)
    {
        animating = flag;
    }

    public final void setRetreat(boolean flag)
    {
        state = 40;
        isWindy = flag;
    }

    public final void playIdle(boolean instant)
    {
        if(instant)
        {
            velX = 0;
            velY = 0;
            mode2 = 0;
            state = 0;
            targetDirection = direction;
            actionStarted2 = true;
            arrived = false;
            // Idle animation 14 for side 0 and 15 for the other side.
            int idle = 14 + (side != 0 ? 1 : 0);
            setAnimation(idle, instant);
            loop = true;
        } else
        {
            state = 0;
        }
    }

    // Ring buffer of the last five positions, stored as x, y pairs
    public final void recordPosition(int x, int y)
    {
        recentPositions[(recentIndex % 5) << 1] = x;
        recentPositions[((recentIndex % 5) << 1) + 1] = y;
        recentIndex++;
    }

    public final void setMoveOrder(int targetX, int targetY)
    {
        int l = directionTo(targetX - posX, targetY - posY);
        int i1 = directionDelta(direction, l);
        int k1 = GameUtil.distanceSquared(posX - targetX, posY - targetY);
        // Within a squared distance of 25600 (160 * 160), on the ground and facing elsewhere, the
        // unit turns instead of walking.
        if(i1 != 0 && !airborne && k1 <= 25600 && command2 != 15)
        {
            state = 1;
            this.targetX = targetX;
            this.targetY = targetY;
            if(i1 == 4 || i1 == 0)
            {
                action = 2;
            } else
            {
                action = 1;
            }
        } else
        {
            state = 1;
            this.targetX = targetX;
            this.targetY = targetY;
            // Action 8 needs the ground and a squared distance of at least 9216 (96 * 96).
            action = !airborne && k1 >= 9216 ? 8 : 0;
        }
        arrived = false;
        dying = true;
        timer2 = 0L;
    }

    public final void syncTarget(int x, int y)
    {
        board.logValue(x);
        int frame = animFrame;
        targetX = x;
        board.logValue(y);
        int frame2 = animFrame2;
        targetY = y;
        int px = posX;
        int py = posY;
    }

    public final void setCommandPoint(int x, int y)
    {
        // Ignored for the selected unit.
        if(selectedUnit != this)
        {
            command = 2;
            commandX = x;
            commandY = y;
        }
    }
}
