package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.ButtonClickListener;
import com.caltara.menu.MainScreen;

class BossDropButtonListener extends ButtonClickListener {
	final BossSelectPanel panel;
	private final int dropIndex;

	BossDropButtonListener(BossSelectPanel panel, int dropIndex) {
		this.panel = panel;
		this.dropIndex = dropIndex;
	}

	public void clicked(InputEvent event, float x, float y) {
		// Item drops (type below 4) open item details in panel 23; box drops fill in itemInfoPanel
		// first, then show panel 47.
		if (GameData.dataBoss.get(panel.bossIndex).diaoluoType[this.dropIndex] < 4) {
			MainScreen.instance.showPanel(23);
			MainScreen.instance.itemInfoPanel2.setItem(GameData.dataBoss.get(panel.bossIndex).diaoluoType[this.dropIndex], GameData.dataBoss.get(panel.bossIndex).diaoluoID[this.dropIndex]);
		} else {
			MainScreen.instance.itemInfoPanel.setItem(GameData.dataBoss.get(panel.bossIndex).diaoluoType[this.dropIndex], GameData.dataBoss.get(panel.bossIndex).diaoluoID[this.dropIndex]);
			MainScreen.instance.showPanel(47);
		}

	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean handled = false;
		// JalneTorGame.isTouchBotton is a global latch so only one button takes a press at a time;
		// touchUp releases it.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			handled = super.touchDown(event, x, y, pointer, button);
		}
		return handled;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
