/*
 * Parses one map file into a tile lookup table and two integer tables, all static. Section 0 feeds
 * tileRows, which findRow searches, and sections 1 and 2 become downMapFirst and downMapSecond.
 * Until load runs, those two each hold a single empty row.
 */
package com.caltara.game.data;

import app.util.TextUtil;

public class MapDownData {
	private static int[][] tileRows;
	public static int[][] downMapFirst = { {} };
	public static int[][] downMapSecond = { {} };

	public static void load() {
		String content = TextUtil.readTextFile("Caltara2/mapdown.txt");
		String[] sections = TextUtil.splitByDelimiter(content.trim(), "#");

		String[] lines = TextUtil
				.splitByDelimiter(sections[0].trim(), "\r\n");
		// The first line of section 0 is a header and is skipped, so N lines give N - 1 rows.
		tileRows = new int[lines.length - 1][];
		for (int i = 0; i < tileRows.length; i++) {
			tileRows[i] = parseRow(lines[i + 1].trim());
		}

		downMapFirst = parseTable(sections[1].trim());
		downMapSecond = parseTable(sections[2].trim());
	}

	/**
	 * Returns the first row whose second column equals tileId, or null when none matches or load
	 * has not run.
	 */
	public static int[] findRow(int tileId) {
		for (int[] row : tileRows) {
			if (row[1] == tileId) {
				return row;
			}
		}
		return null;
	}

	public static int[][] parseTable(String section) {
		String[] lines = TextUtil.splitByDelimiter(section, "\r\n");
		// parseTable also treats its first line as a header and drops it.
		int[][] result = new int[lines.length - 1][];
		for (int i = 0; i < lines.length - 1; i++) {
			String line = lines[i + 1].trim();
			String[] values = TextUtil.splitByDelimiter(line, "\t");
			result[i] = new int[values.length];
			for (int j = 0; j < values.length; ++j) {
				result[i][j] = Integer.parseInt(values[j].trim());
			}
		}
		return result;
	}

	private static int[] parseRow(final String line) {
		// Uses String.split, which drops trailing empty strings, instead of the TextUtil splitter
		// used elsewhere.
		String[] parts = line.split("\t");
		int[] values = new int[parts.length];
		for (int i = 0; i < values.length; i++) {
			String part = parts[i].trim();
			values[i] = Integer.parseInt(part);
		}
		return values;
	}
}
