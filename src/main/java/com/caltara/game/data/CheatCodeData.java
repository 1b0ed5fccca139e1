/*
 * Reads one data file once into an X/Y offset pair and four float tables, then exposes columns 2
 * and 3 of each table row through static getters. The loaded flag guards load, so calls after the
 * first do nothing. Every getter reads the static tables directly and can only return data after
 * load has run.
 */
package com.caltara.game.data;

import app.util.TextUtil;

public class CheatCodeData {
	private static float[][] firstTable;
	private static float[][] secondTable;
	private static float[][] thirdTable;

	private static float offsetY;

	private static float offsetX;

	private static float[][] fourthTable;

	// Stays true until the cheat code file has been read once.
	public static boolean loaded = true;

	/**
	 * Returns column 2 of the given row; every ValueA getter reads column 2 of its table and every
	 * ValueB getter reads column 3.
	 */
	public static float firstTableValueA(final int index) {
		return firstTable[index][2];
	}

	public static void load() {
		// The flag is cleared before reading, so if parsing throws, later calls will not try
		// again.
		if (loaded) {
			loaded = false;
			String content = TextUtil.readTextFile("Caltara2/tjCheatCode.txt")
					.trim();
			// Section 1 is the offset pair and sections 2 to 5 are the four tables in order.
			String[] sections = TextUtil.splitByDelimiter(content, "#");

			float[] offsets = parsePair(sections[1]);
			offsetX = offsets[0];
			offsetY = offsets[1];

			firstTable = parseTable(sections[2]);
			secondTable = parseTable(sections[3]);
			thirdTable = parseTable(sections[4]);
			fourthTable = parseTable(sections[5]);
		}
	}

	/**
	 * Only the first two tab-separated numbers on the first line are used; further lines and
	 * columns are ignored.
	 */
	private static float[] parsePair(String section) {
		float[] result = new float[2];
		String trimmed = section.trim();
		String[] lines = TextUtil.splitByDelimiter(trimmed, "\r\n");
		String firstLine = lines[0].trim();
		String[] parts = TextUtil.splitByDelimiter(firstLine, "\t");
		for (int i = 0; i < 2; i++) {
			result[i] = Float.parseFloat(parts[i].trim());
		}
		return result;
	}

	public static float firstTableValueB(final int index) {
		return firstTable[index][3];
	}

	/**
	 * Every row gets exactly four columns; extra cells are dropped, and a row with fewer than four
	 * cells throws.
	 */
	private static float[][] parseTable(String section) {
		String trimmed = section.trim();
		String[] rows = TextUtil.splitByDelimiter(trimmed, "\r\n");
		float[][] table = new float[rows.length][4];

		for (int r = 0; r < table.length; r++) {
			String rowText = rows[r].trim();
			String[] cells = TextUtil.splitByDelimiter(rowText, "\t");
			for (int c = 0; c < 4; c++) {
				String cell = cells[c].trim();
				table[r][c] = Float.parseFloat(cell);
			}
		}
		return table;
	}

	public static float getOffsetX() {
		return offsetX;
	}

	public static float getOffsetY() {
		return offsetY;
	}

	public static float secondTableValueA(final int index) {
		return secondTable[index][2];
	}

	public static float secondTableValueB(final int index) {
		return secondTable[index][3];
	}

	public static float thirdTableValueA(final int index) {
		return thirdTable[index][2];
	}

	public static float thirdTableValueB(final int index) {
		return thirdTable[index][3];
	}

	public static float fourthTableValueA(final int index) {
		return fourthTable[index][2];
	}

	public static float fourthTableValueB(final int index) {
		return fourthTable[index][3];
	}
}
