/*
 * Builds and draws a 480-by-138 bottom menu: a base image, two glow images whose alpha pulses,
 * four buttons, and a looping Spine effect. build() loads the art and creates each button only on
 * its first call, so later calls just re-position and re-add the same actors. Each button hands
 * its click to another class in this package, which picks what MainScreen.instance opens. On each
 * frame, draw() reads the tutorial step table to turn button touch on or off. It then draws the
 * base, the fading glow, the children, and the effect, the effect only while JalneTorGame.isNew is
 * set.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.message.IconButton;
import com.jallara.SpineActor;
import app.assets.LoadingActor;
import app.util.TextUtil;

/**
 * 功能：关卡界面底部菜单
 *
 */

public class BottomMenu extends Group implements Disposable {
	/**
	 * Cleared by StageUnlockRunnable after the challenge action runs; nothing in this class reads
	 * it.
	 */
	public boolean enabled;
	/** 挑战按钮 */
	public IconButton challengeButton;
	/** 活动按钮 */
	public IconButton activityButton;
	/** 副本按钮 */
	public ImageButton bossButton;
	/** 章节按钮 */
	public ImageButton chapterButton;
	/** 新效果 */
	SpineActor newEffect;
	/** 底座背景 */
	private TextureRegion leftBackground;
	/** 左侧发光 */
	private TextureRegion glowBackground;
	/** 右侧发光 */
	private TextureRegion rightBackground;
	/**
	 * 0 while pulseAlpha is falling, 1 while it is rising; draw() flips it at the ends of the
	 * range.
	 */
	int pulseDirection = 0;
	/**
	 * Alpha for both glow images; draw() keeps it between about 0.2 and 1.
	 */
	float pulseAlpha = 1;
	
	public void onShow() {
		
	}

	/**
	 * newEffect is never added as a child, so Group.act would not reach it; without this call its
	 * animation would stay frozen.
	 */
	public void act(float delta) {
		if(newEffect!=null){
			newEffect.act(delta);
		}
		super.act(delta);
	}

	/**
	 * Every load below sits behind a null check, so assets and listeners are created once even if
	 * build() runs again; the positioning and addActor calls after them run every time.
	 */
	public void build() {
		// draw() also hard-codes 480 when placing the right glow, so a size change must update
		// both places.
		setSize(480,138);
		if(leftBackground == null){
			leftBackground = MenuRes.uiAtlas.findRegion("dizuo");
			glowBackground = MenuRes.buttonAtlas.findRegion("zuoguang");
			// Wrapped in its own TextureRegion object, unlike the other two regions, which are
			// used as the atlas returns them.
			rightBackground = new TextureRegion(MenuRes.buttonAtlas.findRegion("youguang"));
		}
		if(newEffect==null){
			// The atlas comes from LoadingActor's asset store and the skeleton JSON from a text
			// file; both must already be loadable at the time of the first build.
			TextureAtlas atlas1 = (TextureAtlas) LoadingActor.getAsset(
					"menu/", "new.atlas");
			String spineData = TextUtil.readTextFile(
					"menu/new.json").trim();
			newEffect = new SpineActor(atlas1, spineData, 1.0F);
			newEffect.setScale(1.5f);
			// Looping animation; act() keeps it moving and draw() shows it only while
			// JalneTorGame.isNew is true.
			newEffect.playAnimation("action_0", true);
		}
		if (activityButton == null) {
			activityButton = new IconButton(
					MenuRes.buttonAtlas.findRegion("huodong"));
			// The activity and challenge buttons take Runnables through setAction, while the boss
			// and chapter buttons below take click listeners with the shared touch gate.
			activityButton.setAction(new NetworkInitRunnable(this));
		}
		if (challengeButton == null) {
			challengeButton = new IconButton(
					MenuRes.buttonAtlas.findRegion("tiaozhan"));
			challengeButton.setAction(new StageUnlockRunnable(this));
		}
		if (bossButton == null) {
			bossButton = new ImageButton(new TextureRegionDrawable(
					MenuRes.buttonAtlas.findRegion("boss", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion(
							"boss", 1)));
			bossButton.addListener(new EquipPurchaseListener(this));
		}
		if (chapterButton == null) {
			chapterButton = new ImageButton(new TextureRegionDrawable(
					MenuRes.buttonAtlas.findRegion("chuangguan", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion(
							"chuangguan", 1)));
			chapterButton.addListener(new EquipUseListener(this));
		}
		// The side buttons sit 8 units inside each edge at height 38; for example, a 100-wide
		// activity button lands at x = 480 - 100 - 8 = 372.
		challengeButton.setPosition(8, 38);
		activityButton.setPosition(
				getWidth() - activityButton.getWidth() - 8, 38);
		// Chapter and boss are centred horizontally, with chapter at y 125 above boss at y 65.
		chapterButton.setPosition(getWidth() / 2 - chapterButton.getWidth()
				/ 2, 125);
		bossButton.setPosition(getWidth() / 2 - bossButton.getWidth() / 2, 65);
		// In scene2d, addActor first detaches an actor from its current parent, so repeated
		// build() calls do not stack duplicate buttons.
		addActor(challengeButton);
		addActor(activityButton);
		addActor(bossButton);
		addActor(chapterButton);
	}

	/**
	 * Reads the last entry of MainScreen's openPanelIds, so that list must not be empty. If that
	 * entry is 44, only panel 44 is switched with argument 25; otherwise panels 0, 4 and 3 are
	 * switched in that order.
	 */
	public void enterStage() {
		if (MainScreen.instance.openPanelIds.get(MainScreen.instance.openPanelIds
				.size - 1) == 44){
			MainScreen.instance.switchPanel(44, 25);
		}else{
			MainScreen.instance.switchPanel(0, 25);
			MainScreen.instance.switchPanel(4, 25);
			MainScreen.instance.switchPanel(3, 25);
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		//新手引导阶段禁用对应按钮
		if(TutorialOverlay.stepTable[TutorialOverlay.step][16]>-1){
			challengeButton.setTouchable(Touchable.disabled);
		}else{
			challengeButton.setTouchable(Touchable.enabled);
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][17]>-1){
			activityButton.setTouchable(Touchable.disabled);
		}else{
			activityButton.setTouchable(Touchable.enabled);
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][18]>-1){
			chapterButton.setTouchable(Touchable.disabled);
		}else{
			chapterButton.setTouchable(Touchable.enabled);
		}
		if(TutorialOverlay.stepTable[TutorialOverlay.step][19]>-1){
			bossButton.setTouchable(Touchable.disabled);
		}else{
			bossButton.setTouchable(Touchable.enabled);
		}
		// The base is drawn fully opaque; the glow that follows uses pulseAlpha.
		batch.setColor(1, 1, 1, 1);
		batch.draw(leftBackground, getX(), getY());
		batch.setColor(1, 1, 1, pulseAlpha);
		batch.draw(glowBackground, getX(), getY());
		// The right glow is right-aligned against the literal 480 width, not getWidth().
		batch.draw(rightBackground, getX() + 480
				- rightBackground.getRegionWidth(), getY());
		// Alpha moves by 0.01 per drawn frame, not per second, so the pulse speed depends on frame
		// rate; going from 1 down to 0.2 takes about 80 frames before the direction flips.
		if (pulseDirection == 0) {
			if (pulseAlpha > 0.2)
				pulseAlpha -= 0.01;
			else
				pulseDirection = 1;
		} else {
			if (pulseAlpha < 1)
				pulseAlpha += 0.01;
			else
				pulseDirection = 0;
		}
		// Resets the batch colour so the glow alpha does not leak into the children drawn next.
		batch.setColor(1, 1, 1, 1);
		// Children are drawn after the base and glow images, so the buttons stay on top.
		super.draw(batch, parentAlpha);
		// The effect is drawn after the children so it shows over the buttons, 55 units left of
		// the right edge and 120 units up.
		if(JalneTorGame.isNew){
		newEffect.setPosition(getX() + 480 - 55, getY() +120 );

		newEffect.draw(batch, parentAlpha);
		}
	}
}
