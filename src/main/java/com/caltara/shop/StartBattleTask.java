/*
 * Shelf-button action: like BackToMenuTask, but passes 3 instead of -1 for panel 0, then switches
 * panels 15 and 16 with -1.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class StartBattleTask implements Runnable {
	final BattleFooter footer;

	StartBattleTask(BattleFooter footer) {
		this.footer = footer;
	}
	
	@Override
	public void run() {
		
		MainScreen.instance.switchPanel(0, 3);
		MainScreen.instance.switchPanel(15, -1);
		MainScreen.instance.switchPanel(16, -1);
	}
}
