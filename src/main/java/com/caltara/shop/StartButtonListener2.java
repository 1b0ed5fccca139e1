/*
 * Listener for the footer's start button that joins the shared single-press gate. touchDown
 * accepts a press only when no other button holds JalneTorGame.isTouchBotton and touchTime_wait is
 * zero or less, and touchUp always releases the flag.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class StartButtonListener2 extends ButtonClickListener {
	final BattleFooter footer;

	StartButtonListener2(BattleFooter footer) {
		this.footer = footer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    	if (!JalneTorGame.isTouchBotton&&JalneTorGame.touchTime_wait<=0) {
    		JalneTorGame.isTouchBotton = true;
        } else {
        	return false;
        }
    	return super.touchDown(event, x, y, pointer, button);
    }
    
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
