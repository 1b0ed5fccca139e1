/*
 * Action for the bottom menu's challenge button. It works only once GameData.getGuanqia() reaches
 * the threshold in dataKaiqi row 0, column 1. Past that point it uses the same buy-or-slot routing
 * with pendingAction 2, skips the slot prompts at tutorial step 17, and falls back to switching
 * panels 0, 4 and 3 with argument 29. Below the threshold it shows a toast.
 */
package com.caltara.shop;

import com.message.DialogHelper;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class StageUnlockRunnable implements Runnable {
	final BottomMenu outer;

	StageUnlockRunnable(BottomMenu outer) {
		this.outer = outer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		// For example, with a threshold of 5, a getGuanqia() of 4 shows the toast and 5 goes on.
		if (GameData.getGuanqia() >= (GameData.dataKaiqi.get(0))[1]) {
			if (!GameData.dataFeiji.get(PlaneShowcase.selectedIndex).yongyou) {
				MainScreen.instance.planePanel.buyCurrentPlane();
			} else if (JalneTorGame.yijianzhuangbei0 > 0 && !GameData.getZhuangbei(0) && TutorialOverlay.step != 17) {
				GameData.yijianID = 0;
				EquipPanel.pendingAction = 2;
				MainScreen.instance.showPanel(55);
			} else if (JalneTorGame.yijianzhuangbei1 > 0 && !GameData.getZhuangbei(1) && TutorialOverlay.step != 17) {
				GameData.yijianID = 1;
				EquipPanel.pendingAction = 2;
				MainScreen.instance.showPanel(55);
			} else if (JalneTorGame.yijianzhuangbei2 > 0 && !GameData.getZhuangbei(2) && TutorialOverlay.step != 17) {
				GameData.yijianID = 2;
				EquipPanel.pendingAction = 2;
				MainScreen.instance.showPanel(55);
			} else if (JalneTorGame.yijianzhuangbei3 > 0 && !GameData.getZhuangbei(3) && TutorialOverlay.step != 17) {
				GameData.yijianID = 3;
				EquipPanel.pendingAction = 2;
				MainScreen.instance.showPanel(55);
			} else {
				MainScreen.instance.switchPanel(0, 29);
				MainScreen.instance.switchPanel(4, 29);
				MainScreen.instance.switchPanel(3, 29);
			}
			// enabled on BottomMenu is cleared after every unlocked branch, including the plane
			// purchase.
			outer.enabled = false;
		} else {
			// The message includes the same threshold value read in the check above.
			DialogHelper.ToastUtil.show("通关普通模式第" + (GameData.dataKaiqi.get(0))[1] + "关后开启");
		}
	}
}
