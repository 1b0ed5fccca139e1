/*
 * Keeps per-battle statistics in public fields behind a static instance, with the score held as
 * ten decimal digits rather than as an int. setScore writes a number's digits into scoreDigits,
 * least significant first, and getScore rebuilds the number from them. addScore chains the two.
 * reset clears the counters, sets level to 1 and copies the life buff power from GameData.
 */
package com.caltara.game;

import com.jalnetor.game.bean.GameData;

/**
 * 玩家统计数据
 * 存储游戏进行中的各项统计
 */
public class PlayerStats {
	public static PlayerStats instance = new PlayerStats();
	public boolean isGameOver;
	private int[] scoreDigits;
	public int scoreCounter;
	public int bombCount;
	public int level;
	public int comboCount;
	public int bossHitCount;
	public int lastScoreIndex;
	public int hitCount;
	public int grazeCount;
	public int missCount;
	public int lifeBuffPower;
	public boolean isPaused;
	public int scoreBonus;
	public int chainCount;

	public PlayerStats() {
		// The constructor leaves level and lifeBuffPower at 0; reset sets them to 1 and to
		// GameData's value.
		scoreDigits = new int[10];
		scoreCounter = 0;
	}

	/**
	 * 重置统计
	 */
	public void reset() {
		scoreDigits = new int[10];
		scoreBonus = 0;
		chainCount = 0;
		hitCount = 0;
		missCount = 0;
		bombCount = 0;
		comboCount = 0;
		grazeCount = 0;
		bossHitCount = 0;
		lastScoreIndex = 0;
		level = 1;
		lifeBuffPower = GameData.newLifeBuffPower_val;
		isGameOver = false;
		isPaused = false;
	}

	public void setLastScoreIndex(int index) {
		lastScoreIndex = index;
	}

	public void setGameOver(boolean over) {
		isGameOver = over;
	}

	/**
	 * 获取当前分数
	 */
	public int getScore() {
		int score = 0;
		int multiplier = 1;
		int len = scoreDigits.length;

		for (int i = 0; i < len; i++) {
			// Digit i is worth 10^i, so digits {5,0,3,0,...} give 5 + 0*10 + 3*100 = 305.
			score += scoreDigits[i] % 10 * multiplier;
			multiplier *= 10;
		}

		return score;
	}

	public void setPaused(boolean paused) {
		isPaused = paused;
	}

	public void setBossHitCount(int count) {
		bossHitCount = count;
	}

	/**
	 * 升级关卡
	 */
	public void addLevel() {
		level++;
	}

	public void setScoreBonus(int bonus) {
		scoreBonus = bonus;
	}

	public void setChainCount(int count) {
		chainCount = count;
	}

	/**
	 * 增加分数
	 */
	public void addScore(int amount) {
		setScore(getScore() + amount);
	}

	/**
	 * 设置分数
	 */
	public void setScore(int value) {
		String str = new StringBuilder(String.valueOf(value)).toString();
		// Zeroing first stops a shorter number from keeping the higher digits of the previous
		// score. Without it, writing 305 over 1200 would read back as 1305.
		java.util.Arrays.fill(scoreDigits, 0);
		for (int i = 0; i < str.length(); i++) {
			// The character at position i from the left goes to index length-1-i, and subtracting
			// 48 (the code of '0') turns each character into its digit. For "305", 3 goes to index
			// 2 and 5 to index 0.
			scoreDigits[str.length() - i - 1] = str.charAt(i) - 48;
		}
	}
}
