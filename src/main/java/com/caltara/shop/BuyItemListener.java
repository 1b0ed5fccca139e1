/*
 * Handles a press on one reward item's buy button. The item's gold price is charged when it is
 * above zero, and its diamond price otherwise. On success the cost is deducted, one unit of the
 * item is granted through the owning panel, and the game is saved. touchDown and touchUp share a
 * global flag that lets only one such button be pressed at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.prefs.SaveManager;

class BuyItemListener extends ClickListener {
	final RewardItemPanel owner;
	/**
	 * Index into GameData.dataZhengbasaiItem, matching the button's slot.
	 */
	private final int index;

	BuyItemListener(final RewardItemPanel receiver, final int index) {
		owner = receiver;
		this.index = index;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		if (GameData.dataZhengbasaiItem.get(index).jinbiNum > 0) {
			// Checking the balance first means the deduction never exceeds the gold held.
			if (GameData.getJinBi() >= GameData.dataZhengbasaiItem.get(index).jinbiNum) {
				GameData.addJinBi(-GameData.dataZhengbasaiItem.get(index).jinbiNum);
				owner.addWujinItem(index);
				SaveManager.instance.saveGame();
				ToastUtil.show("购买成功");
			} else {
				// Opens the gold-shortfall prompt with the full price, not the missing difference.
				GameData.openJinbibuzu(GameData.dataZhengbasaiItem.get(index).jinbiNum);
			}
		} else {
			if (GameData.getZuanShi() >= GameData.dataZhengbasaiItem.get(index).zuanshiNum) {
				GameData.addZuanShi(-GameData.dataZhengbasaiItem.get(index).zuanshiNum);
				owner.addWujinItem(index);
				SaveManager.instance.saveGame();
				ToastUtil.show("购买成功");
			} else {
				GameData.openZuanshibuzu(GameData.dataZhengbasaiItem.get(index).zuanshiNum);
			}
         }


	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		boolean handled = false;
		// A press is refused while another button holds isTouchBotton or while touchTime_wait is
		// still positive.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			handled = super.touchDown(event, x, y, pointer, button);

		}
		return handled;
	}

	@Override
	public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// The flag is cleared on every release, so the next press is accepted.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
