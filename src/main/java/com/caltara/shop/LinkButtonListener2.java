/*
 * Handles presses on the gift dialog's link button. A click shows MainScreen panel 57 and sets
 * PaymentDialog.payVipLevel to 31. Press and release use the same global isTouchBotton lock and
 * touchTime_wait gate as the buy button, but change no animation.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.message.ButtonClickListener;
import com.caltara.menu.MainScreen;

class LinkButtonListener2 extends ButtonClickListener {

	private final GiftPackDialog dialog;

	LinkButtonListener2(GiftPackDialog dialog) {
		this.dialog = dialog;
	}

	public void clicked(InputEvent event, float x, float y) 
	{
		MainScreen.instance.showPanel(57);
		PaymentDialog.payVipLevel = 31;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean state = false;
		// If another button holds the lock, or touchTime_wait is still positive, false is returned
		// and the press is ignored.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait<=0) {
			JalneTorGame.isTouchBotton = true;
			state = super.touchDown(event, x, y, pointer, button);
		}
		return state;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The release clears the shared lock in every case.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
