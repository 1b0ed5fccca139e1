/*
 * Click listener for the boss challenge button: it checks the selected boss's requirements in
 * order and then opens the purchase panel, shows a toast, or starts the battle. A shared
 * JalneTorGame flag keeps two buttons from being pressed at once.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class BossChallengeListener extends ButtonClickListener {
	final BattleBottomPanel screen;

	BossChallengeListener(BattleBottomPanel screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		// The first failing check wins: a tili shortfall opens panel 52 with shopType 0, unmet
		// progress shows a toast, and too little power opens panel 52 with shopType 4.
		if (GameData.dataBoss
				.get(MainScreen.instance.bossSelectPanel.bossIndex).tili > GameData.getTiLi()) {
			PurchaseDialog.shopType = 0;
			MainScreen.instance.showPanel(52);
		} else if (GameData.getGuanqia() < GameData.dataBoss
				.get(MainScreen.instance.bossSelectPanel.bossIndex).unlockMapID) {
			// The toast shows unlockMapID plus one, so an unlockMapID of 4 names level 5.
			DialogHelper.ToastUtil.show("    需要通关第"
					+ (GameData.dataBoss.get(MainScreen.instance.bossSelectPanel.bossIndex).unlockMapID + 1)
					+ "个关卡可开启此Boss挑战.");
		} else if (GameData.dataBoss
				.get(MainScreen.instance.bossSelectPanel.bossIndex).power > GameData.dataFeiji
				.get(GameData.feijiID).getPower()
				+ JalneTorGame.diyuzhandouli) {
			PurchaseDialog.shopType = 4;
			MainScreen.instance.showPanel(52);
		} else {
			this.screen.startBattle(MainScreen.instance.bossSelectPanel.bossIndex);
		}
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning false refuses the touch, so scene2d sends no touchUp for it and the flag held
		// by the earlier press is left alone.
		if ((JalneTorGame.isTouchBotton) || (JalneTorGame.touchTime_wait > 0)) {
			return false;
		}
		JalneTorGame.isTouchBotton = true;
		return super.touchDown(event, x, y, pointer, button);
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
