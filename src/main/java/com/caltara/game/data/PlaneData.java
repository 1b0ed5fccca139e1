/*
 * Reads one plane file into a static table and a set of three-column frame lists. load only calls
 * loadTable, which parses section 1 into planeTable and passes section 2 to parseFrames.
 */
package com.caltara.game.data;

import app.util.TextUtil;

public class PlaneData {
	public static int[][] planeTable;
	public static int[][][] planeFrames;

	public static void load() {
		loadTable();
	}

	private static void parseFrames(final String text) {
		// Each '@' block becomes one entry of planeFrames, and every line keeps its first three
		// tab-separated integers, so a shorter line throws.
		final String[] blocks = TextUtil.splitByDelimiter(text, "@");
		planeFrames = new int[blocks.length][][];
		for (int i = 0; i < planeFrames.length; ++i) {
			final String block = blocks[i].trim();
			final String[] lines = TextUtil.splitByDelimiter(block, "\r\n");
			planeFrames[i] = new int[lines.length][3];
			for (int j = 0; j < lines.length; ++j) {
				final String line = lines[j].trim();
				final String[] tokens = TextUtil.splitByDelimiter(line, "\t");
				for (int k = 0; k < 3; ++k) {
					planeFrames[i][j][k] = Integer.parseInt(tokens[k].trim());
				}
			}
		}
	}

	private static void loadTable() {
		final String content = TextUtil.readTextFile("Caltara2/planeData.txt");
		// Section 0 is skipped; sections 1 and 2 hold the table and the frame blocks.
		final String[] sections = TextUtil.splitByDelimiter(content, "#");
		final String tableText = sections[1].trim();
		final String[] rows = TextUtil.splitByDelimiter(tableText, "\r\n");
		// Each row keeps its own length, so planeTable can be ragged.
		planeTable = new int[rows.length][];
		for (int i = 0; i < rows.length; ++i) {
			final String[] tokens = TextUtil.splitByDelimiter(rows[i].trim(),
					"\t");
			planeTable[i] = new int[tokens.length];
			for (int j = 0; j < tokens.length; ++j) {
				planeTable[i][j] = Integer.parseInt(tokens[j].trim());
			}
		}

		final String framesText = sections[2].trim();
		parseFrames(framesText);
	}
}
