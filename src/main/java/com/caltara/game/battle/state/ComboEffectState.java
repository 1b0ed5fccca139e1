package com.caltara.game.battle.state;

/**
 * Level of one of the plane's particle effects; -1 is off.
 */
public class ComboEffectState
{
	private int level = -1;
	private int version;

	public void setup(int level, int version)
	{
		this.level = level;
		this.version = version;
	}

	public int getLevel()
	{
		return level;
	}
}
