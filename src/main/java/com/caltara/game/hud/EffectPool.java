/*
 * Pool whose newObject builds a fresh PooledActor through createEffect, so a subclass can override
 * createEffect to supply the actor.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.utils.Pool;

/**
 * 对象池，创建 PooledActor 实例。
 */
class EffectPool extends Pool {
    final ActorPoolGroup owner;

    EffectPool(ActorPoolGroup owner) {
        this.owner = owner;
    }

    @Override
    protected Object newObject() {
        return createEffect();
    }

    protected PooledActor createEffect() {
        return new PooledActor();
    }
}
