/*
 * Draws a 480 by 200 base strip with a pulsing, mirrored glow at its right edge, plus a back
 * button wired to GuideAction. buildUi creates the regions and the button only once. On every
 * call, draw advances the glow fade and sets the button to be touchable only while the current
 * TutorialOverlay step entry is -1 or below.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.caltara.assets.MenuRes;

public class GuidePanel extends Group implements Disposable {
	int blinkState = 0;
	float alpha = 1f;
	private TextureRegion backgroundRegion;
	private TextureRegion flippedRegion;
	private IconButton backButton;

	public void onShow() {
	}

	public void buildUi() {
		setSize(480f, 200f);
		if (backgroundRegion == null) {
			backgroundRegion = MenuRes.uiAtlas.findRegion("dizuo");
			flippedRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			// Flipping a copy leaves the atlas's own zuoguang region unmirrored.
			flippedRegion.flip(true, false);
		}

		if (backButton == null) {
			backButton = new IconButton(MenuRes.buttonAtlas.findRegion("back"));
			backButton.setAction(new GuideAction(this));
		}
		backButton.setPosition(getWidth() - backButton.getWidth() - 8f, 38f);
		addActor(backButton);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Checked on every frame, so the button locks and unlocks as the tutorial step changes.
		if (TutorialOverlay.stepTable[TutorialOverlay.step][38] > -1) {
			this.backButton.setTouchable(Touchable.disabled);
		} else {
			this.backButton.setTouchable(Touchable.enabled);
		}
		batch.setColor(1f, 1f, 1f, 1f);
		batch.draw(backgroundRegion, getX(), getY());

		batch.setColor(1f, 1f, 1f, alpha);
		batch.draw(flippedRegion, getX() + 480 - flippedRegion.getRegionWidth(), getY());

		// pulse the glow alpha between 0.2 and 1
		if (blinkState == 0) {
			// At 0.01 per frame, one fade from 1 to 0.2 takes about 80 frames, so the pulse speed
			// follows the frame rate.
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

		// Restores full opacity so the children are not drawn at the glow alpha.
		batch.setColor(1f, 1f, 1f, 1f);
		super.draw(batch, parentAlpha);
	}
}
