/*
 * Owns every active pickup. spawnPickup takes one from a PickupPool, gives it the frames for its
 * type and adds it to the live list. act updates each pickup and frees dead ones back to the pool,
 * and draw renders the list. The frame arrays and ring region are static and filled by loadRegions
 * from the gem atlas; Pickup.spawn reads ringRegion directly. initialize must run before
 * loadRegions, which clears the list and pool that initialize creates, and both must run before
 * any spawn.
 */
package com.caltara.game.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;

/**
 * 拾取品管理器 管理全部拾取品的地图生成 移动 绘制 释放
 * 拾取品的模型资源在这里统一加载
 */
public class PickupManager extends Actor implements Disposable{

  /**
   * Live pickups in spawn order; removing one shifts the later ones down.
   */
  private Array pickups;

  /**
   * Reuses Pickup objects instead of allocating one per drop.
   */
  private Pool pool;

  /**
   * Static frame arrays shared by every pickup of the same type.
   */
  public static Array gem0Frames;
  public static Array gem1Frames;
  public static Array gem2Frames;
  public static Array bullet2Frames;
  public static Array bulletMaxFrames;
  public static Array hudunFrames;
  public static Array hpFrames;
  public static Array boxFrames;
  public static TextureRegion ringRegion; //外层的圆圈
  public void initialize() {
    // The null guards let repeated calls keep the existing list and pool.
    if (pickups == null) {
      pickups = new Array();
    }
    if (pool == null) {
      pool = new PickupPool(this);
    }
  }

  /**
   * 获取一个空闲的拾取 放到地图上
   */
  public void spawnPickup(PickupType type, int state, float x, float y) {

    //获取一个空闲的
    Pickup pickup = (Pickup) pool.obtain();
    // The type picks the frame array; the state passed through decides the starting motion in
    // Pickup.spawn.
    switch (type) {
      case gem0:
        pickup.spawn(type, state, gem0Frames, x, y);
        break;
      case gem1:
        pickup.spawn(type, state, gem1Frames, x, y);
        break;
      case gem2:
        pickup.spawn(type, state, gem2Frames, x, y);
        break;
      case bulletlv2:
        pickup.spawn(type, state, bullet2Frames, x, y);
        break;
      case bulletlvMax:
        pickup.spawn(type, state, bulletMaxFrames, x, y);
        break;
      case hudun:
        pickup.spawn(type, state, hudunFrames, x, y);
        break;
      case hp:
        pickup.spawn(type, state, hpFrames, x, y);
        break;
      case box:
        pickup.spawn(type, state, boxFrames, x, y);
        break;
    }
    pickups.add(pickup);
  }

  /**
   * lifecycle: update
   * 更新拾取品类到位置
   */
  @Override
  public void act(float dt) {
    // While paused nothing moves, but draw still renders the pickups.
    if (GameScreen.paused) {
      return;
    }
    int size = pickups.size;
    //遍历全部拾取
    for (int idx = 0; idx < size; ++idx) {
      Pickup pickup = ((Pickup) pickups.get(idx));
      pickup.update(dt);
      //资源回收
      if (pickup.alive == false) {
        // Freeing calls Pickup.reset. Lowering idx and size after removeIndex makes the loop visit
        // this index again, which now holds the next pickup. Removing at index 2 of 5 leaves 4
        // entries and checks the new entry 2 next.
        pool.free(pickups.get(idx));
        pickups.removeIndex(idx);
        --idx;
        --size;
      }
    }
  }

  public void loadRegions() {
    //宝石0
    gem0Frames = GameResources.gemAtlas.findRegions("gem0");
    gem1Frames = GameResources.gemAtlas.findRegions("gem1");
    gem2Frames = GameResources.gemAtlas.findRegions("gem2");

    bullet2Frames = GameResources.gemAtlas.findRegions("bullet2");

    bulletMaxFrames = GameResources.gemAtlas.findRegions("bulletMax");

    hudunFrames = GameResources.gemAtlas.findRegions("hudun");

    hpFrames = GameResources.gemAtlas.findRegions("hp");

    boxFrames = GameResources.gemAtlas.findRegions("box");

    ringRegion = GameResources.gemAtlas.findRegion("yuanquan");


    // Dropping live and pooled pickups means every later pickup starts from a fresh spawn using
    // the newly loaded regions.
    pickups.clear();
    pool.clear();
  }

  @Override
  public void dispose() {

  }

  /**
   * lifecycle: draw
   */
  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Dead pickups are skipped inside Pickup.draw.
    for (Object pickup : pickups) {
      Pickup p = (Pickup) pickup;
      p.draw(batch, parentAlpha);
    }
  }
}
