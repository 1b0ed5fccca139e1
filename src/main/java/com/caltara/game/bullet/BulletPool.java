/*
 * Supplies BulletManager's bullet pool with a new Bullet whenever obtain finds no freed bullet to
 * reuse.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool factory for bullet sprites.
 */
class BulletPool extends Pool {
    final BulletManager manager;

    BulletPool(BulletManager manager) {
        this.manager = manager;
    }

    protected Bullet createBullet() {
        return new Bullet();
    }

    @Override
    protected Object newObject() {
        return createBullet();
    }
}
