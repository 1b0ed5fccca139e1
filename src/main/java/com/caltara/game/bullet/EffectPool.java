/*
 * Supplies BulletManager's effect pool with a new EffectSprite whenever obtain finds no freed
 * effect to reuse.
 */
package com.caltara.game.bullet;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool factory for EffectSprite objects.
 */
class EffectPool extends Pool {
    final BulletManager manager;

    EffectPool(BulletManager manager) {
        this.manager = manager;
    }

    protected EffectSprite createEffect() {
        return new EffectSprite();
    }

    @Override
    protected Object newObject() {
        return createEffect();
    }
}
