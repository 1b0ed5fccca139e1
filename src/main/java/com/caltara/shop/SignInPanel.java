/*
 * Shows the daily rewards from GameData.dataQiandao in a grid four cells wide. Each cell has a
 * signed or open background, a day-number image, a reward icon, an outlined amount, and a claimed
 * mark for past days. build loads the regions and adds the claim button, and must run before draw.
 * After SignInClaimListener sets claimTimer to 1, act counts frames and then switches to panel 38.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import app.font.FontRenderer;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;

public class SignInPanel extends Group implements Disposable {

	private NinePatch frame;
	private TextureRegion titleRegion;
	private TextureRegion signedDayRegion;
	private TextureRegion openDayRegion;
	private TextureRegion vipFrame;
	private TextureRegion loginText;
	private TextureRegion[] rewardIcons;
	private TextureRegion[] dayNumbers;
	private TextureRegion claimedMark;
	private ImageButton claimButton;
	/**
	 * Snapshot of dengluNum taken in build; draw uses it for the signed backgrounds, while the
	 * claimed mark reads the live dengluNum.
	 */
	private int currentDay;
	int[] unusedSlots = new int[4];
	int[] sequenceValues = new int[] { 3, 4, 2 };
	/**
	 * 0 when idle; from 1 up to 19 while counting after a claim.
	 */
	int claimTimer;

	public SignInPanel() {
	}

	public void onShow() {
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// after a claim, wait 20 frames before leaving the panel
		if (claimTimer > 0) {
			claimTimer++;
			// Starting at 1, the 19th act call after a claim brings it to 20.
			if (claimTimer >= 20) {
				MainScreen.instance.switchPanel(38, 0);
				// Returning to 0 lets the claim listener grant again.
				claimTimer = 0;
			}
		}
	}

	public void build() {
		currentDay = GameData.dengluNum;
		setSize(480, 800);
		// Margins are left 15, right 15, top 20, bottom 20; the patch is drawn as the 160x44 title
		// plate.
		frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleRegion = MenuRes.uiAtlas.findRegion("biaoti_denglu");
		signedDayRegion = MenuRes.uiAtlas.findRegion("qiandao", 0);
		openDayRegion = MenuRes.uiAtlas.findRegion("qiandao", 1);
		vipFrame = MenuRes.uiAtlas.findRegion("vipkuang");
		loginText = MenuRes.uiAtlas.findRegion("dengluStr");
		claimedMark = MenuRes.uiAtlas.findRegion("yilingqu");
		// draw reads dayNumbers[slot] for each entry, so dataQiandao may hold at most 8 entries.
		dayNumbers = new TextureRegion[8];
		for (int idx = 0; idx < dayNumbers.length; idx++) {
			dayNumbers[idx] = MenuRes.uiAtlas.findRegion("tian", idx);
		}
		// Icon index by reward: 0 for type 1, 1 for type 2, 2 for type 3, 3 for type 0/subtype 0,
		// and 4 for type 0/subtype 1.
		rewardIcons = new TextureRegion[5];
		rewardIcons[0] = MenuRes.uiAtlas.findRegion("buy0-0");
		rewardIcons[1] = MenuRes.uiAtlas.findRegion("buy1-0");
		rewardIcons[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
		rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
		rewardIcons[4] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
		// Created once so the listener is attached only once; a later addActor of the same button
		// moves it rather than duplicating it.
		if (claimButton == null) {
			claimButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqujiangli", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqujiangli", 1)));
			claimButton.addListener(new SignInClaimListener(this));
		}
		// Centred on the 480-wide panel; for example, a 200-wide button sits at x 140.
		claimButton.setPosition(getWidth() / 2 - claimButton.getWidth() / 2, 55);
		addActor(claimButton);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, 1);
		// Main frame at (20, 90), 440 by 420.
		MenuRes.drawFrameOne(batch, getX() + 20, getY() + 170 - 80, 440, 420);
		frame.draw(batch, getX() + getWidth() / 2 - 80, getY() + 605 - 46 - 80, 160, 44);
		batch.draw(titleRegion, getX() + getWidth() / 2 - titleRegion.getRegionWidth() / 2,
				getY() + 605 - 40 - 80);

		// Cell column is slot % 4 and row is slot / 4, giving x = 42 + column*100 and y = 350 -
		// row*145; for example, slot 5 is column 1, row 1, at (142, 205).
		for (int slot = 0; slot < GameData.dataQiandao.size; slot++) {
			// Uses <=, so the current day's cell already shows as signed before it is claimed.
			if (slot <= currentDay) {
				batch.draw(signedDayRegion, getX() + 42 + slot % 4 * 100, getY() + 430 - slot / 4 * 145 - 80);
			} else {
				batch.draw(openDayRegion, getX() + 42 + slot % 4 * 100, getY() + 430 - slot / 4 * 145 - 80);
			}
			batch.draw(dayNumbers[slot], getX() + 42 + openDayRegion.getRegionWidth() / 2
					- dayNumbers[slot].getRegionWidth() / 2 + slot % 4 * 100, getY() + 437 - slot / 4 * 145 - 80);
			// Same type and subtype mapping as SignInClaimListener. Each icon is centred
			// horizontally in the cell and vertically on the signed region's height above y 445;
			// unmatched types draw no icon.
			switch (GameData.dataQiandao.get(slot)[0]) {
			case 0:
				switch (GameData.dataQiandao.get(slot)[1]) {
				case 0:
					batch.draw(rewardIcons[3], getX() + 42 + openDayRegion.getRegionWidth() / 2 - rewardIcons[3].getRegionWidth() / 2
							+ slot % 4 * 100,
							getY() + 445 + signedDayRegion.getRegionHeight() / 2 - rewardIcons[3].getRegionHeight() / 2
									- slot / 4 * 145 - 80);
					break;
				case 1:
					batch.draw(rewardIcons[4], getX() + 42 + openDayRegion.getRegionWidth() / 2 - rewardIcons[4].getRegionWidth() / 2
							+ slot % 4 * 100,
							getY() + 445 + signedDayRegion.getRegionHeight() / 2 - rewardIcons[4].getRegionHeight() / 2
									- slot / 4 * 145 - 80);
					break;
				}
				break;
			case 1:
				batch.draw(rewardIcons[0], getX() + 42 + openDayRegion.getRegionWidth() / 2 - rewardIcons[0].getRegionWidth() / 2
						+ slot % 4 * 100,
						getY() + 445 + signedDayRegion.getRegionHeight() / 2 - rewardIcons[0].getRegionHeight() / 2
								- slot / 4 * 145 - 80);
				break;
			case 2:
				batch.draw(rewardIcons[1], getX() + 42 + openDayRegion.getRegionWidth() / 2 - rewardIcons[1].getRegionWidth() / 2
						+ slot % 4 * 100,
						getY() + 445 + signedDayRegion.getRegionHeight() / 2 - rewardIcons[1].getRegionHeight() / 2
								- slot / 4 * 145 - 80);
				break;
			case 3:
				batch.draw(rewardIcons[2], getX() + 42 + openDayRegion.getRegionWidth() / 2 - rewardIcons[2].getRegionWidth() / 2
						+ slot % 4 * 100,
						getY() + 445 + signedDayRegion.getRegionHeight() / 2 - rewardIcons[2].getRegionHeight() / 2
								- slot / 4 * 145 - 80);
				break;
			}
			// black outline drawn at four offsets, then the white text on top
			FontRenderer.setFontColor(0, 0, 0, 255);
			// The amount is right-aligned with zero width, anchored 10 px left of the cell's right
			// edge; row 0 text sits at y 412.
			FontRenderer.drawMultiLineAligned(batch, "x" + GameData.dataQiandao.get(slot)[2],
					getX() + 42 + openDayRegion.getRegionWidth() - 10 + slot % 4 * 100 + 1,
					getY() + 472 - slot / 4 * 145 + 20 - 80, 0, Align.right);
			FontRenderer.drawMultiLineAligned(batch, "x" + GameData.dataQiandao.get(slot)[2],
					getX() + 42 + openDayRegion.getRegionWidth() - 10 + slot % 4 * 100 - 1,
					getY() + 472 - slot / 4 * 145 + 20 - 80, 0, Align.right);
			FontRenderer.drawMultiLineAligned(batch, "x" + GameData.dataQiandao.get(slot)[2],
					getX() + 42 + openDayRegion.getRegionWidth() - 10 + slot % 4 * 100,
					getY() + 472 - slot / 4 * 145 + 20 - 80 + 1, 0, Align.right);
			FontRenderer.drawMultiLineAligned(batch, "x" + GameData.dataQiandao.get(slot)[2],
					getX() + 42 + openDayRegion.getRegionWidth() - 10 + slot % 4 * 100,
					getY() + 472 - slot / 4 * 145 + 20 - 80 - 1, 0, Align.right);
			FontRenderer.setFontColor(255, 255, 255, 255);
			FontRenderer.drawMultiLineAligned(batch, "x" + GameData.dataQiandao.get(slot)[2],
					getX() + 42 + openDayRegion.getRegionWidth() - 10 + slot % 4 * 100,
					getY() + 472 - slot / 4 * 145 + 20 - 80, 0, Align.right);
			// Strictly less than the live dengluNum, so only days already claimed get the mark.
			if (slot < GameData.dengluNum) {
				batch.draw(claimedMark, getX() + 42 + signedDayRegion.getRegionWidth() / 2 - claimedMark.getRegionWidth() / 2
						+ slot % 4 * 100,
						getY() + 462 - slot / 4 * 145 - 80);
			}
		}
		// Centred login text at y 145.
		batch.draw(loginText, getX() + getWidth() / 2 - loginText.getRegionWidth() / 2, getY() + 210 - 65);

		// The claim button is drawn last, on top of the grid.
		super.draw(batch, parentAlpha);
	}

}
