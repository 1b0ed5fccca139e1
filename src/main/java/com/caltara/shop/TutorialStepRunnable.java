/*
 * When run, marks the main screen's achievement panel dirty, but only for the AchievementItem
 * whose index is 5.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class TutorialStepRunnable implements Runnable {
	final AchievementItem outer;

	TutorialStepRunnable(AchievementItem outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.index == 5) {
			MainScreen.instance.achievementPanel.dirty = true;
		}
	}
}
