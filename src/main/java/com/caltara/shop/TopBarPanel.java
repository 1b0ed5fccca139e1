/*
 * Builds and draws the menu's top bar: three resource bars along the top edge with plus buttons, a
 * row of icon buttons below them, and three looping spine widgets. build() creates the actors once
 * and reattaches them; layoutButtons() then places the lower row and refreshes the cached
 * hasReward flag; draw() runs each frame. draw reads live GameData values for the bar fill and
 * numbers, enables or disables each control from the current TutorialOverlay.stepTable row, and
 * paints red dots over the buttons after the children. The plus, settings and achievement buttons
 * run Runnable classes in this package that open or switch panels on MainScreen.instance or show a
 * toast.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataChengjiu;
import com.jalnetor.game.bean.GameData;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import app.assets.LoadingActor;
import app.font.FontRenderer;
import app.util.TextUtil;

public class TopBarPanel extends Group implements Disposable {
	/**
	 * One nine-patch backs all three bars; draw stretches it to 180, 150 and 130 px wide at x 5,
	 * 190 and 345.
	 */
	private NinePatch staminaBarBackground;
	/**
	 * Index order matters: draw maps plusButtons[i] to column i of the tutorial step table.
	 */
	private IconButton[] plusButtons;

	private IconButton settingsButton;
	private IconButton achievementButton;
	private IconButton feedbackButton;
	private SpineActor activityWidget;
	public SpineActor scrollButton;

	SpineActor avatarWidget;
	SpineActor levelWidget;
	SpineActor extraWidget;
	TextureRegion redDotRegion;
	/**
	 * Cached by updateReward and only read in draw, so it stays stale until updateReward runs
	 * again.
	 */
	boolean hasReward;

	public void onShown() {
	}

	/**
	 * Each actor is created once behind a null check, so build can be called again. Repeated
	 * addActor calls on existing children move them to the end of the child list rather than
	 * adding them twice. Only the plus buttons are positioned here, so layoutButtons must follow
	 * build.
	 */
	public void build() {
		if(this.staminaBarBackground == null) {
			// Splits are left 50, right 50, top 21 and bottom 22 px, so those edges stay
			// unstretched when the patch is drawn 130 to 180 px wide.
			this.staminaBarBackground = new NinePatch(MenuRes.uiAtlas.findRegion("zyt"), 50, 50, 21, 22);

			// All three spine widgets share this atlas and skeleton JSON and differ only in
			// position and looping animation.
			TextureAtlas atlas = (TextureAtlas) LoadingActor.getAsset("menu/", "ziyuan.atlas");
			String jsonData = TextUtil.readTextFile("menu/ziyuan.json").trim();

			this.avatarWidget = new SpineActor(atlas, jsonData, 1f);

			// Layout is measured down from y = 800, so this row sits at 762.
			this.avatarWidget.setPosition(9.0f, 800f - 38.0F);
			this.avatarWidget.playAnimation("action_2", true);
			this.addActor(this.avatarWidget);

			this.levelWidget = new SpineActor(atlas, jsonData, 1f);

			// x = 194 here and 349 below keep each widget 4 px right of its bar background at 190
			// and 345, just as 9 is to 5.
			this.levelWidget.setPosition(9.0f + 185f, 800f - 38.0F);
			this.levelWidget.playAnimation("action_0", true);
			this.addActor(this.levelWidget);

			this.extraWidget = new SpineActor(atlas, jsonData, 1f);

			this.extraWidget.setPosition(9.0f + 185f + 155, 800f - 38.0F);
			this.extraWidget.playAnimation("action_1", true);
			this.addActor(this.extraWidget);

			// Frames 0 and 1 of the same region give the empty track and the fill drawn over it.
			this.staminaTrack = new NinePatch(MenuRes.uiAtlas.findRegion("tilitiao", 0), 5, 5, 14, 14);
			this.staminaFill = new NinePatch(MenuRes.uiAtlas.findRegion("tilitiao", 1), 5, 5, 14, 14);
			this.redDotRegion = MenuRes.buttonAtlas.findRegion("hongdian");
		}

		if(this.plusButtons == null) {
			this.plusButtons = new IconButton[3];
			// All three plus buttons share one image and differ only in their action.
			this.plusButtons[0] = new IconButton(MenuRes.buttonAtlas.findRegion("jia"));
			this.plusButtons[0].setAction(new BuyStaminaAction(this));
			this.plusButtons[1] = new IconButton(MenuRes.buttonAtlas.findRegion("jia"));
			this.plusButtons[1].setAction(new ShopItemOneAction(this));
			this.plusButtons[2] = new IconButton(MenuRes.buttonAtlas.findRegion("jia"));
			this.plusButtons[2].setAction(new ShopItemTwoAction(this));
		}

		if(this.settingsButton == null) {
			this.settingsButton = new IconButton(MenuRes.buttonAtlas.findRegion("shezhi"));
			this.settingsButton.setAction(new SettingsAction(this));
		}

		if(this.achievementButton == null) {
			this.achievementButton = new IconButton(MenuRes.buttonAtlas.findRegion("chengjiu"));
			this.achievementButton.setAction(new AchievementAction(this));
		}

		if(this.feedbackButton == null) {
			this.feedbackButton = new IconButton(MenuRes.buttonAtlas.findRegion("fankui", -1));
			this.feedbackButton.setAction(new GuideStepTask(this));
		}

		if(this.activityWidget == null) {
			// activityWidget and scrollButton are shared MenuRes instances. clearListeners drops
			// every listener already on them, including any added elsewhere, before this panel's
			// own listener is attached.
			this.activityWidget = MenuRes.vipSpine;
			this.activityWidget.clearListeners();
			this.activityWidget.addListener(new GuideSkipListener(this));
		}

		if(this.scrollButton == null) {
			this.scrollButton = MenuRes.xunbaoSpine;
			this.scrollButton.clearListeners();
			this.scrollButton.addListener(new GuideNextListener(this));
		}

		this.plusButtons[0].setPosition(146.0F, 800f - 40.0F);
		this.plusButtons[1].setPosition(301.0F, 800f - 40.0F);
		this.plusButtons[2].setPosition(436.0F, 800f - 40.0F);
		this.addActor(this.plusButtons[0]);
		this.addActor(this.plusButtons[1]);
		this.addActor(this.plusButtons[2]);
		this.addActor(this.settingsButton);
		this.addActor(this.achievementButton);
		this.addActor(this.feedbackButton);
		this.addActor(this.activityWidget);
		this.addActor(this.scrollButton);
	}

	/**
	 * Places the lower row left to right from x = 15 with 10 px gaps, spaced by settingsButton's
	 * width. With a 50 px width this gives 15, 75 and 135, then 248 for activityWidget after 53
	 * more px. Also restarts both spine widgets' action_0 loop and refreshes hasReward; it needs
	 * build to have run first.
	 */
	public void layoutButtons() {
		this.settingsButton.setPosition(15.0F, 703.0F);
		this.achievementButton.setPosition(15.0F + this.settingsButton.getWidth() + 10.0F, 703.0F);
		this.feedbackButton.setPosition(15.0F + this.settingsButton.getWidth() * 2.0F + 20.0F, 703.0F);
		this.activityWidget.setPosition(15.0F + this.settingsButton.getWidth() * 3.0F + 30.0F + 53.0F, 702.0F);
		this.scrollButton.setPosition(360.0F, 702.0F);
		this.activityWidget.setSize(100, 55);
		this.scrollButton.setSize(100, 55);
		this.activityWidget.playAnimation("action_0", true);
		this.scrollButton.playAnimation("action_0", true);
		updateReward();
	}

	/**
	 * Sets hasReward when any dataChengjiu entry has lingqu false and jindu at least xuqiu,
	 * stopping at the first match; an empty list leaves it false.
	 */
	public void updateReward() {
		this.hasReward = false;
		for(int i = 0; i < GameData.dataChengjiu.size; i++) {
			if(!GameData.dataChengjiu.get(i).lingqu && GameData.dataChengjiu.get(i).jindu >= GameData.dataChengjiu.get(i).xuqiu) {
				this.hasReward = true;
				return;
			}
		}
	}

	public void dispose() {
	}

	/**
	 * Touchability is recomputed every frame from TutorialOverlay.stepTable[step]. Columns 0 to 2
	 * are the plus buttons, 3 settings, 4 achievement, 5 feedback, 6 activityWidget and 7
	 * scrollButton. Any value above -1 disables that control, so the row needs at least 8 entries.
	 */
	public void draw(Batch batch, float parentAlpha) {
		for(int i = 0; i < plusButtons.length; i++) {
			if(TutorialOverlay.stepTable[TutorialOverlay.step][i] > -1) {
				plusButtons[i].setTouchable(Touchable.disabled);
			} else {
				plusButtons[i].setTouchable(Touchable.enabled);
			}
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][3] > -1) {
			settingsButton.setTouchable(Touchable.disabled);
		} else {
			settingsButton.setTouchable(Touchable.enabled);
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][4] > -1) {
			achievementButton.setTouchable(Touchable.disabled);
		} else {
			achievementButton.setTouchable(Touchable.enabled);
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][5] > -1) {
			feedbackButton.setTouchable(Touchable.disabled);
		} else {
			feedbackButton.setTouchable(Touchable.enabled);
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][6] > -1) {
			activityWidget.setTouchable(Touchable.disabled);
		} else {
			activityWidget.setTouchable(Touchable.enabled);
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][7] > -1) {
			scrollButton.setTouchable(Touchable.disabled);
		} else {
			scrollButton.setTouchable(Touchable.enabled);
		}
		batch.setColor(1f, 1f, 1f, 1f);

		// STAMINA
		this.staminaBarBackground.draw(batch, 5.0F + this.getX(), this.getY() + 800f - 43f, 180.0f, 43.0F);
		// The track spans x 40 to 148 inside the 180 px background, inset 7 px from its bottom.
		this.staminaTrack.draw(batch, 40.0F + this.getX(), this.getY() + 7f + (800f - 43f), 108.0f, 28.0F);
		if(GameData.getTiLi() > 0) {
			// Multiplying before dividing keeps integer precision: 30 of 120 gives 27 px. A small
			// value such as 5 of 120 gives 4, which is raised to 10 so it stays visible. A value
			// over the maximum, such as 150 of 120, gives 135, which is capped at the 108 px
			// track.
			int fillWidth = (GameData.getTiLi() * 108 / GameData.tiliMax);
			if(fillWidth < 10) {
				fillWidth = 10;
			}
			int fillWidth2 = fillWidth > 108 ? 108 : fillWidth;
			this.staminaFill.draw(batch, this.getX() + 40.0F, this.getY() + 800f - 43f + 7f, fillWidth2, 28.0F);
		}

		// GOLD
		this.staminaBarBackground.draw(batch, 190.0F + this.getX(), this.getY() + 800f - 43f, 150.0f, 43.0F);

		// DIAMOND
		this.staminaBarBackground.draw(batch, 345.0F + this.getX(), this.getY() + 800f - 43f, 130.0f, 43.0F);

		// Black pass: each string is drawn four times, shifted 1 px left, right, up and down,
		// forming an outline under the white copy drawn later.
		FontRenderer.setFontColor(0f, 0f, 0f, 255f);

		// When full, the count is centred on the track at x 94. Otherwise it is left-aligned at
		// 42, and the time left until GameData.tiliTime is right-aligned at 145.
		if(GameData.getTiLi() >= GameData.tiliMax) {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 108f / 2 + 1f, this.getY() + 800f - 15f, 0.0f, Align.center);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 108f / 2 - 1f, this.getY() + 800f - 15f, 0.0f, Align.center);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 108f / 2, this.getY() + 800f - 15f + 1f, 0.0f, Align.center);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 108f / 2, this.getY() + 800f - 15f - 1f, 0.0f, Align.center);
		} else {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 2f + 1f, this.getY() + 800f - 15f, 0.0f, Align.left);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 2f - 1f, this.getY() + 800f - 15f, 0.0f, Align.left);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 2f, this.getY() + 800f - 15f + 1f, 0.0f, Align.left);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 2f, this.getY() + 800f - 15f - 1f, 0.0f, Align.left);
			FontRenderer.drawMultiLineAligned(batch, TextUtil.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", this.getX() + 185 - 40f + 1f, this.getY() + 800f - 15f, 0.0f, Align.right);
			FontRenderer.drawMultiLineAligned(batch, TextUtil.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", this.getX() + 185 - 40f - 1f, this.getY() + 800f - 15f, 0.0f, Align.right);
			FontRenderer.drawMultiLineAligned(batch, TextUtil.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", this.getX() + 185 - 40f, this.getY() + 800f - 15f + 1f, 0.0f, Align.right);
			FontRenderer.drawMultiLineAligned(batch, TextUtil.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", this.getX() + 185 - 40f, this.getY() + 800f - 15f - 1f, 0.0f, Align.right);
		}

		// Gold is centred at x 264 and diamonds at 410, close to the middles of their bars at 265
		// and 410.
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", this.getX() + 34 + 230f + 1f, this.getY() + 800f - 15f, 0.0f, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", this.getX() + 34 + 230f - 1f, this.getY() + 800f - 15f, 0.0f, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", this.getX() + 34 + 230f, this.getY() + 800f - 15f + 1f, 0.0f, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", this.getX() + 34 + 230f, this.getY() + 800f - 15f - 1f, 0.0f, Align.center);

		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", this.getX() + 35 + 230f + 145f + 1f, this.getY() + 800f - 15f, 0.0f, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", this.getX() + 35 + 230f + 145f - 1f, this.getY() + 800f - 15f, 0.0f, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", this.getX() + 35 + 230f + 145f, this.getY() + 800f - 15f + 1f, 0.0f, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", this.getX() + 35 + 230f + 145f, this.getY() + 800f - 15f - 1f, 0.0f, Align.center);

		// White pass: one unshifted copy of each string on top of the black outline.
		FontRenderer.setFontColor(255f, 255f, 255f, 255f);


		if(GameData.getTiLi() >= GameData.tiliMax) {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 108f / 2, this.getY() + 800f - 15f, 0.0f, Align.center);

		} else {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, this.getX() + 40f + 2f, this.getY() + 800f - 15f, 0.0f, Align.left);
			FontRenderer.drawMultiLineAligned(batch, TextUtil.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", this.getX() + 185 - 40f, this.getY() + 800f - 15f, 0.0f, Align.right);
		}
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", this.getX() + 34 + 230f, this.getY() + 800f - 15f, 0.0f, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", this.getX() + 35 + 230f + 145f, this.getY() + 800f - 15f, 0.0f, Align.center);

		// Render children (buttons etc.)
		super.draw(batch, parentAlpha);
		// Red dots are drawn after the children so they sit over the buttons. Child positions are
		// relative to this group, hence the added getX and getY.
		batch.setColor(1f, 1f, 1f, 1f);
		if(GameData.activityVer != GameData.serviceActivityVer) {
			batch.draw(this.redDotRegion, this.getX() + this.feedbackButton.getX(), this.getY() + this.feedbackButton.getY() + 35);
		}
		if(this.hasReward) {
			batch.draw(this.redDotRegion, this.getX() + this.achievementButton.getX(), this.getY() + this.achievementButton.getY() + 35);
		}
		// The dot sits 85 px in, near the right edge of the 100 px wide scrollButton that
		// layoutButtons sets.
		if(GameData.getjuanzhouNum() > 2) {
			batch.draw(this.redDotRegion, this.getX() + this.scrollButton.getX() + 85, this.getY() + this.scrollButton.getY() + 35);
		}
	}

	/**
	 * Assigned in build alongside the bar background; draw relies on build having run.
	 */
	private NinePatch staminaTrack;
	private NinePatch staminaFill;
}
