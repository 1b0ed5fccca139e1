/*
 * Runnable that closes the panel pair named by MainScreen.lastPanelId and switches slot 0 to 35.
 * It follows the same pattern as GuideNextListener but uses a different target and a slightly
 * different id list.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class GuideStepTask implements Runnable {

	final TopBarPanel owner;

	GuideStepTask(final TopBarPanel receiver) {
		owner = receiver;
	}

	@Override
	public void run() {
		// The tests are independent ifs, each reading lastPanelId afresh. Most ids n close n and n
		// + 1; -1 closes 1 and 2. Ids not listed do nothing.
		if (MainScreen.lastPanelId == -1) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(1, -1);
			MainScreen.instance.switchPanel(2, -1);
		}
		if (MainScreen.lastPanelId == 3) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(3, -1);
			MainScreen.instance.switchPanel(4, -1);
		}
		if (MainScreen.lastPanelId == 11) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(11, -1);
			MainScreen.instance.switchPanel(12, -1);
		}
		if (MainScreen.lastPanelId == 15) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(15, -1);
			MainScreen.instance.switchPanel(16, -1);
		}

		if (MainScreen.lastPanelId == 13) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(13, -1);
			MainScreen.instance.switchPanel(14, -1);
		}
		if (MainScreen.lastPanelId == 25) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(25, -1);
			MainScreen.instance.switchPanel(26, -1);
		}
		if (MainScreen.lastPanelId == 27) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(27, -1);
			MainScreen.instance.switchPanel(28, -1);
		}
		if (MainScreen.lastPanelId == 42) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(42, -1);
			MainScreen.instance.switchPanel(43, -1);
		}
		if (MainScreen.lastPanelId == 29) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(29, -1);
			MainScreen.instance.switchPanel(30, -1);
		}
		if (MainScreen.lastPanelId == 32) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(32, -1);
			MainScreen.instance.switchPanel(33, -1);
		}
		if (MainScreen.lastPanelId == 6) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(6, -1);
			MainScreen.instance.switchPanel(7, -1);
		}
		// Unlike GuideNextListener, id 34 is handled here, and it is paired with 41 rather than
		// 35. For example, lastPanelId 34 gives (0, 35), (34, -1), (41, -1). Id 35 has no case
		// here.
		if (MainScreen.lastPanelId == 34) {
			MainScreen.instance.switchPanel(0, 35);
			MainScreen.instance.switchPanel(34, -1);
			MainScreen.instance.switchPanel(41, -1);
		}
	}
}
