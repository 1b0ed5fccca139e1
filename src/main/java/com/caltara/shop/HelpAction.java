/*
 * Help button handler for TutorialPanel that shows panel 48, the id AchievementPanel2 checks.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class HelpAction implements Runnable {
	final TutorialPanel panel;

	HelpAction(TutorialPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.showPanel(48);
	}
}
