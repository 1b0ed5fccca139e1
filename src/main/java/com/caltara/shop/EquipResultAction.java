/*
 * Close handler for EquipPanel: it first calls switchPanel with 55, then runs the follow-up chosen
 * by EquipPanel.pendingAction.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.DialogHelper.ToastUtil;
import com.caltara.menu.MainScreen;

class EquipResultAction implements Runnable {
	final EquipPanel panel;

	EquipResultAction(EquipPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		MainScreen.instance.switchPanel(55, -1);
		// Case 0, and any value outside 1 to 4, adds nothing beyond the first switchPanel call.
		switch (EquipPanel.pendingAction) {
		case 0:
			break;
		case 1:
			if (JalneTorGame.isNetwork) {
				JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
			} else {
				ToastUtil.show("当前网络异常");
			}
			break;
		case 2:
			MainScreen.instance.switchPanel(0, 29);
			MainScreen.instance.switchPanel(4, 29);
			MainScreen.instance.switchPanel(3, 29);
			break;
		case 3:
			MainScreen.instance.switchPanel(0, 11);
			MainScreen.instance.switchPanel(4, 11);
			MainScreen.instance.switchPanel(3, 11);
			break;
		case 4:
			MainScreen.instance.switchPanel(0, 13);
			MainScreen.instance.switchPanel(4, 13);
			MainScreen.instance.switchPanel(3, 13);
			break;

		}
		// Resetting here means a later close with no new pendingAction runs only the first
		// switchPanel call.
		EquipPanel.pendingAction = 0;
	}
}
