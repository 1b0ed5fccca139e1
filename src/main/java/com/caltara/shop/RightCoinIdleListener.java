/*
 * Click listener for rightCoinAlt, the right coin shown on page 1; clicking it does nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

class RightCoinIdleListener extends ButtonClickListener {
	final GoldShopPanel outer;

	RightCoinIdleListener(GoldShopPanel outer) {
		this.outer = outer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
