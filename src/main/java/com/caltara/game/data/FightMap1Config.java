package com.caltara.game.data;

public class FightMap1Config {
	final LevelConfig owner;
	protected int kind;
	protected int firstX;
	protected int stepX;
	protected int firstY;
	protected int stepY;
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
	 * Adds stepY count times, one step more than getLastX; count 2 gives firstY plus two steps.
	 */
	public int getEndY() {
		int value = firstY;
		for (int i = 0; i < this.count; i++) {
			value += this.stepY;
		}
		return value;
	}
}
