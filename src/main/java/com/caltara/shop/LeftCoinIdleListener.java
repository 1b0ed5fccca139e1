/*
 * Click listener for leftCoinAlt, the left coin shown on page 0; clicking it does nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

class LeftCoinIdleListener extends ButtonClickListener {
	final GoldShopPanel outer;

	LeftCoinIdleListener(GoldShopPanel outer) {
		this.outer = outer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
