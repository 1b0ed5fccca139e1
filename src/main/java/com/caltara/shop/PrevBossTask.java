/*
 * Left-arrow action: starts a slide to the previous boss only when idle and not at boss 0.
 */
package com.caltara.shop;

class PrevBossTask implements java.lang.Runnable {
	final BossSelectPanel panel;

	PrevBossTask(BossSelectPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.slideState == 0 && panel.bossIndex > 0) {
			panel.slideState = 1;
		}
	}
}
