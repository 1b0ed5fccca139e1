/*
 * Holds fight map 0's parsed values, filled by LevelConfig.parseFightMap0, and derives end points
 * and a total from count.
 */
package com.caltara.game.data;

public class FightMap0Config {
	final LevelConfig owner;
	protected int kind;
	protected int firstX;
	protected int stepX;
	protected float firstY;
	protected float stepY;
	protected int baseValue;
	protected int increment;
	public int count;

	public FightMap0Config(final LevelConfig owner) {
		this.owner = owner;
	}

	/**
	 * Returns firstX plus stepX times (count - 1): firstX 10, stepX 5 and count 3 give 20, while a
	 * count of 1 or less gives firstX.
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

	public float getLastY() {
		float value = this.firstY;
		for (int i = 0; i < this.count - 1; i++) {
			value += this.stepY;
		}
		return value;
	}

	/**
	 * Adds increment count times, one step more than getLastX: baseValue 5, increment 2 and count
	 * 3 give 11.
	 */
	public int getTotalValue() {
		int value = this.baseValue;
		for (int i = 0; i < this.count; i++) {
			value += this.increment;
		}
		return value;
	}
}
