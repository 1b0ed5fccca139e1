/*
 * Pool that builds a new WarningIndicator when the stage's explosion list needs one.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

class ExplosionPool extends Pool {
	final BattleStage stage;

	ExplosionPool(BattleStage stage) {
		this.stage = stage;
	}

	protected WarningIndicator create() {
		return new WarningIndicator();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
