/*
 * SpineActor for the fanLi box button that also drives the panel's fanLiEffect. act advances the
 * effect by the frame delta. draw moves the effect to 35 px inside the button's lower-left corner
 * each frame, so the glow follows the button if it moves.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.jallara.SpineActor;

class FanLiButton extends SpineActor {
	final BoxPanel panel;

	FanLiButton(BoxPanel panel, SpineActor spineActor) {
		super(spineActor);
		this.panel = panel;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if (panel.fanLiEffect != null) {
			panel.fanLiEffect.update(delta);
		}
	}
	
	/** Draws the button, then its glow effect on top of it. */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (panel.fanLiEffect != null) {
			panel.fanLiEffect.setPosition(panel.fanLiButton.getX() +35f, panel.fanLiButton.getY() + 35f);
			panel.fanLiEffect.draw(batch);
		}

	}
}
