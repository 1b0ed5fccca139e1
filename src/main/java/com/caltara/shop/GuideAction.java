/*
 * Back handler for GuidePanel, calling switchPanel with 0, 34 and 41 in that order, each with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class GuideAction implements Runnable {
	final GuidePanel panel;

	GuideAction(GuidePanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.switchPanel(0, -1);
		MainScreen.instance.switchPanel(34, -1);
		MainScreen.instance.switchPanel(41, -1);
	}
}
