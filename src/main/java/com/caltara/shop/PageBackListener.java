/*
 * Click handler for the right coin on page 0. It swaps both coin images to their page-1 versions,
 * sets showingBack to 1 and rebuilds the gold list; clicks on page 1 do nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

class PageBackListener extends ButtonClickListener {
	final GoldShopPanel outer;

	PageBackListener(GoldShopPanel outer) {
		this.outer = outer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (outer.showingBack == 0) {
			outer.leftCoinAlt.remove();
			outer.rightCoin.remove();
			outer.addActor(outer.leftCoin);
			outer.addActor(outer.rightCoinAlt);
			outer.showingBack = 1;
			outer.refreshGoldList();
		}
	}
}
