/*
 * Opens panel 39 when the guide's "skip" button is clicked. touchDown and touchUp gate presses
 * through the same global isTouchBotton flag and touchTime_wait countdown as the other buttons.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class GuideSkipListener extends ButtonClickListener {

	final TopBarPanel owner;

	GuideSkipListener(final TopBarPanel receiver) {
		owner = receiver;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {

		MainScreen.instance.showPanel(39);

	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		boolean handled = false;
		// A press is ignored while another button holds the flag or the wait is positive.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			handled = super.touchDown(event, x, y, pointer, button);

		}
		return handled;
	}

	@Override
	public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// Clearing the flag here lets the next button press through.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
