/*
 * Handles the buy button on PlaneUnlockDialog for the plane at PlaneShowcase.selectedIndex.
 * Presses go through a lock shared by the shop listeners: touchDown passes a press on only when
 * JalneTorGame.isTouchBotton is clear and touchTime_wait is not positive, then sets the flag, and
 * touchUp always clears it. JalneTorGame.goumaiType picks how clicked pays. A positive goumaiType
 * deducts zuanshijiage from the getZuanShi balance. Otherwise, for planes whose RMB is positive,
 * it sends through slistener.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.menu.MainScreen;
import com.caltara.game.PlayerData;

class BuyPlaneListener extends ButtonClickListener
{
    final PlaneUnlockDialog owner;

    BuyPlaneListener(PlaneUnlockDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y,
    	    int pointer, int buttonMouse) {
    	// Returning false leaves the press unhandled, so a second finger or a press during
    	// touchTime_wait does nothing.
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
    	// Cleared on every release, even one off the button, so a press that began here cannot
    	// leave the other shop buttons locked.
    	JalneTorGame.isTouchBotton=false;
    	
    	super.touchUp(event, x, y, pointer, button);
    }
    
    @Override
    public void clicked(InputEvent event, float touchX, float touchY)
    {
        if (JalneTorGame.goumaiType > 0)
        {
            // Example: a balance of 100 with zuanshijiage 80 buys the plane and leaves 20. A
            // balance of 70 calls openZuanshibuzu with 80 instead.
            if (GameData.getZuanShi() >= GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zuanshijiage)
            {
                DialogHelper.tipsType = 0;
                GameData.addZuanShi(-GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zuanshijiage);
                GameData.setBuyFeijiID(PlaneShowcase.selectedIndex, 0);
                GameData.buyFeiJi();

                // After the purchase is recorded, the plane panel is resynced and shows its
                // owned-state buttons before the screen returns to panel 51.
                MainScreen.instance.planePanel.syncSelectedPlane();
                MainScreen.instance.planePanel.showOwnedButtons();
                MainScreen.instance.switchPanel(51, -1);
            }
            else
            {
                GameData.openZuanshibuzu(GameData.dataFeiji.get(PlaneShowcase.selectedIndex).zuanshijiage);
            }
        } else if (GameData.dataFeiji.get(PlaneShowcase.selectedIndex).RMB > 0)
        {
            GameData.setBuyFeijiID(PlaneShowcase.selectedIndex, 0);

            SendFinish.TypeTips = DialogHelper.tipsType;

            if (JalneTorGame.GAME_state == 2) {
                SendFinish.sendMenuType = 0;
            }
            else {
                SendFinish.sendMenuType = 0;
            }

            // The send code is selectedIndex + 15, so index 2 sends 17. SharePlaneListener stores
            // the same value as payVipLevel.
            JalneTorGame.jalneTor.slistener.send(PlaneShowcase.selectedIndex + 15);

            if (PlayerData.instance.isTryOn())
            {
                JalneTorGame.statisticsService.onEvent(42, null);
            }
        }
    }
}
