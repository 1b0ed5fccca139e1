/*
 * Builds and draws a panel holding up to three animated Spine buttons (fanLi, plane, zhuangBei)
 * stacked on the left edge, plus a back button. Each box button is shown only while its
 * JalneTorGame box flag is 1 and a GameData condition holds. build creates the regions, buttons,
 * listeners and three particle effects once, and must run before draw or updateVisibility because
 * both use what it creates. The button subclasses read this panel's effect fields, so the effects
 * are state shared between the panel and its buttons. draw sets touchability from the tutorial
 * step table, paints the background and a pulsing side glow, then draws the children.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;

public class BoxPanel extends Group implements Disposable {

	/**
	 * A copy of the "zuoguang" region flipped horizontally, so the atlas region itself stays
	 * unflipped; it is drawn against the right edge with pulseAlpha.
	 */
	private TextureRegion sideImage;
	/**
	 * One effect per box button, all built from bxlightEffect; the matching button class updates
	 * and draws it.
	 */
	ParticleEffect fanLiEffect;
	ParticleEffect planeEffect;
	ParticleEffect zhuangBeiEffect;
	public SpineActor fanLiButton;
	public SpineActor planeButton;
	public SpineActor zhuangBeiButton;
	public IconButton resetButton;
	private TextureRegion background;
	private int state = 0;
	/**
	 * 0 means the glow is fading out and 1 means it is fading in; pulseAlpha holds the glow's
	 * current alpha.
	 */
	int pulseDirection=0;
	float pulseAlpha=1f;

	public BoxPanel() {
	}

	public void onShow() {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * Each null check makes repeated calls reuse the existing objects, but the effects are reset
	 * and the buttons re-added on every call.
	 */
	public void build() {
		if (background == null) {
			background = MenuRes.uiAtlas.findRegion("dizuo");
			sideImage = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			sideImage.flip(true, false);
		}

		if (resetButton == null) {
			resetButton = new IconButton(MenuRes.buttonAtlas.findRegions("back"));
			resetButton.setAction(new BoxResetTask(this));
		}

		if (fanLiButton == null) {
			fanLiButton = new FanLiButton(this, MenuRes.cjdlbSpine);
			fanLiButton.playAnimation("action_0", true);
			fanLiButton.addListener(new FanLiListener(this));
		}

		if (planeButton == null) {
			planeButton = new PlaneButton(this, MenuRes.cjdlbSpine);
			planeButton.playAnimation("action_0", true);
			planeButton.addListener(new PlaneListener(this));
		}

		if (zhuangBeiButton == null) {
			zhuangBeiButton = new ZhuangBeiButton(this, MenuRes.cjdlbSpine);
			zhuangBeiButton.playAnimation("action_0", true);
			zhuangBeiButton.addListener(new ZhuangBeiListener(this));
		}
		if (fanLiEffect == null) {
			fanLiEffect = new ParticleEffect(GameAssets.bxlightEffect);
			planeEffect = new ParticleEffect(GameAssets.bxlightEffect);
			zhuangBeiEffect = new ParticleEffect(GameAssets.bxlightEffect);
		}
		// Resetting on every build restarts the glow effects even when the effect objects already
		// existed.
		fanLiEffect.reset();
		planeEffect.reset();
		zhuangBeiEffect.reset();

		// All three buttons are 120x110 at x 20, stacked 100 px apart at y 370, 470 and 570.
		if (JalneTorGame.planeBox == 1 && !GameData.getHasAllPlane()) {
			planeButton.playAnimation("action_1", true);
			planeButton.setPosition(20f, 370f);
			planeButton.setSize(120f, 110f);
			planeButton.setScale(1f);
			addActor(planeButton);
		}
		// Uses <=, so the button still shows when the count equals
		// num_hasZiSeZhuangbeiMaxForZBBox.
		if (JalneTorGame.ZhuangBeiBox == 1 && GameData.getHasNum_ZiSeZhuangBei() <= GameData.num_hasZiSeZhuangbeiMaxForZBBox) {
			zhuangBeiButton.playAnimation("action_2", true);
			zhuangBeiButton.setPosition(20f, 470f);
			zhuangBeiButton.setSize(120f, 110f);
			zhuangBeiButton.setScale(1f);
			addActor(zhuangBeiButton);
		}

		if (JalneTorGame.FanLiBox == 1 && !GameData.isBuySuperBox) {
			fanLiButton.playAnimation("action_0", true);
			fanLiButton.setPosition(20f, 570f);
			fanLiButton.setSize(120f, 110f);
			fanLiButton.setScale(1f);
			addActor(fanLiButton);
		}
		// Right-aligns the back button to a 480-wide panel with an 8 px margin; for example, a
		// 64-wide button lands at x 408.
		resetButton.setPosition(480 - resetButton.getWidth() - 8, 38);
		addActor(resetButton);

	}
	/**
	 * Only removes buttons, and each test is the exact negation of its condition in build; a
	 * removed button comes back only through build.
	 */
	public void updateVisibility(){
		setVisible(true);
		if (JalneTorGame.planeBox == 0 || GameData.getHasAllPlane()) {
			planeButton.remove();
		}
		if (JalneTorGame.ZhuangBeiBox == 0 || GameData.getHasNum_ZiSeZhuangBei() > GameData.num_hasZiSeZhuangbeiMaxForZBBox) {
			zhuangBeiButton.remove();
		}

		if (JalneTorGame.FanLiBox == 0 || GameData.isBuySuperBox) {
			fanLiButton.remove();
		}
	}
	@Override
	public void dispose() {


	}
	@Override
    public void draw(Batch batch, float parentAlpha) {



		// Re-evaluated every frame: a value above -1 in the current tutorial step's column
		// disables touch. Columns 39, 40 and 41 govern the three box buttons, and column 20
		// governs the back button.
		if (TutorialOverlay.stepTable[TutorialOverlay.step][39] > -1) {
			fanLiButton.setTouchable(Touchable.disabled);
		} else {
			fanLiButton.setTouchable(Touchable.enabled);
		}

		if (TutorialOverlay.stepTable[TutorialOverlay.step][40] > -1) {
			planeButton.setTouchable(Touchable.disabled);
		} else {
			planeButton.setTouchable(Touchable.enabled);
		}

		if (TutorialOverlay.stepTable[TutorialOverlay.step][41] > -1) {
			zhuangBeiButton.setTouchable(Touchable.disabled);
		} else {
			zhuangBeiButton.setTouchable(Touchable.enabled);
		}

		if (TutorialOverlay.stepTable[TutorialOverlay.step][20] > -1) {
			resetButton.setTouchable(Touchable.disabled);
		} else {
			resetButton.setTouchable(Touchable.enabled);
		}

		
		batch.setColor(1, 1, 1, 1);
		batch.draw(background, getX(), getY());

		batch.setColor(1, 1, 1, pulseAlpha);
		batch.draw(sideImage, getX() + 480 - sideImage.getRegionWidth(), getY());

		// fade the side glow between 0.2 and 1 and back
		if(pulseDirection==0){
			// Alpha moves by 0.01 per draw call rather than per unit of time, so each half of the
			// cycle takes about 80 draws.
			if(pulseAlpha>0.2){
				pulseAlpha-=0.01;
			}else{
				pulseDirection=1;
			}
		}else{
			if(pulseAlpha<1){
				pulseAlpha+=0.01;
			}else{
				pulseDirection=0;
			}
		}
		// The tint is restored so that children are not drawn with the glow's alpha.
		batch.setColor(1, 1, 1, 1);
		// Children are drawn after the background and glow, so the buttons stay on top.
		super.draw(batch, parentAlpha);
	}

	@Override
	public boolean remove() {
		return super.remove();
	}
}
