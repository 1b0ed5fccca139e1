/*
 * Click listener that calls the showcase's buyCurrentPlane. Presses go through the shared
 * isTouchBotton and touchTime_wait gate.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.message.ButtonClickListener;

class RefreshListener extends ButtonClickListener {
   final PlaneShowcase owner;

   RefreshListener(PlaneShowcase showcase) {
      this.owner = showcase;
   }

   public void clicked(InputEvent event, float x, float y) {
      this.owner.buyCurrentPlane();
   }
   
   public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		   boolean flag = false;
		   	// A press is accepted only when no other gated button holds the flag and the wait time
		   	// is used up.
		   	if(!JalneTorGame.isTouchBotton&&JalneTorGame.touchTime_wait<=0)
			{
				JalneTorGame.isTouchBotton = true;
				flag = super.touchDown(event, x, y, pointer, button);
			}
			 return flag;
		}
		public void touchUp(InputEvent event, float x,
				float y, int pointer, int button) {
			// Clears the shared flag on every release this listener receives.
			JalneTorGame.isTouchBotton = false;
			super.touchUp(event, x, y, pointer, button);
		}
}
