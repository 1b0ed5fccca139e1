/*
 * Keeps the menu tutorial's progress in static fields, so every reader sees one step whichever
 * object it holds. The single instance from getInstance only carries the two flags and the calls
 * that change the step. setupStep and nextStep write step alone, while showStep also lifts hidden.
 */
package com.jalnetor.game.tutorial;

/**
 * 菜单新手引导
 * The menu tutorial, apart from the battle one (TutorialLayer). Its steps run from 0 to 28 and
 * step 29 means it is done; SaveManager keeps the step at the checkpoints 7, 12, 20 and 24.
 * stepTable has one row per step and one column per menu control the tutorial can lock (0 to 41,
 * as the panels read them): a value above -1 locks that control during the step. No step's locks
 * are given anywhere in this code, so every control stays enabled.
 */
public class TutorialOverlay {
	private static final int STEP_COUNT = 30;
	private static final int CONTROL_COUNT = 42;

	public static int step = 0;
	/**
	 * Which pass through steps 3 and 4 (picking and entering a stage) the tutorial is on; nothing in
	 * this code starts a second pass, so it stays 0.
	 */
	public static int subStep = 0;
	/**
	 * Set while a dialog covers the tutorial; closing the shop dialog clears it.
	 */
	public static boolean hidden = false;
	public static int[][] stepTable = new int[STEP_COUNT][CONTROL_COUNT];
	/**
	 * Cleared when the player leaves the level map at steps 15 and 27 (locked) and when a stage is
	 * entered at step 4 (guideActive); the menu holds the overlay as MainScreen.tutorialOverlay.
	 */
	public boolean locked, guideActive;

	static {
		for (int i = 0; i < STEP_COUNT; i++) {
			for (int j = 0; j < CONTROL_COUNT; j++) {
				stepTable[i][j] = -1;
			}
		}
	}

	private static TutorialOverlay instance;

	public static TutorialOverlay getInstance() {
		if (instance == null) {
			instance = new TutorialOverlay();
		}
		return instance;
	}

	public void nextStep() {
		setupStep(step + 1);
	}

	/**
	 * Moves the tutorial to step s.
	 */
	public void setupStep(int s) {
		// Only step changes here; hidden and the instance flags keep their values.
		step = s;
	}

	/**
	 * Shows the tutorial again at step s, after a dialog hid it.
	 */
	public void showStep(int s) {
		step = s;
		// Unlike setupStep, this also clears hidden, so it is the call to use when a dialog
		// closes.
		hidden = false;
	}
}
