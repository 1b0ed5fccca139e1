/*
 * Click handler for the phone field that opens a text prompt prefilled with the current phone.
 * Non-desktop platforms go through statisticsService.onOpenInput with a MobileInputListener, while
 * desktop uses libGDX getTextInput with a DesktopInputListener2.
 */
package com.caltara.shop;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;

class PhoneFieldListener extends ClickListener {

	final AwardPhonePanel panel;

	PhoneFieldListener(AwardPhonePanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 输入手机号码
		System.out.println("点击了输入框");
		if (Gdx.app.getType() != ApplicationType.Desktop) {
			JalneTorGame.statisticsService.onOpenInput("请输入电话号码",
					panel.phone, 11, 2, new MobileInputListener(this));
		} else {
			Gdx.input.getTextInput(new DesktopInputListener2(this), "请输入", panel.phone, "");
		}
	}
}
