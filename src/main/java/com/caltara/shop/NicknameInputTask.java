/*
 * Starts nickname entry for RankPanel: nameInput is cleared first, and the prompt is seeded with
 * GameData.name. Desktop uses Gdx.input.getTextInput with NicknameTextListener; other platforms
 * use statisticsService.onOpenInput with NicknameKeyboardListener. Both listeners call
 * RankPanel.submitName.
 */
package com.caltara.shop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

class NicknameInputTask implements Runnable {
	final RankPanel owner;

	NicknameInputTask(RankPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.nameInput = "";

		if(Gdx.app.getType() != Application.ApplicationType.Desktop) {
			JalneTorGame.statisticsService.onOpenInput("请输入昵称", GameData.name, 6, 1, new NicknameKeyboardListener(this));
		} else {
			Gdx.input.getTextInput(new NicknameTextListener(this), "请输入昵称", GameData.name, "");
		}
	}
}
