/*
 * Runs one hazard that drifts down with the stage scroll, slides sideways along a track set by a
 * MazeData.mazeGrid row, and damages the player's plane on contact. reset loads the row, caches
 * the animation and makes the object live. update then scrolls it, steps the slide state machine
 * on offsetX, animates and tests collision, and render draws it at posX plus offsetX, the same
 * point the collision box uses. The isPaused flag is the live switch: reset sets it,
 * checkOffscreen clears it, and update and render do nothing while it is false.
 */
package com.caltara.game.fish;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.data.MazeData;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.ui.menu.PauseMenu;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.ScreenSize;

public class Fish
{
   private TextureRegion currentFrame;

   private Rectangle bounds;

   private float posX;
   private float posY;

   private boolean paused;

   boolean hidden;

   private int animIndex = 0;
   private float offsetX = 0;
   private float offsetY = 0;
   Array animFrames;
   private int[] config;

   private int typeId = -1;
   private boolean offscreen;

   /**
    * Frames left at the home offset before sliding; counts down by one per update and is reloaded
    * from config[4].
    */
   private float waitTime;
   /** 状态 0:移动 1:返回 */
   private int state;
   /** 移动速度 */
   private float speed;
   /** 走完的停留时间 */
   private float pauseTime;

   private void setPosition(float posX, float posY)
   {
      this.posX = posX;
      this.posY = posY;
   }

   private float getPosX()
   {
      return this.posX;
   }

   private void moveBy(float deltaX, float deltaY)
   {
      this.posX += deltaX;
      this.posY += deltaY;
   }

   private float getPosY()
   {
      return this.posY;
   }

   // 移动
   private void updateState()
   {
      // State 0 spends waitTime, then moves offsetX by speed in the direction of config[2]'s sign
      // until it passes config[3], clamps there and holds for pauseTime more calls. State 1 slides
      // back until it crosses 0, then restarts state 0 with fresh counts. Example: config[3]=60,
      // speed 3, moving right: 20 calls reach exactly 60, and the 21st gives 63, which is clamped
      // to 60. If config[2] is 0 the offset never moves.
      switch (state)
      {
         case 0:// 移动
            if (waitTime > 0)
            {
               waitTime--;
            }
            else
            {
               if (config[2] < 0)
               {
                  offsetX -= speed;

                  if (offsetX < -config[3])
                  {
                     offsetX = -config[3];
                     if (pauseTime > 0)
                     {
                        pauseTime--;
                     }
                     else
                     {
                        state = 1;
                     }
                  }
               }
               else if (config[2] > 0)
               {
                  offsetX += speed;

                  if (offsetX > config[3])
                  {
                     offsetX = config[3];
                     if (pauseTime > 0)
                     {
                        pauseTime--;
                     }
                     else
                     {
                        state = 1;
                     }
                  }
               }
            }
            break;
         case 1:// 返回
            if (config[2] < 0)
            {
               offsetX += speed;

               if (offsetX > 0)
               {
                  offsetX = 0;

                  state = 0;
                  this.waitTime = config[4];
                  this.pauseTime = config[6];
               }
            }
            else if (config[2] > 0)
            {
               offsetX -= speed;

               if (offsetX < 0)
               {
                  offsetX = 0;

                  state = 0;
                  this.waitTime = config[4];
                  this.pauseTime = config[6];
               }
            }
            break;
      }
   }

   private float getMoveSpeed()
   {
      return PauseMenu.Effects.getScrollSpeed(0);
   }

   /**
    * Needs the plane alive, not invincible and overlapping bounds; the fish stays live after a
    * hit, so it can hit again once the invincible flag clears.
    */
   private void checkTouch()
   {
      // 碰到我方飞机
      if (!PlaneGroup.getPlane().getBattleState().isDead()
         && !PlaneGroup.getPlane().getBattleState().invincible && PlaneGroup.getPlane().collidesWith(bounds))
      {
         AudioManager.playSound(SoundEffect.s_button);
         PlaneGroup.getPlane().getBattleState().takeHit();
      }
   }

   /**
    * Only a position below -50 ends the object; above 850 it is just hidden, so objects spawned
    * high stay live until they scroll through view.
    */
   private void checkOffscreen()
   {
      // 画面下方外侧
      if (isPaused() && posY < -50)
      {
         setPaused(false);
      }
   }

   public boolean isPaused()
   {
      return paused;
   }

   public void setPaused(boolean paused)
   {
      this.paused = paused;
   }

   public void update(float deltaTime)
   {

      // The offscreen test uses the position from before this frame's scroll; the slide runs even
      // while hidden, but bounds, animation and collision wait until visible.
      if (isPaused())
      {

         // 不显示
         if (posY > 50 * 17 || posY < -50)
         {
            offscreen = true;
         }
         else
         {
            offscreen = false;
         }

         // 向下移动
         moveBy(0, -getMoveSpeed());
         updateState();

         if (!offscreen)
         {
            // 边界更新
            bounds.setPosition(posX + offsetX, posY + offsetY);

            // Advances every third tick of the shared ScreenSize.counter and wraps, so 4 frames
            // show as 0,1,2,3,0.
            if (ScreenSize.counter % 3 == 0)
            {
               animIndex++;
               if (animIndex > animFrames.size - 1)
               {
                  animIndex = 0;
               }
               currentFrame = (TextureRegion)animFrames.get(animIndex);
            }

            checkTouch();
         }
         else
         {
            checkOffscreen();
         }
      }
   }

   /**
    * Frames come from BattleStage.clampFrames[config[1]] and are refetched only when the kind
    * differs from the last one; the Rectangle is created once and resized to the first frame on
    * each reset.
    */
   public void reset(int fishKind, int x, int y)
   {
      // 1 动画
      // 2 方向 左(<0)右(>0)
      // 3 移动距离
      // 4 移动前等待
      // 5 移动帧数
      // 6 边缘停留次数
      config = MazeData.mazeGrid[fishKind];
      // 记录
      if (fishKind != typeId)
      {
         typeId = fishKind;
         animFrames = (Array)BattleStage.clampFrames.get(config[1]);
      }
      currentFrame = (TextureRegion)animFrames.first();

      if (bounds == null)
      {
         bounds = new Rectangle();
      }
      bounds.set(x, y, currentFrame.getRegionWidth(), currentFrame.getRegionHeight());

      setPosition(x, y);

      hidden = false;

      // Starting hidden keeps render from drawing until the first update places it; the slide step
      // is config[3] / config[5] in float, e.g. 60 / 20 gives 3.0 and 50 / 20 gives 2.5.
      offscreen = true;
      setPaused(true);
      // 每帧移动量
      speed = 1F * config[3] / config[5];
      // 等待时间
      waitTime = config[4];
      pauseTime = config[6];
      state = 0;
      offsetX = 0;
   }

   public void render(Batch spriteBatch, float deltaTime)
   {

      if (isPaused() && !offscreen)
      {
         spriteBatch.draw(currentFrame, this.getPosX() + offsetX, this.getPosY() + offsetY);
      }
   }

}
