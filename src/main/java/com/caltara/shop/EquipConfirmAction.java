/*
 * Confirm handler for EquipPanel that equips through GameData.yijianzhuangbei for
 * PlaneShowcase.selectedIndex, calls switchPanel with 55, then shows a toast.
 */
package com.caltara.shop;

import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.caltara.menu.MainScreen;

class EquipConfirmAction implements Runnable {
	final EquipPanel panel;

	EquipConfirmAction(EquipPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		GameData.yijianzhuangbei(PlaneShowcase.selectedIndex);
		MainScreen.instance.switchPanel(55, -1);
		ToastUtil.show("恭喜您装备成功！");
	}
}
