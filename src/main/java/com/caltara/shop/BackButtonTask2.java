/*
 * Back action for the battle bottom panel: calls switchPanel on the main screen with 0, 11 and 12,
 * in that order, each with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class BackButtonTask2 implements java.lang.Runnable {
	final BattleBottomPanel panel;

	BackButtonTask2(BattleBottomPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.switchPanel(0, -1);
		MainScreen.instance.switchPanel(11, -1);
		MainScreen.instance.switchPanel(12, -1);
	}
}
