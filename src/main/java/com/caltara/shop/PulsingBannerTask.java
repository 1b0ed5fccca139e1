/*
 * Back-button action for PulsingBanner: calls switchPanel(0, -1), then switchPanel(25, -1) and
 * switchPanel(26, -1).
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class PulsingBannerTask implements Runnable {

	final PulsingBanner owner;

	PulsingBannerTask(final PulsingBanner receiver) {
		owner = receiver;
	}

	@Override
	public void run() {

		MainScreen.instance.switchPanel(0, -1);
		MainScreen.instance.switchPanel(25, -1);
		MainScreen.instance.switchPanel(26, -1);
	}
}
