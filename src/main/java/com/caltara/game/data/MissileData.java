/*
 * Loads six missile files into a static list of integer tables and returns one row of a table by
 * object id. An index past the end is clamped to the last row. load must run before
 * getMissileFrame, and repeating load clears and refills the same list.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;

public class MissileData {
	public static Array missilePatterns;

	public static void load() {
		if (missilePatterns == null) {
			missilePatterns = new Array();
		}
		missilePatterns.clear();

		// Files missile-p0 to missile-p5 are read in order, so the list position is the object id.
		for (int i = 0; i < 6; i++) {
			int[][] pattern = parseMissile("Caltara2/missile-p" + i + ".txt");
			missilePatterns.add(pattern);
		}
	}

	public static int[] getMissileFrame(int objectId, int frameIndex) {
		int[][] frames = (int[][]) missilePatterns.get(objectId);

		int safeIndex;
		// With 5 rows, index 9 returns row 4.
		if (frameIndex > frames.length - 1) {
			safeIndex = frames.length - 1;
		} else {
			safeIndex = frameIndex;
		}

		return ((int[][]) missilePatterns.get(objectId))[safeIndex];
	}

	private static int[][] parseMissile(String path) {
		String content = TextUtil.readTextFile(path);
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		// Only section 1 after the first '#' is used; each CRLF-separated line becomes one row of
		// its own length.
		String dataSection = sections[1].trim();
		String[] lines = TextUtil.splitByDelimiter(dataSection, "\r\n");
		int[][] values = new int[lines.length][];
		for (int i = 0; i < lines.length; ++i) {
			String line = lines[i].trim();
			String[] tokens = TextUtil.splitByDelimiter(line, "\t");
			values[i] = new int[tokens.length];
			for (int j = 0; j < values[i].length; ++j) {
				values[i][j] = Integer.parseInt(tokens[j].trim());
			}
		}
		return values;
	}
}
