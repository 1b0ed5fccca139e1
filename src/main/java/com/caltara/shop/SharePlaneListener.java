/*
 * Handles the share button on PlaneUnlockDialog, using the same isTouchBotton and touchTime_wait
 * lock as the other shop listeners. Its action runs from touchUp rather than clicked. After
 * releasing the lock, it checks that the release is still over the button. It then records the
 * plane at PlaneShowcase.selectedIndex, opens panel 57, and sets PaymentDialog's payType to 2 and
 * payVipLevel to selectedIndex + 15.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;

class SharePlaneListener extends ButtonClickListener
{
    final PlaneUnlockDialog owner;

    SharePlaneListener(PlaneUnlockDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public boolean touchDown(InputEvent event, float x, float y,
    	    int pointer, int buttonMouse) {
    	boolean k=false; 
    	if(JalneTorGame.isTouchBotton){  		    		
    		return k;
    	}else{
    		if(JalneTorGame.touchTime_wait>0){	    			
    			return k;
    		}else{
    	    	JalneTorGame.isTouchBotton=true;
    	    	k=super.touchDown(event, x, y, pointer, buttonMouse);
    	    	return k;
    		}
    	}
    }
    
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
    		int button) {
    	JalneTorGame.isTouchBotton=false;
    	
    	super.touchUp(event, x, y, pointer, button);

        // A release dragged off the button cancels the action, and the lock has already been
        // cleared above so it does not stay set.
        if (!isOver(event.getListenerActor(), x, y))
          return;
        GameData.setBuyFeijiID(PlaneShowcase.selectedIndex, 0);
        MainScreen.instance.showPanel(57);
        SendFinish.TypeTips = DialogHelper.tipsType;
        PaymentDialog.payType = 2;
        PaymentDialog.payVipLevel = (PlaneShowcase.selectedIndex + 15);
    }
}
