/*
 * Drives one turret that slides in from a screen edge, fires bullets from its tip in bursts, then
 * slides back out. update steps by phase: 0 enters, 1 waits and fires, 2 exits, and 3 marks it
 * finished for FunnelSpawner. In phase 1, animMode switches between a countdown that turns the
 * turret by angleStep and a one-shot eat animation, while flashCount counts the shots left. With
 * homing 1 the turret re-aims at the plane every update instead. The exit distance and the frames
 * come from the owning spawner.
 */
package com.caltara.game.funnel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.caltara.game.bullet.Bullet;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.data.CheatCodeData;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import app.util.GeometryUtil;
import app.util.ScreenSize;

class Funnel
{
   int phase;
   private TextureRegion frame;
   private int side;
   /** 是否追踪我方单位 */
   private int homing;
   private int x;
   private int y;
   private float angle;
   private float angleStep;
   private float baseAngle;
   private int waitTimer;
   private int speedLevel;
   /** 模式 0:待发状态, 1:吃人状态 */
   private int animMode;
   /** 动画帧(每个阶段的动画帧不同,切阶段时必须更新) */
   private int frameIndex;
   final FunnelSpawner spawner;

   /**
    * Shots left in the burst; firing goes on until this drops below 0, so a burst is repeatCount +
    * 1 bullets.
    */
   private int flashCount;
   private int repeatCount;

   /** 子弹出生点距中心的距离 */
   private int reach;
   /** 移动速度 */
   private int moveSpeed;
   /**缩放 */
   private float scale;

   Funnel(FunnelSpawner stageManager)
   {
      this.spawner = stageManager;
      this.animMode = 0;
      this.frameIndex = 0;
      reach = 55;
      moveSpeed = 3;
      flashCount = 0;
      repeatCount = 0;
      scale = 2;
   }

   // 进入
   private void stepEnter()
   {

      // Side 0 moves down to y = 800, side 2 right to x = 0, side 3 left to x = 480, each clamped
      // on arrival before phase 1.
      switch (side)
      {
         case 0:
            if (y > 800)
            {
               y -= moveSpeed;
               if (y <= 800)
               {
                  y = 800;
                  phase = 1;
               }
            }
            break;
         case 2:
            if (x < 0)
            {
               x += moveSpeed;
               if (x >= 0)
               {
                  x = 0;
                  phase = 1;
               }
            }
            break;
         case 3:
            if (x > 480)
            {
               x -= moveSpeed;
               if (x <= 480)
               {
                  x = 480;
                  phase = 1;
               }
            }
            break;
      }
   }

   // 退出
   private void stepExit()
   {
      // Retraces entry to spawner.offset past the same line; e.g. side 0 climbs in 3-unit steps
      // from 800, lands on 872 and is clamped to 870 with offset 70, then sets phase 3.
      switch (side)
      {
         case 0:
            if (y < 800 + spawner.offset)
            {
               y += moveSpeed;
               if (y >= 800 + spawner.offset)
               {
                  y = 800 + spawner.offset;
                  phase = 3;
               }
            }
            break;
         case 2:
            if (x > 0 - spawner.offset)
            {
               x -= moveSpeed;
               if (x <= 0 - spawner.offset)
               {
                  x = 0 - spawner.offset;
                  phase = 3;
               }
            }
            break;
         case 3:
            if (x < 480 + spawner.offset)
            {
               x += moveSpeed;
               if (x >= 480 + spawner.offset)
               {
                  x = 480 + spawner.offset;
                  phase = 3;
               }
            }
            break;
      }
   }

   // 等待
   private void stepWait()
   {
      // After a shot, mode 0 fires again at once because waitTimer is still 0. Example with
      // repeatCount 2: flashCount goes 2, 1, 0, -1 across three shots, then pickTarget restarts
      // the countdown.
      switch (animMode)
      {
         // 蓄能
         case 0:
            if (waitTimer <= 0)
            {
               this.spawnParticle();
               animMode = 1;
               frameIndex = 0;
            }
            else
            {
               waitTimer--;
               /** 自己寻找目标时要旋转 */
               if (homing == 0)
               {
                  angle += angleStep;
               }
            }
            frame = (TextureRegion)spawner.frames.get(spawner.idleFrames[(frameIndex)]);
            break;
         // 吃
         case 1:
            if (ScreenSize.counter % 3 == 0 && flashCount >= 0)
            {
               frame = (TextureRegion)spawner.frames.get(spawner.eatFrames[(frameIndex)]);
               frameIndex++;
               if (frameIndex > spawner.eatFrames.length - 1)
               {
                  animMode = 0;
                  frameIndex = 0;

                  flashCount--;
                  if (flashCount < 0)
                  {
                     pickTarget();
                  }
               }
            }
            break;
      }

   }

   /** 选择新目标 */
   private void pickTarget()
   {
      // Integer division shortens the countdown as speedLevel grows: random 80 and speedLevel 4
      // give (80 + 120) / 3 + 50 = 116. angleStep spreads the turn to destAngle over that many
      // updates, so a non-homing turret arrives as the countdown ends, and flashCount reloads the
      // burst.
      waitTimer = (MathUtils.random(50, 120) + 120) / ((speedLevel / 2) + 1) + 50;
      int destAngle = 0;
      switch (side)
      {
         case 0:
            destAngle = MathUtils.random(190, 350);
            break;
         case 2:
            destAngle = MathUtils.random(-80, 80);
            break;
         case 3:
            destAngle = MathUtils.random(100, 260);
            break;
      }
      if (angle > destAngle)
      {
         angleStep = -(angle - destAngle) / waitTimer;
      }
      else if (angle < destAngle)
      {
         angleStep = (destAngle - angle) / waitTimer;
      }
      flashCount = repeatCount;
   }

   /** 弹出子弹 */
   private void spawnParticle()
   {
      // Takes a bullet from the plane's sparkles group and spawns it reach units out along angle,
      // using this turret's angle and scale.
      Bullet b = PlaneGroup.getPlane().sparkles
         .obtainBullet();

      float tx = GeometryUtil.xComponent(angle, reach);
      float ty = GeometryUtil.yComponent(angle, reach);

      int sysScore = (PlayerStats.instance.getScore() * 100) / 1000;

      int leftPower = (int)(PlayerData.instance.getPlaneAttack() * (1) / CheatCodeData.getOffsetY());

      b.configure(leftPower, angle, 0, (this.scale), 5.0F,
         84, 0, x + tx, y + ty, 0, 100);

      PlaneGroup.getPlane().sparkles.addBullet(b);
   }

   public void leave()
   {
      // 退出移动
      phase = 2;
   }

   public void setScale(float scale2)
   {
      this.scale = scale2;
   }

   public void setHoming(int b)
   {
      this.homing = b;
   }

   /**
    * Readies a pooled turret facing baseAngle + 90: 270 for side 0, 0 for side 2, 180 for side 3.
    * waitTimer and angleStep are left as they were, so a new turret, with both at 0, fires as soon
    * as it arrives.
    */
   public void init(int side, int homing, int initPhase, int xpos, int ypos, int spdLevel)
   {
      this.side = side;
      this.homing = homing;
      this.phase = initPhase;
      this.speedLevel = spdLevel;
      this.x = xpos;
      this.y = ypos;
      this.animMode = 0;
      this.frameIndex = 0;
      flashCount = 0;
      frame = (TextureRegion)spawner.frames.get(spawner.idleFrames[frameIndex]);

      scale = 2;

      // 基础角度
      switch (this.side)
      {
         case 0:
            baseAngle = 180;
            break;
         case 2:
            baseAngle = -90;
            break;
         case 3:
            baseAngle = 90;
            break;
      }

      angle = baseAngle + 90;
   }

   public void draw(Batch s, float dt)
   {
      // Rotates about the frame centre by angle - 90, so an angle of 90 draws the frame unrotated.
      s.draw(frame, x - frame.getRegionWidth() / 2, y - frame.getRegionHeight() / 2,
         frame.getRegionWidth() / 2, (this.frame.getRegionHeight() / 2),
         this.frame.getRegionWidth(), this.frame.getRegionHeight(), 1.0F, 1.0F, angle - 90);
   }

   public void update(float dt)
   {

      switch (phase)
      {
         case 0:
            stepEnter();
            break;
         case 1:
            stepWait();
            break;
         case 2:
            stepExit();
            break;
      }

      // 追踪我方目标
      if (homing == 1)
      {
         // Runs after the phase step in every phase, so a homing turret also tracks the plane
         // while entering and leaving.
         angle = (float)GeometryUtil.angleDegrees(x, y, PlaneGroup.getPlane().getX(),
            PlaneGroup.getPlane().getY());
      }
   }

   /**
    * Sets the current and the reload count together, so the first burst also fires i + 1 shots.
    */
   public void setRepeat(int i)
   {
      flashCount = i;
      repeatCount = i;
   }
}
