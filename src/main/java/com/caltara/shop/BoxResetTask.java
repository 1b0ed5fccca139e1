/*
 * Runnable run by BoxPanel's back button: at tutorial steps 15 or 27 it unlocks the tutorial
 * overlay, then calls switchPanel for panels 0, 14 and 13 in that order.
 */
package com.caltara.shop;

import com.jalnetor.game.tutorial.TutorialOverlay;
import com.caltara.menu.MainScreen;

class BoxResetTask implements Runnable {
	final BoxPanel panel;

	BoxResetTask(BoxPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (TutorialOverlay.step == 15 || TutorialOverlay.step == 27) {
			MainScreen.instance.tutorialOverlay.locked = false;
		}
		MainScreen.instance.switchPanel(0, -1);
		MainScreen.instance.switchPanel(14, -1);
		MainScreen.instance.switchPanel(13, -1);
	
	}
}
