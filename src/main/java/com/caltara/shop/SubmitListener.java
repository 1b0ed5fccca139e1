/*
 * Send-button handler for AwardPhonePanel, which acts on a click only when phone has exactly 11
 * characters. Online, it uploads the number with the user id of the first queued award; offline,
 * it advances straight to the next award. touchDown and touchUp share JalneTorGame.isTouchBotton
 * as a latch, so a press is refused while the latch is set or while touchTime_wait is positive.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.AwardVO;
import com.jalnetor.main.JalneTorGame;

class SubmitListener extends ClickListener {
	final AwardPhonePanel panel;

	SubmitListener(AwardPhonePanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 兑奖
		if (panel.phone.length() != 11) {
			ToastUtil.show("请输入11位手机号码");
		} else {
			if (JalneTorGame.isNetwork) {
				AwardVO award = GameData.dataAwader.first();
				JalneTorGame.statisticsService.onUpTel(panel.phone, award.getUserId());
			} else {
				this.panel.owner.showNextAward();
			}
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		boolean down = false;
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			return super.touchDown(event, x, y, pointer, button);
		}
		return down;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
