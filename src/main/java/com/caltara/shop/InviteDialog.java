/*
 * Shows the invite code dialog on a 480×800 group: a prompt, an input field whose listener fills
 * inviteCode, and a send button whose listener checks it. buildLayout sets up the title and close
 * button; addInputWidgets adds the field and button only while GameData.yaoqingma is false.
 * submitCode records the code, grants the rewards listed in AchievementPanel2, saves, and removes
 * the input widgets. Once yaoqingma is true, draw shows the stored code instead of the prompt.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.DialogHelper.ToastUtil;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.prefs.SaveManager;

public class InviteDialog extends Group implements Disposable {

	private NinePatch titleFrame;
	private TextureRegion titleImage;
	private Image inputField;
	private ImageButton sendButton;
	private final int inviteCodeLength = 8;
	/**
	 * Starts empty and is replaced by the input callbacks; draw shows a placeholder while it is
	 * empty.
	 */
	String inviteCode = "";
	private IconButton closeButton;

	TextureRegion background;

	public InviteDialog() {
	}

	public void onShow() {
	}

	public void buildLayout() {
		setSize(480, 800);

		background = MenuRes.buttonAtlas.findRegion("di");
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleImage = MenuRes.uiAtlas.findRegion("biaoti_yaoqingma");

		if (closeButton == null) {
			closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
			closeButton.setAction(SoundEffect.sound_ui_close, new InviteDialogCloseTask(this));
		}
		closeButton.setPosition(389, 568);
		addActor(closeButton);
	}

	/**
	 * Requires inviteCode to parse as an int and addInputWidgets to have run, since both widgets
	 * are removed at the end.
	 */
	public void submitCode() {

		MainScreen.instance.switchPanel(50,-1);
		// The flag is set before the loop, so it is saved together with the rewards below.
		GameData.yaoqingma = true;
		GameData.id_yaoqingma = Integer.parseInt(inviteCode);
		/*下面为把奖励进行给付*/
		for (int i = 0; i < AchievementPanel2.topRewardCounts.length; i++) {
			switch (AchievementPanel2.topRewardIds[i]) {
				case 5:
					//符文
					GameData.addjuanzhouNum(AchievementPanel2.topRewardCounts[i]);
					break;
				case 6:
					//金币
					GameData.addJinBi(AchievementPanel2.topRewardCounts[i]);
					break;
				case 7:
					//钻石
					GameData.addZuanShi(AchievementPanel2.topRewardCounts[i]);
					break;
				case 40:
					//复活
					GameData.addfuhuoNum(AchievementPanel2.topRewardCounts[i]);
					break;
				case 41:
					//炸弹
					GameData.addbombNum(AchievementPanel2.topRewardCounts[i]);
					break;
			}
		}
		//这里是调用存档
		SaveManager.instance.saveGame();
		// Removed widgets are not rebuilt: addInputWidgets only creates them while their fields
		// are null and yaoqingma is false.
		sendButton.remove();
		inputField.remove();
		ToastUtil.show("恭喜您已成功被邀请，奖励已发放。");
		JalneTorGame.statisticsService.onEvent(21, null);
	}

	public void showInvalidCodeMessage() {

		ToastUtil.show("对不起，您输入的邀请码无效，请输入正确的邀请码。");
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1f, 1f, 1f, 1f);
		// The full-screen backdrop is painted only while panel 50 is current.
		if (MainScreen.currentPanelId == 50) {
			batch.draw(background, 0, 0, 480, 800);
		}
		MenuRes.drawFrameOne(batch, getX() + 40, getY() + 400, 400, 220);
		// The title frame is 140 wide and centred at x 240, so its left edge is at 170 and its
		// bottom at 620 - 46 + 15 = 589.
		titleFrame.draw(batch, getX() + getWidth() / 2 - 140 / 2, getY() + 620 - 46 + 15, 140, 44);
		batch.draw(titleImage, getX() + getWidth() / 2 - titleImage.getRegionWidth() / 2, getY() + 620 - 41 + 15);

		// Text is drawn after the children, so the code at y 494 appears over the input field,
		// which spans y 460 to 510.
		super.draw(batch, parentAlpha);
		FontRenderer.setFontColor(0, 255, 0, 255);
		if (!GameData.yaoqingma) {
			FontRenderer.drawMultiLineAligned(batch, "输入好友的邀请码，便可领取奖励", getX() + getWidth() / 2, getY() + 550, 0, Align.center);
			FontRenderer.setFontColor(255, 255, 255, 255);
			if (inviteCode.equals("")) {
				FontRenderer.drawMultiLineAligned(batch, "点击请输入", getX() + getWidth() / 2, getY() + 494, 0, Align.center);
			} else {
				FontRenderer.drawMultiLineAligned(batch, inviteCode, getX() + getWidth() / 2, getY() + 494, 0, Align.center);
			}
		} else {
			FontRenderer.drawMultiLineAligned(batch, "已领取过新手礼包，所使用邀请码如下", getX() + getWidth() / 2, getY() + 550, 0, Align.center);
			FontRenderer.setFontColor(255, 255, 255, 255);
			FontRenderer.drawMultiLineAligned(batch, "" + GameData.id_yaoqingma, getX() + getWidth() / 2, getY() + 494, 0, Align.center);
		}

	}

	public void addInputWidgets() {
		if (sendButton == null && !GameData.yaoqingma) {
			sendButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 2)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 3)));
			sendButton.addListener(new InviteButtonListener(this));

			// Centred: the send button's midpoint is at x 240, and so is the midpoint of the
			// 200-wide field placed at x 140.
			sendButton.setPosition(getWidth() / 2 - sendButton.getWidth() / 2, 380);
			addActor(sendButton);
		}

		if (inputField == null && !GameData.yaoqingma) {
			inputField = new Image(
					new NinePatch(MenuRes.uiAtlas.findRegion("srk"),
							18, 18, 25, 25));
			inputField.addListener(new InviteInputListener(this));

			inputField.setSize(200, 50);
			inputField.setPosition(140, 460);
			addActor(inputField);
		}
	}


}
