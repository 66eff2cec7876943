package com.solsatra.android.GloftRF15.S800x480;

/**
 * A unit on the board. ballRadius, offsetX and offsetY2 are static and shared by every unit. Each
 * vector helper here is followed at once by reads of offsetX and offsetY2, so nothing may run
 * between the two.
 */
public final class Unit extends Athlete {
   public int slot;
   public int direction;
   protected int targetDirection;
   protected int targetX;
   protected int targetY;
   private int action;
   public int mode2;
   public int nextState = -1;
   public int unitType;
   public int state;
   private boolean dying;
   public boolean arrived;
   public boolean canRetreat;
   public boolean canFire;
   public boolean hasLeft;
   private int ammoE;
   private int finalAttackB;
   private int arriveRadius;
   public static int ballRadius = 390;
   public static int offsetY2;
   public static int offsetX = 0;
   public boolean animating;
   public boolean attacking;
   public boolean airborne;
   public boolean aggressive;
   private boolean actionStarted2;
   private boolean flipped;
   public Battle board;
   public int dashSpeed;
   private int dribbleSkill;
   private int fastSpeed;
   private long idleSince = 0L;

   private void updateMovement() {
      int frames = 6;
      int dir = directionDelta(this.direction, this.targetDirection);
      // Only a one-step turn keeps momentum. Any larger turn, or no turn at all, zeroes the
      // velocity.
      if (dir != 1 && dir != -1) {
         this.velX = 0;
         this.velY = 0;
      } else if (this.airborne) {
         if (dir == 1 || dir == -1) {
            GLLib.co(this.velX * this.velX + this.velY * this.velY);
            // 362 / 256 is about sqrt(2): rescales speed between straight and diagonal headings
            if (this.direction == 0 || this.direction == 4) {
               // Going from straight to diagonal splits the speed across both axes. For example,
               // velY 256 gives 256 * 362 >> 9 = 181, and velX takes ±181.
               this.velY = this.velY * 362 >> 9;
               if (dir == -1) {
                  this.velX = this.velY;
               } else {
                  this.velX = -this.velY;
               }

               // Each one-step airborne turn also damps the speed to 80%.
               this.velX = this.velX * 8 / 10;
               this.velY = this.velY * 8 / 10;
            } else if (this.direction != 2 && this.direction != 6) {
               if (this.direction == 1 || this.direction == 5) {
                  if (dir == -1) {
                     this.velX = 0;
                     // Going from diagonal to straight puts the speed back on one axis. For
                     // example, 181 gives (181 << 8) / 362 = 128, and << 1 gives 256.
                     this.velY = (this.velY << 8) / 362 << 1;
                  } else {
                     this.velX = (this.velX << 8) / 362 << 1;
                     this.velY = 0;
                  }

                  this.velX = this.velX * 8 / 10;
                  this.velY = this.velY * 8 / 10;
               } else if (this.direction == 3 || this.direction == 7) {
                  if (dir == -1) {
                     this.velX = (this.velX << 8) / 362 << 1;
                     this.velY = 0;
                  } else {
                     this.velX = 0;
                     this.velY = (this.velY << 8) / 362 << 1;
                  }

                  this.velX = this.velX * 8 / 10;
                  this.velY = this.velY * 8 / 10;
               }
            } else {
               this.velX = this.velX * 362 >> 9;
               if (dir == -1) {
                  this.velY = -this.velX;
               } else {
                  this.velY = this.velX;
               }

               this.velX = this.velX * 8 / 10;
               this.velY = this.velY * 8 / 10;
            }
         } else if (this.direction != 0 && this.direction != 4) {
            if (this.direction != 2 && this.direction != 6) {
               if (this.targetDirection != 0 && this.targetDirection != 4) {
                  if (this.targetDirection == 2 || this.targetDirection == 6) {
                     this.velY = 0;
                  }
               } else {
                  this.velX = 0;
               }
            } else {
               this.velX >>= 1;
               this.velY = 0;
            }
         } else {
            this.velY >>= 1;
            this.velX = 0;
         }
      }

      // A three-step turn while airborne always counts as a quick turn, as does any turn while
      // airborne with mode2 1 during an animation or attack.
      boolean quickTurn = this.airborne && this.mode2 == 1 && (this.animating || this.attacking)
         || (dir == 3 || dir == -3) && this.airborne;

      // Without a quick turn, a three-step turn is cut to two steps, so cases -3 and 3 below act
      // only on quick turns.
      if (!quickTurn) {
         if (dir == 3) {
            dir = 2;
         } else if (dir == -3) {
            dir = -2;
         }
      }

      if (!this.hasLeft && !this.aggressive || this.airborne || this.board.controlMode != 1) {
         switch (dir) {
            case -3:
               if (quickTurn) {
                  frames = (this.flipped ? 2 : 0) + 8;
                  this.actionStarted2 = true;
                  this.setAction(8);
               }
               break;
            case -2:
               if (quickTurn) {
                  frames = 7;
                  this.actionStarted2 = true;
                  this.setAction(8);
                  break;
               }

               this.actionStarted2 = true;
               if (this.airborne) {
                  if (this.ammoE == 0) {
                     frames = 5;
                  } else if (this.ammoE == 3) {
                     frames = 7;
                  }
               } else {
                  frames = 2;
               }

               this.setAction(4);
               break;
            case -1:
               this.actionStarted2 = true;
               if (this.airborne) {
                  this.setAction(2);
                  break;
               }

               frames = 2;
               break;
            case 1:
               this.actionStarted2 = true;
               if (this.airborne) {
                  this.setAction(3);
                  break;
               }

               frames = 2;
               break;
            case 2:
               if (quickTurn) {
                  frames = 7;
                  this.actionStarted2 = true;
                  this.setAction(9);
                  break;
               }

               this.actionStarted2 = true;
               if (this.airborne) {
                  if (this.ammoE == 0) {
                     frames = 5;
                  } else if (this.ammoE == 3) {
                     frames = 7;
                  }
               } else {
                  frames = 2;
               }

               this.setAction(5);
               break;
            case 3:
               if (quickTurn) {
                  frames = (this.flipped ? 2 : 0) + 8;
                  this.actionStarted2 = true;
                  this.setAction(9);
               }
               break;
            case 4:
               if (quickTurn) {
                  this.actionStarted2 = true;
                  this.setAction(9);
               } else {
                  this.actionStarted2 = true;
                  this.setAction(7);
                  if (this.ammoE == 0) {
                     frames = 4;
                     break;
                  }

                  if (this.ammoE == 3) {
                     frames = 4;
                     break;
                  }
               }

               frames = 8;
               break;
            default:
               break;
         }

         // Headings are 0 to 7, and & 7 wraps them. For example, 7 + 1 gives 0, and 0 - 1 gives 7.
         this.direction = this.direction + dir & 7;
         if (this.airborne) {
            if (!this.canFire && this.direction == this.targetDirection && this.state != 1 && this.slot != 0) {
               this.setTimer(5);
            }

            if (this.canFire && (dir == 1 || dir == -1)) {
               this.setTimer(2);
            }

            if (this.canFire && (dir == 1 || dir == -1)) {
               this.setTimer(2);
            }

            offsetByDirection(1280, this.direction);
            // The lead time scales with the animation frames. For example, if paddingSize were 40,
            // the default 6 frames would give 12.
            int timer = GameConfig.paddingSize * frames / 20;
            Athlete.setTarget(this.posX + this.velX * timer + offsetX, this.posY + this.velY * timer + offsetY2, timer);
         }
      } else {
         this.direction = dir + this.direction & 7;
      }
   }

   private void chaseTarget() {
      // In this phase pair the chase is skipped and the turn is prepared at once.
      if (Battle.gamePhase == 4 && Battle.playPhase == 15) {
         this.prepareTurn();
      } else {
         // Only these actions, or game phase 9, move the unit; any other action leaves it
         // unchanged.
         if (this.action == 1
            || this.action == 25
            || this.action == 20
            || this.action == 19
            || this.action == 2
            || this.action == 6
            || this.action == 5
            || this.action == 3
            || Battle.gamePhase == 9) {
            // Actions 1 and 25 widen the reach to 4/3 of ballRadius. At 390 that is 1560 / 3 =
            // 520, and the last argument becomes 260 + 256 = 516.
            int dist = (this.action == 1 || this.action == 25) ? (ballRadius << 2) / 3 : ballRadius;
            this.arriveRadius = computeScore(dist, this.targetX - this.posX, this.targetY - this.posY, (dist >> 1) + 256);
            this.velX = offsetX;
            this.velY = offsetY2;
            // These actions stop on the spot by setting the target to the current position.
            // arrived turns true only for action 24 and only if it was false; otherwise it is
            // reset to false.
            if (this.action == 12
               || this.action == 22
               || this.action == 2
               || this.action == 5
               || this.action == 6
               || this.action == 3
               || this.action == 24
               || this.action == 13
               || this.action == 16
               || this.action == 4) {
               this.velX = 0;
               this.velY = 0;
               this.decelX = 0;
               this.decelY = 0;
               this.targetX = this.posX;
               this.targetY = this.posY;
               if (!this.arrived && GameUtil.distance(this.targetX - this.posX, this.targetY - this.posY) <= this.arriveRadius && this.action == 24) {
                  this.arrived = true;
               } else {
                  this.arrived = false;
               }
            } else if (GameUtil.distance(this.targetX - this.posX, this.targetY - this.posY) <= this.arriveRadius) {
               this.arrived = true;
               // On arrival the unit snaps exactly onto the target so later distance checks start
               // from zero.
               this.posX = this.targetX;
               this.posY = this.targetY;
            } else if (GLLib.cp(this.posX) > GLLib.cp(135168)) {
               this.arrived = true;
            } else if (this.posY <= this.targetY && Battle.playPhase == 12) {
               this.arrived = true;
            }

            if (this.arrived) {
               this.prepareTurn();
            } else {
               // dying is cleared only when the unit cannot retreat.
               if (this.dying && !this.canRetreat) {
                  this.dying = false;
               }

               this.setDirection2(directionTo(this.targetX - this.posX, this.targetY - this.posY));
            }
         }
      }
   }

   private void startAction() {
      this.mode2 = 11;
      this.velY = 0;
      this.velX = 0;
      this.velY = 0;
      this.decelX = 0;
      switch (this.action) {
         case 1:
         case 20:
         case 25:
            this.chaseTarget();
            if (this.action == 1) {
               this.setAction(56);
            } else if (this.action == 25) {
               this.setAction(93);
            } else {
               this.setAction(1);
            }

            this.state = 11;
            break;
         case 2:
            this.setAction(33);
            this.state = 11;
            break;
         case 3:
         case 4:
         case 12:
         case 13:
         case 24:
            normalizeVelocity(ballRadius, this.direction);
            this.velX = offsetX;
            this.velY = offsetY2;
            int acc = 15;
            byte frame;
            if (this.action == 3) {
               frame = 35;
               acc = 20;
            } else if (this.action == 4) {
               frame = 36;
               acc = 20;
            } else if (this.action == 12) {
               frame = 54;
               acc = 15;
            } else if (this.action == 24) {
               frame = 92;
               acc = 30;
            } else {
               frame = 55;
               acc = 15;
            }

            // The brake spreads over acc - 1 steps, so acc must stay above 1. For example, velX
            // 390 with acc 15 gives -27, and integer division leaves 12 after 14 steps.
            this.decelX = -this.velX / (acc - 1);
            this.decelY = -this.velY / (acc - 1);
            this.setAction(frame);
            this.state = 11;
            break;
         case 5:
            this.setAction(37);
            this.state = 11;
            break;
         case 6:
            this.setAction(38);
            break;
         case 7:
            this.prepareTurn();
            break;
         case 8:
            this.setAction(48);
            Athlete.blocked = true;
            break;
         case 11:
            if (this.slot != 0) {
               byte rosterIndex = GameUtil.team1[this.board.teamIndex][this.slot];
               GameUtil.activeUnit = this;
               // playerStats is flat, with 43 entries per player and 1290 (30 × 43) per team. For
               // example, roster 2 on team 1 gives entry 86 + 1290 + 31 = 1407.
               GameUtil.playerStats[rosterIndex * 43 + this.board.teamIndex * 1290 + 31] = 3;
               this.applyDamage(-4);
               GameUtil.messageTimer = 200;
            }

            // Odd headings snap to an even one: 1 goes to 2, 3 to 4, 5 to 6, and 7 wraps to 0.
            switch (this.direction) {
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
                  break;
               default:
                  break;
            }

            int variant = GameUtil.randomRange(0, 1);
            // lastEventInfo packs the event type in bits 8 to 11 and the detail index in the low 8
            // bits. For example, 0x0305 gives type 3 and detail 5.
            int eventType = GameUtil.lastEventInfo >> 8 & 15;
            // variant 0 or 1 picks text 855 or 856, and '~' in it is replaced by the event name or
            // by its detail.
            GameUtil.messageText = GameUtil.replaceToken(GameUtil.getText(variant + 855), '~',
               variant == 0 ? GameUtil.eventNames[eventType] : GameUtil.eventDetails[eventType][GameUtil.lastEventInfo & 255]);
            this.setAction(53);
            break;
         case 14:
            this.setAction(23);
            this.state = 11;
            break;
         case 16:
            this.setAction(71);
            this.state = 11;
            break;
         case 17:
            this.setAction(72);
            this.state = 11;
            break;
         case 19:
            // In this action targetX holds a heading and targetY a coordinate. Heading 0 measures
            // along Y and any other heading along X. At a ballRadius of 390 the step is 97.
            int step = ballRadius >> 2;
            normalizeVelocity(step, this.targetX);
            this.velX = offsetX;
            this.velY = offsetY2;
            if (this.direction != this.targetX) {
               this.direction = this.targetX;
            }

            // Arrival is reached within one step of the coordinate, and the unit then snaps onto
            // it.
            if (this.targetX == 0) {
               if (GLLib.cp(this.targetY - this.posY) <= step) {
                  this.arrived = true;
                  this.posY = this.targetY;
               }
            } else if (GLLib.cp(this.targetY - this.posX) <= step) {
               this.arrived = true;
               this.posX = this.targetY;
            }

            if (this.arrived) {
               this.prepareTurn();
            } else {
               if (this.dying && !this.canRetreat) {
                  this.dying = false;
                  this.direction = this.targetX;
               }

               this.setAction(57);
               this.state = 11;
            }
            break;
         case 21:
            this.setAction(49);
            normalizeVelocity(ballRadius >> 2, this.direction);
            this.velX = offsetX;
            this.velY = offsetY2;
            this.decelX = this.velX / 4;
            this.decelY = this.velY / 4;
            break;
         case 22:
            this.setDirection2(4);
            this.setAction(51);
            normalizeVelocity(ballRadius >> 1, this.direction);
            this.velY = offsetY2;
            // The vertical speed decays over about 10 steps.
            this.decelY = -this.velY / 10;
            break;
         default:
            break;
      }
   }

   private void startRecover() {
      this.mode2 = 12;
      // Only these three unit types play action 31, but mode2 is set for every type.
      if (this.unitType == 17 || this.unitType == 36 || this.unitType == 50) {
         this.setAction(31);
      }
   }

   private void startPreparing() {
      // Nothing happens while Athlete.holding is set, not even the mode or state change.
      if (!Athlete.holding) {
         switch (this.action) {
            case 0:
               this.direction = this.direction & 7;
               this.targetDirection = this.direction;
               // nextState is +1 or -1 depending on whether the heading is adjacent to 7. The
               // velocity is aimed one heading step off the current one.
               this.nextState = isAdjacentDirection(this.direction, 7) ? 1 : -1;
               int reach = this.dribbleSkill * computeThreshold(this.finalAttackB, 60, 140, 50, 99) / 100;
               // The arrival radius is half the reach plus 256. For example, a reach of 600 gives
               // 556.
               this.arriveRadius = (reach >> 1) + 256;
               normalizeVelocity(reach, this.direction + this.nextState & 7);
               this.velX = offsetX;
               this.velY = offsetY2;
               this.setAction(60);
               break;
            case 1:
               this.targetDirection = this.direction;
               int dash = this.dashSpeed * computeThreshold(this.finalAttackB, 60, 140, 50, 99) / 100;
               this.idleSince = GLLib.DD + 12L;
               normalizeVelocity(dash, this.direction & 7);
               this.velX = offsetX;
               this.velY = offsetY2;
               this.setAction(61);
               break;
            case 3:
               this.setDirection2(this.direction & 7);
               this.nextState = isAdjacentDirection(this.direction, 7) ? 1 : -1;
               normalizeVelocity(this.fastSpeed * computeThreshold(this.finalAttackB, 60, 140, 50, 99) / 100, this.direction & 7);
               this.velX = offsetX;
               this.velY = offsetY2;
               this.setAction(63);
               break;
            default:
               break;
         }

         // These steps run for every action, including ones that match no case above, and always
         // leave Athlete.blocked set.
         this.mode2 = 13;
         this.state = 1;
         Athlete.kick(this);
         Athlete.blocked = true;
      }
   }
}
