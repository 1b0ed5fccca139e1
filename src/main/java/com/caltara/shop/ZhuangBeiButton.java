/*
 * SpineActor for the zhuangBei box button that drives the panel's zhuangBeiEffect alongside its
 * own animation. act advances the effect by the frame delta. draw repositions the effect 35 px
 * inside the button's lower-left corner every frame, so the glow tracks the button.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.jallara.SpineActor;

class ZhuangBeiButton extends SpineActor {
	final BoxPanel panel;

	ZhuangBeiButton(BoxPanel panel, SpineActor spineActor) {
		super(spineActor);
		this.panel = panel;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if (panel.zhuangBeiEffect != null) {
			panel.zhuangBeiEffect.update(delta);
		}
	}
	
	/** Draws the button, then its glow effect on top of it. */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (panel.zhuangBeiEffect != null) {
			panel.zhuangBeiEffect.setPosition(panel.zhuangBeiButton.getX() +35f, panel.zhuangBeiButton.getY() + 35f);
			panel.zhuangBeiEffect.draw(batch);
		}

	}
}
