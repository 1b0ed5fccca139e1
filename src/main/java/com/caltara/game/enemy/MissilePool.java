/*
 * Pool that builds a new EnemyBomber when the stage's missiles list needs one.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

class MissilePool extends Pool {
	final BattleStage stage;

	MissilePool(BattleStage stage) {
		this.stage = stage;
	}

	protected EnemyBomber create() {
		return new EnemyBomber();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
