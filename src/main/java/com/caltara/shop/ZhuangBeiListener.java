/*
 * Click listener for the zhuangBei button that opens panel 60.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class ZhuangBeiListener extends ButtonClickListener {
	final BoxPanel panel;

	ZhuangBeiListener(BoxPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		MainScreen.instance.showPanel(60);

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
		// Release frees the shared lock for all buttons using it.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}

}
