/*
 * Action of ChallengeDialog's top-right button; running it asks MainScreen to show panel 31.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class ChallengeHelpTask implements Runnable {
	final ChallengeDialog dialog;

	ChallengeHelpTask(ChallengeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		MainScreen.instance.showPanel(31);
	}
}
