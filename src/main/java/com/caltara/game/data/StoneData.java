/*
 * Loads stone definitions once. The text after the first '#' is split on '@' into records, and
 * each record is split on the letter 's' into an id and a tab-separated grid. stoneIds[i] and
 * stones' item i come from the same record. LevelLoader draws filler sizes from stones, so it
 * relies on this having run.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;

public class StoneData {

	public static int[] stoneIds;
	public static Array stones;
	
	// true until the data has been read once
	private static boolean loaded = true;

	public static void load() {
		if ( loaded ) {
			String data = TextUtil.readTextFile("Caltara2/round_stone.txt");
			String[] splitMutex = TextUtil.splitByDelimiter(data, "#");
			String body = splitMutex[1];
			String[] rows = TextUtil.splitByDelimiter(body.trim(), "@");
			stoneIds = new int[rows.length];
			stones = new Array();
			for (int i = 0; i < rows.length; ++i) {
				// cols[0] must be the id and cols[1] the grid; any later pieces are ignored.
				String[] cols = TextUtil.splitByDelimiter(rows[i].trim(), "s");
				int id = Integer.parseInt(cols[0].trim());
				stoneIds[i] = id;	
				String path = cols[1].trim();
				stones.add(parseGrid(path));
			}
			loaded = false;
		}
		return;
	}

	/**
	 * Rows may differ in length, so the resulting grid can be jagged.
	 */
	private static  int[][] parseGrid(String gridData) {
		String[] rows = TextUtil.splitByDelimiter(gridData, "\r\n");
		int[][] other = new int[rows.length][];
		for (int row = 0; row < other.length; ++row) {
			String[] cols = TextUtil.splitByDelimiter(rows[row].trim(), "\t");
			other[row] = new int[cols.length];
			for (int col = 0; col < cols.length; ++col) {
				other[row][col] = Integer.parseInt(cols[col].trim());
			}
		}
		return other;
	}
}
