/*
 * A 480×138 footer group with a shelf button, a back button and a start button drawn over a
 * background and a pulsing two-sided glow. buildLayout loads the regions and builds the buttons
 * once, then positions and adds them on every call. draw paints the background and the glow at the
 * current alpha, advances the glow one step, and draws the buttons last.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;

public class BattleFooter extends Group implements Disposable {
	private IconButton backButton, shelfButton;
	private ImageButton startButton;
	private TextureRegion footerBackground;
	private TextureRegion overlay;
	private TextureRegion flippedOverlay;

	/**
	 * Glow direction: 0 while alpha falls and 1 while it rises. draw flips it at each end of the
	 * range.
	 */
	int phase = 0;
	/**
	 * Glow alpha changes by 0.01 per draw call, so one sweep from 1 down to 0.2 takes about 80
	 * frames.
	 */
	float alpha = 1;

	public void reset() {

	}

	public void buildLayout() {
		setSize(480, 138);
		if (footerBackground == null) {
			footerBackground = MenuRes.uiAtlas.findRegion("dizuo");
			overlay = MenuRes.buttonAtlas.findRegion("zuoguang");
			// The flip is applied to a new TextureRegion copy, so the atlas region shared by
			// overlay stays unflipped.
			flippedOverlay = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			flippedOverlay.flip(true,false);
		}
		if (backButton == null) {
			backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
			backButton.setAction(new BackToMenuTask(this));
		}
		if (shelfButton == null) {
			shelfButton = new IconButton(
					MenuRes.buttonAtlas.findRegion("jiku"));
			shelfButton.setAction(new StartBattleTask(this));
		}
		if (startButton == null) {
			startButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("kaishizhandou", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("kaishizhandou", 1)));
			startButton.addListener(new StartButtonListener2(this));
		}
		shelfButton.setPosition(8, 38);
		backButton.setPosition(getWidth() - backButton.getWidth() - 8, 38);
		startButton.setPosition(getWidth()/2f-startButton.getWidth()/2f, getY() + 65);
		// Calling buildLayout again does not duplicate the buttons, because Group.addActor
		// detaches an actor from its current parent first.
		addActor(shelfButton);
		addActor(backButton);
		addActor(startButton);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float delta) {
		batch.setColor(1, 1, 1, 1);
		batch.draw(footerBackground, getX(),
				getY());
		batch.setColor(1,1,1,alpha);
		batch.draw(overlay, getX(), getY());
		// The mirrored glow sits flush with the right edge of the 480-wide footer.
		batch.draw(flippedOverlay, getX()+480-flippedOverlay.getRegionWidth(), getY());
		
		// pulse the glow between 0.2 and 1 alpha
		if (phase == 0) {		
			if (alpha > 0.2) {
				alpha -= 0.01;
			}else{
				phase = 1;
			}
		} else {
			if(alpha<1){
				alpha += 0.01;
			}else{
				phase = 0;
			}
		}
		batch.setColor(1, 1, 1, 1);
		// Children are drawn last, so the buttons stay above the background and glow.
		super.draw(batch, delta);
	}
}
