/*
 * Handler for TopBarPanel's second plus button: reports statistics event 1, then shows panel 9 on
 * MainScreen.instance.
 */
package com.caltara.shop;

import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class ShopItemOneAction implements Runnable {

	final TopBarPanel owner;

	ShopItemOneAction(TopBarPanel owner) {
		this.owner = owner;
	}

	public void run() {
		JalneTorGame.statisticsService.onEvent(1, null);
		MainScreen gameScreen = MainScreen.instance;
		gameScreen.showPanel(9);

	}

}
