/*
 * Supplies new Pickup instances when the libGDX Pool's obtain finds no freed one to reuse.
 */
package com.caltara.game.effect;

import com.badlogic.gdx.utils.Pool;

/**
 * 拾取品资源回收管理器
 */
class PickupPool extends Pool {

  //指向上级 即拾取品管理器
  final PickupManager manager;

  PickupPool(PickupManager manager) {
    this.manager = manager;
  }

  /**
   * 生产出一个空拾取品
   */
  protected Pickup create() {
    return new Pickup();
  }

  @Override
  protected Object newObject() {
    return this.create();
  }
}
