/*
 * SpineActor for the plane box button that drives the panel's planeEffect. act advances the effect
 * by the frame delta. draw repositions the effect 35 px inside the button's lower-left corner each
 * frame, so the glow follows the button.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.jallara.SpineActor;

class PlaneButton extends SpineActor {
	final BoxPanel panel;

	PlaneButton(BoxPanel panel, SpineActor spineActor) {
		super(spineActor);
		this.panel = panel;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if (panel.planeEffect != null) {
			panel.planeEffect.update(delta);
		}
	}
	
	/** Draws the button, then its glow effect on top of it. */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (panel.planeEffect != null) {
			panel.planeEffect.setPosition(panel.planeButton.getX() +35f, panel.planeButton.getY() + 35f);
			panel.planeEffect.draw(batch);
		}

	}
}
