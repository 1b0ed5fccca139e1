/*
 * Back-button action: calls MainScreen.switchPanel for panels 0, 15 and 16 in that order, each
 * with -1 as the second argument.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class BackToMenuTask implements Runnable {
	final BattleFooter footer;

	BackToMenuTask(BattleFooter footer) {
		this.footer = footer;
	}
	
	@Override
	public void run() {
		MainScreen.instance.switchPanel(0, -1);
		MainScreen.instance.switchPanel(15, -1);
		MainScreen.instance.switchPanel(16, -1);
	}
}
