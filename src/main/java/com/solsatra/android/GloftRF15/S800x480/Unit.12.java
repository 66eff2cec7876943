package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends Athlete {
    public static Unit attacker;
    private static Unit secondUnit;
    public static boolean contactEnabled;
    public static int chargeCount;
    public static Unit leader;
    public static Unit awayTeam;
    public static Unit blockerA;
    public static Unit secondaryEnemy;
    public static Unit[] escortByTeam;
    public Battle board;
    public int slot;
    public int posY2;
    public int prevX2;
    public int fatigue;
    public int damageCount;
    public int missCount;
    public int roleType;
    public int facing;
    public int distance;
    private int ammoD;
    private int ammoE;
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
    private int armor;
    private int lastDamage;
    public int animState;
    public boolean arrived;
    private boolean dying;
    private long timer2;
    public int health;
    public int baseHealth;
    public int damage;
    private int blocked2;
    private int anchorZ;
    public int mode2;
    public int state;
    public int direction;
    protected int targetDirection;
    protected int targetX;
    protected int targetY;
    private int action;
    public boolean armed;
    public boolean hasLeft;
    public boolean aggressive;
    public boolean animating;
    public boolean canFire;
    public int command;
    public int teamId;
    public boolean airborne;
    public boolean autoControl;
    private boolean actionStarted2;
    public int unitType;
    private boolean cueSet;
    public int actionPhase = 0;

    public final void moveTo(int newX, int newY, boolean slide) {
        // The leader ignores move orders while nothing is engaged in phase 0, the game is not
        // paused and awayTeam is set.
        if (this == leader && board.engageIndex == -1 && Battle.battlePhase == 0 && !GameUtil.isPaused() && awayTeam != null) {
            return;
        }
        // Option 11 forces a slide whenever controlMode is 0 and no engagement is running.
        if (GameUtil.isEnabled(11)
                && board.controlMode == 0 && board.engageIndex == -1) {
            slide = true;
        }
        boolean wasFiring = canFire;
        boolean teamFlag = false;
        if (mode2 == 1 || canFire || autoControl) {
            teamFlag = true;
        }
        // blocked2 is 3 when mode2 is 1, the unit can fire or it is auto-controlled. In the slide
        // branch a nonzero value selects action 8 instead of 0.
        blocked2 = teamFlag ? 3 : 0;
        int moveDir = directionTo(newX - posX, newY - posY);
        int moveDist = GameUtil.distanceSq(posX - newX, posY - newY);
        int dir = directionDelta(direction, moveDir);
        // blockerA wins over secondaryEnemy. protectDir stays 0 when neither is set.
        Unit protectByFlag = blockerA != null ? blockerA : secondaryEnemy;
        int protectDir = protectByFlag != null ? directionTo(posX - protectByFlag.posX, posY - protectByFlag.posY) : 0;
        // shouldBlock holds when any of four cases is true. First, the unit is far (distance >
        // 0x3c00) and on the ball's side opposite the attack direction, with the protector
        // adjacent to direction 2 or 6. Second, the protector's teamId equals slot, it faces
        // against the attack direction with unitType 0x3d, and distance < 0x3200. Third, the unit
        // turns more than one step while still facing its direction. Fourth, a protector from
        // another team is within moveDist 0x3200.
        boolean shouldBlock = (board.engageIndex == -1 && distance > 0x3c00
                && (!board.attacksRight && posX > Athlete.ball.posX && protectByFlag != null && isAdjacentDirection(2, protectDir)
                || board.attacksRight && posX < Athlete.ball.posX && protectByFlag != null && isAdjacentDirection(6, protectDir)))
                || (board.engageIndex == -1 && protectByFlag != null && slot == protectByFlag.teamId && isOppositeDirection(board.attacksRight ? 2 : 6, protectByFlag.direction)
                && protectByFlag.unitType == 0x3d && distance < 0x3200)
                || ((dir < -1 || dir > 1) && facing == direction && !airborne && !autoControl && this != awayTeam && this != leader && (dir == 4 && blockerA == null ? moveDist <= 0x2800 : moveDist <= 0x3200))
                || ((protectByFlag == null || slot != protectByFlag.teamId) && protectByFlag != null && moveDist <= 0x3200 && board.engageIndex != 1 && !canFire && !hasLeft && !aggressive);
        // A slot 0 unit only takes the blocked path under command 14. That path keeps the current
        // facing rather than turning toward the target.
        if ((slot != 0 || command == 14) && shouldBlock) {
            targetDirection = facing;
            state = 1;
            targetX = newX;
            targetY = newY;
            action = dir == 4 ? 2 : 1;
        } else {
            state = 1;
            // Moves with moveDist of 1024 or less leave targetDirection alone, so tiny corrections
            // do not spin the unit.
            if (moveDist > 1024 && (!hasLeft && !aggressive || airborne || board.controlMode != 1 || isAdjacentDirection(getActive().direction, moveDir))) {
                targetDirection = moveDir;
            }
            targetX = newX;
            targetY = newY;
            // Long moves in phase 0 (moveDist > 0xc800) animate like a slide, except for this
            // board's escort.
            if (slide || (Battle.battlePhase == 0 && moveDist > 0xc800 && escortByTeam[board.boardIndex] != this)) {
                animating = true;
                if (blocked2 != 0) {
                    // This five-way test appears three times in this method. When it fails, the
                    // unit turns on the spot: action 2 when the turn is a full reversal (dir ==
                    // 4), otherwise action 1. Change all three copies together.
                    if (board.engageIndex != -1 || this == leader || protectByFlag == null || protectByFlag.canMoveTo(posX, posY) || distance >= 0x3200) {
                        actionPhase = 1;
                        action = 8;
                    } else {
                        action = dir == 4 ? 2 : 1;
                    }
                } else if (board.engageIndex != -1 || this == leader || protectByFlag == null || protectByFlag.canMoveTo(posX, posY) || distance >= 0x3200) {
                    actionPhase = 0;
                    action = 0;
                } else {
                    action = dir == 4 ? 2 : 1;
                }
            } else {
                animating = false;
                if (board.engageIndex != -1 || this == leader || protectByFlag == null || protectByFlag.canMoveTo(posX, posY) || distance >= 0x3200) {
                    actionPhase = 0;
                    action = 0;
                } else {
                    action = dir == 4 ? 2 : 1;
                }
            }
            // This runs after the branches above, so a grounded unit always ends with actionPhase
            // 2; only airborne units keep the 0 or 1 set there.
            if (!airborne) {
                actionPhase = 2;
            }
        }
        // Targets are clamped only in phases 0, 1, 3, 4 and 5; for example, targetX 140000 becomes
        // 135168. Other phases may keep targets off these bounds.
        if (Battle.battlePhase == 0 || Battle.battlePhase == 3
                || Battle.battlePhase == 5 || Battle.battlePhase == 1
                || Battle.battlePhase == 4) {
            targetX = GameUtil.clamp(targetX, -135168, 135168);
            targetY = GameUtil.clamp(targetY, -86272, 86272);
        }
        if (targetX <= 135168 && targetX >= -135168 && targetY <= 86272) {
            int clampedY = targetY;
        }
        // Starting a move clears arrival and the delay that canAct compares against
        // GLLib.frameTime.
        arrived = false;
        dying = true;
        timer2 = 0L;
        boolean stillFiring = canFire;
        // Action 2 never rotates the unit, so the target heading snaps back to the current one. In
        // the blocked branch this overrides the facing set earlier.
        if (action == 2 && direction != targetDirection) {
            targetDirection = direction;
        }
    }

    /**
     * prevX2 restarts at 60, not 0. GameUtil.comboCount is global, so resetting any unit clears it
     * for all.
     */
    protected final void resetStats() {
        missCount = 0;
        chaseCount = 0;
        counterB = 0;
        counterC = 0;
        fatigue = 0;
        damageCount = 0;
        ammo = 0;
        focus = 0;
        prevX2 = 60;
        bonus2 = 0;
        experience = 0;
        ambushCount = 0;
        hitCount = 0;
        charge = 0;
        GameUtil.comboCount = 0;
    }

    public final void setWaiting() {
        applyDamage(-1);
    }

    public final void updateHealth() {
        if (roleType != 1) {
            // Integer steps truncate in order. With experience 640 and difficulty 1: 640 >> 5 =
            // 20, 20 * 5 = 100, then 100 / 1 / 100 = 1.
            int domainFactor = ((experience >> 5) * 5) / GameUtil.getDifficulty() / 100;
            // Each stat is clamped to 0..99 before weighting.
            int clampedStamina = GameUtil.clamp(fatigue, 0, 99);
            int clampedFoodBonus = GameUtil.clamp(missCount, 0, 99);
            int clampedDefense = GameUtil.clamp(hitCount, 0, 99);
            int k;
            // the stat weights are loaded from the data pack on first use
            if (GameUtil.statTable == null) {
                GLLib.openPack("/1");
                GameUtil.statTable = (int[][]) GLLib.readPackData(9);
                GLLib.closePack();
            }
            k = GameUtil.statTable[0][0];
            int l = k * domainFactor / (armor + GameUtil.statTable[0][1]) + (GameUtil.statTable[0][2] * clampedStamina + (clampedFoodBonus + clampedDefense) * GameUtil.statTable[0][3]) / GameUtil.getDifficulty();
            damage = l;
            health = l + baseHealth;
            health = GameUtil.clamp(health, 0, 99);
            // The -2 or -1 adjustment fires only when damage changes, not on every update. At 70
            // or below nothing is applied.
            if (lastDamage != damage) {
                lastDamage = damage;
                if (health > 90) {
                    applyDamage(-2);
                } else if (health > 70) {
                    applyDamage(-1);
                }
            }
            // The clamped health is published through the slotIndex map for this board.
            board.teamHealth[GameUtil.slotIndex[board.boardIndex][slot]] = health;
        }
    }

    /**
     * posY2 3 gives 4. posY2 2 gives 3 when animState is 1 or 4, else 2. posY2 1 gives 1 or 0 the
     * same way. Any other posY2 gives 5.
     */
    public final int getAnimType() {
        return posY2 != 3 ? posY2 == 2 ? animState != 1 && animState != 4 ? 2 : 3 : posY2 == 1 ? animState != 1 && animState != 4 ? 0 : 1 : 5 : 4;
    }

    /**
     * The unit may act only when every gate is open. The cell flag sits at slot << 4, so slot 2
     * reads cellFlags[32]; value 13 blocks grounded units.
     */
    public final boolean canAct() {
        return mode2 != 10 && direction == targetDirection && (state == 0 || arrived) && GLLib.frameTime >= timer2 && (animDone || loop) && (board.cellFlags[slot << 4] != 13 || airborne);
    }

    /**
     * True exactly when getAnimType returns 1, 3 or 4; keep the two in step.
     */
    public final boolean isMounted() {
        return posY2 == 3 || ((posY2 == 2) || (posY2 == 1)) && (animState == 1 || animState == 4);
    }

    public final void setAction(int newAction) {
        unitType = newAction;
        // loop is decided before the switch; cases 71 and 72 force it on and 92 forces it off.
        loop = unitType == 0 || unitType == 1 || unitType == 23 || unitType == 24
                || unitType == 33 || unitType == 34 || unitType == 37 || unitType == 39
                || unitType == 61 || unitType == 57 || unitType == 32 || unitType == 56
                || unitType == 93;
        int animId;
        switch (unitType) {
            case 0:
                if (slot == 0) {
                    if (Battle.focusUnit == this && Battle.battlePhase != 0) {
                        animId = 10;
                    } else if (Battle.battlePhase == 4) {
                        animId = 31;
                    } else {
                        animId = 0;
                    }
                } else if (Battle.battlePhase == 0) {
                    animId = 10;
                } else if (Battle.battlePhase == 7) {
                    if (armed) {
                        animId = 283;
                    } else {
                        animId = 10;
                    }
                } else if (board.boardIndex == Battle.targetBoard && slot == Battle.targetSlot && Battle.pendingAction >= 5 && Battle.pendingAction != 12) {
                    if (Battle.battlePhase == 3) {
                        animId = 274;
                    } else {
                        animId = 296;
                    }
                } else {
                    animId = 10;
                }
                break;
            case 1:
            case 34:
                animId = airborne ? 304 : 0;
                // during a contact play the collision outcome picks the animation
                if (contactEnabled && (aggressive || hasLeft) && (blockerA != null && this != blockerA || secondaryEnemy != null && this != secondaryEnemy)) {
                    if (aggressive) {
                        if (canCollide(attacker, secondUnit)) {
                            animId = 338;
                        } else {
                            animId = 343;
                        }
                    } else if (canCollide(secondUnit, attacker)) {
                        animId = 338;
                    } else {
                        animId = 343;
                    }
                }
                break;
            case 2:
            case 3:
                if (airborne) {
                    animId = 103;
                    break;
                }
                // falls through
            default:
                // Types 100, 101, 105, 106, 113, 114, 117 and 125 land here with animId 0; the
                // second switch then assigns their real id.
                animId = 0;
                break;
            case 4:
            case 5:
                if (airborne) {
                    // ammoE 0 gives 50, ammoE 3 gives 58, any other value gives 54. Cases 6, 10
                    // and 29 follow the same pattern.
                    animId = ammoE != 0 ? ammoE != 3 ? 54 : 58 : 50;
                } else {
                    animId = 79;
                }
                break;
            case 6:
            case 7:
                if (airborne) {
                    animId = ammoE != 0 ? ammoE != 3 ? 70 : 73 : 67;
                } else {
                    animId = 76;
                }
                break;
            case 8:
            case 9:
                animId = 117;
                break;
            case 10:
                animId = ammoE != 0 ? ammoE != 3 ? 126 : 131 : 121;
                break;
            case 11:
                if (board.controlMode == 0 && chargeCount >= 5) {
                    animId = 45;
                } else if (escortByTeam[board.boardIndex] != null && escortByTeam[board.boardIndex] != this) {
                    animId = 45;
                } else {
                    animId = 25;
                }
                break;
            case 12:
                animId = 35;
                break;
            case 13:
                // The counter move needs type-4 mode and a draw below 30 from GLLib.randomRange(0,
                // 100). It sets the global GameUtil.counterMove and skips the random choice below.
                if ((board.attacksRight && direction > 0 && direction < 3 && Athlete.ball.posX > posX
                        || !board.attacksRight && direction > 4 && direction <= 7 && Athlete.ball.posX < posX)
                        && GLLib.randomRange(0, 100) < 30 && mode2 == 4) {
                    GameUtil.counterMove = true;
                    animId = 183;
                    break;
                }
                animId = GameUtil.randomInt(0, 1) == 0 ? 173 : 178;
                // A unit that has not arrived always uses 178.
                if (!arrived) {
                    animId = 178;
                }
                break;
            case 14:
                animId = 158;
                break;
            case 15:
                animId = 168;
                cueSet = true;
                break;
            case 16:
                animId = 208;
                break;
            case 17:
                animId = 218;
                break;
            case 18:
                animId = anchorZ > 0 ? 30 : 40;
                break;
            case 19:
            case 20:
                animId = 83;
                break;
            case 21:
            case 22:
                animId = 111;
                break;
            case 23:
                animId = 15;
                if (contactEnabled && (aggressive || hasLeft) && (blockerA != null && this != blockerA || secondaryEnemy != null && this != secondaryEnemy)) {
                    if (aggressive) {
                        if (canCollide(attacker, secondUnit)) {
                            animId = 338;
                        } else {
                            animId = 343;
                        }
                    } else if (canCollide(secondUnit, attacker)) {
                        animId = 338;
                    } else {
                        animId = 343;
                    }
                }
                break;
            case 24:
                animId = 5;
                break;
            case 25:
            case 26:
                animId = 95;
                break;
            case 27:
            case 28:
                animId = 114;
                break;
            case 29:
            case 30:
                animId = ammoE != 0 ? ammoE != 3 ? 141 : 146 : 136;
                break;
            case 31:
                animId = 213;
                break;
            case 32:
                // Two ammoD values share each block of five; for example, ammoD 4 or 5 gives 324.
                animId = (ammoD >> 1) * 5 + 314;
                if (contactEnabled && (aggressive || hasLeft) && (blockerA != null && this != blockerA || secondaryEnemy != null && this != secondaryEnemy)) {
                    if (aggressive) {
                        if (canCollide(attacker, secondUnit)) {
                            animId = 338;
                        } else {
                            animId = 343;
                        }
                    } else if (canCollide(secondUnit, attacker)) {
                        animId = 338;
                    } else {
                        animId = 343;
                    }
                }
                break;
            case 33:
                animId = 223;
                break;
            case 35:
                animId = 248;
                break;
            case 36:
                animId = 234;
                break;
            case 37:
                animId = 243;
                break;
            case 38:
                animId = 241;
                break;
            case 39:
                animId = 296;
                break;
            case 40:
                animId = 62;
                break;
            case 46:
                animId = 272;
                break;
            case 47:
                animId = 151;
                break;
            case 48:
                animId = GameUtil.randomInt(0, 3) == 0 ? 260 : 262;
                break;
            case 49:
                animId = 255;
                break;
            case 50:
                animId = 183;
                break;
            case 51:
                animId = 264;
                break;
            case 53:
                animId = 250;
                break;
            case 54:
                animId = 227;
                break;
            case 55:
                animId = 225;
                break;
            case 56:
                animId = 229;
                break;
            case 57:
                animId = 252;
                break;
            case 60:
                animId = 188;
                break;
            case 61:
                animId = 193;
                break;
            case 63:
                animId = 198;
                break;
            case 71:
                animId = 228;
                loop = true;
                break;
            case 72:
                animId = 239;
                loop = true;
                break;
            case 80:
                animId = 288;
                break;
            case 90:
                animId = 163;
                cueSet = true;
                break;
            case 92:
                animId = 270;
                loop = false;
                break;
            case 93:
                animId = 265;
                break;
            case 102:
                animId = 5;
                break;
            case 103:
                animId = 11;
                break;
            case 104:
                animId = 12;
                break;
            case 107:
                animId = airborne ? 29 : 213;
                break;
            case 108:
                animId = 26;
                break;
            case 109:
                animId = 27;
                break;
            case 110:
                animId = 36;
                break;
            case 111:
            case 112:
                animId = 91;
                break;
            case 115:
                animId = 17;
                break;
            case 116:
                animId = 15;
                break;
            case 118:
                animId = 276;
                break;
            case 119:
                animId = 203;
                break;
            case 122:
                animId = 21;
                break;
            case 123:
                animId = 19;
                break;
            case 124:
                animId = 23;
                break;
            case 150:
                animId = 153;
                break;
            case 151:
            case 152:
                animId = 87;
                break;
        }
        // Only slot 0 units other than Athlete.selected pick a sprite set. Types 1 to 99, 107 when
        // grounded, 150 and above, and the focus unit outside phase 0 use set 0; the rest use set
        // 1. Switching sets marks the animation to restart.
        if (slot == 0 && this != Athlete.selected) {
            if (airborne && (unitType == 0 || unitType == 1)) {
                Athlete.holding = false;
            }
            AnimSprite animSetToSet;
            if (unitType > 0 && unitType < 0x64 || Battle.focusUnit == this && (unitType == 0 || unitType == 0x7d) && Battle.battlePhase != 0) {
                animSetToSet = GameUtil.animSets[0];
                spriteId = 0;
            } else if (unitType == 0x6b && !airborne) {
                animSetToSet = GameUtil.animSets[0];
                spriteId = 0;
            } else {
                animSetToSet = GameUtil.animSets[1];
                spriteId = 1;
            }
            if (unitType >= 0x96) {
                animSetToSet = GameUtil.animSets[0];
                spriteId = 0;
            }
            if (anim.getAnim() != animSetToSet) {
                actionStarted2 = true;
                anim.setAnim(animSetToSet);
            }
        }
        // direction is masked to 0..7. Indices above 4 are drawn mirrored, so most cases map them
        // back with 8 - index; for example, direction 6 gives frame 2, flipped.
        int animIndex = direction & 7;
        boolean horizontalFlip = animIndex > 4;
        boolean shouldAnimate = true;
        switch (unitType) {
            case 0:
                // Animation 274 uses a single frame mirrored by !attacksRight; when posY <= 0 it
                // becomes 275.
                if (animId == 274) {
                    if (posY > 0) {
                        if (!board.attacksRight) {
                            horizontalFlip = true;
                        } else {
                            horizontalFlip = false;
                        }
                    } else {
                        horizontalFlip = !board.attacksRight;
                        animId = 275;
                    }
                    animIndex = 0;
                } else if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 1:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
            case 31:
            case 32:
            case 34:
            case 36:
            case 37:
            case 39:
            case 40:
            case 49:
            case 50:
            case 56:
            case 60:
            case 61:
            case 63:
            case 90:
            case 93:
            case 119:
            case 150:
                if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 2:
                horizontalFlip = false;
                break;
            case 3:
                // Always mirrored; (8 - i) & 7 keeps 0 at 0 and maps 3 to 5.
                animIndex = (8 - animIndex) & 7;
                horizontalFlip = true;
                break;
            case 4:
            case 9:
            case 19:
            case 25:
            case 111:
            case 151:
                // Four-frame sets halve the index, so 5 becomes 2.
                animIndex >>= 1;
                horizontalFlip = false;
                break;
            case 5:
            case 8:
            case 20:
            case 26:
            case 112:
            case 152:
                // With (4 - (i >> 1)) & 3, index 0 stays 0, 2 becomes 3 and 6 becomes 1.
                animIndex = (4 - (animIndex >> 1)) & 3;
                horizontalFlip = true;
                break;
            case 6:
            case 7:
            case 21:
            case 22:
            case 27:
            case 28:
                if (horizontalFlip) {
                    // Mirrored directions fold before halving, so 6 becomes 1.
                    animIndex = (8 - animIndex) >> 1;
                } else {
                    animIndex >>= 1;
                }
                break;
            case 13:
                // The ball's vertical motion swaps frames 1 and 3 or 7 and 5 by xor 2. Upward with
                // 178 facing 6 uses frame 4.
                if (Athlete.ball.velY < 0) {
                    if (animIndex == 6 && animId == 178) {
                        animIndex = 4;
                    } else if (animIndex == 1 || animIndex == 7) {
                        animIndex ^= 2;
                    }
                } else if (Athlete.ball.velY > 0 && (animIndex == 3 || animIndex == 5)) {
                    animIndex ^= 2;
                }
                if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 33:
            case 35:
            case 38:
            case 48:
            case 53:
            case 92:
                // Two-frame set: flipped unless direction is 2 to 5; frame 1 for directions 3 to
                // 6.
                horizontalFlip = !(direction <= 5 && direction >= 2);
                if (direction > 2 && direction < 7) {
                    animIndex = 1;
                } else {
                    animIndex = 0;
                }
                break;
            case 46:
                if (posY > 0) {
                    horizontalFlip = posX > Battle.midX;
                } else {
                    horizontalFlip = posX > Battle.midX;
                    animId = 273;
                }
                animIndex = 0;
                break;
            case 47:
                animIndex = posY < 0 ? 0 : 1;
                horizontalFlip = posX > 0;
                break;
            case 51:
                animIndex = 0;
                break;
            case 54:
                horizontalFlip = posX < 0;
                animIndex = 0;
                break;
            case 55:
                animIndex = posY < 0 ? 0 : 1;
                horizontalFlip = posX < 0;
                break;
            case 57:
                // Directions 2, 6 and 0 pick 253, 254 and 252 (the last mirrored); others keep 252
                // unmirrored.
                if (direction == 2) {
                    horizontalFlip = false;
                    animIndex = 0;
                    animId = 253;
                } else if (direction == 6) {
                    horizontalFlip = false;
                    animIndex = 0;
                    animId = 254;
                } else if (direction == 0) {
                    horizontalFlip = true;
                    animIndex = 0;
                    animId = 252;
                } else {
                    horizontalFlip = false;
                    animIndex = 0;
                }
                break;
            case 71:
                horizontalFlip = posX > 0;
                animIndex = 0;
                break;
            case 72:
                horizontalFlip = true;
                animIndex = 0;
                break;
            case 80:
                animIndex = direction == 2 ? 0 : 1;
                horizontalFlip = direction == 6;
                break;
            case 100:
            case 105:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 9;
                break;
            case 101:
            case 106:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 10;
                break;
            case 102:
            case 115:
            case 116:
            case 122:
            case 123:
                animIndex = direction <= 6 && direction >= 2 ? 1 : 0;
                horizontalFlip = posX > 0;
                break;
            case 103:
            case 104:
                horizontalFlip = posX > 0;
                animIndex = 0;
                break;
            case 107:
                if (airborne) {
                    animIndex = direction <= 6 && direction > 2 ? 1 : 0;
                    horizontalFlip = posX > 0;
                } else if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 109:
                if (horizontalFlip) {
                    // Mirrored 109 uses the next animation id, then shares 108's single frame.
                    animId++;
                }
                // falls through
            case 108:
                animIndex = 0;
                break;
            case 110:
            case 124: {
                int targetDir = directionTo(targetX - posX, targetY - posY);
                animIndex = 0;
                // Targets in directions 3 to 5 use the following animation id.
                animId = targetDir > 2 && targetDir < 6 ? animId + 1 : animId;
                break;
            }
            case 113:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 8;
                break;
            case 114:
                horizontalFlip = posX > 0;
                animIndex = 0;
                animId = 7;
                break;
            case 117:
                animId = board.boardIndex == 0 ? 302 : 303;
                horizontalFlip = false;
                animIndex = 0;
                break;
            case 118:
                if (horizontalFlip) {
                    animIndex = 8 - animIndex;
                }
                break;
            case 125:
                // Phase 5 picks by side, using 295 when posY < 0. Phases other than 6 and 7 keep
                // animId unmirrored. Phases 6 and 7 use 294 for directions 2 and 6, else 295.
                if (Battle.battlePhase == 5) {
                    if (posY < 0) {
                        animId = 295;
                    } else {
                        animId = 293;
                    }
                    horizontalFlip = posX > 0;
                    animIndex = 0;
                    break;
                }
                if (Battle.battlePhase != 6 && Battle.battlePhase != 7) {
                    horizontalFlip = false;
                    animIndex = 0;
                    break;
                }
                if (direction <= 6) {
                    int currentDirection = direction;
                }
                if (direction != 6 && direction != 2) {
                    animId = 295;
                } else {
                    animId = 294;
                }
                horizontalFlip = direction > 4;
                animIndex = 0;
                break;
            default:
                // Unit types not listed here never call setAnimation. The unit keeps its previous
                // animation even though unitType and loop were already changed.
                shouldAnimate = false;
                break;
        }
        if (shouldAnimate) {
            // reverseAnim is global and set on every animated call, so only animation 151 leaves
            // it true.
            if (animId == 151) {
                GameUtil.reverseAnim = true;
            } else {
                GameUtil.reverseAnim = false;
            }
            // A change of mirroring also restarts the animation. The flag is cleared right after
            // use.
            if (flipX != horizontalFlip) {
                actionStarted2 = true;
            }
            flipX = horizontalFlip;
            setAnimation(animId + animIndex, actionStarted2, loop);
            actionStarted2 = false;
        }
    }
}
