/*
 * Click listener for the fanLi button that opens panel 54 with superGiftDialog in mode 0 unless
 * the super box was bought.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class FanLiListener extends ButtonClickListener {
	final BoxPanel panel;

	FanLiListener(BoxPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (!GameData.isBuySuperBox) {
			MainScreen.instance.superGiftDialog.setMode(0);
			MainScreen.instance.showPanel(54);
		}

	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		// The global isTouchBotton flag works as a lock: a press is refused (false) while another
		// listener holds it or while touchTime_wait is positive, so only one button takes a press
		// at a time.
		boolean bl=false;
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
		// Clears the shared lock on release so the next press on any button can be accepted.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}

}
