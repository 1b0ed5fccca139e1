/*
 * Reads the maptype file once, keeping column 1 of each tab-separated row after the first '#' in
 * types. The loaded flag means "not yet read" and is cleared after parsing, so later calls do
 * nothing.
 */
package com.caltara.game.data;

import app.util.TextUtil;

public class MapTypeData {

	public static int[] types;
	private static boolean loaded = true;

	public static void load() {
		if (loaded) {
			parseTypes();
			loaded = false;
		}
	}

	private static void parseTypes() {
		String data = TextUtil.readTextFile("Caltara2/maptype.txt").trim();
		String[] split = TextUtil.splitByDelimiter(data, "#");
		String content = split[1].trim();
		String[] rows = TextUtil.splitByDelimiter(content, "\r\n");
		types = new int[rows.length];
		for (int i = 0; i < rows.length; ++i) {
			String[] values = TextUtil.splitByDelimiter(rows[i].trim(), "\t");
			// Column 0 of each row is skipped.
			types[i] = Integer.parseInt(values[1].trim());
		}
	}
}
