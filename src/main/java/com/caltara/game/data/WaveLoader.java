/*
 * Reads fixed numbers of files (7 bomber, 8 boss, 3 small, 2 normal, 3 stone) into parallel
 * Arrays, once per run. Each file adds exactly one entry to each Array of its group, so index i in
 * every Array of a group comes from file i. Bomber and boss files become a PatternSpawner fed with
 * BulletEmitters, plus aux, pattern and path arrays. Small and normal files keep three int rows,
 * and stone files keep two. Files are split on '#', and the text before the first '#' is never
 * read.
 */
package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.bullet.BulletEmitter;
import com.caltara.game.bullet.PatternSpawner;

public class WaveLoader {

	public static Array bomberData;
	public static Array bomberAux;
	public static Array bomberPatterns;
	public static Array bossData;
	public static Array bossAux;
	public static Array bossPatterns;
	public static Array smallData;
	public static Array smallAux;
	public static Array smallPatterns;
	public static Array normalData;
	public static Array normalAux;
	public static Array normalPatterns;
	public static Array stoneData;
	public static Array stoneAux;
	public static Array bomberPaths;
	public static Array bossPaths;
	/**
	 * True until loadAll has run, then false so later calls skip loading.
	 */
	private static boolean loaded = true;

	public static void loadAll() {
		if ( loaded ) {
			bomberData = new Array();
			bomberAux = new Array();
			smallData = new Array();
			normalData = new Array();
			stoneData = new Array();
			bossData = new Array();
			bossAux = new Array();
			bomberPatterns = new Array();
			bossPatterns = new Array();
			normalAux = new Array();
			stoneAux = new Array();
			smallAux = new Array();
			smallPatterns = new Array();
			normalPatterns = new Array();
			bomberPaths = new Array();
			bossPaths = new Array();
			try {
				// Interruption only prints a stack trace, and loading continues.
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < 7; ++i) {
				String path = "Xplane2/bomber" + i + ".txt";
				parseFlightWave(path, bomberData, bomberAux, bomberPatterns,
						bomberPaths);
			}
			for (int i = 0; i < 8; ++i) {
				String path = "Xplane2/boss" + i + ".txt";
				parseFlightWave(path, bossData, bossAux, bossPatterns,
						bossPaths);
			}
			for (int i = 0; i < 3; ++i) {
				String path = "Xplane2/small" + i + ".txt";
				parseNormalWave(path, smallData, smallAux, smallPatterns);
			}
			for (int i = 0; i < 2; ++i) {
				String path = "Xplane2/normal" + i + ".txt";
				parseNormalWave(path, normalData, normalAux, normalPatterns);
			}
			for (int i = 0; i < 3; ++i) {
				String path = "Xplane2/stone" + i + ".txt";
				parseStoneWave(path, stoneData, stoneAux);
			}
			loaded = false;
		}
	}

	/**
	 * Section 1 goes to dataStore and section 2 to auxStore, each a single tab-separated row.
	 */
	private static void parseStoneWave(String archive, Array dataStore,
			Array auxStore) {
		String data = TextUtil.readTextFile(archive);
		String[] split = TextUtil.splitByDelimiter(data, "#");
		String[] cols = TextUtil.splitByDelimiter(split[1].trim(), "\t");
		int[] own = new int[cols.length];
		for (int i = 0; i < own.length; ++i) {
			own[i] = Integer.parseInt(cols[i].trim());
		}
		dataStore.add(own);

		String[] cols1 = TextUtil.splitByDelimiter(split[2].trim(), "\t");
		int[] own1 = new int[cols1.length];
		for (int i = 0; i < own1.length; ++i) {
			own1[i] = Integer.parseInt(cols1[i].trim());
		}
		auxStore.add(own1);

	}

	/**
	 * Sections 1, 2 and 3 become the data, aux and pattern rows in that order.
	 */
	private static void parseNormalWave(String archive, Array dataStore,
			Array auxStore, Array patternStore) {
		String data = TextUtil.readTextFile(archive);
		String[] split = TextUtil.splitByDelimiter(data, "#");
		String[] cols = TextUtil.splitByDelimiter(split[1].trim(), "\t");
		int[] own = new int[cols.length];
		for (int i = 0; i < own.length; ++i) {
			own[i] = Integer.parseInt(cols[i].trim());
		}
		dataStore.add(own);
		String[] cols1 = TextUtil.splitByDelimiter(split[2].trim(), "\t");
		int[] own1 = new int[cols1.length];
		for (int i = 0; i < own1.length; ++i) {
			own1[i] = Integer.parseInt(cols1[i].trim());
		}
		auxStore.add(own1);
		String[] cols2 = TextUtil.splitByDelimiter(split[3].trim(), "\t");
		int[] own2 = new int[cols2.length];
		for (int i = 0; i < own2.length; ++i) {
			own2[i] = Integer.parseInt(cols2[i].trim());
		}
		patternStore.add(own2);
	}

	private static void parseFlightWave(String archive, Array dataStore,
			Array auxStore, Array patternStore, Array pathStore) {
		String data = TextUtil.readTextFile(archive);
		String[] split = TextUtil.splitByDelimiter(data, "#");
		// The file order is header, pattern, emitters, formation, paths, and the sections are
		// reordered here to match the parameters.
		parseWaveEntry(split[1], split[3], split[4], split[2], split[5],
				dataStore, auxStore, patternStore, pathStore);
	}

	private static void parseWaveEntry(String header, String emitterSection,
			String formationSection, String patternSection, String pathSection,
			Array dataStore, Array auxStore, Array patternStore,
			Array pathStore) {
		String[] segA = TextUtil.splitByDelimiter(header.trim(), "\t");
		int[] aux = new int[segA.length];
		for (int i = 0; i < aux.length; ++i) {
			aux[i] = Integer.parseInt(segA[i].trim());
		}
		// aux[1] and aux[2] are later passed to the spawner, so the header needs at least three
		// columns.
		auxStore.add(aux);
		String[] rows = TextUtil.splitByDelimiter(formationSection.trim(), "\r\n");
		Array rowLists = new Array();
		// Each formation row gives four single values to posAnd, with missing ones left at 0, and
		// one comma list per later column. For example, "1\t2\t3\t4\t5,6\t7" yields posAnd
		// {1,2,3,4} and lists {5,6} and {7}.
		int[][] posAnd = new int[rows.length][4];
		for (int row = 0; row < rows.length; ++row) {
			String[] cols = TextUtil.splitByDelimiter(rows[row].trim(), "\t");
			Array rowList = new Array();
			// the first four columns are single values, the rest comma-separated lists
			for (int col = 0; col < cols.length; ++col) {
				if (col < 4) {
					posAnd[row][col] = Integer.parseInt(cols[col].trim());
				} else {
					String[] cols1 = TextUtil.splitByDelimiter(cols[col].trim(),
							",");
					int[] entries = new int[cols1.length];
					for (int k = 0; k < entries.length; ++k) {
						entries[k] = Integer.parseInt(cols1[k].trim());
					}
					rowList.add(entries);
				}
			}
			rowLists.add(rowList);
		}
		// The nested Arrays are copied into a jagged int[][][] indexed by formation row.
		int[][][] triple = new int[rowLists.size][][];
		for (int t1 = 0; t1 < triple.length; ++t1) {
			triple[t1] = new int[((Array) rowLists.get(t1)).size][];
			for (int t2 = 0; t2 < triple[t1].length; ++t2) {
				triple[t1][t2] = (int[]) ((Array) rowLists.get(t1)).get(t2);
			}
		}
		String[] rawLines = TextUtil.splitByDelimiter(emitterSection.trim(), "\r\n");
		int[][] params = new int[rawLines.length][];
		BulletEmitter[] emitters = new BulletEmitter[rawLines.length];
		for (int i = 0; i < params.length; ++i) {
			String[] tokens = TextUtil
					.splitByDelimiter(rawLines[i].trim(), "\t");
			emitters[i] = new BulletEmitter();
			params[i] = new int[tokens.length];
			for (int p = 0; p < params[i].length; ++p) {
				params[i][p] = Integer.parseInt(tokens[p].trim());
			}
			// Column 0 is parsed but not passed on; columns 1 to 23 are, so every emitter line
			// needs at least 24 columns.
			emitters[i].configure(params[i][1], params[i][2], params[i][3],
					params[i][4], params[i][5], params[i][6], params[i][7],
					params[i][8], params[i][9], params[i][10], params[i][11],
					params[i][12], params[i][13], params[i][14], params[i][15],
					params[i][16], params[i][17], params[i][18], params[i][19],
					params[i][20], params[i][21], params[i][22], params[i][23]);
		}

		String[] pathRows = TextUtil.splitByDelimiter(pathSection.trim(), "\r\n");
		int[][][] pathsArr = new int[pathRows.length][][];
		for (int i = 0; i < pathsArr.length; ++i) {
			String[] row = TextUtil.splitByDelimiter(pathRows[i].trim(), "\t");
			// Column 0 of each path row is skipped, so a row of n columns yields n-1 comma lists.
			pathsArr[i] = new int[row.length - 1][];
			for (int j = 0; j < row.length - 1; ++j) {
				String[] row2 = TextUtil.splitByDelimiter(row[(j + 1)].trim(),
						",");
				pathsArr[i][j] = new int[row2.length];
				for (int k = 0; k < row2.length; ++k) {
					pathsArr[i][j][k] = Integer.parseInt(row2[k].trim());
				}
			}
		}
		// One entry each goes to pathStore, dataStore and patternStore here, and one to auxStore
		// above.
		pathStore.add(pathsArr);
		PatternSpawner spawner = new PatternSpawner();
		spawner.init(aux[1], aux[2], triple, posAnd, emitters);
		dataStore.add(spawner);
		// The pattern section is a single tab-separated row.
		String[] split2 = TextUtil.splitByDelimiter(patternSection.trim(), "\t");
		int[] ints = new int[split2.length];
		for (int i = 0; i < ints.length; ++i) {
			ints[i] = Integer.parseInt(split2[i].trim());
		}
		patternStore.add(ints);
	}
}
