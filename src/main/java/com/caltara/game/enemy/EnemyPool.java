/*
 * Pool that builds a new EnemyStone when the stage's enemies list needs one.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

class EnemyPool extends Pool {
	final BattleStage stage;

	EnemyPool(BattleStage stage) {
		this.stage = stage;
	}

	protected EnemyStone create() {
		return new EnemyStone();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
