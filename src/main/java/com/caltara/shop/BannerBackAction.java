/*
 * Back-button handler for PulsingBannerGroup: switches panels 0, 32 and 33 on MainScreen.instance
 * in that order, each with 27 as the second argument.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class BannerBackAction implements Runnable {
	final PulsingBannerGroup owner;

	BannerBackAction(PulsingBannerGroup owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MainScreen gameScreen = MainScreen.instance;
		gameScreen.switchPanel(0, 27);
		gameScreen.switchPanel(32, 27);
		gameScreen.switchPanel(33, 27);
	}
}
