/*
 * Pool that builds a new Shrimp whenever the beam list needs one and none is free.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;
import com.caltara.game.fish.Shrimp;

class BeamPool extends Pool {
	final BattleStage stage;

	BeamPool(BattleStage stage) {
		this.stage = stage;
	}

	protected Shrimp create() {
		return new Shrimp();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
