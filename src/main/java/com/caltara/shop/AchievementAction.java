/*
 * Achievement-button handler for TopBarPanel. It reads MainScreen.lastPanelId and, for each listed
 * id, calls switchPanel(0, 6) on MainScreen.instance, then switchPanel(x, -1) for two more panels
 * tied to that id. The checks are separate ifs, not an else chain. A lastPanelId that matches none
 * of them makes the press do nothing. In most branches the two extra panels are the id itself and
 * the id plus one: for example, 27 gives 27 and 28.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class AchievementAction implements Runnable {
	final TopBarPanel owner;

	AchievementAction(TopBarPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		// Unlike the other branches, the -1 case does not pass its own id; it switches panels 1
		// and 2.
		if(MainScreen.lastPanelId == -1) {
			MainScreen gameScreen = MainScreen.instance;
			gameScreen.switchPanel(0, 6);
			gameScreen.switchPanel(1, -1);
			gameScreen.switchPanel(2, -1);
		}

		if(MainScreen.lastPanelId == 3) {
			MainScreen gameScreen1 = MainScreen.instance;
			gameScreen1.switchPanel(0, 6);
			gameScreen1.switchPanel(3, -1);
			gameScreen1.switchPanel(4, -1);
		}

		if(MainScreen.lastPanelId == 11) {
			MainScreen gameScreen2 = MainScreen.instance;
			gameScreen2.switchPanel(0, 6);
			gameScreen2.switchPanel(11, -1);
			gameScreen2.switchPanel(12, -1);
		}

		if(MainScreen.lastPanelId == 15) {
			MainScreen gameScreen3 = MainScreen.instance;
			gameScreen3.switchPanel(0, 6);
			gameScreen3.switchPanel(15, -1);
			gameScreen3.switchPanel(16, -1);
		}
		if(MainScreen.lastPanelId == 13) {
			MainScreen gameScreen4 = MainScreen.instance;
			gameScreen4.switchPanel(0, 6);
			gameScreen4.switchPanel(13, -1);
			gameScreen4.switchPanel(14, -1);
		}
		if(MainScreen.lastPanelId == 25) {
			MainScreen gameScreen5 = MainScreen.instance;
			gameScreen5.switchPanel(0, 6);
			gameScreen5.switchPanel(25, -1);
			gameScreen5.switchPanel(26, -1);
		}

		if(MainScreen.lastPanelId == 27) {
			MainScreen gameScreen5 = MainScreen.instance;
			gameScreen5.switchPanel(0, 6);
			gameScreen5.switchPanel(27, -1);
			gameScreen5.switchPanel(28, -1);
		}

		if(MainScreen.lastPanelId == 42) {
			MainScreen gameScreen5 = MainScreen.instance;
			gameScreen5.switchPanel(0, 6);
			gameScreen5.switchPanel(42, -1);
			gameScreen5.switchPanel(43, -1);
		}

		if(MainScreen.lastPanelId == 29) {
			MainScreen gameScreen5 = MainScreen.instance;
			gameScreen5.switchPanel(0, 6);
			gameScreen5.switchPanel(29, -1);
			gameScreen5.switchPanel(30, -1);
		}

		if(MainScreen.lastPanelId == 32) {
			MainScreen gameScreen5 = MainScreen.instance;
			gameScreen5.switchPanel(0, 6);
			gameScreen5.switchPanel(32, -1);
			gameScreen5.switchPanel(33, -1);
		}

		if(MainScreen.lastPanelId == 35) {
			MainScreen gameScreen5 = MainScreen.instance;
			gameScreen5.switchPanel(0, 6);
			gameScreen5.switchPanel(35, -1);
			gameScreen5.switchPanel(36, -1);
		}
		// This branch breaks the id-plus-one pattern: 34 is paired with panel 41, not 35, which
		// has its own branch above.
		if(MainScreen.lastPanelId == 34) {
			MainScreen gameScreen5 = MainScreen.instance;
			gameScreen5.switchPanel(0, 6);
			gameScreen5.switchPanel(34, -1);
			gameScreen5.switchPanel(41, -1);
		}

	}
}
