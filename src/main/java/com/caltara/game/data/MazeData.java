/*
 * Loads a money map and a maze grid into static fields. parseMoneyMap reads a comma-separated
 * header with cell width, cell height and column count, then one '@' block per map. Each block
 * adds a list of points with their positions to moneyPoints and a list of three-value entries to
 * mazeWalls, at the same index. parseMazeData fills mazeGrid from a tab-separated table, and load
 * rebuilds both lists on each call.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;

public class MazeData {
	public static Array moneyPoints;
	public static Array mazeWalls;

	public static int[][] mazeGrid;
	public static int cellWidth;
	public static int cellHeight;
	public static int columns;
	public static int pixelHeight;
	public static int cellArea;

	public static void load() {
		MazeData.moneyPoints = new Array();
		MazeData.mazeWalls = new Array();
		MazeData.parseMoneyMap("Caltara2/moneyMap.txt");
		MazeData.parseMazeData("Caltara2/mazeData.txt");
	}

	private static void parseMoneyMap(final String path) {
		final String content = TextUtil.readTextFile(path);
		final String[] blocks = content.split("@");
		final String header = blocks[0].trim();
		final String[] headerParts = header.split(",");
		MazeData.cellWidth = Integer.parseInt(headerParts[0].trim());
		MazeData.cellHeight = Integer.parseInt(headerParts[1].trim());
		MazeData.columns = Integer.parseInt(headerParts[2].trim());
		// For example, 10 columns of width 48 give 480.
		MazeData.cellArea = MazeData.columns * MazeData.cellWidth;

		// Block 0 is the header, so the maps start at block 1; each map has a value line and an
		// entry list separated by '~'.
		for (int i = 0; i < blocks.length - 1; ++i) {
			final String block = blocks[i + 1];
			final String[] parts = block.split("~");
			final String valueLine = parts[0].trim();
			final String wallLine = parts[1].trim();
			final String[] valueTokens = valueLine.split(",");
			final String[] wallEntries = wallLine.split("\r\n");
			final int[] moneyValues = new int[valueTokens.length];
			// Recomputed for each map and overwritten, so after load it holds the last map's
			// value; 40 values over 10 columns with height 48 give 192.
			pixelHeight = moneyValues.length / columns * cellHeight;

			final Array sections = new Array();
			final Array entries = new Array();
			for (int j = 0; j < moneyValues.length; ++j) {
				moneyValues[j] = Integer.parseInt(valueTokens[j].trim());
				// Only values of 1 or more are kept, stored as value - 1 with the cell centre, and
				// row 0 gets the largest y: with width and height 48, 10 columns and pixelHeight
				// 192, index 13 gives x 168 and y 120.
				if (moneyValues[j] - 1 >= 0) {
					final int[] cell = { moneyValues[j] - 1,
							j % columns * cellWidth + cellWidth / 2,
							pixelHeight - j / columns * cellHeight - cellHeight
									/ 2 };
					sections.add(cell);
				}
			}
			for (int j = 0; j < wallEntries.length; ++j) {
				final String[] entryParts = wallEntries[j].trim().split(",");
				// Each entry line needs three comma-separated integers, and the second is stored
				// plus one.
				final int[] entry = { Integer.parseInt(entryParts[0].trim()),
						Integer.parseInt(entryParts[1].trim()) + 1,
						Integer.parseInt(entryParts[2].trim()) };
				entries.add(entry);
			}
			MazeData.moneyPoints.add(sections);
			MazeData.mazeWalls.add(entries);
		}
	}

	private static void parseMazeData(final String path) {
		final String content = TextUtil.readTextFile(path);
		// Only section 1 after the first '#' is read, and each line becomes a grid row of its own
		// length.
		final String[] sections = TextUtil.splitByDelimiter(content, "#");
		final String gridText = sections[1].trim();
		final String[] gridLines = TextUtil.splitByDelimiter(gridText, "\r\n");
		MazeData.mazeGrid = new int[gridLines.length][];
		for (int i = 0; i < MazeData.mazeGrid.length; ++i) {
			final String[] tokens = TextUtil.splitByDelimiter(gridLines[i]
					.trim(), "\t");
			MazeData.mazeGrid[i] = new int[tokens.length];
			for (int j = 0; j < tokens.length; ++j) {
				MazeData.mazeGrid[i][j] = Integer.parseInt(tokens[j].trim());
			}
		}
	}
}
