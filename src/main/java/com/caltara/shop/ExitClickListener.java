/*
 * Click listener that forwards every click to claimReward on the ActivityPanel it was built with.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

class ExitClickListener extends ButtonClickListener {
	final ActivityPanel panel;

	ExitClickListener(ActivityPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.claimReward();
	}
}
