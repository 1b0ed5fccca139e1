/*
 * A pool that builds a fresh EffectSprite whenever obtain has no freed instance to reuse.
 */
package com.e.missile;

import com.badlogic.gdx.utils.Pool;

class EffectSpritePool extends Pool {
	final EffectLayer owner;

	EffectSpritePool(EffectLayer owner) {
		this.owner = owner;
	}

	protected EffectSprite create() {
		return new EffectSprite();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
