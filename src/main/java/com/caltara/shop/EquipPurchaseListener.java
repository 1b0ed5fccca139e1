/*
 * Click listener for the bottom menu's boss button. It advances the tutorial at step 28 and then
 * routes the click. If the selected plane is not yongyou, it buys it. Otherwise it opens panel 55
 * for the first yijianzhuangbei slot that qualifies. If no slot qualifies, it switches panels 0, 4
 * and 3 with argument 11. Touches pass through the same isTouchBotton gate as the other menu
 * buttons.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class EquipPurchaseListener extends ButtonClickListener {
	final BottomMenu outer;

	EquipPurchaseListener(BottomMenu outer) {
		this.outer = outer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void clicked(InputEvent event, float x, float y) {
		// The advance runs before the routing below.
		if (TutorialOverlay.step == 28) {
			TutorialOverlay.getInstance().nextStep();
		}
		if (!GameData.dataFeiji.get(PlaneShowcase.selectedIndex).yongyou) {
			MainScreen.instance.planePanel.buyCurrentPlane();
		} else if (JalneTorGame.yijianzhuangbei0 > 0 && !GameData.getZhuangbei(0)) {
			GameData.yijianID = 0;
			// pendingAction 3 belongs to this path; the other bottom-menu handlers use 1, 2 and 4
			// when they reach panel 55.
			EquipPanel.pendingAction = 3;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei1 > 0 && !GameData.getZhuangbei(1)) {
			GameData.yijianID = 1;
			EquipPanel.pendingAction = 3;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei2 > 0 && !GameData.getZhuangbei(2)) {
			GameData.yijianID = 2;
			EquipPanel.pendingAction = 3;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei3 > 0 && !GameData.getZhuangbei(3)) {
			GameData.yijianID = 3;
			EquipPanel.pendingAction = 3;
			MainScreen.instance.showPanel(55);
		} else {
			// Reached when the plane is owned and no slot needs prompting.
			MainScreen.instance.switchPanel(0, 11);
			MainScreen.instance.switchPanel(4, 11);
			MainScreen.instance.switchPanel(3, 11);
		}
		// This handler calls super.clicked after routing; EquipUseListener does not.
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean hit = false;
		// Same press gate as the other button listeners: no held isTouchBotton and touchTime_wait
		// at or below 0.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			hit = super.touchDown(event, x, y, pointer, button);
		}
		return hit;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Clears the shared flag so later presses on any gated button are accepted.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
