/*
 * Panel for one award: it shows the award text and a field where the player enters a phone number,
 * held in phone and shared with the listeners it creates. Tapping the field opens a text prompt
 * whose listener writes back into phone. The send button's SubmitListener checks that number and
 * reports to the owning AwardDialog, and the close button switches the main screen. It draws with
 * the owner's frame and titleImage, so the owner's load must have run.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.message.IconButton;
import com.jalnetor.game.service.AwardVO;
import com.caltara.assets.MenuRes;
import app.font.FontRenderer;
import app.audio.SoundEffect;

/**
 * 中奖手机号码输入面板
 */
class AwardPhonePanel extends Group {
	String phone = "";
	private ImageButton sendButton;
	private IconButton closeButton;
	private Image phoneField;
	private AwardVO award;
	final AwardDialog owner;

	AwardPhonePanel(AwardDialog owner, AwardVO award) {
		this.owner = owner;
		this.award = award;
		if (sendButton == null) {
			sendButton = new ImageButton(new TextureRegionDrawable(
					MenuRes.buttonAtlas.findRegion("fasong", 2)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion(
							"fasong", 3)));
			// 回调
			sendButton.addListener(new SubmitListener(this));
		}
		if (closeButton == null) {
			closeButton = new IconButton(
					MenuRes.buttonAtlas.findRegion("close"));
			closeButton.setAction(SoundEffect.sound_ui_close, new CloseRunnable2(this));
		}
		if (phoneField == null) {
			phoneField = new Image(new NinePatch(MenuRes.uiAtlas
					.findRegion("srk"), 18, 18, 25, 25));
			phoneField.addListener(new PhoneFieldListener(this));
		}
		// Centres the send button on the 480-wide dialog: x is 240 minus half the button width.
		sendButton.setPosition(240 - sendButton.getWidth() / 2, 260);
		addActor(sendButton);
		phoneField.setSize(320, 50);
		phoneField.setPosition(80, 340);
		// 关闭按钮
		closeButton.setPosition(400 - closeButton.getWidth() + 26, 564);

		addActor(phoneField);
		addActor(closeButton);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		MenuRes.drawFrameThree(batch, 40, 280, 400, 340);
		owner.frame.draw(batch, 180, 589, 120, 44);
		batch.draw(owner.titleImage, 240 - owner.titleImage.getRegionWidth()
				/ 2, 596);
		FontRenderer.setFontColor(255, 255, 255, 255);
		FontRenderer.drawWrappedAligned(batch, award.getAward(), 60, 550, 360,
				Align.center);
		// Children go after the frame and award text so the buttons and field sit on top of them;
		// the phone text is drawn after the children so it shows over the field image.
		super.draw(batch, parentAlpha);
		// 输入的手机号码
		if (phone == null || phone.equals("")) {
			FontRenderer.drawMultiLineAligned(batch, "请输入",
					phoneField.getX(), phoneField.getY() + 33,
					phoneField.getWidth(), Align.center);
		} else {
			FontRenderer.drawMultiLineAligned(batch, phone,
					phoneField.getX(), phoneField.getY() + 33,
					phoneField.getWidth(), Align.center);
		}

	}
}
