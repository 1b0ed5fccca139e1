/*
 * Pool that builds a new Fish when the stage's sparks list needs one.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;
import com.caltara.game.fish.Fish;

class SparkPool extends Pool {
	final BattleStage stage;

	SparkPool(BattleStage stage) {
		this.stage = stage;
	}

	protected Fish create() {
		return new Fish();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
