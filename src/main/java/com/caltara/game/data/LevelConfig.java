/*
 * Loads four fight-map parameter files and a black-and-white table, and picks a value from 0 to 4
 * according to the player's game mode. loadAll must run on INSTANCE first: it creates the four
 * config objects, each pointing back at this instance, and fills them. setStat later updates their
 * counts, which getTimedValue reads. The black-and-white data is static and is read by
 * pickRandomValue and getBlackWhiteValue.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.math.MathUtils;
import com.caltara.game.PlayerData;

public class LevelConfig {
	private static int[][] blackWhiteTable = null;
	private static int[] blackWhiteIndices = null;
	public FightMap0Config fightMap0;
	public FightMap1Config fightMap1;
	public FightMap2Config fightMap2;
	public FightMap3Config fightMap3;

	public static LevelConfig INSTANCE = new LevelConfig();

	/**
	 * Cycle order shared by getCycleValue and getTimedValue; indexes are taken modulo its length
	 * of 5.
	 */
	final int[] pattern = { 0, 1, 3, 4, 2 };

	private void parseFightMap0(String content) {
		// Section 1, after the first '#', is read as one tab-separated line; values are parsed
		// without trimming, so a stray space in a value throws.
		String[] sections = TextUtil.tokenize(content.trim(), "#");
		String[] values = TextUtil.tokenize(sections[1], "\t");
		this.fightMap0.kind = Integer.parseInt(values[0]);
		this.fightMap0.firstX = Integer.parseInt(values[1]);
		this.fightMap0.stepX = Integer.parseInt(values[2]);
		this.fightMap0.firstY = Float.parseFloat(values[3]);
		this.fightMap0.stepY = Float.parseFloat(values[4]);
		this.fightMap0.baseValue = Integer.parseInt(values[5]);
		this.fightMap0.increment = Integer.parseInt(values[6]);
	}

	/**
	 * Modes 0 and 1 read the black and white index by stage, so the stage must be below the
	 * table's row count.
	 */
	public static int pickRandomValue() {
		int result;
		if (PlayerData.instance.getGameMode() != 0
				&& PlayerData.instance.getGameMode() != 1) {
			// Mode 4 uses the instance's timed value, mode 2 the stage cycle, mode 3 a random 0, 1
			// or 3, and any other mode a random 0 to 4.
			if (PlayerData.instance.getGameMode() == 4) {
				result = LevelConfig.INSTANCE.getTimedValue();
			} else if (PlayerData.instance.getGameMode() == 2) {
				result = LevelConfig.INSTANCE.getCycleValue();
			} else if (PlayerData.instance.getGameMode() == 3) {
				int[] options = { 0, 1, 3 };
				// Mode 3 picks only 0, 1 or 3, each equally likely.
				result = options[MathUtils.random(options.length - 1)];
			} else {
				// Other modes get 0 to 4 inclusive.
				result = MathUtils.random(4);
			}
		} else {
			// For stage 2 this returns the fourth value of the third data row.
			result = blackWhiteIndices[PlayerData.instance.getStageB()];
		}
		return result;
	}

	/**
	 * col 0 returns table column 1 and col 1 returns column 2; any col above 1 returns -1.
	 */
	public static int getBlackWhiteValue(int row, int col) {
		if (col > 1) {
			return -1;
		}
		return blackWhiteTable[row][col + 1];
	}

	private void parseFightMap1(String content) {
		String[] sections = TextUtil.tokenize(content.trim(), "#");
		String[] values = TextUtil.tokenize(sections[1], "\t");
		this.fightMap1.kind = Integer.parseInt(values[0]);
		this.fightMap1.firstX = Integer.parseInt(values[1]);
		this.fightMap1.stepX = Integer.parseInt(values[2]);
		this.fightMap1.baseValue = Integer.parseInt(values[3]);
		this.fightMap1.increment = Integer.parseInt(values[4]);
	}

	/**
	 * Other challenge types fall through and return 0.
	 */
	public int getTimedValue() {
		int result = 0;
		// Switches on the graze count, not the game mode: 0, 2 and 3 use the counts of fightMap0,
		// fightMap3 and fightMap2, so fightMap0.count 7 gives pattern[2], which is 3.
		switch (PlayerData.instance.getGrazeCount()) {
		case 0:
			result = this.pattern[fightMap0.count % this.pattern.length];
			break;
		case 2:
			result = this.pattern[fightMap3.count % this.pattern.length];
			break;
		case 3:
			result = this.pattern[fightMap2.count % this.pattern.length];
			break;
		}
		return result;
	}

	private void parseFightMap2(String content) {
		String[] sections = TextUtil.tokenize(content.trim(), "#");
		String[] values = TextUtil.tokenize(sections[1], "\t");
		this.fightMap2.kind = Integer.parseInt(values[0]);
		// Fight map 2 lists its Y values first, then the X base and offset.
		this.fightMap2.firstY = Integer.parseInt(values[1]);
		this.fightMap2.stepY = Integer.parseInt(values[2]);
		this.fightMap2.baseX = Integer.parseInt(values[3]);
		this.fightMap2.offsetX = Integer.parseInt(values[4]);
		this.fightMap2.baseValue = Integer.parseInt(values[5]);
		this.fightMap2.increment = Integer.parseInt(values[6]);
	}

	public int getCycleValue() {
		// Stage 7 gives 7 % 5 = 2, so the result is pattern[2], which is 3.
		int index = PlayerData.instance.getStageB() % this.pattern.length;
		return this.pattern[index];
	}

	private void parseFightMap3(String content) {
		String[] sections = TextUtil.tokenize(content.trim(), "#");
		String[] values = TextUtil.tokenize(sections[1], "\t");
		this.fightMap3.kind = Integer.parseInt(values[0]);
		this.fightMap3.firstX = Integer.parseInt(values[1]);
		this.fightMap3.stepX = Integer.parseInt(values[2]);
		this.fightMap3.firstY = Float.parseFloat(values[3]);
		this.fightMap3.stepY = Float.parseFloat(values[4]);
		this.fightMap3.baseValue = Integer.parseInt(values[5]);
		this.fightMap3.increment = Integer.parseInt(values[6]);
	}

	private void parseBlackWhite(String content) {
		String[] sections = TextUtil.tokenize(content.trim(), "#");
		String data = sections[1].trim();
		String[] rows = TextUtil.tokenize(data, "\r\n");
		// Each row needs at least four tab-separated integers: the first three go to
		// blackWhiteTable and the fourth to blackWhiteIndices at the same row.
		blackWhiteTable = new int[rows.length][3];
		blackWhiteIndices = new int[rows.length];

		for (int i = 0; i < blackWhiteTable.length; i++) {
			String[] values = TextUtil.tokenize(rows[i].trim(), "\t");
			for (int j = 0; j < 3; j++) {
				blackWhiteTable[i][j] = Integer.parseInt(values[j].trim());
			}
			blackWhiteIndices[i] = Integer.parseInt(values[3].trim());
		}
	}

	/**
	 * Each call creates fresh config objects, dropping counts set earlier, then parses the files
	 * in order; an exception from a missing or malformed file stops loading at that file.
	 */
	public void loadAll() {
		this.fightMap0 = new FightMap0Config(this);
		this.fightMap1 = new FightMap1Config(this);
		this.fightMap2 = new FightMap2Config(this);
		this.fightMap3 = new FightMap3Config(this);
		String map0 = TextUtil.readTextFile("Caltara2/lv_fightMap0.txt");
		this.parseFightMap0(map0);
		String map1 = TextUtil.readTextFile("Caltara2/lv_fightMap1.txt");
		this.parseFightMap1(map1);
		String map2 = TextUtil.readTextFile("Caltara2/lv_fightMap2.txt");
		this.parseFightMap2(map2);
		String map3 = TextUtil.readTextFile("Caltara2/lv_fightMap3.txt");
		this.parseFightMap3(map3);
		String blackWhite = TextUtil.readTextFile("Caltara2/blackwhitenum.txt");
		this.parseBlackWhite(blackWhite);
	}

	public void setStat(int stateId, int num) {
		// stateId 0 sets fightMap0, 3 sets fightMap2 and 4 sets fightMap1; other ids are ignored.
		switch (stateId) {
		case 0:
			this.fightMap0.setCount(num);
			break;
		case 3:
			this.fightMap2.setCount(num);
			break;
		case 4:
			this.fightMap1.count = num;
			break;
		default:
			break;
		}
	}
}
