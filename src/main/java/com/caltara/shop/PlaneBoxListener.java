/*
 * Click listener for the showcase's plane box. It logs the click, puts superGiftDialog in mode 1,
 * and opens panel 54. Presses use the shared isTouchBotton gate.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import com.message.ButtonClickListener;

class PlaneBoxListener extends ButtonClickListener {
   final PlaneShowcase owner;

   PlaneBoxListener(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   public void clicked(InputEvent event, float x, float y) {
      System.out.println("sp_planeBox  clicked==");
      // The mode is set before the panel is shown; SuperBoxListener opens the same panel 54 with
      // mode 0.
      MainScreen.instance.superGiftDialog.setMode(1);
      MainScreen.instance.showPanel(54);
   }

   public boolean touchDown(InputEvent event, float x, float y,
		int pointer, int button) {
	   boolean flag = false;
	   	// A rejected press returns false, so this touch gets no clicked call.
	   	if(!JalneTorGame.isTouchBotton&&JalneTorGame.touchTime_wait<=0)
		{
			JalneTorGame.isTouchBotton = true;
			flag = super.touchDown(event, x, y, pointer, button);
		}
		 return flag;
	}
	public void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		// Releases the shared flag for the next press.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
