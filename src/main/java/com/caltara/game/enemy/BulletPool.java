/*
 * Pool that builds a new SmallEnemy when the stage's bullet list needs one.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

class BulletPool extends Pool {
	final BattleStage stage;

	BulletPool(BattleStage stage) {
		this.stage = stage;
	}

	protected SmallEnemy create() {
		return new SmallEnemy();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
