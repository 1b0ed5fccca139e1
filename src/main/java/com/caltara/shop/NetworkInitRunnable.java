/*
 * Action for the bottom menu's activity button. It uses the same buy-or-slot routing as the other
 * bottom-menu handlers, with pendingAction 1. If no slot qualifies and JalneTorGame.isNetwork is
 * set, it calls ServiceToGameData.setTypeData(0), reports channel and apk version to
 * statisticsService, and clears isNew. Without a network it shows a toast.
 */
package com.caltara.shop;

import com.message.DialogHelper;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class NetworkInitRunnable implements Runnable {
	final BottomMenu outer;

	NetworkInitRunnable(BottomMenu outer) {
		this.outer = outer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		if (!GameData.dataFeiji.get(PlaneShowcase.selectedIndex).yongyou) {
			MainScreen.instance.planePanel.buyCurrentPlane();
		} else if (JalneTorGame.yijianzhuangbei0 > 0 && !GameData.getZhuangbei(0)) {
			GameData.yijianID = 0;
			// pendingAction 1 belongs to this path on the way into panel 55.
			EquipPanel.pendingAction = 1;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei1 > 0 && !GameData.getZhuangbei(1)) {
			GameData.yijianID = 1;
			EquipPanel.pendingAction = 1;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei2 > 0 && !GameData.getZhuangbei(2)) {
			GameData.yijianID = 2;
			EquipPanel.pendingAction = 1;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei3 > 0 && !GameData.getZhuangbei(3)) {
			GameData.yijianID = 3;
			EquipPanel.pendingAction = 1;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.isNetwork) {
			ServiceToGameData.setTypeData(0);
			JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
			// Clearing isNew stops BottomMenu from drawing its Spine effect from the next frame
			// on.
			JalneTorGame.isNew = false;
		} else {
			DialogHelper.ToastUtil.show("当前网络异常");
		}
	}
}
