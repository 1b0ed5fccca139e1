/*
 * Back action for GuideBanner: calls MainScreen.switchPanel for panels 0, 29 and 30, in that
 * order.
 */
package com.caltara.shop;

import com.caltara.menu.MainScreen;

class GuideBannerBackTask implements Runnable {
	final GuideBanner banner;

	GuideBannerBackTask(GuideBanner banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		MainScreen.instance.switchPanel(0, -1);
		MainScreen.instance.switchPanel(29, -1);
		MainScreen.instance.switchPanel(30, -1);
	}
}
