/*
 * Picks a goods count for a draw level by a weighted roll over its gailv pairs.
 */
package com.jalnetor.game.bean;

import com.badlogic.gdx.math.MathUtils;

/**
 * A draw level row of xunbaolv.txt. Each gailv pair is {number of goods, weight}; the weights add
 * up to 1000.
 */
public class DataXunBaoLv {
	public int lv;
	public int[][] gailv;

	/**
	 * Rolls 0..999 and returns the number of the first pair whose running weight exceeds the roll,
	 * or 0 when the weights add up to less than the roll.
	 */
	public int getDownNum() {
		// random(999) includes both ends, so there are 1000 equal rolls; with pairs {1,700} and
		// {2,300}, rolls 0..699 give 1 and 700..999 give 2.
		int ran = MathUtils.random(1000 - 1);
		int sum = 0;
		for (int i = 0; i < gailv.length; i++) {
			sum += gailv[i][1];
			if (ran < sum) {
				return gailv[i][0];
			}
		}
		return 0;
	}
}
