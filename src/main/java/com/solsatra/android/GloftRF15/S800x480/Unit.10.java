package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends Athlete {
    public static int aimX;
    public static int aimY;
    public static int targetIndex;
    public static int chargeCount;
    public static int offsetY2;
    public static Unit blockerA;
    public static int offsetX;
    public static Unit[] escortByTeam;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int stance;
    public int facing;
    public int distance;
    private long timer2;
    public int health;
    public int baseHealth;
    public int damage;
    public int mode2;
    public int direction;
    protected int targetDirection;
    public int command;
    public boolean canFire;
    public int command2;
    public int nextState = -1;

    /**
     * Picks a teammate to aim at for the given attack type and direction. Results go into the
     * static aimX, aimY and targetIndex, so read them right after the call. Returns true when a
     * target was chosen, including the type 5 fallback. If none was found, aim is still set to a
     * point ahead of the ball and targetIndex is -1. Unknown attack types return false and leave
     * the aim unchanged.
     */
    public final boolean findTarget(int direction, int attackType) {
        int refDist = 0;
        int minDist;
        boolean checkKicks;
        int maxDist;
        int centerRange;
        if (attackType == 0) {
            minDist = 12288;
            maxDist = Battle.matchMode == 3 ? 35840 : 49152;
            checkKicks = command2 != 5 && command2 != 1;
            centerRange = 25600;
        } else if (attackType == 9) {
            minDist = 12288;
            maxDist = 122880;
            centerRange = 25600;
            checkKicks = false;
        } else if (attackType == 7) {
            minDist = 6144;
            maxDist = 24576;
            centerRange = 25600;
            checkKicks = false;
        } else if (attackType == 8) {
            minDist = 6144;
            maxDist = 196608;
            centerRange = 196608;
            checkKicks = false;
        } else if (attackType == 1) {
            minDist = 30720;
            maxDist = 122880;
            centerRange = 76800;
            checkKicks = false;
        } else {
            if (attackType == 2) {
                // Range grows by 10240 per charge, so chargeCount 3 gives 30720.
                int range = chargeCount * 10240;
                int best = -1;
                int bestGap = 0;
                boolean behind = false;
                for (int idx = 0; idx < 11; idx++) {
                    if (idx != slot && idx != 0) {
                        Unit player = board.players[idx];
                        int gap = 0;
                        if (directionTo(player.posX - posX, player.posY - posY) == direction) {
                            if (player.distance > range && player.distance < 122880) {
                                gap = player.distance - range;
                            } else if (player.distance < range && player.distance > 30720) {
                                gap = range - player.distance;
                            }
                        }
                        if (gap != 0 && (best == -1 || gap < bestGap)) {
                            behind = player.distance < range;
                            bestGap = gap;
                            best = idx;
                        }
                    }
                }
                if (best == -1) {
                    offsetByDirection(range, direction);
                    aimX = Athlete.ball.posX + offsetX;
                    aimY = Athlete.ball.posY + offsetY2;
                    targetIndex = -1;
                    return false;
                }
                aimX = board.players[best].posX;
                aimY = board.players[best].posY;
                // Only the y of a chosen target is clamped, to ±65536.
                aimY = GameUtil.clamp(aimY, -65536, 65536);
                targetIndex = best;
                if (behind && board.players[best].isMounted()) {
                    int cx = aimX;
                    // Pushes the aim 32768 toward the attacking side, clamped to ±98304. For
                    // example, x 80000 attacking positive gives 98304.
                    aimX = GameUtil.clamp((board.attacksPositive ? 32768 : -32768) + cx, -98304, 98304);
                }
                return true;
            }
            if (attackType == 5) {
                // For example, chargeCount 4 gives minDist 20480, limitRange 51200 and centerRange
                // 35840. centerRange is computed before minDist is raised to 30720.
                minDist = (chargeCount - 2) * 10240;
                int limitRange = minDist + 30720;
                // Addition binds tighter than the shift, so this is the midpoint of the two.
                centerRange = minDist + limitRange >> 1;
                if (minDist < 30720) {
                    minDist = 30720;
                }
                checkKicks = false;
                maxDist = limitRange > 122880 ? 122880 : limitRange;
            } else {
                if (attackType == 3) {
                    offsetByDirection(122880, direction);
                    aimX = Athlete.ball.posX + offsetX;
                    aimY = Athlete.ball.posY + offsetY2;
                    targetIndex = -1;
                    return false;
                }
                if (attackType == 4) {
                    minDist = 6144;
                    maxDist = Battle.matchMode == 3 ? 49152 : 98304;
                    checkKicks = false;
                    centerRange = 25600;
                } else {
                    if (attackType != 6) {
                        return false;
                    }
                    if (mode2 == 8) {
                        minDist = 76800;
                        maxDist = 102400;
                        centerRange = 89600;
                    } else {
                        minDist = 61440;
                        maxDist = 122880;
                        centerRange = 76800;
                    }
                    checkKicks = false;
                }
            }
        }
        int bestDist = 0;
        int fallback = -1;
        int fallbackX = 0;
        int fallbackY = 0;
        // Starts at 1, so slot 0 is never picked here.
        for (int idx = 1; idx < 11; idx++) {
            if (idx != slot && (attackType != 4 && attackType != 6 || blockerA == null || blockerA.slot != idx && idx != 0)
                    && (Battle.userTeam != board.teamIndex || !Battle.userControl || Battle.userPlayer == null || Battle.userPlayer.slot != idx)) {
                Unit player = board.players[idx];
                // When this unit is slot 0 with command2 16, only slots 8 to 10 qualify.
                if (player.stance == 0 && (slot != 0 || command2 != 16 || player.slot == 8 || player.slot == 9 || player.slot == 10)) {
                    // First pass checks the player's position, second pass the point he is kicking towards
                    for (int pass = 0; pass < 2; pass++) {
                        int x;
                        int y;
                        int dir;
                        int dist;
                        if (pass != 0) {
                            if (!checkKicks || player.command2 != 3 && player.command2 != 2 || player.kickX == 0 && player.kickY == 0) {
                                continue;
                            }
                            x = player.kickX;
                            y = player.kickY;
                            dir = directionTo(x - Athlete.ball.posX, y - Athlete.ball.posY);
                            dist = GameUtil.distance(x - Athlete.ball.posX, y - Athlete.ball.posY);
                            // The kick point must lie within 8192 of the player's own distance.
                            // refDist is always set by pass 0 for the same player first.
                            if (GLLib.abs(refDist - dist) > 8192) {
                                continue;
                            }
                        } else {
                            x = player.posX;
                            y = player.posY;
                            if (attackType != 4 && attackType != 6) {
                                // Addition binds tighter than the mask, so this is the reverse of
                                // facing. For example, facing 6 gives 2.
                                dir = player.facing + 4 & 7;
                                dist = player.distance;
                            } else {
                                dir = directionTo(x - posX, y - posY);
                                dist = GameUtil.distance(x - posX, y - posY);
                            }
                            refDist = dist;
                        }
                        if (attackType != 4 && attackType != 6) {
                            if (dir != direction) {
                                continue;
                            }
                        } else if (!isAdjacentDirection(dir, direction)) {
                            continue;
                        }
                        if (attackType == 5) {
                            // Records the last player in the right direction whatever his
                            // distance, not the nearest.
                            fallbackY = y;
                            fallbackX = x;
                            fallback = idx;
                        }
                        if (dist >= minDist && dist <= maxDist) {
                            if (attackType == 9) {
                                // Skip targets with an opponent standing close by
                                boolean open = true;
                                for (int other = 0; other < 11; other++) {
                                    Unit opponent = tileGroup.players[other];
                                    if (opponent.stance == 0 && GameUtil.distance(opponent.posX - player.posX, opponent.posY - player.posY) < 15360) {
                                        open = false;
                                        break;
                                    }
                                }
                                if (!open) {
                                    continue;
                                }
                            }
                            // bestDist 0 means nothing found. minDist is at least 6144, so a real
                            // hit is never 0.
                            if (bestDist == 0 || dist < bestDist) {
                                aimX = x;
                                aimY = y;
                                targetIndex = idx;
                                bestDist = dist;
                            }
                        }
                    }
                }
            }
        }
        boolean found;
        if (bestDist == 0) {
            if (attackType == 5 && fallback != -1) {
                // The offset toward the fallback is passed scaled down by 16.
                pushAway(centerRange, fallbackX - Athlete.ball.posX >> 4, fallbackY - Athlete.ball.posY >> 4);
                aimX = Athlete.ball.posX + offsetX;
                aimY = Athlete.ball.posY + offsetY2;
                targetIndex = fallback;
                found = true;
            } else {
                offsetByDirection(centerRange, direction);
                aimX = Athlete.ball.posX + offsetX;
                aimY = Athlete.ball.posY + offsetY2;
                targetIndex = -1;
                found = false;
            }
        } else {
            if (isBeyondBoundary()) {
                // Nudges the aim by an eighth of the target distance toward forwardX(135168), 0.
                // It is then held within fieldHalfLength << 8 on the attacking side.
                offsetByDirection(bestDist >> 3, directionTo(board.forwardX(135168) - aimX, 0 - aimY));
                aimX += offsetX;
                aimY += offsetY2;
                if (board.attacksPositive && aimX > GameUtil.fieldHalfLength << 8) {
                    aimX = GameUtil.fieldHalfLength << 8;
                } else if (!board.attacksPositive && aimX < -(GameUtil.fieldHalfLength << 8)) {
                    aimX = -(GameUtil.fieldHalfLength << 8);
                }
            }
            found = true;
        }
        return found;
    }

    /**
     * True if the target lies strictly in the half-plane ahead of direction. Direction 0 faces +y,
     * 2 faces -x, 4 faces -y and 6 faces +x; odd values are diagonals. Points on the dividing
     * line, and any other direction value, give false.
     */
    public final boolean canMoveTo(int tarX, int tarY) {
        boolean b = false;
        int sdx = tarX - this.posX;
        int sdy = tarY - this.posY;
        switch (this.direction) {
            case 0:
                if (sdy > 0) {
                    b = true;
                    break;
                }
                break;
            case 1:
                if (sdy > sdx) {
                    b = true;
                    break;
                }
                break;
            case 2:
                if (sdx < 0) {
                    b = true;
                    break;
                }
                break;
            case 3:
                if (sdy < (-sdx)) {
                    b = true;
                    break;
                }
                break;
            case 4:
                if (sdy < 0) {
                    b = true;
                    break;
                }
                break;
            case 5:
                if (sdy < sdx) {
                    b = true;
                    break;
                }
                break;
            case 6:
                if (sdx > 0) {
                    b = true;
                    break;
                }
                break;
            case 7:
                if (sdy > (-sdx)) {
                    b = true;
                    break;
                }
                break;
        }
        return b;
    }

    public final void setPosition(int playerX, int playerY) {
        this.posX = playerX;
        this.posY = playerY;
        int i = this.posX;
    }

    public final void setSpeed(int s) {
        // Resets health and damage. baseHealth stays 0 when speedMode is 0.
        this.health = 0;
        if (GameUtil.speedMode == 0) {
            this.baseHealth = 0;
        } else {
            this.baseHealth = s;
        }
        this.damage = 0;
    }

    public final int getUnitAttribute(int var) {
        // Each team block is 1290 entries, 30 rows of 43 attributes, so var must be 0 to 42. For
        // example, team 1 with squad index 33 and squad size 30 reads row 3, at 1290 + 129 + var.
        return GameUtil.playerAttributes[(this.board.teamIndex * 1290) + ((GameUtil.squadIndices[this.board.teamIndex][this.slot] % GameUtil.squadSizes[this.board.teamIndex]) * 43) + var];
    }

    public final void setTimer(int time) {
        // Deactivates the unit before starting the timer when mode2 is set.
        if (this.mode2 != 0) {
            activate(false);
            boolean z = this.canFire;
        }
        // Stores an absolute deadline of currentTime + time.
        this.timer2 = GLLib.currentTime + ((long) time);
    }

    public final void setFrame2(int p1) {
        // -1 keeps the current facing.
        if (p1 == -1) {
            p1 = this.facing;
        }
        this.targetDirection = p1;
        if (this.board.controlMode == 1) {
            boolean z = this.canFire;
            activate(false);
        }
    }

    public final void setOrder(int inCommand) {
        // Queues the command, clears the current one and drops this team's escort.
        this.nextState = inCommand;
        this.command = -1;
        escortByTeam[this.board.teamIndex] = null;
    }
}
