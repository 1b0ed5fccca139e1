/*
 * Runs one scrolling object whose behaviour depends on its kind. Kinds below 10 start homing in on
 * the player's plane once it comes within 100 units, and on contact they add score, show an effect
 * and end. Other kinds damage the plane on contact. reset picks frames and makes the object live;
 * update scrolls it, re-centres bounds, animates and runs the contact check; render draws it
 * centred on its position. isPaused is the live flag, cleared on collection or once the object is
 * below y = -50.
 */
package com.caltara.game.fish;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.caltara.game.data.CollisionRects;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.ui.menu.PauseMenu;
import com.caltara.game.PlayerStats;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.GeometryUtil;
import app.util.ScreenSize;

public class Shrimp
{
   private TextureRegion currentFrame;

   private Rectangle bounds;

   private float posX;
   private float posY;

   private boolean paused;

   private int frameIndex = 0;
   /** 动画组 */
   Array frames;
   private int typeId;
   private boolean offscreen;
   /** 垂直移动 */
   float moveDy = 0;
   /** 水平移动 */
   float moveDx = 0;
   /** 开启追踪 */
   boolean chasing;
   /**
    * Kind whose frames are loaded; -1 forces a fetch on the first reset, and values under 10
    * select the chasing, collectable path.
    */
   private int currentKind = -1;

   private float getMoveSpeed()
   {
      return PauseMenu.Effects.getScrollSpeed(0);
   }

   /**
    * Contact-damage path for kinds 10 and up; needs the plane alive and not invincible, and the
    * shrimp stays live after the hit.
    */
   private void checkEat()
   {
      // 碰到我方飞机
      if (!PlaneGroup.getPlane().getBattleState().isDead()
         && !PlaneGroup.getPlane().getBattleState().invincible && PlaneGroup.getPlane().collidesWith(bounds))
      {
         AudioManager.playSound(SoundEffect.s_button);
         PlaneGroup.getPlane().getBattleState().takeHit();
      }
   }

   /** 被我方飞机吃掉 */
   private void eat()
   {
      // Collection ignores invincibility and needs only a live plane and an overlap; it adds
      // typeId, which reset always sets to 2, to the score, then deactivates so each shrimp is
      // collected once.
      if (!PlaneGroup.getPlane().getBattleState().isDead())
      {
         // 碰到飞机吃掉
         if (PlaneGroup.getPlane().collidesWith(bounds))
         {
            AudioManager.playSound(SoundEffect.s_button);
            // 增加点数 typeId
            PlayerStats.instance.addScore((typeId));

            // 特效
            EffManager.showParticleEffect(EffManager.EffType.eat,
               this.posX, this.posY, true);
            setPaused(false);
            AudioManager.playSound(SoundEffect.s_chijinbi);
         }
      }
   }

   /**
    * Ends the object below y = -50; above 850 it only stays hidden.
    */
   private void checkOffscreen()
   {
      // 画面下方外侧
      if (isPaused() && posY < -50)
      {
         setPaused(false);
      }
   }

   public float getX2()
   {
      return this.posX;
   }

   public void update(float deltaTime)
   {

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

         // Bounds keep the smallBox size from reset but are re-centred on the position each
         // visible frame, matching the centred drawing in render.
         if (!offscreen)
         {
            // 边界更新
            bounds.setCenter(this.posX, this.posY);

            if (ScreenSize.counter % 3 == 0)
            {
               frameIndex++;
               if (frameIndex > frames.size - 1)
               {
                  frameIndex = 0;
               }
               currentFrame = (TextureRegion)frames.get(frameIndex);
            }

            // A chasing shrimp never stops chasing before reset. Each later visible frame it moves
            // a 20-unit step toward the plane, which GeometryUtil derives from the angle. That
            // step comes on top of the scroll.
            if (currentKind < 10)
            {

               // 如果追踪不开启
               if (!chasing)
               {
                  // 没有死亡,且追击距离内开启
                  if (!PlaneGroup.getPlane().getBattleState().isDead())
                  {
                     if (Vector2.len(getX2() - PlaneGroup.getPlane().getX(), getY2()
                        - PlaneGroup.getPlane().getY()) < 100)
                     {
                        chasing = true;
                     }
                  }
               }
               else
               {
                  float angle = (float)GeometryUtil.angleDegrees(getX2(), getY2(),
                     PlaneGroup.getPlane().getX(), PlaneGroup.getPlane()
                        .getY());
                  moveDx = GeometryUtil.xComponent(angle, 20);
                  moveDy = GeometryUtil.yComponent(angle, 20);
                  moveBy(moveDx, moveDy);
               }
               eat();
            }
            else
            {
               checkEat();
            }
         }
         else
         {
            checkOffscreen();
         }
      }
   }

   public float getY2()
   {
      return this.posY;
   }

   public void setPosition(float offsiteX, float offsiteY)
   {
      this.posX = offsiteX;
      this.posY = offsiteY;
   }

   public void moveBy(float deltaX, float deltaY)
   {
      this.posX += deltaX;
      this.posY += deltaY;
   }

   public boolean isPaused()
   {
      return paused;
   }

   public void setPaused(boolean paused)
   {
      this.paused = paused;
   }

   /**
    * Frames come from BattleStage.mazeFrames[kind] and are refetched only when kind changes;
    * bounds start at smallBox's offset from (x, y) until update re-centres them.
    */
   public void reset(int kind, int typeId, int x, int y)
   {
      if (kind != currentKind)
      {
         // 记录
         currentKind = kind;
         frames = (Array)BattleStage.mazeFrames.get(kind);

      }
      currentFrame = (TextureRegion)frames.first();

      if (bounds == null)
      {
         bounds = new Rectangle();
      }
      // offsetX + x, offsetY + y
      bounds.set(CollisionRects.smallBox[0] + x, CollisionRects.smallBox[1]
         + y, CollisionRects.smallBox[2], CollisionRects.smallBox[3]);

      setPosition(x, y);

      this.typeId = 2;
      this.chasing = false;
      offscreen = true;
      setPaused(true);
   }

   public void render(Batch spriteBatch, float deltaTime)
   {

      // Half sizes use integer division, so a 31-pixel-wide frame is offset by 15.
      if (isPaused() && !offscreen)
      {
         spriteBatch
            .draw(currentFrame, this.getX2() - currentFrame.getRegionWidth() / 2,
               this.getY2() - currentFrame.getRegionHeight() / 2);
      }
   }

}
