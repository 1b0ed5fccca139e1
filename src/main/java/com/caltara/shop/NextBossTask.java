/*
 * Right-arrow action: when idle, it starts a slide to the next boss while bossIndex is below 4,
 * and otherwise shows a toast.
 */
package com.caltara.shop;

import com.message.DialogHelper.ToastUtil;

class NextBossTask implements java.lang.Runnable {
	final BossSelectPanel panel;

	NextBossTask(BossSelectPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.slideState == 0) {
			if (panel.bossIndex < 4) {
				panel.slideState = 2;
			} else {
				ToastUtil.show("尚未开启敬请期待");
			}
		}
	}
}
