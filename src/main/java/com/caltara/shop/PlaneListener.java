/*
 * Click listener for the plane button that always sets superGiftDialog to mode 1 and opens panel
 * 54.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class PlaneListener extends ButtonClickListener {
	final BoxPanel panel;

	PlaneListener(BoxPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		MainScreen.instance.superGiftDialog.setMode(1);
		MainScreen.instance.showPanel(54);

	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		// A press is refused while the shared isTouchBotton lock is held or touchTime_wait is
		// positive; an accepted press takes the lock.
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
		// Releasing frees the shared lock for every button that uses it.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}

}
