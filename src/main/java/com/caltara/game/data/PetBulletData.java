/*
 * Loads six pet bullet pattern files into four static lists that stay aligned by file index:
 * patterns, column-6 values, frame counts and type ids. load adds each returned pattern, while
 * parsePetPattern appends to the other three lists as it reads. Every getter reads these lists, so
 * load must run first, and the pattern and value lookups clamp an index past the end to the last
 * entry.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;

public class PetBulletData {
	public static Array petPatterns;
	public static Array petFrameValues;
	public static Array petFrameCounts;
	public static Array petTypeIds;

	/**
	 * Returns the frame count declared in that file's header; this lookup is not clamped, so an
	 * index past the end throws.
	 */
	public static int getPetFrameCount(final int index) {
		return (Integer) PetBulletData.petFrameCounts.get(index);
	}

	public static void load() {
		if (PetBulletData.petPatterns == null) {
			PetBulletData.petPatterns = new Array();
		}
		// Reusing and clearing each list keeps position i matched to file i after a reload.
		PetBulletData.petPatterns.clear();

		if (PetBulletData.petFrameValues == null) {
			PetBulletData.petFrameValues = new Array();
		}
		PetBulletData.petFrameValues.clear();

		if (PetBulletData.petFrameCounts == null) {
			PetBulletData.petFrameCounts = new Array();
		}
		PetBulletData.petFrameCounts.clear();

		if (PetBulletData.petTypeIds == null) {
			PetBulletData.petTypeIds = new Array();
		}
		PetBulletData.petTypeIds.clear();

		// Files bullet-pet0 to bullet-pet5 are read in order, so the list position is the object
		// id for getPetPattern.
		for (int i = 0; i < 6; ++i) {
			final int[][][] pattern = parsePetPattern("Caltara2/bullet-pet" + i
					+ ".txt");
			PetBulletData.petPatterns.add(pattern);
		}
	}

	public static int[][] getPetPattern(final int objectId, final int frameIndex) {
		final int[][][] pattern = (int[][][]) PetBulletData.petPatterns
				.get(objectId);
		int safeIndex;
		// A frame index past the end repeats the last frame: with 4 frames, index 6 returns frame
		// 3.
		if (frameIndex > pattern.length - 1) {
			safeIndex = pattern.length - 1;
		} else {
			safeIndex = frameIndex;
		}
		return pattern[safeIndex];
	}

	/**
	 * Uses the bullet file layout: section 1 holds the type id, section 2 the frame count and
	 * column count, and section 3 rows whose first column is the frame id.
	 */
	private static int[][][] parsePetPattern(final String path) {
		final String content = TextUtil.readTextFile(path);
		final String[] sections = TextUtil.splitByDelimiter(content, "#");
		final String sizePart = sections[2].trim();
		final String[] sizeValues = TextUtil.splitByDelimiter(sizePart, "\t");
		final int frameCount = Integer.parseInt(sizeValues[0].trim());
		final int columnCount = Integer.parseInt(sizeValues[1].trim());
		PetBulletData.petFrameCounts.add(frameCount);

		final String dataPart = sections[3].trim();
		final String[] lines = TextUtil.splitByDelimiter(dataPart, "\r\n");
		final int[][] rawValues = new int[lines.length][];

		final int[][][] frames = new int[frameCount][][];
		for (int i = 0; i < rawValues.length; ++i) {
			final String[] cells = TextUtil.splitByDelimiter(lines[i], "\t");
			rawValues[i] = new int[cells.length];
			for (int j = 0; j < rawValues[i].length; ++j) {
				rawValues[i][j] = Integer.parseInt(cells[j].trim());
			}
		}

		// Count the consecutive rows that belong to each frame id.
		int currentFrame = 0;
		final int[] frameSizes = new int[frameCount];
		int currentCount = 0;
		for (int i = 0; i < rawValues.length; ++i) {
			final int frameId = rawValues[i][0];
			// The first row whose frame id is beyond the declared frame count ends the scan.
			if (frameId > frameCount - 1) {
				break;
			}
			// Rows must be grouped by frame id in ascending order from 0; ids 0,1,1,2 give sizes
			// {1,2,1}.
			if (frameId == currentFrame) {
				++currentCount;
				if (i + 1 > rawValues.length - 1
						|| rawValues[i + 1][0] != frameId) {
					frameSizes[currentFrame] = currentCount;
					++currentFrame;
					currentCount = 0;
				}
			}
		}

		// Each frame takes the next run of rows, starting where frame i - 1 ended, and keeps the
		// first columnCount values of each row.
		int startIndex = 0;
		for (int i = 0; i < frameSizes.length; ++i) {
			final int sizeInFrame = frameSizes[i];
			frames[i] = new int[sizeInFrame][columnCount];
			int writeIndex = 0;
			for (int j = startIndex; j < frameSizes[i] + startIndex; ++j) {
				for (int k = 0; k < columnCount; ++k) {
					frames[i][writeIndex][k] = rawValues[j][k];
				}
				++writeIndex;
			}
			startIndex += frameSizes[i];
		}

		final int typeId = Integer.parseInt(sections[1].trim());
		PetBulletData.petTypeIds.add(typeId);
		int[] frameValues = null;
		// A negative type id stores null for this file; otherwise column 6 of each frame's first
		// row is kept, which needs columnCount of at least 7.
		if (typeId >= 0) {
			frameValues = new int[frameCount];
			for (int i = 0; i < frameCount; ++i) {
				frameValues[i] = frames[i][0][6];
			}
		}
		PetBulletData.petFrameValues.add(frameValues);
		return frames;
	}

	public static int[] getPetFrameValues(final int index) {

		int validIndex;
		// The index is clamped by file: with six files, index 9 returns file 5's values, which may
		// be null.
		if (index > PetBulletData.petFrameValues.size - 1) {
			validIndex = PetBulletData.petFrameValues.size - 1;
		} else {
			validIndex = index;
		}
		return (int[]) PetBulletData.petFrameValues.get(validIndex);
	}
}
