/*
 * Runs one collectible item through its life: spawn sets its position, frames, starting state and
 * a random velocity. Each update then advances the frame animation, moves the item through a small
 * state machine, and checks whether it was collected or fell off the bottom. Every state leads
 * into STATE_MOVING, which homes on the player's plane and keeps speeding up. When the plane comes
 * within 40 units, applyEffect grants the reward and alive turns false. If the plane dies while a
 * pickup is homing, that pickup switches to STATE_FREE and bounces inside the 480 by 800 area.
 * Instances come from a pool, so spawn sets again every field that motion changes.
 */
package com.caltara.game.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.game.particle.EffManager;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.GeometryUtil;
import app.util.ScreenSize;

/**
 * 拾取类 管理拾取的实体 移动 绘制 以及触发后的效果
 */
public class Pickup implements Poolable {

  float x;
  float y;
  /**
   * Turns false once the pickup is collected or drops below y = 0; PickupManager frees it in the
   * same act pass that cleared it.
   */
  boolean alive;
  float velocityX;
  float velocityY;
  /**
   * Spin of the body in degrees; only STATE_STILL changes it, by 5 per update.
   */
  float rotation;
  PickupType type;
  /**
   * Magnitude used to rebuild the velocity in STATE_MAGNETIC and STATE_MOVING.
   */
  float speed;
  /**
   * Frame array shared from PickupManager's static arrays; it must hold at least one region.
   */
  private Array frames;
  private TextureRegion frame;
  private TextureRegion ring; //外部的圆圈
  private int frameIndex;
  private float ringRotation = 0; //外层圆圈的旋转角度

  private final int lifetime = 200;
  /**
   * Holds one of the STATE_ constants below.
   */
  int state;
  /**
   * Updates left in STATE_MAGNETIC before the pickup turns to STATE_MOVING.
   */
  int timer;
  /**
   * Direction in degrees of the outward burst in STATE_MAGNETIC.
   */
  float angle;
  float scale;

  static final int STATE_STILL = 0;
  static final int STATE_MAGNETIC = 1;
  static final int STATE_MOVING = 2;
  static final int STATE_BOX = 3;
  static final int STATE_FREE = 4;

  public Pickup() {
    state = STATE_STILL;
    timer = 0;
    angle = 0;
    scale = 0.5f;
  }

  /**
   * Always returns false, so STATE_STILL reaches STATE_MOVING only through the 200-unit distance
   * test.
   */
  private boolean isAttracted() {
    return false;
  }

  /**
   * Collection radius is 40 units from the plane's position, and nothing is collected while the
   * plane is dead. An offset of (30, 30) gives about 42.4, which is not yet collected; an offset
   * of (24, 30) gives about 38.4, which is collected.
   */
  private void tryCollect() {
    if (PlaneGroup.getPlane().getBattleState().isDead()) {
      return;
    }
    if (Vector2.len(x - PlaneGroup.getPlane().getX(), y - PlaneGroup.getPlane().getY()) < 40) {
      applyEffect();
      alive = false;
    }
  }

  /** 拾取品的实体相关的效果触发事件
   *  如触发声效 补充生命或血量 增加分数 改变自机状态等
   * */
  private void applyEffect() {
    // Gems play their particle at the plane's centerLive, while the other rewards use the pickup's
    // own position; box only plays a sound and sets the power-up flag.
    switch (type) {
      case gem0:
        PlayerStats.instance.addScore(10); //增加10分
        AudioManager.playSound(SoundEffect.sound_ingame_get_diamond);
        EffManager.showParticleEffect(EffManager.EffType.eat, PlaneGroup.getPlane().centerLive, true, true);
        break;
      case gem1:
        PlayerStats.instance.addScore(20); //增加20分
        AudioManager.playSound(SoundEffect.sound_ingame_get_diamond);
        EffManager.showParticleEffect(EffManager.EffType.eat, PlaneGroup.getPlane().centerLive, true, true);
        break;
      case gem2:
        PlayerStats.instance.addScore(50); //增加50分
        AudioManager.playSound(SoundEffect.sound_ingame_get_diamond);
        EffManager.showParticleEffect(EffManager.EffType.eat, PlaneGroup.getPlane().centerLive, true, true);
        break;
      case bulletlv2:
        AudioManager.playSound(SoundEffect.s_eatprops);
        PlaneGroup.getPlane().setStage(0);
        EffManager.showParticleEffect(EffManager.EffType.gunLvup, x, y, true);
        break;
      case bulletlvMax:
        AudioManager.playSound(SoundEffect.s_eatprops);
        PlaneGroup.getPlane().setStage(5);
        EffManager.showParticleEffect(EffManager.EffType.gunLvup, x, y, true);
        break;
      case hudun:
        AudioManager.playSound(SoundEffect.s_eatprops);
        PlaneGroup.getPlane().getBattleState().raiseShield();
        EffManager.showParticleEffect(EffManager.EffType.hudun, x, y, true);
        break;
      case hp:
        AudioManager.playSound(SoundEffect.sound_ingame_HP_heal);
        PlaneGroup.getPlane().getBattleState().changeHp(50);
        EffManager.showParticleEffect(EffManager.EffType.addHp, x, y, true);
        break;
      case box:
        AudioManager.playSound(SoundEffect.s_eatprops);
        PlayerData.instance.setPowerUp(true);
        break;
    }
  }

  /**
   * 更新状态机 根据不同状态的逻辑进行切换
   */
  private void updateState(float delta) {
    /**
     * 状态机
     */
    switch (state) {
      // Falls with a pull of 0.5 per update, and velocityY is capped at -15. A toss of 6 peaks
      // after 12 updates and reaches the cap after 42.
      case STATE_STILL:
        x += velocityX;
        y += velocityY;
        velocityY -= 0.5;
        if (velocityY < -15) velocityY = -15;
        //切换到吸附状态
        if (isAttracted()) {
          // if the pickup is falling, start to move to the player
          if (velocityY < 0) {
            state = STATE_MOVING;
            speed = 0;
          }
        } else if (!PlaneGroup.getPlane().getBattleState().isDead()) {
          // 判断是否距离足够 切换运动状态
          double d = Vector2.len(x - PlaneGroup.getPlane().getX(), y - PlaneGroup.getPlane().getY());
          // Within 200 units the pickup starts homing. Speed starts from the current vertical
          // speed, so a pickup caught at the top of its arc starts from 0.
          if (d < 200) {
            state = STATE_MOVING;
            speed = Math.abs(velocityY);
            angle = 270;
          }
        }
        rotation -= 5;
        break;
      case STATE_MAGNETIC:
        // Bursts outward at the spawn angle while speed drops by 0.7 per update, then stands still
        // until the timer runs out. For example, a speed of 10 stays positive for 15 updates (10 -
        // 0.7 * 14 = 0.2).
        if (timer > 0) {
          if (speed > 0) {
            velocityX = GeometryUtil.xComponent(angle, speed);
            velocityY = GeometryUtil.yComponent(angle, speed);
            speed -= 0.7f;
          } else {
            velocityX = 0;
            velocityY = 0;
          }
          x += velocityX;
          y += velocityY;
        } else {
          // Homing restarts from speed 0 however fast the burst was.
          state = STATE_MOVING;
          speed = 0;
        }
        timer--;
        break;
      case STATE_MOVING: //朝自机移动
        // Once the plane is dead, homing stops and the pickup drifts on with its last velocity in
        // STATE_FREE.
        if (PlaneGroup.getPlane().getBattleState().isDead()) {
          state = STATE_FREE;
          break;
        }
        // Between these retargets the old velocity is kept, so for up to four updates the pickup
        // keeps its previous heading and magnitude.
        if (ScreenSize.counter % 5 == 0) { //每5帧更新一次朝向
          float ang = (float) GeometryUtil.angleDegrees(x, y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
          velocityX = GeometryUtil.xComponent(ang, speed);
          velocityY = GeometryUtil.yComponent(ang, speed);
        }
        // The growing speed only reaches the velocity at the next retarget.
        speed += 0.5f; //逐渐加速
        x += velocityX;
        y += velocityY;
        break;
      case STATE_BOX:
        x += velocityX;
        y += velocityY;
        // bounce off the screen sides
        if (x < 0) {
          x = 0;
          velocityX = -velocityX;
        } else if (x > 480) {
          x = 480;
          velocityX = -velocityX;
        }
        if (y < 0) {
          y = 0;
          velocityY = -velocityY;
        } else if (y > 800) {
          y = 800;
          velocityY = -velocityY;
        }
        //如果距离足够 加速朝自机移动
        if (!PlaneGroup.getPlane().getBattleState().isDead()) {
          // At 200 units it switches to homing and aims at the plane at once, instead of waiting
          // for the next retarget tick.
          if (Vector2.len(x - PlaneGroup.getPlane().getX(), y - PlaneGroup.getPlane().getY()) < 200) {
            state = STATE_MOVING;
            speed = Math.abs(velocityY);
            float ang = (float) GeometryUtil.angleDegrees(x, y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
            velocityX = GeometryUtil.xComponent(ang, speed);
            velocityY = GeometryUtil.yComponent(ang, speed);
          }
        }
        break;
      case STATE_FREE:
        x += velocityX;
        y += velocityY;
        // bounce off the screen sides
        if (x < 0) {
          x = 0;
          velocityX = -velocityX;
        } else if (x > 480) {
          x = 480;
          velocityX = -velocityX;
        }
        if (y < 0) {
          y = 0;
          velocityY = -velocityY;
        } else if (y > 800) {
          y = 800;
          velocityY = -velocityY;
        }
        if (PlaneGroup.getPlane().getBattleState().isDead() == false) {
          // STATE_FREE uses a 600-unit radius, far wider than the 200 used by STATE_STILL and
          // STATE_BOX, so pickups drawn back after the plane returns start homing from much
          // farther away.
          if (Vector2.len(x - PlaneGroup.getPlane().getX(), y - PlaneGroup.getPlane().getY()) < 600) {
            state = STATE_MOVING;
            speed = Math.abs(velocityY);
            float ang = (float) GeometryUtil.angleDegrees(x, y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
            velocityX = GeometryUtil.xComponent(ang, speed);
            velocityY = GeometryUtil.yComponent(ang, speed);
          }
        }
        break;
    }
  }

  /**
   * 更新逻辑 拾取品的逻辑通常为自由移动 触发拾取 或者 离开屏幕
   *
   * 内嵌了一个状态机 切换到不同状态的移动
   */
  public void update(float delta) {
    if (alive == false) {
      return;
    }
    // 1 切换图片帧 从图集中切换贴图的每一帧
    if (ScreenSize.counter % 3 == 0) {
      //每3帧切换一帧动画图片
      frameIndex++;
      // Wraps back to the first frame after the last one.
      if (frameIndex > frames.size - 1) {
        frameIndex = 0;
      }
      frame = (TextureRegion) frames.get(frameIndex);
    }
    // 2 更新状态机 根据不同状态的逻辑进行切换
    updateState(delta);
    //3 判断是否被拾取
    tryCollect();
    // 4 判断是否离开屏幕
    if (this.y < 0) {
      alive = false;
    }
    // 5 更新外部圈圈的角度
    ringRotation -= 4;
  }

  /**
   * Each region is drawn centred on (x, y) with its centre as origin, so scale and rotation act
   * about the pickup's position.
   */
  public void draw(Batch c, float dt) {
    if (alive == false) {
      return;
    }
    //绘制宝石本体
    c.draw(frame,
        x - frame.getRegionWidth() / 2, y - frame.getRegionHeight() / 2, frame.getRegionWidth() / 2,
            frame.getRegionHeight()/2, frame.getRegionWidth(), frame.getRegionHeight(), scale, scale, rotation);
    // Only bulletlv2, bulletlvMax, hudun and hp get the ring, which spins by its own ringRotation.
    if (type != PickupType.gem0 &&
        type != PickupType.gem1 &&
        type != PickupType.gem2 &&
        type != PickupType.box) {
      c.draw(ring, x - ring.getRegionWidth() / 2, y - ring.getRegionHeight() / 2, ring.getRegionWidth() / 2,
          ring.getRegionHeight() / 2, ring.getRegionWidth(), ring.getRegionHeight(), scale, scale, ringRotation);
    }
  }

  /**
   * 生成拾取品实体
   */
  public void spawn(PickupType type, int state, Array frames, float x, float y) {
    // The default velocity tosses the pickup up by 5 to 8 with a sideways drift of up to 1;
    // STATE_STILL and STATE_MOVING keep that default.
    this.x = x;
    this.y = y;
    this.type = type;
    this.frames = frames;
    rotation = 0;
    alive = true;
    // Reads the first region, so frames must be non-empty.
    frame = (TextureRegion) (this.frames.first());
    ring = PickupManager.ringRegion;
    ringRotation = 0;
    velocityX = MathUtils.random(-1f, 1f);
    velocityY = MathUtils.random(5f, 8f);

    this.state = state;
    speed = 0;
    // A random whole angle from 0 to 359 and a speed from 10 to 15 set the burst, and a timer of
    // 30 to 40 updates bounds how long it lasts.
    if (state == STATE_MAGNETIC) {
      // magnetic
      timer = MathUtils.random(30, 40);
      angle = MathUtils.random(359);
      speed = MathUtils.random(10, 15);
      velocityX = GeometryUtil.xComponent(angle, speed);
      velocityY = GeometryUtil.yComponent(angle, speed);
    } else if (state == STATE_BOX) {
      //box
      if (MathUtils.randomBoolean()) {
        velocityX = MathUtils.random(-4f, -2f);
      } else {
        velocityX = MathUtils.random(2f, 4f);
      }
      velocityY = MathUtils.random(-4f, -3f);
    } else if (state == STATE_FREE) {
      // The angle runs from 0 to 360, and each component draws its own random magnitude from 4 to
      // 5.
      float velAngle = MathUtils.random(360);
      velocityX = GeometryUtil.xComponent(velAngle, MathUtils.random(4f, 5f));
      velocityY = GeometryUtil.yComponent(velAngle, MathUtils.random(4f, 5f));
    }
    if (this.type != PickupType.gem0 && this.type != PickupType.gem1 && this.type != PickupType.gem2) {
      scale = 1;
    } else {
      scale = 1;
    }

  }

  @Override
  public void reset() {
    // Pool.free calls this when the pickup is stored; frames must already be set by an earlier
    // spawn, since the first frame is read here.
    alive = false;
    frame = (TextureRegion) frames.first();
    frameIndex = 0;
    speed = 0;
  }
}
