/*
 * Close action for AwardPhonePanel; it switches the main screen with the same arguments
 * AwardDialog uses after the last award.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class CloseRunnable2 implements Runnable {
	final AwardPhonePanel panel;

	CloseRunnable2(AwardPhonePanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.switchPanel(45, -1);

	}
}
