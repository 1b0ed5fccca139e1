/*
 * Settings-button handler for TopBarPanel: shows panel 5 on MainScreen.instance, switching no
 * other panel.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class SettingsAction implements Runnable {
	final TopBarPanel owner;

	SettingsAction(TopBarPanel owner) {
		this.owner = owner;

	}

	@Override
	public void run() {
		MainScreen gameScreen = MainScreen.instance;
		gameScreen.showPanel(5);
	}
}
