/*
 * Listener for the dialog's link button. It opens panel 57, sets the payment dialog's type to 6
 * and VIP level to 3, sets the send menu type to 1, and logs event 34.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;

class LinkButtonListener extends ButtonClickListener {
	final TryOnDialog dialog;

	LinkButtonListener(TryOnDialog dialog) {
		this.dialog = dialog;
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
		// The action runs on release, and only while the pointer is still over the button, so
		// dragging off cancels it.
		if(isOver(event.getListenerActor(),x,y)){
			MainScreen.instance.showPanel(57);
			PaymentDialog.payType = 6;
			PaymentDialog.payVipLevel = 3;
			SendFinish.sendMenuType = 1;
			JalneTorGame.statisticsService.onEvent(34, null);
		}
	}
}
