/*
 * Click listener for the bottom menu's chapter button. It routes the click like
 * EquipPurchaseListener, with three differences: tutorial step 2 advances, pendingAction is 4, and
 * the fallback switch argument is 13. While the tutorial is at step 3, all slot prompts are
 * skipped.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;

class EquipUseListener extends ButtonClickListener {
	final BottomMenu outer;

	EquipUseListener(BottomMenu outer) {
		this.outer = outer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void clicked(InputEvent event, float x, float y) {
		// The advance happens before the step != 3 checks, so those checks see the step after
		// nextStep.
		if (TutorialOverlay.step == 2) {
			TutorialOverlay.getInstance().nextStep();
		}
		if (!GameData.dataFeiji.get(PlaneShowcase.selectedIndex).yongyou) {
			MainScreen.instance.planePanel.buyCurrentPlane();
		} else if (JalneTorGame.yijianzhuangbei0 > 0 && !GameData.getZhuangbei(0) && TutorialOverlay.step != 3) {
			GameData.yijianID = 0;
			// pendingAction 4 belongs to this path on the way into panel 55.
			EquipPanel.pendingAction = 4;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei1 > 0 && !GameData.getZhuangbei(1) && TutorialOverlay.step != 3) {
			GameData.yijianID = 1;
			EquipPanel.pendingAction = 4;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei2 > 0 && !GameData.getZhuangbei(2) && TutorialOverlay.step != 3) {
			GameData.yijianID = 2;
			EquipPanel.pendingAction = 4;
			MainScreen.instance.showPanel(55);
		} else if (JalneTorGame.yijianzhuangbei3 > 0 && !GameData.getZhuangbei(3) && TutorialOverlay.step != 3) {
			GameData.yijianID = 3;
			EquipPanel.pendingAction = 4;
			MainScreen.instance.showPanel(55);
		} else {
			// Fallback when the plane is owned and no slot prompt applies.
			MainScreen.instance.switchPanel(0, 13);
			MainScreen.instance.switchPanel(4, 13);
			MainScreen.instance.switchPanel(3, 13);
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean hit = false;
		// Same gate as the other listeners; a rejected press returns false and gets no clicked
		// call.
		if (!JalneTorGame.isTouchBotton && JalneTorGame.touchTime_wait <= 0) {
			JalneTorGame.isTouchBotton = true;
			hit = super.touchDown(event, x, y, pointer, button);
		}
		return hit;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Releases the shared flag.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
