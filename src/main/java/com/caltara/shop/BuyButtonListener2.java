/*
 * Handles presses on the gift pack dialog's animated buy button. When goumaiType is positive, a
 * click charges the dialog's diamondCost in ZuanShi and finishes the pack, or opens a shortfall
 * dialog if the balance is too low. Otherwise it sets SendFinish.sendMenuType and sends code 31
 * through slistener. Press and release share the global isTouchBotton lock and swap the button
 * between a pressed and an idle animation.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.message.ButtonClickListener;
import com.message.DialogHelper;

class BuyButtonListener2 extends ButtonClickListener {

	private final GiftPackDialog dialog;

	BuyButtonListener2(GiftPackDialog dialog) {
		this.dialog = dialog;
	}

	public void clicked(InputEvent event, float x, float y) {
		if(JalneTorGame.goumaiType>0)
		{
			if (GameData.getZuanShi() >= this.dialog.diamondCost) 
			{
				// The cost is taken before finishTryOn or finishPurchase runs, so both see the
				// reduced balance.
				GameData.addZuanShi(-this.dialog.diamondCost);
				// GAME_state 2 picks the in-game path here, in the shortfall branch and for
				// sendMenuType.
				if (JalneTorGame.GAME_state == 2) 
				{
                    this.dialog.finishTryOn();
				}
				else
				{
					this.dialog.finishPurchase();
				}
				DialogHelper.ToastUtil.show("恭喜您!购买成功!");
			} 
			else 
			{
				if (JalneTorGame.GAME_state == 2) 
				{
					GameData.openZuanshibuzu_InGame(this.dialog.diamondCost, null, null);
				}
				else
					GameData.openZuanshibuzu(this.dialog.diamondCost);
			}
		}
		else
		{
			if (JalneTorGame.GAME_state == 2)
				SendFinish.sendMenuType = 1;
			else
				SendFinish.sendMenuType = 0;
			JalneTorGame.jalneTor.slistener.send(31);
		}
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
	{
		boolean state = false;
		// A press is taken only when no other button holds the lock and touchTime_wait has run
		// down to zero or below; otherwise false is returned and super.touchDown is skipped.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait<=0) 
		{
			JalneTorGame.isTouchBotton = true;
			if (JalneTorGame.isDrawRMB)
				this.dialog.buyButton.playAnimation("action_1", true);
			else
				this.dialog.buyButton.playAnimation("action_3", true);
			state = super.touchDown(event, x, y, pointer, button);
		}
		return state;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The lock is cleared on every release, and the idle animation is restored: action_0 or
		// action_2, the counterparts of pressed action_1 or action_3.
		JalneTorGame.isTouchBotton = false;
		if (JalneTorGame.isDrawRMB)
			this.dialog.buyButton.playAnimation("action_0", true);
		else
			this.dialog.buyButton.playAnimation("action_2", true);
		super.touchUp(event, x, y, pointer, button);
	}
}
