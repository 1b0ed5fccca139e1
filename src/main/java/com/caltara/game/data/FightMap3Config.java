/*
 * Holds fight map 3's values, filled by LevelConfig.parseFightMap3, and derives a last X and a
 * total from count.
 */
package com.caltara.game.data;

public class FightMap3Config {
	final LevelConfig owner;
	protected int kind;
	protected int firstX;
	protected int stepX;
	protected float firstY;
	protected float stepY;
	protected int baseValue;
	protected int increment;
	public int count;

	public FightMap3Config(final LevelConfig owner) {
		this.owner = owner;
	}

	/**
	 * Returns firstX plus stepX times (count - 1): firstX 0, stepX 30 and count 5 give 120.
	 */
	public int getLastX() {
		int value = this.firstX;
		for (int i = 0; i < this.count - 1; i++) {
			value += this.stepX;
		}
		return value;
	}

	public void setCount(final int value) {
		this.count = value;
	}

	/**
	 * Adds increment count times: with count 0 it returns baseValue unchanged.
	 */
	public int getTotalValue() {
		int value = this.baseValue;
		for (int i = 0; i < this.count; i++) {
			value += this.increment;
		}
		return value;
	}

}
