/*
 * Stores the two values given to setup; nothing in this class reads them back.
 */
package com.caltara.game.battle.state;

/**
 * Holds the pet level and hit-effect stage that the plane was configured with.
 */
public class PositionCalculator
{
	private int level;
	private int hitEffectStage;

	public void setup(int level, int hitEffectStage)
	{
		this.level = level;
		this.hitEffectStage = hitEffectStage;
	}
}
