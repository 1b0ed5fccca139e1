/*
 * Maps the gap between two power values to a modifier looked up in a table read from a text file.
 * reset must run before getPower is called with unequal values, because the two row lists stay
 * null until then. reset clears both lists and refills them through loadData. loadData then hands
 * the two '#' sections to the positive and negative parsers. getPower picks a list by the sign of
 * the gap and scans it for a matching range.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;

public class FightPower {

	private static Array positiveRows;
	private static Array negativeRows;
	public static int defaultPower = 100;

	/**
	 * The gap is always passed as a positive magnitude. For example, 150 against 100 looks up 50
	 * in positiveRows, and 100 against 150 looks up 50 in negativeRows.
	 */
	public static int getPower(int myPower, int enemyPower) {
		if (myPower > enemyPower) {
			return getPower(positiveRows, myPower - enemyPower);
		}
		if (myPower < enemyPower) {
			return getPower(negativeRows, enemyPower - myPower);
		}
		// Equal powers return the literal 100, not defaultPower.
		return 100;
	}

	// Falls back to the last row's value when no range matches.
	private static int getPower(Array paramArray, int paramInt) {
		int result = 0;
		for (int idx = 0; idx < paramArray.size; ++idx) {
			int[] row = (int[]) paramArray.get(idx);
			int low = row[0];
			int high = row[1];
			int mod = row[2];
			// The range excludes low and includes high. With a row {0, 10, 120}, a gap of 10 gives
			// 120 but a gap of 0 does not match. An empty list returns 0.
			if ((low < paramInt) && (high >= paramInt)) {
				result = mod;
				break;
			}
			result = mod;
		}
		return result;
	}

	public static void reset() {
		if (positiveRows == null) {
			positiveRows = new Array();
		}
		// Clearing before loadData means a repeated reset replaces the rows instead of appending
		// duplicates.
		positiveRows.clear();
		if (negativeRows == null) {
			negativeRows = new Array();
		}
		negativeRows.clear();
		loadData();
	}

	private static void parsePositiveRows(String raw) {
		String trimmed = raw.trim();
		String[] split = TextUtil.splitByDelimiter(trimmed, "\r\n");
		for (int i = 0; i < split.length; ++i) {
			String[] cols = TextUtil.splitByDelimiter(split[i].trim(), "\t");
			// Every column is kept, but the lookup reads only the first three, so a row with fewer
			// columns throws during lookup.
			int[] own = new int[cols.length];
			for (int j = 0; j < own.length; ++j) {
				own[j] = Integer.parseInt(cols[j].trim());
			}
			positiveRows.add(own);
		}
	}

	private static void loadData() {
		String data = TextUtil.readTextFile("Caltara2/fightpower.txt").trim();
		// Text before the first '#' is ignored. parts[1] holds the positive table and parts[2] the
		// negative one.
		String[] parts = TextUtil.splitByDelimiter(data, "#");
		parsePositiveRows(parts[1]);
		parseNegativeRows(parts[2]);
	}

	private static void parseNegativeRows(String raw) {
		String trimmed = raw.trim();
		String[] split = TextUtil.splitByDelimiter(trimmed, "\r\n");
		for (int i = 0; i < split.length; ++i) {
			String[] cols = TextUtil.splitByDelimiter(split[i].trim(), "\t");
			int[] own = new int[cols.length];
			for (int j = 0; j < own.length; ++j) {
				own[j] = Integer.parseInt(cols[j].trim());
			}
			negativeRows.add(own);
		}
	}
}
