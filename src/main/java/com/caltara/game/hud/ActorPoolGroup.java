/*
 * Recycles PooledActor children: spawnActor takes one from a lazily made pool, sets it up, adds it
 * as a child and tracks it, and act frees every tracked actor that has turned invisible.
 * clearActors creates the pool and the list, so it must run before spawnActor or act.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * 带对象池的 Actor 组。
 * 调用 spawnActor(x, y, a, b) 从池中取出一个 Actor 并加入本组，
 * 活动列表中已不可见的 Actor 会被回收到对象池。
 */
public class ActorPoolGroup extends Group {
    private Pool pool;
    private Array activeActors;
/**
 * 初始化对象池并清空当前活动列表。
 */
    public void clearActors() {
        if (this.pool == null) {
            this.pool = new EffectPool(this);
        }

        if (this.activeActors == null) {
            this.activeActors = new Array();
        }

        this.activeActors.clear();
    }

    /**
     * 从池中取出一个 Actor，用给定参数初始化后加入本组。
     */
    public void spawnActor(float x, float y,float a,float b) {
        PooledActor effect = (PooledActor) this.pool.obtain();
        effect.setup(x, y,a,b);
        addActor(effect);
        this.activeActors.add(effect);
    }

    /**
     * 每帧检查活动列表，将已不可见的 Actor 回收到池中。
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        int activeCount = this.activeActors.size;
        for (int i = 0; i < activeCount; i++) {
            PooledActor effect = (PooledActor) this.activeActors.get(i);
            if (!effect.isVisible()) {
                this.pool.free(effect);
                // Removal shifts later entries down, so i steps back and the bound is re-read;
                // with A, B, C where B is invisible, B is freed at i=1, C moves to index 1 and is
                // checked next.
                this.activeActors.removeIndex(i);
                i--;
                activeCount = this.activeActors.size;
            }
        }
    }
}
