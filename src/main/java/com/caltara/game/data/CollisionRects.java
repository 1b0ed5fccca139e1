/*
 * Holds four static int arrays of four values each, used as fixed box shapes.
 */
package com.caltara.game.data;

public class CollisionRects {
	public static final int[] defaultBox = { -30, -30, 60, 60 };
	public static final int[] smallBox = { -24, -24, 48, 48 };
	public static final int[] tallBox = { -30, -60, 60, 120 };
	public static final int[] tinyBox = { 50, 55, 15, 13 };
}
