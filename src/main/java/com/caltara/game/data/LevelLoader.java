/*
 * Produces level rows of ints. loadLevel chooses a map file from the player's mode, stage and
 * grazing state, then parses the rows after its first '#' into mapData. The create methods build
 * rows at random with MathUtils instead, taking three values per row from the shared
 * spawnTemplates. totalReward reads back column 11 of whatever mapData holds.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.caltara.game.enemy.RoundData;
import com.caltara.game.PlayerData;

public class LevelLoader {
	/**
	 * The initial six rows are empty, so totalReward before any successful load throws on index
	 * 11.
	 */
	public static int[][] mapData = new int[][] { {}, {}, {}, {},
		{}, {} };
	/**
	 * Each template supplies three consecutive values, which are copied into positions 7 to 9 of
	 * generated sprite and enemy rows.
	 */
	private static final int[][] spawnTemplates = new int[][] {
		{ 120, 7, 300 }, 
		{ 150, 6, 300 }, 
		{ 240, 3, 600 }, 
		{ 240, 3, 300 }, };
	/**
	 * Only modes 0, 1, 2 and 4 load a map; any other mode, or a challenge type outside 0 to 4, leaves
	 * mapData unchanged.
	 */
	public static void loadLevel() {
		// Every file name uses the stage, except grazing in mode 0, which uses the map index
		// instead.
		int stage = PlayerData.instance.getStageB();
		switch (PlayerData.instance.getGameMode()) {
		case 0:
			if (PlayerData.instance.isGrazing) {
				String data = TextUtil.readTextFile("Caltara2/map"
						+ PlayerData.instance.getMapIndex() + ".txt");
				loadMapFile(data);
			} else {
				String data = TextUtil.readTextFile("Caltara2/map0_" + stage
						+ ".txt");
				loadMapFile(data);
			}
			break;
		case 1:
			String data = TextUtil.readTextFile("Caltara2/map0_" + stage + ".txt");
			loadMapFile(data);
			break;
		case 2:
			String data1 = TextUtil.readTextFile("Caltara2/map1_" + stage + ".txt");
			loadMapFile(data1);
			break;
		case 4:
			String data2;
			// The graze count picks the file prefix: 0 gives map100_ and 4 gives map500_. For
			// example, count 2 with stage 3 reads map300_3.txt.
			switch (PlayerData.instance.getGrazeCount()) {
			case 0:
				data2 = TextUtil.readTextFile("Caltara2/map100_" + stage + ".txt");
				loadMapFile(data2);
				break;
			case 1:
				data2 = TextUtil.readTextFile("Caltara2/map200_" + stage + ".txt");
				loadMapFile(data2);
				break;
			case 2:
				data2 = TextUtil.readTextFile("Caltara2/map300_" + stage + ".txt");
				loadMapFile(data2);
				break;
			case 3:
				data2 = TextUtil.readTextFile("Caltara2/map400_" + stage + ".txt");
				loadMapFile(data2);
				break;
			case 4:
				data2 = TextUtil.readTextFile("Caltara2/map500_" + stage + ".txt");
				loadMapFile(data2);
			}
		}
	}
	private static void loadMapFile(String data) {
		if (data == null) {
			// A null file only logs, and mapData keeps its previous contents.
			System.out.println("文件错误 hanzi.txt====null");
		} else {
			String[] split = TextUtil.splitByDelimiter(data.trim(), "#");
			parseMapData(split[1]);
		}
	}

	public static int[] createSprite(int x, int y) {
		// MathUtils.random(int) includes its upper bound, so length - 1 can pick any of the four
		// templates.
		int idx = MathUtils.random(spawnTemplates.length - 1);
		// The row has 13 values, the same width parseMapData gives each mapData row.
		return new int[] { 
				120, 
				10, 
				1, 
				x, 
				y, 
				0, 
				0, 
				spawnTemplates[idx][0], 
				spawnTemplates[idx][1], 
				spawnTemplates[idx][2], 
				(MathUtils.random(100) < 30) ? 1 : -1, 
				1000,
				-1 };
	}

	public static int[] createRandomEnemy(int queue, boolean boss) {
		int hp = 50;
		if (boss) {
			hp = 120;
		}
		int round = MathUtils.random(RoundData.bomberRounds.length - 1);
		int sprite = MathUtils.random(1);
		int item = -1;
		// Items are only rolled after queue 3, and the chance grows with the queue. At queue 5 the
		// roll succeeds when random(100) < 25; at 3 or below the item stays -1.
		if (queue > 3) {
			item = MathUtils.random(100) < 20 + queue ? 1 : 0;
		}
		int stone = 1;
		int velocity = 0;
		int idx = MathUtils.random(spawnTemplates.length - 1);
		int accel = spawnTemplates[idx][0];
		int dragY = spawnTemplates[idx][1];
		int dragX = spawnTemplates[idx][2];
		// random(100) returns 0 to 100 inclusive, so 30 of the 101 values give 1.
		int dir = MathUtils.random(100) < 30 ? 1 : -1;
		int at = 200;

		int r2 = MathUtils.random(100);
		int level2 = -1;
		// About half the rolls assign a level: 0–9 gives 0, 10–19 gives 1, 20–59 gives 2 and 60–99
		// gives 3. A roll of exactly 100 leaves -1, as does skipping the block.
		if (r2 < 50) {
			int level = MathUtils.random(100);
			if (level < 10) {
				level2 = 0;
			} else if (level < 20) {
				level2 =1;
			} else if (level < 60) {
				level2 = 2;
			} else if (level < 100) {
				level2 = 3;
			}
		}

		return new int[] { 
				hp, 
				stone, 
				velocity, 
				round, 
				queue, 
				sprite, 
				boss ? -1 : item, 
				accel, 
				dragY, 
				dragX, 
				dir, 
				at,
				level2 };
	}

	public static int[][] createWave(int queue) {
		// At queue 2 there are 35 rows: 34 fillers and a boss row last. Only the first filler's
		// column 0 is raised to 180.
		int[][] rows = new int[queue * 5 + 25][];
		for (int i = 0; i < rows.length - 1; ++i) {
			rows[i] = createFiller(queue);
			if (i == 0) {
				rows[i][0] = 180;
			}
		}
		rows[rows.length - 1] = createBossRow(queue);
		return rows;
	}

	public static int totalReward() {
		int total = 0;
		// Each row needs at least 12 columns.
		for (int i = 0; i < mapData.length; ++i) {
			total += mapData[i][11];
		}
		return total;
	}

	private static void parseMapData(String rows) {
		String[] split = TextUtil.splitByDelimiter(rows.trim(), "\r\n");
		// Exactly 13 columns are read per line. A shorter line throws, and extra columns are
		// ignored.
		mapData = new int[split.length][13];
		for (int i = 0; i < mapData.length; ++i) {
			String[] split2 = TextUtil.splitByDelimiter(split[i].trim(), ",");
			for (int j = 0; j < 13; ++j) {
				mapData[i][j] = Integer.parseInt(split2[j].trim());
			}
		}
		Gdx.app.log("关卡map", "关卡map 初始化完毕 共有===" + mapData.length + " ==波");
	}

	/**
	 * Filler and boss rows are 14 wide, unlike the 13-wide mapData rows. The size index depends on
	 * StoneData.stones, so StoneData.load must run first. initY drops 6 per wave, so wave 5 gives
	 * 170.
	 */
	private static int[] createFiller(int wave) {
		int drop = 0;
		int style = 3;
		int stone = 4;
		int size = MathUtils.random((int) StoneData.stones.size - 1);
		int shoot = 0;
		int moveType = MathUtils.random(83);
		int moveArg = -1;
		int bombX = -1;
		int initX = 240;
		int initY = 200 - wave * 6;
		int expire = 600;
		int item = -1;
		int itemLevel = 300;
		int type = -1;
		return new int[] { drop, style, stone, size, shoot, moveType, moveArg,
				bombX, initX, initY, expire, item, itemLevel, type };
	}

	/**
	 * Every value is fixed except size, which is random from 0 to 3 inclusive.
	 */
	private static int[] createBossRow(int wave) {
		int pattern = 60;
		int style = 3;
		int stone = 1;
		int size = MathUtils.random(3);
		int price = 0;
		int moveType = -1;
		int moveArg = -1;
		int bombX = -1;
		int initX = 240;
		int initY = -1;
		int expire = 600;
		int item = 500;
		int itemLevel = 300;
		int type = -1;
		return new int[] { pattern, style, stone, size, price, moveType,
				moveArg, bombX, initX, initY, expire, item, itemLevel, type };
	}
}
