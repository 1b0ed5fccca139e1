/*
 * Loads per-mode values from a text file once, when the static instance is built, and exposes one
 * row of them at a time. The constructor keeps the second '#'-separated section, splits it into
 * rows on '@' and splits each row into tab-separated floats, giving a table whose rows may differ
 * in length. reset sets start values, and load(index) copies one row into the nine fields that the
 * getters return.
 */
package com.caltara.game;

import app.util.TextUtil;

/**
 * 游戏模式数值配置
 * 数据读取自 gamemodedata.txt
 */
public class LevelConfig {
	public static LevelConfig instance = new LevelConfig();
	private float speed;
	private float fireRate;
	private float spreadAngle;
	private float bulletSpeed;
	private float bulletCount;
	private float bulletDamage;
	private float shieldTime;
	private float dropRate;
	private float scoreMultiplier;
	private float[][] table;

	/**
	 * Runs during class initialisation through the static instance, so a missing section or a
	 * non-numeric token fails the first time LevelConfig is used.
	 */
	LevelConfig() {
		String data = TextUtil.readTextFile("Caltara2/gamemodedata.txt");
		String[] sections = TextUtil.splitByDelimiter(data, "#");
		String difficulty = sections[1].trim();
		String[] levels = TextUtil.splitByDelimiter(difficulty, "@");

		table = new float[levels.length][];
		for (int i = 0; i < table.length; i++) {
			String[] values = TextUtil.tokenize(levels[i], "\t");
			table[i] = new float[values.length];
			for (int j = 0; j < values.length; j++) {
				table[i][j] = Float.parseFloat(values[j].trim());
			}
		}
	}

	/**
	 * 重置为默认数值
	 */
	public void reset() {
		speed = 1.0F;
		fireRate = 1.0F;
		spreadAngle = 1.0F;
		bulletSpeed = 1.0F;
		bulletCount = 1.0F;
		bulletDamage = 1.0F;
		// shieldTime is the only value reset to 0; every other field is reset to 1.
		shieldTime = 0.0F;
		dropRate = 1.0F;
		scoreMultiplier = 1.0F;
	}

	/**
	 * 加载指定模式配置
	 */
	public void load(int index) {
		// index must name an existing row with at least nine values. With a shorter row, the
		// fields before the missing column are overwritten and then an
		// ArrayIndexOutOfBoundsException is thrown.
		speed = table[index][0];
		fireRate = table[index][1];
		spreadAngle = table[index][2];
		bulletSpeed = table[index][3];
		bulletCount = table[index][4];
		bulletDamage = table[index][5];
		shieldTime = table[index][6];
		dropRate = table[index][7];
		scoreMultiplier = table[index][8];
	}

	public float getSpeed() {
		return speed;
	}

	public float getFireRate() {
		return fireRate;
	}

	public float getBulletSpeed() {
		return bulletSpeed;
	}

	public float getBulletCount() {
		return bulletCount;
	}

	public float getBulletDamage() {
		return bulletDamage;
	}

	public float getShieldTime() {
		return shieldTime;
	}

	public float getSpreadAngle() {
		return spreadAngle;
	}

	public float getDropRate() {
		return dropRate;
	}

	public float getScoreMultiplier() {
		return scoreMultiplier;
	}
}
