/*
 * Pool that builds a new EnemyDive when the stage's turret list needs one.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

class TurretPool extends Pool {
	final BattleStage stage;

	TurretPool(BattleStage stage) {
		this.stage = stage;
	}

	protected EnemyDive create() {
		return new EnemyDive();
	}

	@Override
	protected Object newObject() {
		return create();
	}
}
