/*
 * Pool that builds a new Missile whenever its group asks for one and none is free to reuse.
 */
package com.engine.actor.weapon.missile;

import com.badlogic.gdx.utils.Pool;

class MissilePool extends Pool {
    final MissileGroup group;

    MissilePool(MissileGroup missileGroup) {
        this.group = missileGroup;
    }

    protected Missile createMissile() {
        return new Missile();
    }

    @Override // com.badlogic.gdx.utils.Pool
    protected Object newObject() {
        return createMissile();
    }
}
