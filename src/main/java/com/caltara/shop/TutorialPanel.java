/*
 * Draws a 480 by 200 base strip with a pulsing glow on both edges, plus a help button at the left
 * and a back button at the right. buildUi creates the regions and buttons only once and wires them
 * to HelpAction and TutorialBackAction. On every call, draw moves the shared glow alpha one step
 * along its fade.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.caltara.assets.MenuRes;

public class TutorialPanel extends Group implements Disposable {
	int blinkState = 0;
	float alpha = 1f;
	private TextureRegion backgroundRegion;
	private TextureRegion flippedRegion;
	/**
	 * Unflipped glow for the left edge; flippedRegion is a mirrored copy for the right edge, so
	 * the atlas region itself stays unflipped.
	 */
	private TextureRegion sideRegion;
	private IconButton helpButton;
	private IconButton backButton;

	public void onShow() {
	}

	public void buildUi() {
		setSize(480f, 200f);
		if (backgroundRegion == null) {
			backgroundRegion = MenuRes.uiAtlas.findRegion("dizuo");
			sideRegion = MenuRes.buttonAtlas.findRegion("zuoguang");
			flippedRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			flippedRegion.flip(true, false);
		}

		if (helpButton == null) {
			helpButton = new IconButton(MenuRes.buttonAtlas.findRegion("shuoming2"));
			helpButton.setAction(new HelpAction(this));
		}

		if (backButton == null) {
			backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
			backButton.setAction(new TutorialBackAction(this));
		}
		helpButton.setPosition(8f, 38f);
		// Right-aligned 8 pixels from the edge, using the width set by setSize above.
		backButton.setPosition(getWidth() - backButton.getWidth() - 8f, 38f);
		addActor(helpButton);
		addActor(backButton);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1f, 1f, 1f, 1f);
		batch.draw(backgroundRegion, getX(), getY());

		batch.setColor(1f, 1f, 1f, alpha);
		batch.draw(sideRegion, getX(), getY());
		// Right-aligns the mirrored glow at x = 480 minus its width, for example 380 for a
		// 100-pixel region.
		batch.draw(flippedRegion, getX() + 480 - flippedRegion.getRegionWidth(), getY());

		// pulse the glow alpha between 0.2 and 1
		if (blinkState == 0) {
			if (alpha > 0.2) {
				alpha -= 0.01;
			} else {
				blinkState = 1;
			}
		} else if (alpha < 1f) {
			alpha += 0.01;
		} else {
			blinkState = 0;
		}

		// Restores full opacity so the buttons are not drawn at the glow alpha.
		batch.setColor(1f, 1f, 1f, 1f);
		// Children are drawn last, so the help and back buttons stay above the base and glow.
		super.draw(batch, parentAlpha);
	}
}
