/*
 * Handler for TopBarPanel's third plus button: reports statistics event 2, then shows panel 10 on
 * MainScreen.instance.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class ShopItemTwoAction implements Runnable {
	final TopBarPanel owner;

	public void run() {
		JalneTorGame.statisticsService.onEvent(2, null);
		MainScreen gameScreen = MainScreen.instance;
		gameScreen.showPanel(10);

	}

	ShopItemTwoAction(TopBarPanel owner) {
		this.owner = owner;
	}
}
