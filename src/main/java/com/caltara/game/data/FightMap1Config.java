package com.caltara.game.data;

public class FightMap1Config {
	final LevelConfig owner;
	protected int kind;
	protected int firstX;
	protected int stepX;
	protected int baseValue;
	protected int increment;
	protected int count;

	public FightMap1Config(final LevelConfig owner) {
		this.owner = owner;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Gives firstX plus stepX times count minus one; count zero or below returns firstX.
	 */
	public int getLastX() {
		int value = firstX;
		for (int i = 0; i < count - 1; i++) {
			value += stepX;
		}
		return value;
	}

	/**
	 * Adds increment once per count, one step more than getLastX; count 2 gives baseValue plus two
	 * increments.
	 */
	public int getTotalValue() {
		int value = baseValue;
		for (int i = 0; i < this.count; i++) {
			value += this.increment;
		}
		return value;
	}
}
