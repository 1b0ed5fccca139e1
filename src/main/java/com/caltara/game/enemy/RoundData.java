/*
 * Reads six text resources through TextUtil into public static int arrays for other code to read,
 * and leaves those arrays empty until loadAll runs. Each file is trimmed and split on "#", piece 0
 * is never read, and the numbered pieces after it are handed to a parser for that file. Inside a
 * piece "@" separates rounds, "\r\n" separates rows and "\t" separates columns. Bad input is not
 * caught: a missing piece throws ArrayIndexOutOfBoundsException and a non-numeric cell throws
 * NumberFormatException out of loadAll.
 */
package com.caltara.game.enemy;

import app.util.TextUtil;

public class RoundData {

	/**
	 * True means nothing is loaded yet. loadAll clears it before the first load, so later calls do
	 * nothing, even when an earlier load threw partway through.
	 */
	private static boolean loaded = true;

	/**
	 * One two-value row per line of piece 1 of the bomber file, taken from columns 1 and 2;
	 * bomberTargets is built the same way from piece 2.
	 */
	public static int[][] bomberSpawns = new int[0][];
	public static int[][] bomberTargets = new int[0][];
	/**
	 * One jagged grid per "@" round of the piece; the small, normal, boss and trap round arrays
	 * below share this shape.
	 */
	public static int[][][] bomberRounds = new int[0][][];
	public static int[][][] smallRounds = new int[0][][];
	public static int[][][] normalRounds = new int[0][][];
	public static int[][][] bossRounds = new int[0][][];
	public static int[][] moneyRounds = new int[0][];
	public static int[][][] trapRounds = new int[0][][];
	/**
	 * Parallel to trapDelays: row i of both comes from line i of piece 2 of the trap file, so the
	 * two arrays always have the same length.
	 */
	public static int[][] trapLayout = new int[0][];
	public static int[] trapDelays = new int[0];

	/**
	 * Each loader writes its own fields, so the call order only decides which file fails first on
	 * bad input.
	 */
	public static void loadAll() {
		if (loaded) {
			loaded = false;
			loadBomber("Caltara2/round_bomber.txt");
			loadSmall("Caltara2/round_small.txt");
			loadNormal("Caltara2/round_normal.txt");
			loadMoney("Caltara2/round_money.txt");
			loadBoss("Caltara2/round_boss.txt");
			loadTrap("Caltara2/round_trap.txt");
		}
	}

	private static void loadBomber(String path) {
		String content = TextUtil.readTextFile(path);
		content = content.trim();
		// Pieces 1 to 3 must exist; piece 0 is skipped.
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		parseBomberSpawns(sections[1].trim());
		parseBomberTargets(sections[2].trim());
		parseBomberRounds(sections[3].trim());
	}

	private static void parseBomberSpawns(String data) {
		data = data.trim();
		// Rows split only on "\r\n", so a section whose lines end in a bare "\n" stays one row.
		String[] rows = TextUtil.splitByDelimiter(data, "\r\n");
		bomberSpawns = new int[rows.length][2];
		for (int i = 0; i < rows.length; ++i) {
			String[] cols = TextUtil.splitByDelimiter(rows[i].trim(), "\t");
			// Column 0 is skipped: the row "3\t120\t40" stores {120, 40}. Columns beyond 2 are
			// ignored.
			bomberSpawns[i][0] = Integer.parseInt(cols[1].trim());
			bomberSpawns[i][1] = Integer.parseInt(cols[2].trim());
		}
	}

	private static void parseBomberTargets(String data) {
		data = data.trim();
		String[] rows = TextUtil.splitByDelimiter(data, "\r\n");
		bomberTargets = new int[rows.length][2];
		for (int i = 0; i < rows.length; ++i) {
			String[] cols = TextUtil.splitByDelimiter(rows[i].trim(), "\t");
			bomberTargets[i][0] = Integer.parseInt(cols[1].trim());
			bomberTargets[i][1] = Integer.parseInt(cols[2].trim());
		}
	}

	private static void parseBomberRounds(String data) {
		data = data.trim();
		// A round count of n needs n - 1 "@" markers; each round becomes one grid.
		String[] sections = TextUtil.splitByDelimiter(data, "@");
		bomberRounds = new int[sections.length][][];
		for (int i = 0; i < bomberRounds.length; ++i) {
			bomberRounds[i] = parseRoundGrid(sections[i].trim());
		}
	}

	/**
	 * Rows may differ in length, because each row gets exactly as many ints as it has
	 * tab-separated cells: "1\t2\t3\r\n4\t5" gives {{1,2,3},{4,5}}. All cells are kept, including
	 * column 0.
	 */
	private static int[][] parseRoundGrid(String data) {
		data = data.trim();
		String[] rows = TextUtil.splitByDelimiter(data, "\r\n");
		int[][] grid = new int[rows.length][];
		for (int i = 0; i < grid.length; ++i) {
			String[] cols = TextUtil.splitByDelimiter(rows[i].trim(), "\t");
			grid[i] = new int[cols.length];
			for (int j = 0; j < cols.length; ++j) {
				grid[i][j] = Integer.parseInt(cols[j].trim());
			}
		}
		return grid;
	}

	private static void loadSmall(String path) {
		String content = TextUtil.readTextFile(path);
		content = content.trim();
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		parseSmallRounds(sections[1].trim());
	}

	private static void parseSmallRounds(String data) {
		data = data.trim();
		String[] sections = TextUtil.splitByDelimiter(data, "@");
		smallRounds = new int[sections.length][][];
		for (int i = 0; i < smallRounds.length; ++i) {
			smallRounds[i] = parseRoundGrid(sections[i].trim());
		}
	}

	private static void loadNormal(String path) {
		String content = TextUtil.readTextFile(path);
		content = content.trim();
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		parseNormalRounds(sections[1].trim());
	}

	private static void parseNormalRounds(String data) {
		data = data.trim();
		String[] sections = TextUtil.splitByDelimiter(data, "@");
		normalRounds = new int[sections.length][][];
		for (int i = 0; i < normalRounds.length; ++i) {
			normalRounds[i] = parseRoundGrid(sections[i].trim());
		}
	}

	private static void loadMoney(String path) {
		String content = TextUtil.readTextFile(path);
		content = content.trim();
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		parseMoneyRounds(sections[1].trim());
	}

	private static void parseMoneyRounds(String data) {
		data = data.trim();
		String[] sections = TextUtil.splitByDelimiter(data, "@");
		moneyRounds = new int[sections.length][];
		for (int i = 0; i < moneyRounds.length; ++i) {
			moneyRounds[i] = parseIntRow(sections[i].trim());
		}
	}

	/**
	 * Reads a single line of tab-separated ints: "5\t10\t20" gives {5, 10, 20}. A money round
	 * split over several lines leaves a line break inside a cell, and parseInt then throws.
	 */
	private static int[] parseIntRow(String data) {
		data = data.trim();
		String[] cols = TextUtil.splitByDelimiter(data, "\t");
		int[] row = new int[cols.length];
		for (int i = 0; i < cols.length; ++i) {
			row[i] = Integer.parseInt(cols[i].trim());
		}
		return row;
	}

	private static void loadBoss(String path) {
		String content = TextUtil.readTextFile(path);
		content = content.trim();
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		parseBossRounds(sections[1].trim());
	}

	private static void parseBossRounds(String data) {
		data = data.trim();
		String[] sections = TextUtil.splitByDelimiter(data, "@");
		bossRounds = new int[sections.length][][];
		for (int i = 0; i < bossRounds.length; ++i) {
			bossRounds[i] = parseRoundGrid(sections[i].trim());
		}
	}

	private static void loadTrap(String path) {
		String content = TextUtil.readTextFile(path);
		content = content.trim();
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		// Piece 1 holds the trap rounds and piece 2 the layout rows with their delays.
		parseTrapRounds(sections[1].trim());
		parseTrapLayout(sections[2].trim());
	}

	private static void parseTrapRounds(String data) {
		data = data.trim();
		String[] sections = TextUtil.splitByDelimiter(data, "@");
		trapRounds = new int[sections.length][][];
		for (int i = 0; i < trapRounds.length; ++i) {
			trapRounds[i] = parseRoundGrid(sections[i].trim());
		}
	}

	private static void parseTrapLayout(String data) {
		data = data.trim();
		String[] rows = TextUtil.splitByDelimiter(data, "\r\n");
		trapLayout = new int[rows.length][];
		trapDelays = new int[rows.length];
		for (int i = 0; i < trapLayout.length; ++i) {
			String[] cols = TextUtil.splitByDelimiter(rows[i].trim(), "\t");
			// Each layout line is "ignored\tdelay\tlist": "a\t30\t1,4,7" sets trapDelays[i] = 30
			// and trapLayout[i] = {1, 4, 7}.
			trapDelays[i] = Integer.parseInt(cols[1].trim());
			String[] values = TextUtil.splitByDelimiter(cols[2].trim(), ",");
			trapLayout[i] = new int[values.length];
			for (int j = 0; j < values.length; ++j) {
				trapLayout[i][j] = Integer.parseInt(values[j].trim());
			}
		}
	}
}
