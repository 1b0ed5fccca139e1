/*
 * Click listener for an equipment-type button on the plane showcase. When no page slide is
 * running, it stores its type in GameData.zhuangbeiType, opens panel 17, and rebuilds the bag
 * panel's list. Type 1 at tutorial step 9 also advances the tutorial. Presses use the shared
 * isTouchBotton gate.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import com.message.ButtonClickListener;

class EquipTypeListener extends ButtonClickListener {
   final PlaneShowcase owner;
   /**
    * Fixed per button at construction and copied into GameData.zhuangbeiType on each accepted
    * click.
    */
   private final int equipType;

   EquipTypeListener(PlaneShowcase what, int equipType) {
      this.owner = what;
      this.equipType = equipType;
   }

   public void clicked(InputEvent event, float x, float y) {
      // slideState 0 means idle; NextPageAction and PrevPageAction set 2 and 1, so clicks during a
      // slide do nothing.
      if(this.owner.slideState == 0) {
         // The type is stored before rebuildList, so the list is rebuilt for this type.
         GameData.zhuangbeiType = this.equipType;
         MainScreen.instance.showPanel(17);
         MainScreen.instance.bagPanel.rebuildList();
         if(this.equipType == 1 && TutorialOverlay.step == 9)
	     {
			    TutorialOverlay.getInstance().nextStep();        	
	     }
      }

   }
 
   public boolean touchDown(InputEvent event, float x, float y,
		int pointer, int button) {
	   boolean flag = false;
	   	// A press is ignored while another gated button holds isTouchBotton or touchTime_wait is
	   	// above 0.
	   	if(!JalneTorGame.isTouchBotton&&JalneTorGame.touchTime_wait<=0)
		{
			JalneTorGame.isTouchBotton = true;
			flag = super.touchDown(event, x, y, pointer, button);
		}
		 return flag;
	}
	public void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		// Clears the shared flag on release.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
