/*
 * Click handler for a buy button on the plane showcase. It marks the selected plane for purchase,
 * opens panel 57, and fills PaymentDialog's static pay fields.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import com.message.ButtonClickListener;

class BuyPlaneListener2 extends ButtonClickListener {
   final PlaneShowcase owner;

   BuyPlaneListener2(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   public void clicked(InputEvent event, float x, float y) {
      // The static PlaneShowcase.selectedIndex is the plane this click refers to.
      GameData.setBuyFeijiID(PlaneShowcase.selectedIndex, 0);
      MainScreen.instance.showPanel(57);
      PaymentDialog.payType = 2;
      // The pay level is the selected index offset by 15; for example, index 2 gives 17.
      PaymentDialog.payVipLevel = PlaneShowcase.selectedIndex + 15;
   }

   public boolean touchDown(InputEvent event, float x, float y,
		int pointer, int button) {
	   boolean flag = false;
	   	// A press counts only when no other button holds JalneTorGame.isTouchBotton and
	   	// touchTime_wait has run down; otherwise false is returned, so scene2d does not track this
	   	// touch and clicked is never called for it.
	   	if(!JalneTorGame.isTouchBotton&&JalneTorGame.touchTime_wait<=0)
		{
			JalneTorGame.isTouchBotton = true;
			flag = super.touchDown(event, x, y, pointer, button);
		}
		 return flag;
	}
	public void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		// Releases the shared flag on every touch-up this listener receives, so the next button
		// can take a press.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}

}
