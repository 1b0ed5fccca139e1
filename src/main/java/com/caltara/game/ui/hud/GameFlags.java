package com.caltara.game.ui.hud;

/**
 * Flags shared by the battle's overlays.
 */
public class GameFlags {
	/** Set while the pause dialog is open; the tutorial does not advance meanwhile. */
	public static boolean blocked = false;
}
