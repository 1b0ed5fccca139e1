/*
 * A pool that builds a fresh Missile whenever obtain has no freed instance to reuse.
 */
package com.e.missile;

import com.badlogic.gdx.utils.Pool;

class MissilePool extends Pool {
	final EffectLayer owner;

	MissilePool(EffectLayer owner) {
		this.owner = owner;
	}

	protected Missile create() {
		return new Missile();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
