/*
 * Runs when AchievementPanel2's close button fires, calling switchPanel with 48, the id its draw
 * tests.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class AchievementCloseAction implements Runnable {
	final AchievementPanel2 panel;

	AchievementCloseAction(AchievementPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.switchPanel(48, -1);
	}
}
