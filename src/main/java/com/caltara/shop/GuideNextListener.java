/*
 * Handles the guide's "next" button by closing the panel pair recorded in MainScreen.lastPanelId
 * and switching slot 0 to 34. touchDown and touchUp use the same global flag as the other buttons,
 * so only one press is handled at a time.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class GuideNextListener extends ButtonClickListener {

	final TopBarPanel owner;

	GuideNextListener(final TopBarPanel receiver) {
		owner = receiver;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		// Each known id n leads to switchPanel(0, 34), then switchPanel(n, -1) and switchPanel(n +
		// 1, -1), except -1, which clears 1 and 2. For example, lastPanelId 27 gives (0, 34), (27,
		// -1), (28, -1). The tests are not chained with else, and lastPanelId is read again for
		// each one. If switchPanel changes it, a later block can also run. Ids not listed do
		// nothing.
		if (MainScreen.lastPanelId == -1) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(1, -1);
			MainScreen.instance.switchPanel(2, -1);
		}
		if (MainScreen.lastPanelId == 3) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(3, -1);
			MainScreen.instance.switchPanel(4, -1);
		}
		if (MainScreen.lastPanelId == 11) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(11, -1);
			MainScreen.instance.switchPanel(12, -1);
		}
		if (MainScreen.lastPanelId == 15) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(15, -1);
			MainScreen.instance.switchPanel(16, -1);
		}

		if (MainScreen.lastPanelId == 13) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(13, -1);
			MainScreen.instance.switchPanel(14, -1);
		}
		if (MainScreen.lastPanelId == 25) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(25, -1);
			MainScreen.instance.switchPanel(26, -1);
		}
		if (MainScreen.lastPanelId == 27) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(27, -1);
			MainScreen.instance.switchPanel(28, -1);
		}
		// ActivityListPanel's tab 1 switches to 42, so this block covers that panel; tab 0's 27 is
		// handled above.
		if (MainScreen.lastPanelId == 42) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(42, -1);
			MainScreen.instance.switchPanel(43, -1);
		}
		if (MainScreen.lastPanelId == 29) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(29, -1);
			MainScreen.instance.switchPanel(30, -1);
		}
		if (MainScreen.lastPanelId == 32) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(32, -1);
			MainScreen.instance.switchPanel(33, -1);
		}
		if (MainScreen.lastPanelId == 6) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(6, -1);
			MainScreen.instance.switchPanel(7, -1);
		}
		if (MainScreen.lastPanelId == 35) {
			MainScreen.instance.switchPanel(0, 34);
			MainScreen.instance.switchPanel(35, -1);
			MainScreen.instance.switchPanel(36, -1);
		}

	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		boolean handled = false;
		// Accepts the press only when no other button holds isTouchBotton and touchTime_wait has
		// run out.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			handled = super.touchDown(event, x, y, pointer, button);

		}
		return handled;
	}

	@Override
	public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// Always clears the shared flag on release.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
