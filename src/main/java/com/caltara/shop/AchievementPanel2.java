/*
 * Paints a fixed reward sheet inside a 480 by 800 group. buildUi looks up the frames, labels and
 * icons from the MenuRes atlases and adds one close button wired to AchievementCloseAction. draw
 * then paints two framed rows of reward icons, with counts taken from the static arrays. buildUi
 * must run before the first draw, because draw uses the regions that buildUi fills. The
 * full-screen background is painted only while MainScreen.currentPanelId is 48.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class AchievementPanel2 extends Group implements Disposable {
	TextureRegion background;
	private IconButton closeButton;
	private TextureRegion[] inviteLabels;
	private NinePatch frame;
	private TextureRegion hintTitle;
	private TextureRegion[] rewardIcons;
	private NinePatch titleFrame;
	/**
	 * Counts shown under the three top-row icons; draw reads them on every frame, so a change
	 * shows on the next frame.
	 */
	public static int[] topRewardCounts = { 1000, 200, 3 };
	public static int[] bottomRewardCounts = { 2000, 40, 5, 3, 1 };
	public static int[] topRewardIds = { 6, 7, 5 };
	public static int[] bottomRewardIds = { 6, 7, 40, 41, 5 };
	/**
	 * Maps each of the five bottom slots to a rewardIcons index, so slot 2 shows rewardIcons[3]
	 * and slot 4 shows rewardIcons[5].
	 */
	int[] bottomRewardIndexes = new int[] { 0, 1, 3, 4, 5 };

	public void onShow() {
	}

	public void buildUi() {
		setSize(480f, 800f);
		background = MenuRes.buttonAtlas.findRegion("di");
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		hintTitle = MenuRes.uiAtlas.findRegion("shuoming3");
		inviteLabels = new TextureRegion[4];
		inviteLabels[0] = MenuRes.uiAtlas.findRegion("yaoqingStr", 0);
		inviteLabels[1] = MenuRes.uiAtlas.findRegion("yaoqingStr", 1);
		inviteLabels[2] = MenuRes.uiAtlas.findRegion("yaoqingStr", 2);
		inviteLabels[3] = MenuRes.uiAtlas.findRegion("yingxionglianStr", 2);
		frame = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
		rewardIcons = new TextureRegion[6];
		rewardIcons[0] = MenuRes.uiAtlas.findRegion("chengjiujinbi");
		rewardIcons[1] = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
		rewardIcons[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
		rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
		rewardIcons[4] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
		rewardIcons[5] = MenuRes.uiAtlas.findRegion("juanzhouda");
		// The button is created only once, and later calls just reposition it and add it again,
		// while the region lookups above repeat on every call.
		if (closeButton == null) {
			closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
			closeButton.setAction(SoundEffect.sound_ui_close, new AchievementCloseAction(this));
		}
		// Resolves to (399, 568) in group coordinates.
		closeButton.setPosition(739f - 340f, 208f + 360f);
		addActor(closeButton);
	}

	@Override
	public void dispose() {
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		if (MainScreen.currentPanelId == 48) {
			// Drawn at the batch origin with a fixed size, not offset by the group position.
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
		}
		MenuRes.drawFrameOne(batch, getX() + 30.0F, getY() + 200.0F, 420.0F, 420.0F);
		titleFrame.draw(batch, getX() + getWidth() / 2.0F - 60.0F, getY() + 620.0F - 46.0F + 15.0F, 120.0F, 44.0F);
		// Centres the title, where getRegionWidth() / 2 is integer division, so a 121-pixel region
		// shifts by 60.
		batch.draw(hintTitle, getX() + getWidth() / 2.0F - hintTitle.getRegionWidth() / 2, getY() + 620.0F - 41.0F + 15.0F);
		frame.draw(batch, 45.0F + getX(), 390.0F + getY(), 390.0F, 112.0F);
		frame.draw(batch, 45.0F + getX(), 230.0F + getY(), 390.0F, 122.0F);
		batch.draw(inviteLabels[0], getX() + getWidth() / 2.0F - inviteLabels[0].getRegionWidth() / 2, 515.0F + getY());
		batch.draw(inviteLabels[1], getX() + getWidth() / 2.0F - inviteLabels[1].getRegionWidth() / 2, 400.0F + getY());
		batch.draw(inviteLabels[2], getX() + getWidth() / 2.0F - inviteLabels[2].getRegionWidth() / 2, 350.0F + getY());
		batch.draw(inviteLabels[3], getX() + getWidth() / 2.0F - inviteLabels[3].getRegionWidth() / 2, 240.0F + getY());

		for (int i = 0; i < 3; i++) {
			// Icons sit 120 pixels apart starting at x 95 and are centred on y 459, and each count
			// prints 30 pixels to the right and 20 below that centre.
			batch.draw(rewardIcons[i], 95f + getX() + i * 120, 430f + 29f + getY() - rewardIcons[i].getRegionHeight() / 2);
			FontRenderer.drawMultiLineAligned(batch, "x" + topRewardCounts[i], 125f + getX() + i * 120, 410f + 29f + getY(), 0.0F, Align.left);
		}

		for (int i = 0; i < 5; i++) {
			// Five slots sit 79 pixels apart starting at x 55, each centred on y 309, with the
			// icon looked up through bottomRewardIndexes.
			batch.draw(rewardIcons[bottomRewardIndexes[i]], 55f + getX() + i * 79, 280f + 29f + getY()
					- rewardIcons[bottomRewardIndexes[i]].getRegionHeight() / 2);
			FontRenderer.drawMultiLineAligned(batch, "x" + bottomRewardCounts[i], 85f + getX() + i * 79, 260f + 29f + getY(), 0.0F, Align.left);
		}
		super.draw(batch, parentAlpha);
	}
}
