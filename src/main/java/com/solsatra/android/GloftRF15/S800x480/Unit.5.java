package com.solsatra.android.GloftRF15.S800x480;

public final class Unit extends GameObject
{
	public static boolean supportRuns;
	public static int chargeCount;
	public static Unit leader;
	public static Unit awayTeam;
	public static int actionTimer;
	public static int stepY;
	public static Unit tackleTarget;
	public static Unit controlledUnit;
	public static Unit dashingUnit;
	public static int stepX;
	public static int cameraZoom;
	private static int baseRampSteps;
	private static boolean useFineDirection;
	public static int[] speedPercentByLevel;
	public static boolean forceChase;
	private static int[] slotTargets;
	public static int ballOwnerIndex;
	public static int focusY;
	public Battle board;
	public int slot;
	public int defaultDirection;
	private int skill;
	private int role;
	public int baseSpeed;
	private int dribbleSpeed;
	private int sideSpeed;
	public int slowSpeed;
	private int slowDribbleSpeed;
	public boolean reached;
	private boolean newOrder;
	private int arriveRadius;
	private int agility;
	public int stamina;
	private int rampInterval;
	private int targetVelX;
	private int targetVelY;
	private int idleFrames;
	private int anchorX;
	private int anchorY;
	private int anchorZ;
	public int motionState;
	public int motionPhase;
	public int direction;
	private int fineDirection;
	protected int lastDirection;
	protected int destX;
	protected int destY;
	private int order;
	public int pendingAction;
	public boolean offensive;
	public boolean defensive;
	public boolean boosting;
	public boolean canFire;
	public boolean hasAssignment;
	public int command2;
	public boolean hasBall;
	public boolean autoMove;
	public int animation;
	public boolean ramping = false;
	private int rampTick = 0;
	private int rampStep = 0;
	private int rampSteps = 4;
	public int assignedSlot = -1;
	public int dashState = 0;

	// Picks the pass receiver: teammates in the input direction come first, then those in the
	// neighbouring directions, near before far; very close teammates and slot 0 are fallbacks.
	private boolean pickTarget()
	{
		int inputDirection = GameUtil.inputDirection;
		int[] sideTarget = {-1, -1, -1, -1};
		int[] sideTargetDist = {0, 0, 0, 0};
		// Scans slots 10 down to 0. closeDist carries the distance of the latest close pick
		// between iterations, because every branch that makes no pick rewrites dist to it.
		int i = 10;
		int closeDist = 0;
		int finalVal = -1;
		while (i >= 0) {
			int dist;
			if (i != slot && board.units[i].status == 0) {
				int dir = directionTo(board.units[i].posX - posX, board.units[i].posY - posY);
				dist = GameUtil.distance(posX - board.units[i].posX, posY - board.units[i].posY);
				int targetSet;
				// Bucket 0 is the input direction near (up to 38400), 2 is the input direction
				// far, 1 is a neighbouring direction near, 3 is a neighbouring direction far.
				// Other directions are ignored.
				if (dir == inputDirection) {
					if (dist <= 38400) {
						targetSet = 0;
					} else {
						targetSet = 2;
					}
				} else if (dir != (inputDirection + 1) % 8 && dir != (inputDirection + 7) % 8) {
					targetSet = -1;
				} else if (dist <= 38400) {
					targetSet = 1;
				} else {
					targetSet = 3;
				}
				if (targetSet != -1) {
					// Slot 0 is a fallback only while fewer than 5 charge steps are stored and
					// nothing else has been picked.
					if (i == 0) {
						if (chargeCount < 5 && finalVal == -1) {
							finalVal = i;
						} else {
							dist = closeDist;
						}
					} else if (dist <= 5120) {
						if (finalVal == -1 || closeDist <= dist) {
							finalVal = i;
						} else {
							dist = closeDist;
						}
					} else {
						// A stored distance of 0 marks an empty bucket. Distances up to 5120 never
						// reach here, so 0 cannot be a real entry.
						if (sideTargetDist[targetSet] == 0 || dist < sideTargetDist[targetSet]) {
							sideTarget[targetSet] = i;
							sideTargetDist[targetSet] = dist;
						}
						dist = closeDist;
					}
				} else {
					dist = closeDist;
				}
			} else {
				dist = closeDist;
			}
			i--;
			closeDist = dist;
		}
		// Any bucket hit overrides the close fallbacks. Near buckets beat far ones, and the input
		// direction beats its neighbours.
		if (sideTarget[0] != -1) {
			finalVal = sideTarget[0];
		} else if (sideTarget[1] != -1) {
			finalVal = sideTarget[1];
		} else if (sideTarget[2] != -1) {
			finalVal = sideTarget[2];
		} else if (sideTarget[3] != -1) {
			finalVal = sideTarget[3];
		}
		boolean result;
		if (finalVal != -1) {
			// The aim is retargeted only when the input differs from the facing. Otherwise the
			// current aim's slot is kept.
			if (GameUtil.inputDirection != direction) {
				Battle.aimedUnit = board.units[finalVal];
				Battle.aimX = Battle.aimedUnit.posX;
				Battle.aimY = Battle.aimedUnit.posY;
				ballOwnerIndex = finalVal;
			} else if (Battle.aimedUnit != null) {
				ballOwnerIndex = Battle.aimedUnit.slot;
			}
			result = true;
		} else {
			ballOwnerIndex = 12;
			focusY = slot;
			result = false;
		}
		return result;
	}

	// Simulates the shot for the current charge and returns the height at which the ball
	// leaves the field, or 0 when nothing is charged or it stays inside.
	public static int findHitTarget() {
		int i = 12;
		int result = 0;
		if (Unit.chargeCount != 0) {
			int savedMode = GameObject.mode;
			int zoom = Unit.cameraZoom;
			int charge = Unit.chargeCount;
			// Height scales with the charge out of 12, and a full charge divides by 10 instead.
			// For example, with cameraZoom 22528 and charge 6 this is 12288*6/12 + 10240 = 16384.
			// With charge 12 it is 12288*12/10 + 10240 = 24985.
			int tarZ = (Unit.cameraZoom - 10240) * Unit.chargeCount / (Unit.chargeCount == 12 ? 10 : i) + 10240;
			boolean savedAim = GameUtil.aimOverride;
			// This is a dry run. Mode and aim override are saved and restored so that firing for
			// the simulation leaves them as they were, and the ball's height and velocity are
			// zeroed afterwards.
			GameUtil.aimOverride = true;
			Battle.shooter.aimAndFire(tarZ);
			GameObject.simulateFlight(2, Battle.shooter.destX, Battle.shooter.destY, tarZ, -1, -1);
			GameUtil.aimOverride = savedAim;
			GameObject.mode = savedMode;
			GameObject ball = GameObject.ball;
			GameObject ball1 = GameObject.ball;
			GameObject ball2 = GameObject.ball;
			GameObject.ball.posZ = 0;
			ball2.velZ = 0;
			ball1.velY = 0;
			ball.velX = 0;
			for (int i3 = 0; i3 < GameObject.pathX.length; i3++) {
				// Returns the height of the first sample beyond ±135168, the same X bound used to
				// clamp the away unit below.
				if (GameObject.pathX[i3] >= 135168 || GameObject.pathX[i3] <= -135168) {
					return GameObject.pathZ[i3];
				}
			}
		}
		return result;
	}

	// Checks whether the simulated ball path crosses the goal line inside the goal mouth.
	private boolean isPathClear()
	{
		int cx = this.posX;
		int cy = this.posY;
		int cz = this.posZ;
		int tarX = this.anchorX;
		int tarY = this.anchorY;
		int tarZ = this.anchorZ;
		int s;
		if (board.attacksRight) {
			s = GameUtil.goalLineX << 8;
		} else {
			s = -GameUtil.goalLineX << 8;
		}
		// Walks the sampled path to the first pair of samples whose X lie strictly on opposite
		// sides of the goal line. If there is none within 200 samples, the result is false.
		int j = GameObject.pathX[0] - s;
		int i = 1;
		while (i < 200) {
			int k = GameObject.pathX[i] - s;
			if (k > 0 && j < 0 || k < 0 && j > 0) {
				break;
			}
			i++;
			j = k;
		}
		if (i == 200) {
			return false;
		}

		// Interpolates Y and Z where the path crosses the line. The two samples lie strictly on
		// opposite sides of it, so the divisor is never zero.
		int crossY = GameObject.pathY[i - 1] + (GameObject.pathY[i] - GameObject.pathY[i - 1]) * (s - GameObject.pathX[i - 1]) / (GameObject.pathX[i] - GameObject.pathX[i - 1]);
		int crossZ = GameObject.pathZ[i - 1] + (GameObject.pathZ[i] - GameObject.pathZ[i - 1]) * (s - GameObject.pathX[i - 1]) / (GameObject.pathX[i] - GameObject.pathX[i - 1]);
		// Counts as on target with half a post width of slack beyond each post and above the
		// crossbar (postSize << 7 is half of postSize in 8.8).
		return (crossY > (GameUtil.goalLeftY << 8) - (GameUtil.postSize << 7)) && (crossY < (GameUtil.goalRightY << 8) + (GameUtil.postSize << 7)) && (crossZ < (GameUtil.crossbarZ << 8) + (GameUtil.postSize << 7));
	}

	private void applyFriction3() {
		if (this.velX != 0) {
			// Adds the deceleration, but clamps to 0 instead of letting the step flip the sign.
			// For example, velX 100 with decelX -150 gives 0, not -50.
			if (this.velX > 0 && this.velX + this.decelX < 0 || this.velX < 0 && this.velX + this.decelX > 0)
				this.velX = 0;
			else
				this.velX += this.decelX;
		}
		if (this.velY != 0) {
			if (this.velY > 0 && this.velY + this.decelY < 0 || this.velY < 0 && this.velY + this.decelY > 0)
				this.velY = 0;
			else
				this.velY += this.decelY;
		}
	}

	/**
	 * Clears the leader's pending action before dropping the reference. actionTimer is zeroed even
	 * when there is no leader.
	 */
	public static void clearFocus() {
		if (leader != null) {
			leader.pendingTarget = -1;
			leader.pendingAction = -1;
			leader.actionQueued = false;
			leader.canFire = false;
			leader.activate(false);
			leader = null;
		}
		actionTimer = 0;
	}

	private void updateMovement()
	{
		if (leader == this) {
			if (GameUtil.boostPressed) {
				if (!GameUtil.isFlagSet(1)) {
					GameUtil.setFlag(1, true);
				}
				boosting = true;
			} else {
				if (!GameUtil.isFlagSet(0)) {
					GameUtil.setFlag(0, true);
				}
				boosting = false;
				// fineDirection has twice the resolution of direction, and fineDirection >> 1
				// converts back.
				fineDirection = direction << 1;
			}
		}
		if (order == -1) {
			halt();
			boolean canFire = this.canFire;
		} else {
			// Counts boosting frames in a plain run. After more than 3 frames the run turns into a
			// dash with order 8.
			if (boosting && order == 0) {
				idleFrames++;
			}
			if (order == 0 || order == 1 || order == 2 || order == 8) {
				// While already moving, the radius computed from speed is kept. Otherwise the
				// radius is reset to 1024.
				if (motionState != 1) {
					arriveRadius = 1024;
				}
				if (GameUtil.distance(destX - posX, destY - posY) <= arriveRadius) {
					reached = true;
					if (GameUtil.touchMode == 1) {
						posX = destX;
						posY = destY;
					} else if (this == leader && GameUtil.touchTargetX != -1 && GameUtil.touchTargetY != -1) {
						GameUtil.touchTargetX = -1;
						GameUtil.touchTargetY = -1;
						GameUtil.touchStartX = -1;
						GameUtil.touchStartY = -1;
					}
				} else {
					// reached once the next step would move away from the destination
					reached = (GameUtil.touchMode != 0 || this != leader || GameUtil.touchTargetX == -1 || GameUtil.touchTargetY == -1)
							&& GLLib.abs(destX - (posX + velX)) + GLLib.abs(destY - (posY + velY)) > GLLib.abs(destX - posX) + GLLib.abs(destY - posY);
				}
				if (GameUtil.gameMode == 9 && slot != 0) {
					// Released or zone-locked units leave their post and chase the ball. Outside
					// live play every other unit is treated as arrived.
					if (!GameUtil.replaying && Battle.matchState == 4 && (board.teamId == leader.board.teamId || isReleased() || GameUtil.zoneLocked[slot])) {
						if (GameUtil.zoneLocked[slot] || isReleased()) {
							reached = false;
							newOrder = true;
							direction = defaultDirection;
							destX = GameObject.ball.posX;
							destY = GameObject.ball.posY;
							order = 8;
						}
					} else {
						reached = true;
					}
					if (GameUtil.zoneActive[slot] && !isReleased() && GameUtil.gameMode == 9
							&& leader.lastX < GameUtil.zoneCenterX[slot] + GameUtil.zoneWidth[slot] / 2
							&& leader.lastX > GameUtil.zoneCenterX[slot] - GameUtil.zoneWidth[slot] / 2
							&& leader.lastY < GameUtil.zoneCenterY[slot] + GameUtil.zoneHeight[slot] / 2
							&& leader.lastY > GameUtil.zoneCenterY[slot] - GameUtil.zoneHeight[slot] / 2) {
						int firstIndex = Battle.indexOfPlayer(GameUtil.zoneStartPlayer[slot]);
						int lastIndex = Battle.indexOfPlayer(GameUtil.zoneEndPlayer[slot]);
						// The cursor is rewound only if it lies after the first player's sequence
						// and no later than the last player's.
						if (firstIndex != -1 && lastIndex != -1 && Battle.sequenceCursor >= GameObject.players[firstIndex].sequence
								&& Battle.sequenceCursor <= GameObject.players[lastIndex].sequence
								&& Battle.sequenceCursor > GameObject.players[firstIndex].sequence
								&& Battle.sequenceCursor <= GameObject.players[lastIndex].sequence) {
							Battle.sequenceCursor = GameObject.players[firstIndex].sequence;
						}
					}
				}
				if (GameUtil.gameMode == 12 && slot != 0 && (GameUtil.replaying || Battle.matchState != 4)) {
					reached = true;
				}
				if (reached) {
					idleFrames = 0;
					if (this == dashingUnit) {
						order = 0;
						dashState = 0;
						boosting = false;
					} else {
						if (GameUtil.gameMode == 6) {
							halt();
						} else if (command2 == 7 && supportRuns && (offensive || defensive)) {
							Unit active = getActive();
							if (!isInRange(GameObject.ball.posX, GameObject.ball.posY)) {
								board.assignSupport(slot, active.slot);
								moveTo(Battle.supportX, Battle.supportY, false);
							}
						} else if (supportRuns && !hasBall && !isInRange(GameObject.ball.posX, GameObject.ball.posY) && (offensive || defensive)) {
							moveTo(GameObject.ball.posX, GameObject.ball.posY, false);
						} else if (command2 != 8 && (command2 != 7 || tackleTarget == null)) {
							if (autoMove && tackleTarget == null && Battle.phase == 0) {
								if (GameObject.mode != 0 && GameObject.mode != 5 || forceChase) {
									int aimX = GameObject.ball.landingX;
									int aimY = GameObject.ball.landingY;
									if (GameObject.ballControlled) {
										aimX = GameObject.ball.posX;
										aimY = GameObject.ball.posY;
									}
									int dist = GameUtil.distance(aimX - posX, aimY - posY);
									if (dist > arriveRadius && board.humanControlled != 0) {
										moveTo(aimX, aimY, dist > 12800);
									} else if (controlledUnit != this) {
										boolean canFire = this.canFire;
										halt();
									}
								} else if (board.kickState != 0 && this != awayTeam) {
									if (controlledUnit != this) {
										halt();
									}
								} else {
									activate(false);
									if (this.canFire) {}
								}
							} else if (command2 == 5) {
								boolean canFire = this.canFire;
								activate(false);
							} else {
								halt();
								boolean canFire = this.canFire;
							}
						} else if (command2 == 8) {
							boolean canFire = this.canFire;
							activate(false);
						} else {
							boolean canFire = this.canFire;
							halt();
						}
						// Ends this frame's update only when the handling above left both motion
						// fields at 0.
						if (motionState == 0 && motionPhase == 0) {
							return;
						}
					}
				}
			}
			int speed;
			switch (order) {
				case 0:
					if (newOrder) {
						if (animation == 23 || animation == 24) {
							activate(true);
						}
						if (hasBall) {
							speed = this.dribbleSpeed;
						} else {
							speed = baseSpeed;
						}
						if (speed == this.dribbleSpeed) {
							dashState = role == 3 && skill > 5 && GameUtil.gameMode != 6 ? 1 : 0;
						}
						pushAway(speed, destX - posX, destY - posY);
						newOrder = false;
					} else {
						speed = -1;
					}
					if (boosting && idleFrames > 3) {
						idleFrames = 0;
						order = 8;
						dashState = 1;
						newOrder = true;
					}
					setAnimation(1);
					break;
				case 1:
				case 2:
					if (hasBall) {
						boolean canFire = this.canFire;
						halt();
						lastDirection = direction;
						return;
					}
					if (newOrder) {
						if (slot != 0) {
							if (Battle.phase == 5 || Battle.slowMotion != 0) {
								speed = sideSpeed >> 1;
							} else if (boosting) {
								speed = slowSpeed;
							} else {
								speed = baseSpeed;
							}
						} else {
							speed = baseSpeed;
						}
						pushAway(speed, destX - posX, destY - posY);
						newOrder = false;
					} else {
						speed = -1;
					}
					if (command2 == 14 && slot == 0) {
						setCommand(-1);
					}
					if (order == 2) {
						setAnimation(24);
						break;
					}
					setAnimation(23);
					break;
				case 3:
					{
						int tackleDirection;
						if (tackleTarget != null) {
							board.markOpponent(tackleTarget.slot, 1);
							tackleDirection = directionTo(Battle.tackleX - posX, Battle.tackleY - posY);
						} else {
							tackleDirection = 0;
						}
						if (hasBall) {
							speed = this.dribbleSpeed;
						} else {
							speed = baseSpeed;
						}
						if (tackleTarget == null && direction == defaultDirection) {
							pushAway(speed, GameObject.ball.posX - posX, GameObject.ball.posY - posY);
						} else if (this.canFire && Battle.lockOn || tackleTarget == null || tackleTarget.board.teamId == board.teamId || GLLib.abs(directionDelta(direction, tackleDirection)) > 1) {
							// stick slope as |y| / |x| in 8.8 fixed point
							int ratio;
							if (GameUtil.stickX == 0) {
								if (GameUtil.stickY != 0) {
									ratio = 1500;
								} else {
									ratio = -1;
								}
							} else {
								ratio = (GLLib.abs(GameUtil.stickY) << 8) / GLLib.abs(GameUtil.stickX);
							}
							// The stick steers directly only when it lies in the angle band of the
							// current facing. The bands overlap, so one stick angle can match two
							// neighbouring facings. For example, stickX 10 and stickY -20 give a
							// ratio of 512, which is above 383, so facing 0 matches. Otherwise the
							// unit keeps running along its facing.
							if (direction == 0 && ratio > 383 && GameUtil.stickY < 0
									|| direction == 1 && ratio > 51 && ratio < 1287 && GameUtil.stickY < 0 && GameUtil.stickX > 0
									|| direction == 2 && ratio < 171 && GameUtil.stickX > 0
									|| direction == 3 && ratio > 51 && ratio < 1287 && GameUtil.stickY > 0 && GameUtil.stickX > 0
									|| direction == 4 && ratio > 383 && GameUtil.stickY > 0
									|| direction == 5 && ratio > 51 && ratio < 1287 && GameUtil.stickY > 0 && GameUtil.stickX < 0
									|| direction == 6 && ratio < 171 && GameUtil.stickX < 0
									|| direction == 7 && ratio > 51 && ratio < 1287 && GameUtil.stickY < 0 && GameUtil.stickX < 0) {
								stepX = 0;
								stepY = 0;
								pushAway(speed, GameUtil.stickX, GameUtil.stickY);
							} else {
								offsetByDirection(speed, direction);
							}
						} else if (!this.canFire && !hasAssignment || assignedSlot == -1 || slotTargets[assignedSlot] == -1) {
							direction = directionTo(Battle.tackleX - posX, Battle.tackleY - posY);
							pushAway(speed, Battle.tackleX - posX, Battle.tackleY - posY);
						} else {
							offsetByDirection(speed, direction);
						}
						if (this == dashingUnit && this == controlledUnit && !hasBall) {
							setAnimation(animation);
							break;
						}
						speed = Unit.actionTimer == 4 && chargeCount > 3 ? speed >> 1 : speed;
						setAnimation(1);
						break;
					}
				case 4:
				case 5:
					if (hasBall) {
						boolean canFire = this.canFire;
						halt();
						lastDirection = direction;
						return;
					}
					speed = sideSpeed;
					offsetByDirection(speed, destX);
					if (order == 5) {
						setAnimation(24);
						break;
					}
					setAnimation(23);
					break;
				case 7:
					if (dashingUnit != this && !hasBall) {
						if (stamina > 90) {
							speed = baseSpeed;
						} else {
							speed = slowSpeed;
						}
					} else if (stamina > 90) {
						speed = this.dribbleSpeed;
					} else {
						speed = slowDribbleSpeed;
					}
					if (dashingUnit != this && direction != defaultDirection) {
						if (boosting && dashState == 1) {
							offsetByFineDirection(speed, fineDirection);
						} else {
							offsetByDirection(speed, direction);
						}
					} else {
						if (defaultDirection != direction) {
							// An exactly opposite facing (a difference of 4) during phase 9 resets
							// and stops the unit instead of turning it.
							if (Battle.phase == 9 && GLLib.abs(defaultDirection - direction) == 4) {
								boolean canFire = this.canFire;
								resetState();
								halt();
								return;
							}
							// Turns toward the default facing and ends the dash for this frame,
							// without moving.
							lastDirection = defaultDirection;
							faceDirection();
							dashState = 0;
							boosting = false;
							return;
						}
						if (hasBall) {
							if (fineDirection >> 1 != direction && !useFineDirection) {
								offsetByDirection(speed, direction);
							} else {
								offsetByFineDirection(speed, fineDirection);
								useFineDirection = false;
							}
						} else {
							pushAway(speed, GameObject.ball.posX - posX, GameObject.ball.posY - posY);
						}
					}
					setAnimation(32);
					break;
				case 8:
					if (newOrder) {
						if (dashingUnit != this && !hasBall) {
							if (stamina > 90) {
								speed = baseSpeed;
							} else {
								speed = slowSpeed;
							}
						} else if (stamina > 90) {
							speed = this.dribbleSpeed;
						} else {
							speed = slowDribbleSpeed;
						}
						if (Battle.phase == 5 || Battle.slowMotion != 0) {
							speed = baseSpeed >> 1;
						}
						pushAway(speed, destX - posX, destY - posY);
						newOrder = false;
					} else {
						speed = -1;
					}
					if (command2 == 14 && slot == 0) {
						setCommand(-1);
					}
					setAnimation(32);
					break;
				default:
					speed = -1;
					break;
			}
			if (Battle.phase == 0 && this == leader && board.speedOverride == -1 && this != awayTeam) {
				// This overrides speed even when the case left it at -1, so in phase 0 the
				// leader's velocity is rebuilt every frame.
				speed = baseSpeed * speedPercentByLevel[GameUtil.difficulty] / 100;
			}
			// starting from rest: ramp the speed up over several frames
			if (velX == 0 && velY == 0 && animation != 23 && animation != 24) {
				ramping = true;
				rampStep = 1;
				rampTick = 0;
				if (animation == 32) {
					rampInterval = 1;
				} else if (animation == 1) {
					rampInterval = 1;
				} else if (animation == 18) {
					rampInterval = 1;
				}
			}
			rampSteps = baseRampSteps;
			if (hasBall) {
				rampSteps = baseRampSteps - 4;
			}
			// More agility means fewer ramp steps. For example, with baseRampSteps 12, agility 65
			// and no ball this gives 12 - 5 = 7. Holding the ball removes 4 more, and the result
			// is capped at 18.
			rampSteps -= (agility - 50) / 3;
			if (rampSteps > 18) {
				rampSteps = 18;
			}
			// Keeps the away unit inside ±86272 in Y and ±135168 in X. The step is zeroed only
			// when it points outward.
			if (GameUtil.matchType == 7 && this == awayTeam && Battle.phase == 0) {
				if (posY >= 86272 && stepY > 0) {
					posY = 86272;
					stepY = 0;
				} else if (posY <= -86272 && stepY < 0) {
					posY = -86272;
					stepY = 0;
				}
				if (posX >= 135168 && stepX > 0) {
					posX = 135168;
					stepX = 0;
				} else if (posX <= -135168 && stepX < 0) {
					posX = -135168;
					stepX = 0;
				}
			}
			if (GameUtil.gameMode == 9 && board.teamId == 1 && slot != 0) {
				if (posY >= GameUtil.zoneCenterY[slot] + GameUtil.zoneHeight[slot] / 2) {
					posY = GameUtil.zoneCenterY[slot] + GameUtil.zoneHeight[slot] / 2;
				} else if (posY <= GameUtil.zoneCenterY[slot] - GameUtil.zoneHeight[slot] / 2) {
					posY = GameUtil.zoneCenterY[slot] - GameUtil.zoneHeight[slot] / 2;
				}
				if (posX >= GameUtil.zoneCenterX[slot] + GameUtil.zoneWidth[slot] / 2) {
					posX = GameUtil.zoneCenterX[slot] + GameUtil.zoneWidth[slot] / 2;
				} else if (posX <= GameUtil.zoneCenterX[slot] - GameUtil.zoneWidth[slot] / 2) {
					posX = GameUtil.zoneCenterX[slot] - GameUtil.zoneWidth[slot] / 2;
				}
			}
			// A speed of -1 means no new velocity this frame, and the current velocity is kept.
			if (speed != -1) {
				arriveRadius = (speed >> 1) + 256;
				velX = stepX;
				velY = stepY;
				int length = GameUtil.vectorLength(velX, velY);
				if (length != 0) {
					// The step direction is rescaled to the run or dash percentage of speed. << 8
					// >> 8 keeps the low 24 bits, sign-extended. Y is then cut to 90%.
					int scaled = (order != 7 && order != 8 ? speed * GameUtil.runSpeedPercent / 100 : speed * GameUtil.dashSpeedPercent / 100) << 8 >> 8;
					velX = velX * scaled / length;
					velY = velY * scaled / length;
					velY = velY * 90 / 100;
					// The arrive radius of (speed >> 1) + 256 is rescaled by the same factor as
					// the velocity.
					arriveRadius = scaled * arriveRadius / length;
				}
				// A follower heading the same 8-way direction as a moving leader without the ball
				// copies the leader's velocity exactly.
				if (GameUtil.gameMode == 9 && this != leader && !leader.hasBall && (leader.velX != 0 || leader.velY != 0) && directionTo(velX, velY) == directionTo(leader.velX, leader.velY)) {
					velX = leader.velX;
					velY = leader.velY;
				}
				targetVelX = velX;
				targetVelY = velY;
			}
			boolean onScreen = this.onScreen;
			// rampStep starts at 1, so the division only runs while rampSteps is at least 2. A
			// rampSteps of 1 or less ends the ramp at once. For example, with a target of 600 and
			// 6 steps, step 2 gives 200.
			if (ramping) {
				rampTick++;
				if (rampInterval == rampTick) {
					rampTick = 0;
					rampStep++;
				}
				if (rampStep >= rampSteps) {
					ramping = false;
				} else {
					velX = targetVelX * rampStep / rampSteps;
					velY = targetVelY * rampStep / rampSteps;
				}
			} else if (velX >= targetVelX && velY >= targetVelY) {
				ramping = false;
			}
			// Outside phase 0 the facing follows the velocity when it matches neither the velocity
			// nor the destination heading.
			if (Battle.phase != 0 && direction != directionTo(velX, velY) && direction != directionTo(destX - posX, destY - posY) && (velX != 0 || velY != 0)
					&& (order == 0 || order == 3 || order == 8 || order == 7)) {
				direction = directionTo(velX, velY);
				setAnimation(animation);
			}
			motionState = 1;
			motionPhase = 1;
			if (hasBall) {
				if (pendingAction != 2 && motionState != 2 && Unit.actionTimer != 5 && pendingAction != 4 && motionState != 4 && Unit.actionTimer != 3 && pendingAction != 3 && motionState != 3
						&& Unit.actionTimer != 2 && pendingAction != 13 && motionState != 13) {
					int actionTimer = Unit.actionTimer;
				}
				if (motionState == 1 && dashState == 1) {
					toggleDash();
				} else {
					GameObject.unregister(this);
				}
			}
		}
	}

	/**
	 * dashState 2 ends the dash. Any other state resets the unit and makes it the single
	 * dashingUnit.
	 */
	private void toggleDash()
	{
		if (dashState == 2) {
			dashingUnit = null;
			GameObject.unregister(this);
		} else {
			resetState();
			dashingUnit = this;
			GameObject.register(this);
		}
	}

}
