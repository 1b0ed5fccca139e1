/*
 * Holds fight map 2's values, filled by LevelConfig.parseFightMap2, with count updated through
 * setStat.
 */
package com.caltara.game.data;

public class FightMap2Config {
	final LevelConfig owner;
	protected int kind;
	protected int baseX;
	protected int offsetX;
	protected int firstY;
	protected int stepY;
	protected int baseValue;
	protected int increment;
	public int count;

	public FightMap2Config(final LevelConfig owner) {
		this.owner = owner;
	}

	/**
	 * Returns firstY plus stepY times (count - 1): firstY 100, stepY -20 and count 4 give 40,
	 * while a count of 1 or less gives firstY.
	 */
	public int getLastY() {
		int value = this.firstY;
		for (int i = 0; i < this.count - 1; i++) {
			value += this.stepY;
		}
		return value;
	}

	public void setCount(final int value) {
		this.count = value;
	}

	/**
	 * Adds increment count times: baseValue 50, increment 10 and count 3 give 80.
	 */
	public int getTotalValue() {
		int value = this.baseValue;
		for (int i = 0; i < this.count; i++) {
			value += this.increment;
		}
		return value;
	}

}
