/*
 * Claim listener for SignInPanel. The dataQiandao entry at dengluNum is an int array: [0] is the
 * type, [1] the subtype for type 0, and [2] the amount. Type 0 with subtype 0 calls addhudunNum,
 * subtype 1 calls addbombNum, and types 1, 2 and 3 call addJinBi, addZuanShi and addjuanzhouNum;
 * any other value grants nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.prefs.SaveManager;
import com.caltara.menu.MainScreen;

class SignInClaimListener extends ClickListener {
	final SignInPanel panel;

	SignInClaimListener(SignInPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// claimTimer is nonzero while the panel counts down to leaving, so clicks in that window
		// grant nothing.
		if (panel.claimTimer == 0) {
			switch (GameData.dataQiandao.get(GameData.dengluNum)[0]) {
			case 0:
				switch (GameData.dataQiandao.get(GameData.dengluNum)[1]) {
				case 0:
					GameData.addhudunNum(GameData.dataQiandao.get(GameData.dengluNum)[2]);
					break;
				case 1:
					GameData.addbombNum(GameData.dataQiandao.get(GameData.dengluNum)[2]);
					break;
				}
				break;
			case 1:
				GameData.addJinBi(GameData.dataQiandao.get(GameData.dengluNum)[2]);
				break;
			case 2:
				GameData.addZuanShi(GameData.dataQiandao.get(GameData.dengluNum)[2]);

				break;
			case 3:
				GameData.addjuanzhouNum(GameData.dataQiandao.get(GameData.dengluNum)[2]);
				break;
			}
			// remember the date of this claim
			GameData.riqi = MainScreen.instance.formatNow();
			// The index stops at the last entry; for example, with 7 entries dengluNum caps at 6.
			if (GameData.dengluNum < GameData.dataQiandao.size - 1) {
				GameData.dengluNum++;
			}
			// Setting 1 starts the frame count in SignInPanel.act, which switches panels and sets
			// the timer back to 0.
			panel.claimTimer = 1;
			SaveManager.instance.saveGame();

		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean bl=false;
		// Uses the same shared isTouchBotton lock and touchTime_wait gate as the box-button
		// listeners.
		if (!JalneTorGame.isTouchBotton) {
			if(JalneTorGame.touchTime_wait<=0){
				JalneTorGame.isTouchBotton = true;
				bl = super.touchDown(event, x, y, pointer, button);
			}	
		}
		return bl;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}

}
