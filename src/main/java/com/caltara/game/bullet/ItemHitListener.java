/*
 * Callback an emitter calls with itself to report a hit; PatternSpawner starts flashes.
 */
package com.caltara.game.bullet;

public interface ItemHitListener {
    void onItemHit(BulletEmitter emitter);
}
