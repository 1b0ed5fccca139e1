/*
 * Lists the pickup kinds that select frames, ring and reward.
 */
package com.caltara.game.effect;

/**
 * 拾取品的类型
 */
public  enum PickupType {
  gem0, gem1, gem2, bulletlv2, bulletlvMax, hudun, hp, box
}
