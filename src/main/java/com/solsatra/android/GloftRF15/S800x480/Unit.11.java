package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends GameObject {

	private int animFrame;

	private int rank;

	private int delay;

	public int stamina;

	public int aggression;

	private int accuracyBase;

	private int ammoA;

	private int ammoB;
	private int ammoC;
	private int ammoD;
	private int ammoE;

	public int dashSpeed;

	private int dribbleSkill;

	private int fastSpeed;

	public int heading;

	private int idleSpeed;

	public int moveSpeed;

	public boolean hasLeft;

	private int action;

	private int arriveRadius;

	public int state;

	public int mode2;

	public int command;

	public int direction;

	protected int targetDirection;

	public int activeFlag;

	public int moveStyle;

	/** Target X position */
	protected int targetX;

	/** Target Y position */
	protected int targetY;

	public static int aimX;

	public static int aimY;

	public static int targetIndex;

	public static int shotMinY;

	public static int shotMaxY;

	public static int chargeCount;

	public static Unit awayTeam;

	public boolean arrived;

	private boolean dying;

	public boolean aggressive;

	public boolean canFire;

	public int pendingAction = -1;

	public int animFrame2;

	public byte flags2 = 0;

	public static int offsetX;

	public static int offsetY2;

	private static boolean boostReady;

	private static int goalBoxOffset = 0;

	private static int penaltyBoxWidth = 44;

	private static int penaltyBoxDepth = 21;

	private int aimOffsetX;

	private int aimOffsetY;

	public static int cameraZoom;

	private static int[] dribbleXOffsets;

	private static int[] dribbleYOffsets;

	public static int[] lowThresholdsAlt;

	public static int[] accelByStamina;

	public static boolean aiming;

	private static int[] kickTable;

	public static int boundX;

	public Battle tileGroup;

	public Battle board;

	public static Unit[] playersOnPitch;

	public int slot;

	public int altMode;

	private int modDefense;

	public int keeperSpread;

	private int keeperBias;

	private int accuracy;

	private int baseAccuracy;

	/**
	 * Chooses the kick target and power for this unit and starts the kick.
	 * 
	 * @param decision
	 *            int base kick value
	 */
	public final void aimAndFire(int decision) {
		int tspeed = GameUtil.randomRange(4, 12);
		if (canFire && !GameUtil.isFlagSet(8)) {
			GameUtil.setFlag(8, true);
		}

		// The kick value is compared as a percentage of cameraZoom. Below the low threshold it
		// drops to 0, and above the high one it becomes twice cameraZoom. A cameraZoom of 0 would
		// throw ArithmeticException here. The tables are indexed by modDefense, which applyDamage
		// keeps within 0..3.
		if (board.eventType == 0 && boostReady && (hasLeft || aggressive)) {
			if ((decision * 100) / cameraZoom < dribbleXOffsets[modDefense])
				decision = 0;
			else if ((decision * 100) / cameraZoom > dribbleYOffsets[modDefense])
				decision = cameraZoom << 1;
		} else if (board.eventType == 1 && boostReady
				&& (hasLeft || aggressive)) {
			if ((decision * 100) / cameraZoom < lowThresholdsAlt[GameUtil.difficulty]) {
				decision = 0;
				tspeed = 1;
			} else if ((decision * 100) / cameraZoom > accelByStamina[GameUtil.difficulty]) {
				tspeed = GameUtil.randomRange(8, 12);
				decision = cameraZoom << 1;
			} else {
				tspeed = GameUtil.randomRange(4, 8);
			}
		}

		// Modes 15 and 10 are scripted, so the random kick penalties are skipped there.
		if (GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {
			if ((flags2 & 0x4) != 0) {
				if (GLLib.randomInt(0, 10) < 3)
					decision -= 5120;
			}

			if (getUnitAttribute(5) > 85) {
				if (GLLib.randomInt(0, 10) < 3)
					decision -= 2560;
			}
		}

		GameUtil.kickTimer = 0;

		if (GameUtil.matchMode == 6) {
			Battle.forceKick = true;
		}

		if (GameUtil.restartType == 99) {
			Battle.restartX = GLLib.centerX + 50;
			Battle.restartReady = false;
		}

		if (updateRange()) {
			aiming = true;

			if (GLLib.abs(GameObject.ball.posX) > 132608) {
				targetX = board.attacksRight ? 136448 : -136448;
			} else {
				if (board.shotStyle == 0 && GameUtil.matchMode != 10) {
					targetX = board.attacksRight ? 173568 : -173568;
				} else {
					targetX = board.attacksRight ? 135168 : -135168;
				}
			}

			if (board.eventType != 0 && this != Unit.awayTeam) {
				if (GameUtil.difficulty > 1) {
					targetY = GameUtil.randomRange(shotMinY - aimOffsetX * 2,
							shotMaxY + aimOffsetX * 2);
				} else {
					targetY = GameUtil.randomRange(shotMinY - aimOffsetX * 4,
							shotMaxY + aimOffsetX * 4);
				}

				if (GameUtil.randomRange(0, 99) < computeThreshold(accuracy, 45, 10, 50, 99)
						&& board.eventType == 1 && boostReady
						&& (hasLeft || aggressive)) {
					if (targetY > 0) {
						targetY = GameUtil.goalMaxY + 30;
					} else
						targetY = GameUtil.goalMinY - 30;
				}
			} else {
				// Positions are fixed point with 8 fractional bits. mx is the local x in tens of
				// units, shifted 5 toward the goal. A local x of 256000 is 1000 units, which gives
				// 95 when attacking right.
				int mx = ((board.toLocal(posX) >> 8) / 10)
						+ (board.attacksRight ? -5 : 5);
				int my = ((board.toLocal(posY) >> 8) / 10);

				int shooting_direction = GameUtil.aimDirection;

				targetY = GameUtil.randomRange(0, 10) - 5;

				// facing relative to the attacked goal
				int facingOffset;
				// Directions run 0..7. Direction 2 faces a right-hand goal and 6 a left-hand one.
				// The offset lands in -3..3, and the exact opposite facing counts as 0. Attacking
				// right, direction 7 gives 5 - 8 = -3. Attacking left, direction 0 gives turned =
				// -6, so the offset is -2.
				if (board.attacksRight) {
					facingOffset = direction - 2;
					if (facingOffset == 4) {
						facingOffset = 0;
					} else if (facingOffset > 4) {
						facingOffset -= 8;
					}
				} else {
					int turned = direction - 6;
					if (turned == -4) {
						facingOffset = 0;
					} else if (turned < -4) {
						facingOffset = -turned - 8;
					} else {
						facingOffset = -turned;
					}
				}

				if (shooting_direction != -1 && GLLib
						.abs(direction - shooting_direction) > 1) {
					facingOffset += GLLib.abs(direction - shooting_direction) - 1;
				}

				if (shooting_direction == -1 && GameUtil.inputDirection() == direction) {
					shooting_direction = direction;
				}

				// Folds the chosen direction into -2..2 relative to direction 2: 6 becomes 0, 7
				// becomes -1 and 5 becomes 1. No aim input means 0.
				if (shooting_direction != -1) {
					shooting_direction -= 2;
					if (shooting_direction == 4) {
						shooting_direction = 0;
					} else if (shooting_direction == 5) {
						shooting_direction = -1;
					} else if (shooting_direction == 3) {
						shooting_direction = 1;
					}

				} else {
					shooting_direction = 0;
				}

				int dir;

				if (chargeCount > 6 && chargeCount <= 9)
					dir = GameUtil.randomRange(0, 2);
				else if (chargeCount > 9)
					dir = GameUtil.randomRange(2, 4);
				else
					dir = 0;

				// 135168 is 528 units in 8.8, the same goal-line x used as 528 * 256 below. The
				// distance is measured to the goal line on this unit's side, and 130 * 256 means
				// 130 units.
				int distTo135168 = GameUtil.distance(
						GLLib.abs(135168) - GLLib.abs(this.posX), this.posY);

				// With accuracy 80 and mx 53, the spread is drawn from 10..30. Lower accuracy and
				// a shot from further out widen it.
				int spread = GameUtil.randomRange((100 - accuracy) / 2,
						110 - accuracy + (53 - mx) / 5 * 3);

				if (distTo135168 < 130 * 256) {
					dir = 0;
					spread /= 2;
				}

				int radOffset;

				// Manual aim or a preset aim replaces the automatic spread. Every random offset is
				// zeroed so that only the aimed targetY counts.
				if (!GameUtil.aimLocked && Battle.setPiece != 8
						&& !GameUtil.presetAimSet) {
					if (shooting_direction != 0) {
						dir = shooting_direction > 0 ? dir : -dir;
						spread = shooting_direction > 0
								? GameUtil.randomRange(0,
										GLLib.abs(my) * 3 / 2) + spread
								: -spread - GameUtil.randomRange(0,
										GLLib.abs(my) * 3 / 2);
					} else if (facingOffset != 0) {
						dir = facingOffset > 0 ? dir : -dir;
						spread = facingOffset > 0
								? GameUtil.randomRange(0,
										GLLib.abs(my) * 3 / 2) + spread
								: -spread - GameUtil.randomRange(0,
										GLLib.abs(my) * 3 / 2);
					} else if (my < 0) {
						dir = -dir;
						spread = -spread + GameUtil.randomRange(0, my * 3 / 2);
					}

					radOffset = spread + GameUtil.randomRange(0, my * 3 / 2);
				} else {
					if (GameUtil.presetAimSet) {
						GameUtil.presetAimSet = false;
						targetY = GameUtil.presetAimY >> 8;
					} else {
						targetY = (board.attacksRight ? GameUtil.presetAimY
								: -GameUtil.presetAimY) >> 8;
						if (GameUtil.aimCursor > GameUtil.aimCursorMax - 30) {
							targetY = GameUtil.goalMaxY + GameUtil.randomRange(10, 20);
							targetY = board.attacksRight ? targetY : -targetY;
						} else if (GameUtil.aimCursor < GameUtil.aimCursorMin + 30) {
							targetY = GameUtil.goalMinY - GameUtil.randomRange(10, 20);
							targetY = board.attacksRight ? targetY : -targetY;
						} else {
							// Maps the cursor's offset from the middle of its range to -5..5 in
							// 8.8 fixed point, truncates it, then multiplies by 10. With min 0,
							// max 200 and cursor 150: (50<<8)/100 = 128, times 5 = 640, >>8 gives
							// 2, so it adds 20.
							targetY = (((((GameUtil.aimCursor
									- (GameUtil.aimCursorMax + GameUtil.aimCursorMin) / 2)
									<< 8)
									/ ((GameUtil.aimCursorMax - GameUtil.aimCursorMin) / 2)
									* 5) >> 8) * 10) + targetY;
						}
					}
					dir = 0;
					radOffset = 0;
					facingOffset = 0;
					shooting_direction = 0;
				}

				if ((flags2 & 0x4) != 0) {
					if (dir != 0) {
						if (dir > 0)
							--dir;
						else
							++dir;
					}
				}

				// Each direction step moves the target 10 whole units sideways. This sum is still
				// in whole units until the shift by 8 below.
				targetY = (shooting_direction + facingOffset + dir) * 10
						+ (radOffset + targetY);

				if ((flags2 & 0x01) != 0
						&& GameUtil.randomRange(0, 99) < accuracy - 20
						&& GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {
					if (targetY < 25 && targetY > -25) {
						if (targetY > 0)
							targetY += 15;
						else
							targetY -= 15;
					} else if (targetY < GameUtil.goalMinY
							&& targetY > GameUtil.goalMinY - 10) {
						targetY += 10;
					} else if (targetY > GameUtil.goalMaxY
							&& targetY < GameUtil.goalMaxY + 10) {
						targetY -= 10;
					}
				} else if (GameUtil.randomRange(0, 99) < computeThreshold(accuracy, 70, 10, 50, 99)
						&& GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {

					if (targetY < GameUtil.goalMinY + 15 && targetY > GameUtil.goalMinY) {
						targetY -= 20;
					} else if (targetY < GameUtil.goalMaxY
							&& targetY > GameUtil.goalMaxY - 15) {
						targetY += 20;
					}
				}

				// keep the target near the goal when shooting from close range
				if (distTo135168 < 130 * 256 && GameUtil.matchMode != 10) {
					// The index assumes 4 kickTable entries per difficulty and modDefense within
					// 0..3.
					if ((targetY < (GameUtil.goalMinY - kickTable[
							(GameUtil.difficulty << 2) + modDefense] * 10))) {
						targetY = GameUtil.goalMinY - kickTable[
								(GameUtil.difficulty << 2) + modDefense] * 10 + 10;
					} else if ((targetY > (GameUtil.goalMaxY + kickTable[
							(GameUtil.difficulty << 2) + modDefense] * 10))) {
						targetY = GameUtil.goalMaxY + kickTable[
								(GameUtil.difficulty << 2) + modDefense] * 10 - 10;
					}
				}

				if (GameUtil.randomRange(0, 99) < computeThreshold(accuracy, 45, 10, 50, 99)
						&& board.eventType == 0
						&& boostReady && (hasLeft || aggressive)) {
					if (targetY > 0) {
						targetY = GameUtil.goalMaxY + 30;
					} else
						targetY = GameUtil.goalMinY - 30;
				}

				targetY = targetY << 8;
			}

			int distToShoot = directionDelta(
					directionTo(board.toLocal(135168) - this.posX, 0 - this.posY),
					direction);
			int distTo = GameUtil.distance(posX - targetX, posY - targetY);

			boolean toAirPass;

			if (canFire) {
				toAirPass = command == 13;
			} else {
				int ballX = tileGroup.keeper.posX;
				int ballY = tileGroup.keeper.posY;

				int shotPlayerDis = GameUtil.distance(ballX - posX, ballY - posY);

				// An air pass is considered only when randomRange returns 0. It also needs the
				// keeper to sit near the shot line, within 128 * 128, and closer to the shooter
				// than to the target.
				toAirPass = GameUtil.randomRange(0, 2) != 0 ? false
						: (GameUtil.isNearLine(ballX, ballY, posX, posY, targetX,
						targetY)
						&& shotPlayerDis < 128 * 128
						&& (shotPlayerDis < GameUtil.distance(ballX - targetX,
						ballY - targetY)));
			}

			if (Battle.setPiece != 7 && Battle.phase != 5) {
				GameUtil.restartKickActive = false;
			} else {
				GameUtil.restartKickActive = true;
			}

			if (Battle.setPiece == 7) {
				GameUtil.specialKick = true;
			} else {
				GameUtil.specialKick = false;
			}

			// On set piece 8, for the side other than awayTeam with eventType 1, a draw of 0
			// forces an air pass whatever was decided above.
			toAirPass = Battle.setPiece == 8 && this != Unit.awayTeam
					&& board.eventType == 1 && GameUtil.randomRange(0, 4) == 0 ? true
					: toAirPass;

			if (toAirPass) {
				GameUtil.airKick = true;

				if (chargeCount < 6 && tileGroup.isInArea(posX, posY)
						&& (board.eventType == 0
						|| this == Unit.awayTeam)) {
					action = 0;
				} else {
					action = GameUtil.randomRange(0, modDefense * 768 + 256) + decision;
				}

				int power = board.eventType != 0 && this != Unit.awayTeam
						? (GameUtil.randomRange(4, 8) - 1) * distTo / 11 + 25600
						: (chargeCount - 1) * distTo / 11 + 25600;

				pushAway(power, (targetX - posX) >> 8,
						(targetY - posY) >> 8);
				targetX = posX + offsetX;
				targetY = posY + offsetY2;

				pendingAction = 4;
				state = 3;
			} else {
				GameUtil.airKick = false;

				Battle.loftRequested = false;

				if (chargeCount < 2 && tileGroup.isInArea(posX, posY)
						&& (board.eventType == 0
						|| this == Unit.awayTeam))
				{
					action = 0;
				} else if (board.eventType != 1) {
					// Interpolates the kick value from 10240 up to cameraZoom in twelfths of
					// chargeCount. A full charge of 12 divides by 9 and overshoots. With
					// cameraZoom 20480: chargeCount 6 gives 15360, and 12 gives 10240 + 13653 =
					// 23893.
					int tmps = cameraZoom - 512 * 20;
					int tmpEndVal = chargeCount * tmps
							/ (chargeCount == 12 ? 9 : 12);
					tmps = tmpEndVal + 512 * 20;
					decision = tmps;
					if (GameUtil.matchMode != 15 && GameUtil.matchMode != 10) {
						action = GameUtil.randomRange(0, modDefense
								* 3 * 256 + 256) + tmps;
					} else {
						action = tmps;
					}
				} else {
					action = decision;
				}

				int power;

				if (board.eventType != 0 && this != Unit.awayTeam) {
					if (board.eventType != 1
							&& (flags2 & 4) != 0
							&& animFrame2 < 10) {
						tspeed = GameUtil.randomRange(8, 12);
					}

					if ((flags2 & 0x4) != 0) {
						power = 100 * 512 + accuracy * 100
								+ ((tspeed - 1) * 4 + 66) * distTo / 11 / 10;
					} else {
						power = 100 * 512 - (110 - accuracy) * 500
								+ ((tspeed - 1) * 4 + 66) * distTo / 11 / 10;
					}
				} else {
					if (action != 0 && Battle.setPiece == 8
							&& (GameUtil.aimCursor < GameUtil.aimCursorMin + 30
							|| GameUtil.aimCursor > GameUtil.aimCursorMax - 30)) {
						action += (7 - GameUtil
								.statLevel(getUnitAttribute(5)))
								* GameUtil.randomRange(10, 35) * 3 * 256;
					}

					if (boostReady && (hasLeft || aggressive)) {
						power = 100 * 512
								- (modDefense + 1) * 5120
								+ ((chargeCount - 1) * 4 + 66) * distTo / 11
								/ 10;
					} else if ((flags2 & 0x4) != 0) {
						power = 100 * 512 + accuracy * 100
								+ ((chargeCount - 1) * 4 + 66) * distTo / 11
								/ 10;
					} else {
						power = 100 * 512 - (110 - accuracy) * 500
								+ ((chargeCount - 1) * 4 + 66) * distTo / 11
								/ 10;
					}
				}

				// The power is scaled by how far the facing turns from the goal: opposite (4)
				// gives 80%, three steps give 90%, and two steps leave it unchanged.
				if (distToShoot == 4) {
					power = power * 80 / 100;
				} else if (distToShoot == -3 || distToShoot == 3) {
					power = power * 90 / 100;
				} else if (distToShoot == -2 || distToShoot == 2) {
					power = power * 100 / 100;
				}

				// A target short of the goal line is pulled out to the line itself, at x = ±528
				// units.
				if ((board.attacksRight && targetX < 135168)
						|| (!board.attacksRight && targetX > -135168)) {
					targetX = board.attacksRight ? 135168 : -135168;

					targetY = ((board.attacksRight ? 135168 : -135168) - posX)
							*
							(targetY - posY) / (targetX - posX) + posY;
				}

				if (GameUtil.matchMode != 10) {
					pushAway(power, (targetX - posX) >> 8,
							(targetY - posY) >> 8);
					targetX = posX + offsetX;
					targetY = posY + offsetY2;
				}
				state = 4;
			}

			// Rounds the zone to the nearest ten. For example, 47 gives 5.
			if (Battle.setPiece != 7)
				GameUtil.kickZone = (Battle.zoneAt(posX, posY) + 5)
						/ 10;
			else
				GameUtil.kickZone = 0;

			GameUtil.recordKickTile(board.toTile(posX),
					board.toTile(posY));
		} else {
			state = 3;
			if ((board.attacksRight ? posX > -boundX * 256 : posX < boundX
					* 256))
				findTarget(GJ8dirLookupTab((((board.attacksRight ? 528 : -528)
						* 256) - posX), (0 - posY)), 3);
			else
				// 2 faces right, 6 faces left
				findTarget(board.attacksRight ? 0x02 : 0x06, 3);

			targetX = aimX;
			targetY = aimY;

			action = 0;
		}

		if (GameUtil.matchMode == 14) {
			targetX = GameUtil.scriptedTargetX << 8;
			targetY = Battle.scriptedY << 8;
			action = (GameUtil.scriptedPowerBase + Battle.scriptedPowerOffset) << 8;
		}

		if (GameUtil.matchMode == 15) {
			targetX = GameUtil.scriptedTargetX << 8;
			targetY = GameUtil.scriptedTargetY;
			// Piecewise remap of the scripted power. 42 maps to 60, 43 to 77, 83 to 157, 84..89 to
			// 186, 90 to 184, 99 to 220, 100..104 to 221 and 105 to 255. The result is then scaled
			// to 8.8.
			action = (GameUtil.scriptedPower) >> 8;

			// remap the scripted power value
			if (action <= 42)
				action += 18;
			else if (action <= 83)
				action = (action << 1) - 9;
			else if (action <= 89)
				action = 186;
			else if (action <= 99)
				action = (action << 2) - 176;
			else if (action <= 104)
				action = 221;
			else
				action += 150;

			action = action * 256;
		}

		GameUtil.distance(targetX - posX, targetY - posY);
		smoothMove();

		// kickState is reset unless mode 10, an explicit keep request or a replay needs it
		// preserved.
		if (GameUtil.matchMode == 10 || GameUtil.keepKickState || Battle
				.isReplaying())
		{
		} else
			GameUtil.kickState = 0;
	}

	public final void actOnTarget(final int tspeed) {
		if (GameUtil.presetAimSet) {
			GameUtil.presetAimSet = false;
		}

		final int tileX = board.toTile(posX);
		final int tileY = board.toTile(posY);

		// A pass queued to this unit itself is dropped before being used.
		if (GameUtil.pendingReceiver == slot) {
			GameUtil.pendingReceiver = -1;
		}

		if (GameUtil.pendingReceiver != -1) {
			aimX = board.players[GameUtil.pendingReceiver].posX;
			aimY = board.players[GameUtil.pendingReceiver].posY;
			// Keeps the pass target within ±256 whole units of width.
			aimY = GameUtil.clamp(aimY, -65536, 65536);
			targetIndex = GameUtil.pendingReceiver;

			moveToPosition(aimX, aimY, 5120);
			GameUtil.pendingReceiver = -1;
		} else if (Battle.setPiece == 7 || Battle.setPiece == 6
				|| Battle.setPiece == 4)
		{
			// From tile 6 onward a set piece shoots. Otherwise it, like set piece 4, passes toward
			// the aim direction.
			if (tileX >= 6 && Battle.setPiece != 4)
			{
				aimAndFire(tspeed);
			} else {
				if (GameUtil.aimDirection != -1) {
					findTarget(GameUtil.aimDirection, 2);
				} else {
					findTarget(direction, 2);
				}

				moveToPosition(aimX, aimY, 5120);
			}
		} else {
			if (tileX > 0) {
				if (tileX >= 6 && tileY >= -5 && tileY <= 5)
				{
					if (GameUtil.aimDirection != -1 && GLLib
							.abs(directionDelta(board.directionFor(2),
									GameUtil.aimDirection)) > 2) {
						findTarget(GameUtil.aimDirection, 2);
						moveToPosition(aimX, aimY, 5120);
					} else {
						aimAndFire(tspeed);
					}
				} else {
					if (tileX >= 9 && (tileY > 5
							|| tileY < -5)) {
						updateAim();

						moveToPosition(aimX, aimY, 5120);
					} else {
						if (GameUtil.aimDirection != -1) {
							findTarget(GameUtil.aimDirection, 2);
						} else {
							findTarget(direction, 2);
						}
						moveToPosition(aimX, aimY, 5120);
					}
				}
			} else {
				aimAndFire(tspeed);
			}
		}
	}

	public final void setMoveStyle(final int i) {
		pendingAction = 0;
		moveStyle = i;
	}

	public final void startDying(final int i) {
		state = 13;
		action = i;
		arrived = false;
		dying = true;
	}

	/**
	 * Set the sub-phase number
	 * @param i
	 */

	public final void setPhase(final int i) {
		this.mode2 = i;
	}

	/**
	 * Set the state
	 * @param s
	 */
	public final void setState(final int s) {
		state = s;
	}

	public final void setDirection(final int dir) {
		command = dir;
	}

	public final void setFacing(final int dir) {
		direction = dir;
	}

	public final void setPrevFacing(final int dir) {
		targetDirection = dir;
	}

	public final void setDirection2(final int f) {
		direction = f;
		targetDirection = f;
	}

	/**
	 * Ignored while the game is locked. The availability table is indexed through slotMap, not by
	 * slot directly.
	 */
	public final void setAvailable(final int flag) {
		if (!GameUtil.isLocked()) {
			activeFlag = flag;
			board.available[GameUtil.slotMap[board.teamIndex][slot]] = activeFlag == 1;
		}
	}

	/**
	 * @param radius
	 * @return boolean true when unit within passed range of its own position
	 */
	public final boolean isInRange(final int radius) {
		return GameObject.isHitting(posX, posY, radius);
	}

	/**
	 * @param i
	 */
	public final void registerSlot(final int i) {
		boolean flag = false;
		if (Unit.playersOnPitch[i] != null) {
			Unit.playersOnPitch[i].queueSlot = -1;
			if (Unit.playersOnPitch[i].isStuck) {
				Unit.playersOnPitch[i].isStuck = false;
				flag = true;
			}
			Unit.playersOnPitch[i] = null;
		}
		// Moves the slot to this unit. A stuck flag taken from the previous occupant carries over
		// only when this unit cannot fire.
		if (Unit.playersOnPitch[i] == null || Unit.playersOnPitch[i] != this) {
			Unit.playersOnPitch[i] = this;
			if (flag && !canFire) {
				Unit.playersOnPitch[i].isStuck = true;
			}
			Unit.playersOnPitch[i].queueSlot = i;
		}
	}

	/**
	 * Lowers the unit's stat levels and recomputes the values derived from them.
	 * 
	 * @param decrement
	 *            int amount to subtract
	 */
	public final void applyDamage(final int decrement) {
		int tspeed = ammoD;
		int altDir = ammoE;
		int append_distrb = ammoB;

		// ammoA keeps the value ammoC had before this decrement.
		ammoA = ammoC;
		int formation = altMode;
		ammoB -= decrement;
		ammoC -= decrement;
		ammoD -= decrement;
		ammoE -= decrement;
		altMode -= decrement;
		modDefense -= decrement;

		// These stat levels stay within 0..3, except ammoD, which stays within 0..7.
		ammoB = GameUtil.clamp(ammoB, 0, 3);
		ammoC = GameUtil.clamp(ammoC, 0, 3);
		ammoD = GameUtil.clamp(ammoD, 0, 7);
		ammoE = GameUtil.clamp(ammoE, 0, 3);
		altMode = GameUtil.clamp(altMode, 0, 3);
		modDefense = GameUtil.clamp(modDefense, 0, 3);

		// goalBoxOffset is static, so every unit's call overwrites the shared value.
		goalBoxOffset = computeThreshold(baseAccuracy, 700, 900, 50, 99);
		dashSpeed = goalBoxOffset;
		dashSpeed = (dashSpeed * 20) / GameConfig.paddingSize;
		arriveRadius = dashSpeed;

		dribbleSkill = dashSpeed - penaltyBoxWidth;

		// With dashSpeed 100, a slot 0 unit gets 60 above difficulty 1 and 16 otherwise, while
		// other slots get 40.
		fastSpeed = slot == 0 ? (GameUtil.difficulty > 1
				? (dashSpeed * 3) / 5
				: ((dashSpeed >> 1) / 3))
				: ((dashSpeed << 1) / 5);
		// With dashSpeed 100, heading = 2100 >> 4 = 131 and idleSpeed = 104.
		heading = (dashSpeed * penaltyBoxDepth) >> 4;
		idleSpeed = (heading << 2) / 5;
		moveSpeed = (ammoC << 1) + 2;

		// Each decrement raises these by 6, capped to 55..90. A negative decrement lowers them.
		aggression += 6 * decrement;
		rank += 6 * decrement;
		delay += 6 * decrement;
		animFrame += 6 * decrement;
		accuracyBase += 6 * decrement;

		aggression = GameUtil.clamp(aggression, 55, 90);
		rank = GameUtil.clamp(rank, 55, 90);
		delay = GameUtil.clamp(delay, 55, 90);
		animFrame = GameUtil.clamp(animFrame, 55, 90);
		accuracyBase = GameUtil.clamp(accuracyBase, 55, 90);

		// Stamina at 95 or more is left untouched.
		if (stamina < 95) {
			stamina += 6 * decrement;
			stamina = GameUtil.clamp(stamina, 55, 90);
		}

		if (slot == 0) {
			aimOffsetX = (2560) - (keeperSpread * 384 - ((7 - keeperBias) << 6));
			aimOffsetY = 256 - (((3 - ammoC) << 8) + ((keeperBias - 4) << 6));
		} else {
			aimOffsetX = (ammoB * 3 * 256) + (1 * 256);
			aimOffsetY = ((3 - ammoC) << 9) + (11 * 256);
		}
	}

}
