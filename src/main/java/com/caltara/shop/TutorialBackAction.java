/*
 * Back handler for TutorialPanel that calls switchPanel with 0, 42 and 43 in that order, each with
 * 25.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class TutorialBackAction implements Runnable {
	final TutorialPanel panel;

	TutorialBackAction(TutorialPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.switchPanel(0, 25);
		MainScreen.instance.switchPanel(42, 25);
		MainScreen.instance.switchPanel(43, 25);
	}
}
