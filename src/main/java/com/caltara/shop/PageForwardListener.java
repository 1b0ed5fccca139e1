/*
 * Click handler for the left coin on page 1. It swaps both coin images back to their page-0
 * versions, sets showingBack to 0 and rebuilds the gold list; clicks on page 0 do nothing.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

class PageForwardListener extends ButtonClickListener {
	final GoldShopPanel outer;

	PageForwardListener(GoldShopPanel outer) {
		this.outer = outer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (outer.showingBack == 1) {
			outer.leftCoin.remove();
			outer.rightCoinAlt.remove();
			outer.addActor(outer.leftCoinAlt);
			outer.addActor(outer.rightCoin);
			outer.showingBack = 0;
			outer.refreshGoldList();
		}
	}
}
