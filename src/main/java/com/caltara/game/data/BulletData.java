/*
 * Loads four bullet pattern files into static lists and serves frames from them by object id and
 * frame index. load resets the four shared lists and then calls parsePattern on each file.
 * parsePattern returns the frames and also appends that file's frame count, type id and column-6
 * values, so all four lists stay aligned by file index. Lookups clamp an index past the end to the
 * last entry, and load must run before any lookup.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;

public class BulletData {
	/**
	 * One int[][][] per file, indexed as frame, then row within the frame, then column.
	 */
	public static Array patterns;
	public static Array firstFrameValues;
	public static Array frameCounts;
	public static Array typeIds;

	public static void load() {
		if (patterns == null) {
			patterns = new Array();
		}
		// Clearing the existing list instead of replacing it means any holder of the reference
		// sees the reload, and position i again matches file i.
		patterns.clear();

		if (firstFrameValues == null) {
			firstFrameValues = new Array();
		}
		firstFrameValues.clear();

		if (frameCounts == null) {
			frameCounts = new Array();
		}
		frameCounts.clear();

		if (typeIds == null) {
			typeIds = new Array();
		}
		typeIds.clear();

		// Files bullet-p0 to bullet-p3 are read in order, so the list position becomes the object
		// id used by getPattern.
		for (int i = 0; i < 4; i++) {
			int[][][] frames = parsePattern("Caltara2/bullet-p" + i + ".txt");
			patterns.add(frames);
		}
		preload((int[][][]) patterns.get(0));
	}

	public static void preload(int[][][] preloadFrames) {
	}

	public static int[] getFrameValues(int frameIndex) {

		int validIndex;
		// The index here selects a file entry, not a frame; with three files loaded, index 7 is
		// clamped to 2, and the entry may be null when that file's type id was negative.
		if (frameIndex > BulletData.firstFrameValues.size - 1) {
			validIndex = BulletData.firstFrameValues.size - 1;
		} else {
			validIndex = frameIndex;
		}
		return (int[]) BulletData.firstFrameValues.get(validIndex);
	}

	public static int[][] getPattern(final int objectId, final int frameIndex) {
		int[][][] pattern = (int[][][]) BulletData.patterns.get(objectId);
		int safeIndex;
		// A frame index past the end repeats the last frame: with 10 frames, index 12 returns
		// frame 9.
		if (frameIndex > pattern.length - 1) {
			safeIndex = pattern.length - 1;
		} else {
			safeIndex = frameIndex;
		}
		return pattern[safeIndex];
	}

	/**
	 * Sections split on '#': section 1 holds the type id, section 2 the frame count and column
	 * count, and section 3 the tab-separated rows whose first column is the frame id; section 0 is
	 * ignored.
	 */
	private static int[][][] parsePattern(String path) {
		String content = TextUtil.readTextFile(path);
		String[] sections = TextUtil.splitByDelimiter(content, "#");
		String header = sections[2].trim();
		String[] headerValues = TextUtil.splitByDelimiter(header, "\t");
		int frameCount = Integer.parseInt(headerValues[0].trim());
		int columnCount = Integer.parseInt(headerValues[1].trim());
		BulletData.frameCounts.add(frameCount);

		String patternText = sections[3].trim();
		String[] rows = TextUtil.splitByDelimiter(patternText, "\r\n");
		int[][] rawValues = new int[rows.length][];

		int[][][] frames = new int[frameCount][][];
		for (int row = 0; row < rawValues.length; row++) {
			String[] values = TextUtil.splitByDelimiter(rows[row], "\t");
			rawValues[row] = new int[values.length];
			for (int col = 0; col < rawValues[row].length; col++) {
				rawValues[row][col] = Integer.parseInt(values[col].trim());
			}
		}

		// Count the consecutive rows that belong to each frame id.
		int currentFrame = 0;
		int[] frameSizes = new int[frameCount];
		int frameSize = 0;
		for (int i = 0; i < rawValues.length; i++) {
			int frameId = rawValues[i][0];
			// The first row whose frame id is beyond the declared frame count ends the scan.
			if (frameId > frameCount - 1) {
				break;
			}
			// Rows must be grouped by frame id in ascending order from 0; for example ids
			// 0,0,1,1,1 give sizes {2,3}, and a row whose id differs from currentFrame is skipped.
			if (frameId == currentFrame) {
				frameSize++;
				if (i + 1 > rawValues.length - 1
						|| rawValues[i + 1][0] != frameId) {
					frameSizes[currentFrame] = frameSize;
					currentFrame++;
					frameSize = 0;
				}
			}
		}

		// Each frame takes the next run of rows, starting where the previous frame ended, and
		// keeps only the first columnCount values of each row, so every row needs at least that
		// many.
		int startIdx = 0;
		for (int i = 0; i < frameSizes.length; i++) {
			int framesCount = frameSizes[i];
			frames[i] = new int[framesCount][columnCount];
			int idx = 0;
			for (int j = startIdx; j < frameSizes[i] + startIdx; j++) {
				for (int k = 0; k < columnCount; k++) {
					frames[i][idx][k] = rawValues[j][k];
				}
				idx++;
			}
			startIdx += frameSizes[i];
		}

		int typeId = Integer.parseInt(sections[1].trim());
		BulletData.typeIds.add(typeId);
		int[] frameValues = null;
		// A negative type id stores null for this file; otherwise column 6 of each frame's first
		// row is kept, which needs columnCount of at least 7.
		if (typeId >= 0) {
			frameValues = new int[frameCount];
			for (int i = 0; i < frameCount; i++) {
				frameValues[i] = frames[i][0][6];
			}
		}
		BulletData.firstFrameValues.add(frameValues);
		return frames;
	}
}
