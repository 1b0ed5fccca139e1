package com.caltara.game.data;

import app.util.TextUtil;
import com.badlogic.gdx.utils.Array;
import com.e.missile.EffectConfig;

public class LaserData {
	public static Array lasers;

	public static void load() {
		if (lasers == null) {
			lasers = new Array();
			String content = TextUtil.readTextFile("Caltara2/laser_data.txt");
			LaserData.parseLasers(content);
		}
	}

	/**
	 * Section 1 holds one laser per line with eleven tab-separated fields; the last is a
	 * comma-separated list of frame indexes.
	 */
	public static void parseLasers(String text) {
		String[] sections = TextUtil.tokenize(text, "#");
		String section = sections[1].trim();
		String[] lines = TextUtil.tokenize(section, "\r\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			String[] parts = TextUtil.tokenize(line, "\t");
			EffectConfig laser = new EffectConfig();
			laser.type = Integer.parseInt(parts[0].trim());
			laser.damage = Integer.parseInt(parts[1].trim());
			// Any nonzero value sets these flags; zero clears them.
			laser.followTarget = Integer.parseInt(parts[2].trim()) != 0 ? true : false;
			laser.loop = Integer.parseInt(parts[3].trim()) != 0 ? true : false;
			laser.bodyId = Integer.parseInt(parts[4].trim());
			laser.headId = Integer.parseInt(parts[5].trim());
			laser.endId = Integer.parseInt(parts[6].trim());
			laser.hitInterval = Integer.parseInt(parts[7].trim());
			laser.side = Integer.parseInt(parts[8].trim());
			laser.persistent = Integer.parseInt(parts[9].trim()) != 0;
			// The frame array length follows the list, so one value gives a single-entry array.
			String[] angles = TextUtil.tokenize(parts[10].trim(), ",");
			laser.frameSequence = new int[angles.length];
			for (int j = 0; j < angles.length; j++) {
				laser.frameSequence[j] = Integer.parseInt(angles[j].trim());
			}
			LaserData.lasers.add(laser);
		}
	}
}
