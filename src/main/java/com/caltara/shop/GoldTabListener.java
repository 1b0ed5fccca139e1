/*
 * Handles touches on one GoldShopPanel tab. A press marks the tab pending, and a release over it
 * commits it as the selected tab and rebuilds the gold list.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class GoldTabListener extends ButtonClickListener {
	final GoldShopPanel outer;
	private final int index;

	GoldTabListener(GoldShopPanel outer, int index) {
		this.outer = outer;
		this.index = index;
	}

	@Override // 按下屏幕
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean hit = false;
		// A global flag lets only one button be held at a time, and touches are ignored while
		// touchTime_wait is positive.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			outer.pendingPay = index;
			hit = super.touchDown(event, x, y, pointer, button);
		}
		return hit;
	}

	@Override // 离开屏幕
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
		if (isOver(event.getListenerActor(), x, y)) {
			outer.selectedPay = index;
			if (outer.selectedPay == outer.payButtons.length - 1) {
				outer.showingBack = 1;
			} else {
				outer.showingBack = 0;
			}

			// applyPayType runs before refreshGoldList because the list is chosen from
			// GameData.zhifu.
			outer.applyPayType();
			outer.rebuildPayButtons(outer.selectedPay);
			outer.refreshGoldList();
		}

		// Always reset, even when the release misses the tab, so draw stops showing the pressed
		// highlight.
		outer.pendingPay = outer.selectedPay;
	}
}
