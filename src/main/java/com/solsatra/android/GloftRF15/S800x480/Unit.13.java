package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends Athlete {
    public static int tackleRange;
    public static int tackleDelay;
    public static int tackleTarget;
    public static int farthestX;
    public static int farthestY;
    public static int farthestIndex;
    public static int rangeMin;
    public static int rangeMax;
    static boolean isPaused;
    static boolean scriptControl;
    public static Unit leader;
    public static int actionTimer;
    public static Unit blockerA;
    public static Unit secondaryEnemy;
    private static int[] curveTable;
    private static int homePossession;
    private static int awayPossession;
    private static int centerY;
    private static int awayShots;
    public static int foulCount;
    private static int halfWidth;
    private static int[] damageTable;
    private static int[] damageTableFlat;
    private static int[] damageTableAlt;
    public static long lastEventTime;
    private static int[] cooldownTable;
    private static boolean selectionChanged;
    public Battle board;
    public Battle tileGroup;
    public int slot;
    public int posY2;
    private int animationIndex;
    private int rank;
    private int frameIndex;
    private int animIndex;
    public int animFrame;
    private int animTimer;
    public int aggression;
    private int accuracyBase;
    public int stance;
    public int distanceX;
    public int distance;
    private int ammoA;
    private int ammoB;
    private int ammoC;
    private int ammoD;
    private int ammoE;
    public int maxStamina;
    public int atkBoost;
    private int armor;
    public int altMode;
    private int modDefense;
    public int delay;
    private int modSpeed;
    private int level;
    private int accuracy;
    private int finalDefense;
    public int finalRange;
    private int finalAccuracy;
    private int finalAttackB;
    private int baseAccuracy;
    private int agility;
    public int finalSpeed;
    private int finalHeal;
    public int finalMorale;
    private int armorLevel;
    private int defense;
    private int finalDodge;
    public int finalBlock;
    private int finalParry;
    private int finalSpecial;
    public int defendCount;
    private long moveCounter;
    public int state;
    public int direction;
    public int command;
    private boolean sideways;
    public boolean animating;
    public boolean canFire;
    public boolean airborne;
    public byte flags2 = 0;
    public int pendingAction = -1;
    public int nextState = -1;
    public boolean hasMoved = false;
    public int queueSlot = -1;
    public int actionPhase = 0;
    private byte[] attackQueue = new byte[32];

    protected final void loadFrameData(int slot, boolean isAlt) {
        int team = board.team;
        // each team holds 30 records of 43 bytes
        int ix = team * 1290 + GameUtil.getUnitIndex(team, slot == -1 ? this.slot : slot) * 43;
        this.ammoD = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 7]);
        // Decoded values are inverted from 7 and halved. A decoded 1 gives 6 >> 1 = 3.
        this.ammoE = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 2])) >> 1;
        // Byte 0 supplies ammoB only when "low three bits of byte 34 are zero" agrees with "this
        // is slot 0". Otherwise a fixed decoded value is used.
        if (((GameUtil.unitData[ix + 34] & 7) == 0 && this.slot == 0)
                || ((GameUtil.unitData[ix + 34] & 7) != 0 && this.slot != 0)) {
            this.ammoB = (7 - GameUtil.decodeValue(GameUtil.unitData[ix])) >> 1;
        } else {
            this.ammoB = 7 - GameUtil.decodeValue(50);
        }
        this.ammoC = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 1])) >> 1;
        this.altMode = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 10])) >> 1;
        GameUtil.decodeValue(GameUtil.unitData[ix + 12]);
        GameUtil.decodeValue(GameUtil.unitData[ix + 3]);
        this.modDefense = (7 - GameUtil.decodeValue(GameUtil.unitData[ix + 5])) >> 1;
        this.animationIndex = GameUtil.unitData[ix + 29];
        this.armor = GameUtil.unitData[ix + 12];
        this.aggression = GameUtil.unitData[ix + 4];
        this.flags2 = (byte) (GameUtil.unitData[ix + 32] & 127);
        this.rank = GameUtil.unitData[ix + 10];
        this.frameIndex = GameUtil.unitData[ix + 1];
        this.animIndex = GameUtil.unitData[ix + 7];
        this.animFrame = GameUtil.unitData[ix + 3];
        this.animTimer = GameUtil.unitData[ix + 2];
        this.accuracyBase = GameUtil.unitData[ix + 16];
        int animFrame = this.animFrame;
        int rank = this.rank;
        int animIndex = this.animIndex;
        int frameIndex = this.frameIndex;
        int rank2 = this.rank;
        int animIndex2 = this.animIndex;
        GameUtil.decodeValue(GameUtil.unitData[ix + 19]);
        this.delay = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 9]);
        this.modSpeed = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 21]);
        this.level = 7 - GameUtil.decodeValue(GameUtil.unitData[ix + 20]);
        this.accuracy = GameUtil.unitData[ix + 5]
                + Unit.curveTable[(this.board.side * 6) + 60 + GameUtil.matchPhase];
        this.accuracy = GameUtil.clamp(this.accuracy, 50, 99);
        this.finalRange = GameUtil.unitData[ix + 14]
                + Unit.curveTable[(this.board.side * 6) + 168 + GameUtil.matchPhase];
        this.finalRange = GameUtil.clamp(this.finalRange, 50, 99);
        this.finalAccuracy = GameUtil.unitData[ix + 16]
                + Unit.curveTable[(this.board.side * 6) + 192 + GameUtil.matchPhase];
        this.finalAccuracy = GameUtil.clamp(this.finalAccuracy, 50, 99);
        this.finalAttackB = GameUtil.unitData[ix + 3]
                + Unit.curveTable[(this.board.side * 6) + 36 + GameUtil.matchPhase];
        this.finalAttackB = GameUtil.clamp(this.finalAttackB, 50, 99);
        this.baseAccuracy = GameUtil.unitData[ix + 7]
                + Unit.curveTable[(this.board.side * 6) + 84 + GameUtil.matchPhase];
        this.baseAccuracy = GameUtil.clamp(this.baseAccuracy, 50, 99);
        this.finalDefense = GameUtil.unitData[ix + 19]
                + Unit.curveTable[(this.board.side * 6) + 228 + GameUtil.matchPhase];
        this.finalDefense = GameUtil.clamp(this.finalDefense, 50, 99);
        this.agility = GameUtil.unitData[ix + 17]
                + Unit.curveTable[(this.board.side * 6) + 204 + GameUtil.matchPhase];
        this.agility = GameUtil.clamp(this.agility, 50, 99);
        this.finalSpeed = GameUtil.unitData[ix + 9]
                + Unit.curveTable[(this.board.side * 6) + 108 + GameUtil.matchPhase];
        this.finalSpeed = GameUtil.clamp(this.finalSpeed, 50, 99);
        this.finalHeal = GameUtil.unitData[ix + 13]
                + Unit.curveTable[(this.board.side * 6) + 156 + GameUtil.matchPhase];
        this.finalHeal = GameUtil.clamp(this.finalHeal, 50, 99);
        this.finalMorale = GameUtil.unitData[ix + 18]
                + Unit.curveTable[(this.board.side * 6) + 216 + GameUtil.matchPhase];
        this.finalMorale = GameUtil.clamp(this.finalMorale, 50, 99);
        this.armorLevel = GameUtil.unitData[ix + 4]
                + Unit.curveTable[(this.board.side * 6) + 48 + GameUtil.matchPhase];
        this.armorLevel = GameUtil.clamp(this.armorLevel, 50, 99);
        this.defense = GameUtil.unitData[ix + 10]
                + Unit.curveTable[(this.board.side * 6) + 120 + GameUtil.matchPhase];
        this.defense = GameUtil.clamp(this.defense, 50, 99);
        this.finalDodge = GameUtil.unitData[ix + 11]
                + Unit.curveTable[(this.board.side * 6) + 132 + GameUtil.matchPhase];
        this.finalDodge = GameUtil.clamp(this.finalDodge, 50, 99);
        this.finalBlock = GameUtil.unitData[ix + 20]
                + Unit.curveTable[(this.board.side * 6) + 240 + GameUtil.matchPhase];
        this.finalBlock = GameUtil.clamp(this.finalBlock, 50, 99);
        this.finalParry = GameUtil.unitData[ix + 21]
                + Unit.curveTable[(this.board.side * 6) + 252 + GameUtil.matchPhase];
        this.finalParry = GameUtil.clamp(this.finalParry, 50, 99);
        this.finalSpecial = GameUtil.unitData[ix + 8]
                + Unit.curveTable[(this.board.side * 6) + 96 + GameUtil.matchPhase];
        this.finalSpecial = GameUtil.clamp(this.finalSpecial, 50, 99);
        // Alternate loads keep maxStamina and atkBoost and skip resetStats.
        if (!isAlt) {
            this.maxStamina = 0;
            this.atkBoost = 0;
            resetStats();
        }
        this.hasMoved = false;
        if (GameUtil.unitData[ix + 31] != 0 && GameUtil.unitData[ix + 31] != 2) {
            byte kind = GameUtil.unitData[ix + 31];
        }
        applyDamage(0);
        if (this.slot != 0 && (GameUtil.unitData[ix + 25] & (1 << (this.posY2 - 1))) == 0) {
            applyDamage(0);
        }
        if (GameUtil.matchPhase == 5 && this.board.side == 1) {
            applyDamage(GameUtil.fallbackSlot);
            // This must read ammoA before the final copy below overwrites ammoA with ammoC, so
            // both end equal.
            this.ammoC = this.ammoA;
        }
        int ammoD = this.ammoD;
        int ammoE = this.ammoE;
        int ammoB = this.ammoB;
        this.ammoA = this.ammoC;
        int altMode = this.altMode;
    }

    public final void draw2(StateHolder ssh) {
        if (!spawned) {
            // four queued effects of 8 bytes: sprite, anim and flip, frame count, frame, x (2 bytes), y (2 bytes)
            for (int tz = 0; tz < 4; tz++) {
                int ti = tz << 3;
                // A negative sprite byte marks the queue entry as empty.
                if (this.attackQueue[ti] >= 0) {
                    AnimSprite sprite = GameUtil.sprites[this.attackQueue[ti]];
                    // An effect plays only while its frame is below its frame count, and each draw
                    // advances one frame, so it stops after that many draws.
                    if (this.attackQueue[ti + 3] < this.attackQueue[ti + 2]) {
                        int anim = this.attackQueue[ti + 1] & 63, flip = (this.attackQueue[ti + 1] & 192) >> 6;
                        if (anim >= 0) {
                            // Coordinates are 16-bit little-endian: the low byte is masked to
                            // unsigned and the high byte stays signed. Bytes 0x10, 0x02 give 16 +
                            // 512 = 528 before camera offset.
                            sprite.drawAnimFrame(Athlete.hitBuf, anim, this.attackQueue[ti + 3], ((this.attackQueue[ti + 4] & 255) + (this.attackQueue[ti + 4 + 1] << 8)) - GameUtil.cameraX, ((this.attackQueue[ti + 6] & 255) + (this.attackQueue[(ti + 6) + 1] << 8)) - GameUtil.cameraY, flip);
                            // A trial draw into hitBuf decides visibility. An off-screen effect
                            // still advances its frame so it ends on schedule, but skips the real
                            // draw.
                            if (!Athlete.isVisible(Athlete.hitBuf)) {
                                this.attackQueue[ti + 3]++;
                                continue;
                            }
                        }
                        // Post-increment draws the current frame, then advances it.
                        byte b = this.attackQueue[ti + 3]++;
                        sprite.drawAnimFrame(ssh, anim, b, ((this.attackQueue[ti + 4] & 255) + (this.attackQueue[ti + 4 + 1] << 8)) - GameUtil.cameraX, ((this.attackQueue[ti + 6] & 255) + (this.attackQueue[(ti + 6) + 1] << 8)) - GameUtil.cameraY, flip);
                    }
                }
            }
        }
    }

    public final boolean selectNearestEnemy() {
        int minDist = -1;
        int i = 1;
        while (i < 11) {
            if (i != this.slot) {
                Unit u = this.board.units[i];
                if (u.stance == 0 && !u.onScreen && u != leader) {
                    int distanceX = u.distanceX;
                    int distance = u.distance;
                    // The -1 sentinel lets the first eligible unit win. The strict comparison
                    // keeps the lower slot on ties. If nothing qualifies, the tackle fields keep
                    // their old values and false is returned.
                    if (minDist > distance || minDist == -1) {
                        tackleTarget = i;
                        tackleRange = u.posX;
                        tackleDelay = u.posY;
                        minDist = distance;
                    }
                }
            }
            i++;
        }
        return minDist != -1;
    }

    public final boolean selectFarthestEnemy() {
        // The sentinel depends on direction. Attacking right picks the largest posX, otherwise the
        // smallest, and ties keep the lower slot. The goalkeeper is never chosen.
        int maxX = this.board.attackingRight ? 999999 : -999999;
        boolean z = false;
        int i = 1;
        while (i < 11) {
            if (!(i == this.slot)) {
                Unit u = this.board.units[i];
                if (u.stance == 0 && !u.onScreen && u != leader && u != Battle.goalkeeper && ((this.board.attackingRight && maxX < u.posX) || maxX == 999999 || (!this.board.attackingRight && maxX > u.posX) || maxX == -999999)) {
                    maxX = u.posX;
                    farthestIndex = i;
                    farthestX = u.posX;
                    farthestY = u.posY;
                    z = true;
                }
            }
            i++;
        }
        return z;
    }

    public final boolean updateRange() {
        int sideOffset = 0;
        boolean res = true;
        int bx = this.board.screenX(ball.posX);
        int by = this.board.screenX(ball.posY);
        // In view mode 7 the unit's own position replaces the ball's as the reference point.
        if (GameUtil.viewMode == 7) {
            bx = this.board.screenX(this.posX);
            by = this.board.screenX(this.posY);
        }
        // When this returns false, rangeMin and rangeMax keep whatever the previous call left in
        // them.
        if (bx < Unit.foulCount && GameUtil.gamePhase != 10) {
            res = false;
        } else if (this.board.screenX(this.tileGroup.anchor.posX) >= bx && (bx < Unit.homePossession || GLLib.abs(by) >= Unit.awayPossession)
                && (this.board.side != 1 || bx < Unit.centerY || GLLib.abs(by) >= Unit.awayShots)) {
            int dte = this.direction;
            if (!this.board.attackingRight) {
                // Mirrors the direction for the other attacking side: 1↔7, 2↔6, 3↔5, while 0 and 4
                // stay put, so the branches below only need to handle one orientation.
                dte = (8 - dte) & 7;
            }
            int base;
            if (GameUtil.gamePhase == 10) {
                base = Unit.damageTableFlat[this.ammoB];
            } else if (GameUtil.matchPhase != 1 && GameUtil.matchPhase != 0) {
                // Index 0 of damageTable is reserved for the blocked case below, so regular
                // lookups start at ammoB + 1.
                base = Unit.damageTable[this.ammoB + 1];
                if (Battle.gameMode == 0 && (this.flags2 & 1) != 0 && this.board.isBlocked(this.posX, this.posY)) {
                    base = Unit.damageTable[0];
                }
            } else {
                int shift = GameUtil.matchPhase == 0 ? 1 : 0;
                // Match phase 0 reads damageTableAlt[ammoB] and phase 1 reads damageTableAlt[ammoB
                // + 1].
                base = Unit.damageTableAlt[this.ammoB + 1 - shift];
            }
            int span = Unit.halfWidth - base;
            // Interpolates from base at bx == foulCount toward halfWidth over 102400 units,
            // multiplying before dividing so integer truncation happens once. With base 20,
            // halfWidth 40 and bx - foulCount 51200 this gives 20 * 51200 / 102400 + 20 = 30.
            int vdmg = (bx - Unit.foulCount) * span / 102400 + base;
            int hdmg;
            if (GameUtil.matchPhase != 1 && GameUtil.matchPhase != 0) {
                sideOffset = 8;
                hdmg = 8;
            } else {
                hdmg = 0;
            }
            // Outside match phases 0 and 1, directions 0 and 4 add 8, directions 5 to 7 add 16,
            // and directions 1 to 3 add nothing.
            if (dte != 0 && dte != 4) {
                if (dte == 5 || dte == 6 || dte == 7) {
                    vdmg += hdmg << 1;
                }
            } else {
                vdmg += hdmg;
            }
            if (GameUtil.matchPhase != 1 && GameUtil.matchPhase != 0) {
                vdmg += GLLib.abs(by) >> 12;
            }
            // The window centre moves 16 for directions 0 and 4, 8 for 1, 3, 5 and 7, and stays
            // put for 2 and 6, using the already mirrored direction.
            int dty = this.posY >> 12;
            if (dte == 0) {
                dty -= sideOffset << 1;
            } else if (dte == 4) {
                dty += sideOffset << 1;
            } else if (dte != 1 && dte != 7) {
                if (dte == 3 || dte == 5) {
                    dty += sideOffset;
                }
            } else {
                dty -= sideOffset;
            }
            // Shift binds looser than division, so this is ((vdmg * factor) / 337) << 8. The
            // factor shrinks as |dty| grows: with vdmg 30 and dty 0 the half-width is 30 * 337 /
            // 337 << 8 = 7680, and at dty 63 the factor is 337 - 336 = 1.
            int range = vdmg * (337 - GLLib.abs(dty << 4) / 3) / 337 << 8;
            int centre = dty << 8;
            rangeMin = centre - range;
            rangeMax = centre + range;
            // In mode 8, side 0 widens the window by 7680 (30 << 8) each way, while side 1 takes
            // the full bounds with a 768 margin.
            if (Battle.gameMode == 8) {
                if (this.board.side == 0) {
                    rangeMin -= 7680;
                    rangeMax += 7680;
                } else {
                    rangeMin = (GameUtil.boundsLeft << 8) - 768;
                    rangeMax = (GameUtil.boundsRight << 8) + 768;
                }
            }
        } else {
            rangeMin = (GameUtil.boundsLeft << 8) - 768;
            rangeMax = (GameUtil.boundsRight << 8) + 768;
        }
        return res;
    }

    public final void activate() {
        // Reactivating the current leader does nothing.
        if (leader != this) {
            Unit.scriptControl = false;
            Unit.isPaused = false;
            Unit.selectionChanged = true;
            if (leader != null) {
                // The event time is stamped only when leadership passes from another unit.
                Unit.lastEventTime = GLLib.currentTime;
                leader.nextState = -1;
                leader.command = -1;
                leader.canFire = false;
                leader.animating = false;
                leader.sideways = false;
                leader.setActive(false);
                leader.actionPhase = 0;
                Unit previous = leader;
                actionTimer = 0;
                leader.pendingAction = -1;
                // In phase 8 a unit without a queue slot gets the opposite of the previous
                // leader's slot. A previous slot of -1 counts as 1, giving 0.
                if (queueSlot == -1 && GameUtil.gamePhase == 8) {
                    registerSlot(1 - (leader.queueSlot == -1 ? 1 : leader.queueSlot));
                }
                GameUtil.allowAction = false;
            } else if (GameUtil.gamePhase == 8) {
                registerSlot(0);
            }
            this.canFire = true;
            leader = this;
            if (GameUtil.gamePhase != 8) {
                registerSlot(this.board.team);
            }
            this.moveCounter = 0L;
            if (Battle.gameMode == 0 && !this.airborne && GameUtil.gamePhase != 13) {
                this.pendingAction = 1;
            }
            if (this.slot != 0) {
                setActive(false);
            }
            // queueSlot must be non-negative here or the table write throws.
            Unit.cooldownTable[this.queueSlot] = -1;
            actionPhase = 0;
            actionTimer = 0;
            pendingAction = -1;
            GameUtil.setFocusUnit(GameUtil.getPlayerId(this.board.team, this.slot));
            // Stored selection and command coordinates are cleared only when nothing is locked.
            if (GameUtil.lockedState == 0) {
                GameUtil.lastSelX = -1;
                GameUtil.lastSelY = -1;
                GameUtil.lastCmdX = -1;
                GameUtil.lastCmdY = -1;
            }
        }
    }

    public final boolean isInFrontRange() {
        int fx = this.board.fieldX(this.posX);
        int fy = this.board.fieldX(this.posY);
        if (fx >= 6 && fy >= -5 && fy <= 5) {
            return true;
        }
        return false;
    }

    public final boolean isOnFlank() {
        int fx = this.board.fieldX(this.posX);
        int fy = this.board.fieldX(this.posY);
        // The fy ranges here and in isInFrontRange never overlap, so a unit is never both in front
        // range and on a flank.
        if (fx >= 9 && (fy > 5 || fy < -5)) {
            return true;
        }
        return false;
    }

    public final void setPendingAttack() {
        this.command = 4;
    }

    public final void markAttack() {
        if (this.tileGroup.anchor.mode2 != 8) {
            this.state = 5;
        }
    }

    public final void endTurn() {
        if (this.canFire) {
            GameUtil.clearSelection();
            Unit.selectionChanged = false;
        }
        Unit.isPaused = false;
        Unit.scriptControl = false;
        this.animating = true;
        // While the anchor is in mode 8, state is left unchanged.
        if (this.tileGroup.anchor.mode2 != 8) {
            if (GameUtil.gamePhase == 9) {
                this.state = 5;
            } else {
                this.state = 6;
            }
        }
    }

    public final void setDefending() {
        this.state = 7;
        this.defendCount++;
    }

    public final void updateSelection() {
        // pendingAction is 1 only with no blocker or secondary enemy, outside phase 13, and when
        // the unit can fire. Otherwise it is -1.
        this.pendingAction = (!(Unit.blockerA == null && Unit.secondaryEnemy == null) || GameUtil.gamePhase == 13 || !this.canFire) ? -1 : 1;
    }
}
