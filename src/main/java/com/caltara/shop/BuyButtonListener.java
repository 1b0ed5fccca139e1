/*
 * Click handler for the try-on dialog's buy control. In game state 2 it either pays the item's gem
 * price and claims the unlock reward, or hands off to the external send listener. Every click then
 * logs statistics event 34. A press must first pass the shared one-button touch gate.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.game.hud.UnlockScreenManager;

class BuyButtonListener extends ButtonClickListener {
	final TryOnDialog dialog;

	BuyButtonListener(TryOnDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(JalneTorGame.GAME_state == 2){
			if (JalneTorGame.goumaiType > 0) {
				// The price sits in the dataItem row at id*4+3, so id 2 reads entry 11. A balance
				// equal to the price is enough to buy.
				if(GameData.getZuanShi()>=GameData.dataItem.get(dialog.data.id*4+3).zuanshijiage){
					GameData.addZuanShi(-GameData.dataItem.get(dialog.data.id*4+3).zuanshijiage);
					UnlockScreenManager.instance.claimReward();
					ToastUtil.show("恭喜您!购买成功!");
				}else{
					GameData.openZuanshibuzu_InGame(GameData.dataItem.get(dialog.data.id*4+3).zuanshijiage,null,null);
				}
			} else {
				// When goumaiType is 0 the gem path is skipped. The menu type is recorded before
				// send(3) runs.
				SendFinish.sendMenuType = 3;
				JalneTorGame.jalneTor.slistener.send(3);
			}
		}
		JalneTorGame.statisticsService.onEvent(34, null);
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    	// Only one button may be pressed at a time. The press is refused while another holds
    	// isTouchBotton or while touchTime_wait is above zero, and touchUp releases the flag.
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
