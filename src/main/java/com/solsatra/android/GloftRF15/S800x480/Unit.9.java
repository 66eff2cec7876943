package com.solsatra.android.GloftRF15.S800x480;
import java.util.Vector;

public final class Unit extends Athlete {

    public static Unit[] activeUnits;

    private static int[][] angleTable;

    public Battle board;
    public int stance;
    public int facing;
    public int distance;
    private int counterB;
    private int inaccuracy;
    public int delay;
    private int skillRating;
    public int mode2;
    public int direction;
    protected int targetY;
    private int role;
    public int direction2;
    public int currentAnim;

    public byte flags2 = 0;

    private static int aimPhase;
    private static int savePhase;
    private static final int diveSpeed;
    private static final int baseSaveSpeed;

    public static int ballTargetX, ballTargetY, ballTargetZ;

    public static int aimX, aimY;

    public static int offsetX, offsetY2;
    public static int targetIndex, chargeCount;

    public static Unit shooter;
    public static Unit passer;
    public static Unit deflector;

    public static Unit awayTeam;

    /**
     * returns a signed lateral nudge: 2560 toward the edge when closer than 7680, 0 in the middle
     * band (which also pins targetY to posY), and 3840 away beyond 15360. With posY 1000 and edgeY
     * 0 the result is -2560
     */
    private int edgeOffset(int edgeX, int edgeY) {
        if (board.facingRight) {
            if (posX <= edgeX) {
            }
        } else {
            int x = posX;
        }
        int dir = direction;
        boolean facingRight = board.facingRight;

        int threatToMe = 0;
        int lateralDist = GLLib.abs(posY - edgeY);
        if (lateralDist < 7680)
            threatToMe = 5120;
        else if (lateralDist < 15360)
            targetY = posY;
        else
            threatToMe = -7680;

        return (posY > edgeY ? -threatToMe : threatToMe) / 2;
    }

    private void updateAim() {
        int ax, ay, aw, ah;

        ax = board.facingRight ? (GameUtil.areaX << 8) : -135168;
        ay = GameUtil.areaY << 8;
        aw = GameUtil.areaWidth << 8;
        ah = GameUtil.areaHeight << 8;

        // the area height is split into thirds; the middle band takes ah - 2 * (ah / 3), so with
        // ah = 100 the bands are 33, 34 and 33 and cover the full height despite integer division
        int zoneEdge = ay + ah / 3, zoneBottom = -zoneEdge;
        int zoneTop = ay;
        int zoneH;

        if (GameUtil.passLane == 0)
            zoneH = ah / 3;
        else if (GameUtil.passLane == 4) {
            zoneH = ah / 3;
            zoneTop = zoneBottom;
        } else {
            zoneH = ah - (ah / 3 << 1);
            zoneTop = zoneEdge;
        }
        boolean isMiddleTrack = false;
        // when this unit stands inside the chosen band, the band is cut so it runs from this unit
        // to one edge; isMiddleTrack then shrinks the lead applied to a moving target
        if (posY < zoneTop || posY > (zoneTop + zoneH))
            isMiddleTrack = false;
        else {
            isMiddleTrack = true;
            // both halves reduce to posY < 0, so facing has no effect on which edge is kept
            if (posY < 0 && board.facingRight || posY < 0 && !board.facingRight) {
                zoneH = zoneH + zoneTop - posY;
                zoneTop = posY;
            } else
                zoneH = posY - zoneTop;
        }

        Unit target = null;

        if (GameUtil.gameMode == 13 && awayTeam != null && board.isInArea(awayTeam.posX, awayTeam.posY)) {
            target = awayTeam;
        } else {
            int teamId = board.teamIndex;

            Vector[] catchables = new Vector[2];
            Battle currentTeam = Battle.teams[teamId];
            for (int i = 0; i < 2; ++i) {
                catchables[i] = new Vector();
                if (i == 1) {
                    currentTeam = Battle.teams[1 - teamId];
                }

                for (int k = 1; k < 11; ++k) {
                    Unit teammate = currentTeam.players[k];
                    if (teammate.stance != 0) {
                        continue;
                    }
                    if (teammate.posX < ax || teammate.posX > (ax + aw) || teammate.posY < zoneTop
                            || teammate.posY > (zoneTop + zoneH)) {
                        continue;
                    }
                    catchables[i].addElement(teammate);
                }
            }

            int catchableCount = catchables[0].size();
            if (catchableCount == 0) {
                target = null;

            } else if (catchableCount == 1) {
                target = ((Unit) catchables[0].elementAt(0));

            } else if (board.controlMode == 0 || this == awayTeam) {
                Unit selectedUnit = null;
                // for each scanned candidate, keeps the one furthest back along the facing
                // direction; on equal posX the earlier one stays
                for (int j = 0; j < catchableCount - 1; ++j) {
                    Unit candidate = (Unit) catchables[0].elementAt(j);
                    if (selectedUnit != null
                            && (board.facingRight ? (candidate.posX >= selectedUnit.posX) : (candidate.posX <= selectedUnit.posX))) {
                        candidate = selectedUnit;
                    }
                    selectedUnit = candidate;
                }

                target = selectedUnit;

            } else {

                // order the candidates by distance to this unit
                Athlete teammate = null, currentTarget = null;
                // adjacent swaps over a growing prefix leave catchables[0] sorted nearest first,
                // which the charge index below relies on
                for (int j = 0; j < catchableCount - 1; ++j) {
                    for (int k = j + 1; k > 0; --k) {

                        teammate = (Unit) catchables[0].elementAt(k);
                        currentTarget = (Unit) catchables[0].elementAt(k - 1);
                        int curDist = GameUtil.distance(teammate.posX - posX, teammate.posY - posY);
                        int preDist = GameUtil.distance(currentTarget.posX - posX, currentTarget.posY - posY);

                        if (preDist > curDist) {
                            catchables[0].setElementAt(currentTarget, k);
                            catchables[0].setElementAt(teammate, k - 1);
                        }
                    }
                }
                // candidates come only from players 1 to 10, so catchableCount is at most 10 and
                // avgSegment is at least 1. With 3 candidates avgSegment is 4 and chargeCount 9
                // gives index 2; larger charges are clamped to the farthest candidate
                int avgSegment = 12 / catchableCount;
                int targetIndex = chargeCount / avgSegment;

                if (targetIndex >= catchableCount) {
                    targetIndex = catchableCount - 1;
                }
                target = (Unit) catchables[0].elementAt(targetIndex);
            }
        }

        // with no usable target, aim at the centre of the band; a computer or away unit offsets
        // from the ball, while a human-controlled one falls back to a clearance toward the
        // attacking side
        if (target == null || target == this) {
            int distance = GameUtil.distance(posX - (ax + (aw >> 1)), posY - (zoneTop + (zoneH >> 1)));
            int targetDirection = directionTo((ax + (aw >> 1)) - posX, (zoneTop + (zoneH >> 1)) - posY);
            if (board.controlMode == 0 || this == awayTeam) {
                offsetByDirection(distance, targetDirection);

                aimX = Athlete.ball.posX + offsetX;
                aimY = Athlete.ball.posY + offsetY2;
                targetIndex = -1;

                // the clamp is skipped only when aiming straight along direction 0 or 4 and
                // direction2 points the same way
                if ((targetDirection != 0 || direction2 >= 0) && (targetDirection != 4 || direction2 <= 0)) {
                    aimX = GameUtil.clamp(aimX, -98304, 98304);
                    aimY = GameUtil.clamp(aimY, -65536, 65536);
                }
            } else if (!this.findTarget(direction, 1)) {
                aimX = (Battle.attackSide > 0) ? (GameUtil.clearX << 8) : (-GameUtil.clearX << 8);
                aimY = 0;
            }
        } else {
            aimX = target.posX;
            aimY = target.posY;

            int modX = (isMiddleTrack ? 1280 : 6400);
            int modY = (isMiddleTrack ? 1280 : 5120);
            // a moving target gets a lead: forward along the facing by modY, clamped to the area,
            // and sideways by modX, clamped to plus or minus |zoneTop|
            if (target.mode2 != 0) {

                boolean lastTimeIsAir = true;
                if ((posY > 0 && board.facingRight) || (posY < 0 && !board.facingRight)) {
                    lastTimeIsAir = true;
                } else {
                    lastTimeIsAir = false;
                }
                if (board.facingRight) {
                    aimX = GameUtil.clamp(modY + target.posX, GameUtil.areaX << 8, 135168);
                } else {
                    aimX = GameUtil.clamp(target.posX - modY, -135168, -GameUtil.areaX << 8);
                }
                aimY = GameUtil.clamp(((lastTimeIsAir ? -modX : modX) + target.posY), (-(GLLib.abs(zoneTop))), (GLLib.abs(zoneTop)));
            }
        }
        // reaching this point completes tutorial step 11
        if (GameUtil.gameMode == 6 && Battle.scenarioStep == 11) {
            Battle.scenarioDone = true;
        }

    }

    /**
     * both selection slots are cleared; activeUnits needs at least two entries
     */
    public static void clearActiveUnits() {
        if (activeUnits[0] != null) {
            activeUnits[0].selected = false;
            activeUnits[0].selectTimer = 0;
            activeUnits[0] = null;
        }
        if (activeUnits[1] != null) {
            activeUnits[1].selected = false;
            activeUnits[1].selectTimer = 0;
            activeUnits[1] = null;
        }
    }

    /**
     * the tutorial step 9 override always returns home player 8; otherwise the result is null when
     * no free player is closer than 334848
     */
    public static Unit findNearestFree(int team, boolean fromFirst) {
        Unit nearest = null;
        if (GameUtil.gameMode == 6 && team == 0 && Battle.scenarioStep == 9) {
            nearest = Battle.teams[0].players[8];
        } else {
            int best = 334848;
            // fromFirst decides whether player 0 is considered
            for (int k = fromFirst ? 0 : 1; k < 11; k++) {
                Unit player = Battle.teams[team].players[k];
                if (player.stance == 0 && player.distance < best) {
                    best = player.distance;
                    nearest = player;
                }
            }
        }
        return nearest;
    }

    // scales (dx, dy) to the given length into offsetX / offsetY2
    public static void scaleVector(int length, int dx, int dy) {
        int len = GameUtil.distance(dx, dy);
        if (len == 0) {
            offsetY2 = 0;
            offsetX = 0;
        } else {
            offsetX = length * dx / len;
            offsetY2 = length * dy / len;
        }
    }

    private void startSave(boolean rebound) {
        // saves start only outside match phase 99 unless forcedSave is set; forcedSave is cleared
        // at the end so it covers a single save
        if (GameUtil.matchPhase != 99 || Battle.forcedSave) {
            aimPhase = 0;
            // rebounds are marked with -2 so later phases can tell them apart from a first save at
            // -1
            savePhase = rebound ? -2 : -1;
            velX = 0;
            velY = 0;
            mode2 = 7;
            // replays must not advance counterB, or replaying a save would count it twice
            if (!GameUtil.isReplaying()) {
                counterB++;
            }
            // the live ball while a shooter is set, the predicted spot otherwise
            int ballX = shooter != null ? Athlete.ball.posX : ballTargetX;
            int ballY = shooter != null ? Athlete.ball.posY : ballTargetY;
            int ballZ = shooter != null ? Athlete.ball.posZ : ballTargetZ;
            faceDirection(this.facing);
            // the passer takes priority as the source; one of passer or shooter must be set, since
            // source is dereferenced below
            Athlete source = passer;
            if (source == null) {
                source = shooter;
            }
            int ballDist = GameUtil.distance(ballX - posX, ballY - posY);
            int facingDir = this.facing;
            int turn = directionDiff(this.direction, directionTo(ballX - posX, ballY - posY));
            int sourceDir = directionTo(source.posX - posX, source.posY - posY);
            int ballSpeed = GameUtil.distance(Athlete.ball.velX, Athlete.ball.velY);
            // the catch margin is ball speed minus this keeper's inaccuracy, so faster shots and
            // sloppier keepers make a parry likelier
            int margin = ballSpeed - inaccuracy;
            // a ball heading within 1408 of the keeper, on the axis across the line to the source,
            // is easier to hold, so the margin drops by 1280
            if (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                    || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4)) {
                margin -= 1280;
            }
            new StringBuffer("GK          ballSpeed : ").append(ballSpeed * 10 >> 8).append("  inaccuracy : ")
                    .append(inaccuracy * 10 >> 8).append("  SpdUp : ").append(GameUtil.formatFixed(getAttribute(8)))
                    .append("  Delay : ").append(delay).toString();
            GameUtil.logDebug();
            boolean canCatch;
            // a non-positive margin always catches; otherwise level = margin / 512, capped at 2,
            // and a random roll below level + 1 turns the catch into a parry. With margin 1100,
            // level is 2, so canCatch starts true and any roll under 3 clears it. A margin of 1536
            // or more never catches
            if (margin > 0) {
                int level = margin / 512;
                canCatch = level <= 2;
                if (level > 2) {
                    level = 2;
                }
                if (GameUtil.randomRange(0, GameUtil.difficulty != 0 ? 3 : 4) < ++level) {
                    canCatch = false;
                }
            } else {
                canCatch = true;
            }

            // the scripted branch runs only when the save is forced, in phase 99 or in match state
            // 8, and the side's team has no controller; it picks animations from shotCorner and
            // shotHeight instead of ball position
            if (!Battle.forcedSave && GameUtil.matchPhase != 99 && Battle.matchState != 8
                    || Battle.teams[GameUtil.isHomeSide ? Battle.firstTeamIndex : Battle.secondTeamIndex].controllerId != -1) {
                // ball height picks the save family: 16640 and above is high, above 3840 is mid,
                // lower is ground; rebounds always skip to the ground and rebound branches
                if (ballZ >= 16640 && !rebound) {
                    if (!rebound && isNearDirection(facingDir, sourceDir)
                            && (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                            || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4))) {
                        setAnimation(canCatch ? 116 : 123);
                    } else if (sourceDir != 0 && sourceDir != 4) {
                        setAnimation(posY > ballTargetY ? 114 : 113);
                    } else {
                        setAnimation(posX > ballTargetX ? 113 : 114);
                    }
                } else if (ballZ > 3840 && ballZ <= 16640 && !rebound) {
                    if (!rebound && isNearDirection(facingDir, sourceDir)
                            && (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                            || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4))) {
                        setAnimation(canCatch ? 115 : 122);
                    } else if (sourceDir != 0 && sourceDir != 4) {
                        setAnimation(posY > ballTargetY ? 100 : 101);
                    } else {
                        setAnimation(posX > ballTargetX ? 101 : 100);
                    }
                } else if (!rebound && isNearDirection(facingDir, sourceDir)
                        && (ballTargetY <= posY + 1408 && ballTargetY >= posY - 1408 && sourceDir != 0 && sourceDir != 4
                        || ballTargetX <= posX + 1408 && ballTargetX >= posX - 1408 && (sourceDir == 0 || sourceDir == 4))) {
                    setAnimation(102);
                } else if (rebound) {
                    Unit origin = shooter != null ? shooter : passer;
                    setAnimation(posY > origin.posY ? 104 : 103);
                    if (origin != null && (origin.direction == 0 || origin.direction == 4)) {
                        setAnimation(posY > origin.posY ? 104 : 103);
                    } else {
                        setAnimation(posY > origin.posY ? 103 : 104);
                    }
                } else {
                    if (this.direction != 5 && this.direction != 6
                            || directionTo(source.posX - posX, source.posY - posY) != 6 || turn >= 0) {
                        if (this.direction == 7 && directionTo(source.posX - posX, source.posY - posY) == 6) {
                            this.direction -= 2;
                        }
                    } else {
                        this.direction += 2;
                    }
                    if (sourceDir == 0 || sourceDir == 4) {
                        setAnimation(posX > ballTargetX ? 104 : 103);
                    } else {
                        setAnimation(posY > ballTargetY ? 103 : 104);
                    }
                }
            } else {
                GameUtil.scriptedSave = true;
                GameUtil.scriptedTargetX = -1;
                GameUtil.scriptedTargetY = -1;
                if (GameUtil.shotHeight == 0 && !rebound) {
                    if (GameUtil.shotCorner != 0 && GameUtil.shotCorner != 1) {
                        if (GameUtil.shotCorner == 3 || GameUtil.shotCorner == 2) {
                            setAnimation(posX > 0 ? 113 : 114);
                        }
                    } else {
                        setAnimation(posX > 0 ? 114 : 113);
                    }
                } else if (GameUtil.shotHeight == 1 && !rebound) {
                    if (Battle.forcedZone == -1) {
                        setAnimation(115);
                    } else if (GameUtil.shotCorner != 0 && GameUtil.shotCorner != 1) {
                        if (GameUtil.shotCorner == 3 || GameUtil.shotCorner == 2) {
                            setAnimation(posX > 0 ? 101 : 100);
                        }
                    } else {
                        setAnimation(posX > 0 ? 100 : 101);
                    }
                } else if (rebound) {
                    if (GameUtil.shotCorner == 0) {
                        setAnimation(103);
                    } else if (GameUtil.shotCorner == 3) {
                        setAnimation(104);
                    }
                } else if (GameUtil.shotCorner != 0 && GameUtil.shotCorner != 1) {
                    if (GameUtil.shotCorner == 3 || GameUtil.shotCorner == 2) {
                        setAnimation(posX <= 0 ? 103 : 104);
                    }
                } else {
                    setAnimation(posX > 0 ? 103 : 104);
                }
            }

            // savePhase is set only after the animation is chosen, so it stays at its negative
            // start value while the branches above run
            savePhase = 2;
            // example: a base of 200 becomes 220 for role 0 and 240 for role 8, in integer
            // arithmetic after the skill term and the 0x80 bonus
            int saveSpeed = baseSaveSpeed + scaleStat(skillRating, -100, 60, 50, 99);
            if ((flags2 & 0x80) != 0) {
                saveSpeed += 15;
            }
            if (role == 0) {
                saveSpeed = saveSpeed * 11 / 10;
            } else if (role == 8) {
                saveSpeed = saveSpeed * 12 / 10;
            }
            Unit kicker = shooter != null ? shooter : passer;
            // catching and standing animations keep the zero velocity set at the start; only dives
            // move the keeper
            if (currentAnim != 102 && currentAnim != 115 && currentAnim != 116 && currentAnim != 122
                    && currentAnim != 123) {
                // balls at 15360 or farther leave the keeper still; closer than 4608, or on a
                // rebound, the dive is aimed by the branch below
                if (!rebound && ballDist >= 4608) {
                    if (ballDist < 15360) {
                        if (!Battle.forcedSave && GameUtil.matchPhase != 99 && Battle.matchState != 8
                                || Battle.teams[GameUtil.isHomeSide ? Battle.firstTeamIndex : Battle.secondTeamIndex].controllerId != -1) {
                            if (Battle.forcedSave) {
                                if (Battle.forcedZone == 3) {
                                    velY = 512;
                                } else if (Battle.forcedZone == 0) {
                                    velY = -512;
                                } else if (Battle.forcedZone == 2) {
                                    velY = 128;
                                } else if (Battle.forcedZone == 1) {
                                    velY = -128;
                                }
                                // forced saves always push sideways toward the centre line at 256,
                                // with a fixed vertical speed per forcedZone
                                velX = ballX > 0 ? -256 : 256;
                            } else {
                                int aimDir = directionTo(ballTargetX - posX, ballTargetY - posY);
                                // speed grows with distance to the predicted spot; saveSpeed 300
                                // at distance 15360 gives 600, then it is capped at 512 when the
                                // passer is within 33280 or absent, else at 1024
                                int speed = saveSpeed * GameUtil.distance(ballTargetX - posX, ballTargetY - posY) / 7680;
                                new StringBuffer("save speed:").append(speed).toString();
                                GameUtil.logDebug();
                                // when the ball is already ahead in the facing direction the dive
                                // goes straight along 0 or 4, chosen by the current animation;
                                // otherwise it heads for the predicted spot
                                int diveDir = (board.facingRight ? Athlete.ball.posX > posX : Athlete.ball.posX < posX)
                                        ? currentAnim != 101 && currentAnim != 113 && currentAnim != 104 ? 0 : 4 : aimDir;
                                offsetByDirection(GLLib.min(speed,
                                        (passer != null ? GameUtil.distance(posX - passer.posX, posY - passer.posY) : 0) < 33280
                                                ? 512 : 1024), diveDir);
                                velX = offsetX;
                                velY = offsetY2;
                            }
                        } else {
                            if (GameUtil.shotCorner == 0) {
                                if (GameUtil.shotHeight == 1) {
                                    if (posX > 0) {
                                        offsetByDirection(512, 0);
                                    } else {
                                        offsetByDirection(512, 4);
                                    }
                                } else if (posX > 0) {
                                    offsetByDirection(768, 0);
                                } else {
                                    offsetByDirection(768, 4);
                                }
                            } else if (GameUtil.shotCorner == 3) {
                                if (GameUtil.shotHeight == 1) {
                                    if (posX > 0) {
                                        offsetByDirection(512, 4);
                                    } else {
                                        offsetByDirection(512, 0);
                                    }
                                } else if (posX > 0) {
                                    offsetByDirection(768, 4);
                                } else {
                                    offsetByDirection(768, 0);
                                }
                            } else {
                                offsetByDirection(saveSpeed, facingDir);
                            }
                            velX = offsetX;
                            velY = offsetY2;
                        }
                    }
                } else {
                    if (rebound) {
                        if (shooter != null && shooter.mode2 == 0 || shooter == null && deflector == null) {
                            offsetByDirection(diveSpeed, this.facing);
                        } else if (shooter == null && deflector == null) {
                            int dir = this.direction;
                            int newDir = GameUtil.clamp((Athlete.ball.velY > 0 ? -2 : 2) + dir, 0, 7);
                            offsetByDirection(diveSpeed, newDir);
                        } else {
                            int pointX;
                            int pointY;
                            // facing opposite the kicker means aiming at the current trajectory
                            // point; with a deflector the aim is four points ahead, so
                            // trajectoryIndex + 4 must stay in bounds; otherwise the shooter's
                            // position is extrapolated three steps. kicker must be non-null here
                            if (GLLib.abs((kicker.direction + 4 & 7) - this.direction) <= 0) {
                                pointX = Athlete.trajectoryX[Athlete.trajectoryIndex];
                                pointY = Athlete.trajectoryY[Athlete.trajectoryIndex];
                            } else if (deflector != null) {
                                pointX = Athlete.trajectoryX[Athlete.trajectoryIndex + 4];
                                pointY = Athlete.trajectoryY[Athlete.trajectoryIndex + 4];
                            } else {
                                int shooterX = shooter.posX;
                                pointX = shooter.velX * 3 + shooterX;
                                pointY = shooter.posY + shooter.velY * 3;
                            }
                            int diveDir = directionTo(pointX - posX, pointY - posY) & 7;
                            offsetByDirection(diveSpeed, diveDir);
                        }
                    } else if (!Battle.forcedSave && GameUtil.matchPhase != 99 && Battle.matchState != 8
                            || Battle.teams[GameUtil.isHomeSide ? Battle.firstTeamIndex : Battle.secondTeamIndex].controllerId != -1) {
                        int aimDir = directionTo(ballTargetX - posX, ballTargetY - posY);
                        int speed = saveSpeed * GameUtil.distance(ballTargetX - posX, ballTargetY - posY) / 7680;
                        new StringBuffer("save speed:").append(speed).toString();
                        GameUtil.logDebug();
                        int diveDir = (board.facingRight ? Athlete.ball.posX > posX : Athlete.ball.posX < posX)
                                ? currentAnim != 101 && currentAnim != 113 && currentAnim != 104 ? 0 : 4 : aimDir;
                        offsetByDirection(GLLib.min(speed,
                                (passer != null ? GameUtil.distance(posX - passer.posX, posY - passer.posY) : 0) < 33280
                                        ? 512 : 1024), diveDir);
                    } else if (GameUtil.shotCorner == 0) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(512, 0);
                            } else {
                                offsetByDirection(512, 4);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(768, 0);
                        } else {
                            offsetByDirection(768, 4);
                        }
                    } else if (GameUtil.shotCorner == 3) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(512, 4);
                            } else {
                                offsetByDirection(512, 0);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(768, 4);
                        } else {
                            offsetByDirection(768, 0);
                        }
                    } else if (GameUtil.shotCorner == 1) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(128, 0);
                            } else {
                                offsetByDirection(128, 4);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(192, 0);
                        } else {
                            offsetByDirection(192, 4);
                        }
                    } else if (GameUtil.shotCorner == 2) {
                        if (GameUtil.shotHeight == 1) {
                            if (posX > 0) {
                                offsetByDirection(128, 4);
                            } else {
                                offsetByDirection(128, 0);
                            }
                        } else if (posX > 0) {
                            offsetByDirection(192, 4);
                        } else {
                            offsetByDirection(192, 0);
                        }
                    }
                    velX = offsetX;
                    velY = offsetY2;
                }
            }
            Battle.forcedSave = false;
        }
    }

    /**
     * row is 1-based and column 0-based, so row 0 throws
     */
    public static int angleAt(int column, int row) {
        return angleTable[row - 1][column];
    }

}
