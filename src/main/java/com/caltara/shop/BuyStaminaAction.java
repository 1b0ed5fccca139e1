/*
 * Handler for TopBarPanel's first plus button. When GameData.getTiLi() is below GameData.tiliMax,
 * it sets PurchaseDialog.shopType to 0, shows panel 52 and reports statistics event 0; otherwise
 * it only shows a toast.
 */
package com.caltara.shop;

import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class BuyStaminaAction implements Runnable {
	final TopBarPanel owner;

	BuyStaminaAction(TopBarPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(GameData.getTiLi() < GameData.tiliMax) {
			PurchaseDialog.shopType = 0;
			MainScreen.instance.showPanel(52);
			JalneTorGame.statisticsService.onEvent(0, null);
		} else {
			ToastUtil.show("体力已满，无需购买");
		}
	}
}
