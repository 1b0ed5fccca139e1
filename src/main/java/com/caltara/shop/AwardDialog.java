/*
 * Full-screen 480 by 800 group that presents the awards queued in GameData.dataAwader one at a
 * time, each through an AwardPhonePanel child. load must run first, because draw and the child
 * read background, frame and titleImage from here. showNextAward removes the head of the queue,
 * which is the award just shown. It then either shows the new head or, once the queue is empty,
 * switches the main screen and shows a toast; the game is saved in both cases.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.AwardVO;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.prefs.SaveManager;

/**
 * 中奖领取对话框
 */
public class AwardDialog extends Group implements Disposable {
	TextureRegion background;
	String message = "";
	final int maxLength = 11;
	NinePatch frame;
	TextureRegion titleImage;

	public AwardDialog() {

	}

	public void onShow() {

	}

	@Override
	public void act(float delta) {
		// Brought to the front on every act so that siblings added later do not stay on top of it.
		this.toFront();
		super.act(delta);
	}

	public void load() {
		setSize(480, 800);
		background = MenuRes.buttonAtlas.findRegion("di");
		frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15,
				15, 20, 20);
		titleImage = MenuRes.uiAtlas.findRegion("biaoti_zhongjiang");
	}

	public void showFirstAward() {
		AwardVO award = GameData.dataAwader.first();
		addActor(new AwardPhonePanel(this, award));
	}

	public void showNextAward() {
		GameData.dataAwader.removeIndex(0);
		if (GameData.dataAwader.size > 0) {
			clear();
			AwardVO award = GameData.dataAwader.first();
			addActor(new AwardPhonePanel(this, award));
		} else {
			MainScreen.instance.switchPanel(45, -1);
			ToastUtil.show("稍后会有工作人员和您进行联系!");
		}
		SaveManager.instance.saveGame();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		batch.draw(background, 0, 0, 480, 800);

		super.draw(batch, parentAlpha);

	}
}
