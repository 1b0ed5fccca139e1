/*
 * Decides what tapping a LevelPreview's enter button does. If getTiLi is below the stage's tili,
 * it opens panel 52 with shopType 0. Otherwise it advances the tutorial when the tutorial is at
 * step 4, then compares owner.power with the player's power. When owner.power is higher it opens
 * panel 52 with shopType 4, and otherwise it calls startBattle. Presses share the isTouchBotton
 * and touchTime_wait lock.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;

class StageEnterListener extends ButtonClickListener
{
  final LevelPreview owner;

  StageEnterListener(LevelPreview owner, SoundEffect effect)
  {
    super(effect);
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    // Example: a stage needing 5 tili while 3 are held opens the shop, and neither the tutorial
    // step nor the power check runs.
    if (GameData.getTiLi() < GameData.dataGuanqia.get(this.owner.stageIndex).tili) {
      PurchaseDialog.shopType = 0;
      MainScreen.instance.showPanel(52);
    }
    else {
      // At step 4, subStep 0 advances and subStep 1 jumps to step 12. guideActive is switched off
      // whatever the subStep.
      if (TutorialOverlay.step == 4) {
        if (TutorialOverlay.subStep == 0) {
          TutorialOverlay.getInstance().nextStep();
        }
        else if (TutorialOverlay.subStep == 1) {
          TutorialOverlay.getInstance().setupStep(12);
        }
        MainScreen.instance.tutorialOverlay.guideActive = false;
      }
      // The player's power is the equipped plane's getPower plus JalneTorGame.diyuzhandouli. A
      // stage power of 1000 against 900 + 50 opens shopType 4, while equal values start the
      // battle.
      if (this.owner.power > (GameData.dataFeiji.get(GameData.feijiID)).getPower() + JalneTorGame.diyuzhandouli) {
        PurchaseDialog.shopType = 4;
        MainScreen.instance.showPanel(52);
      } else {
        this.owner.startBattle();
      }
    }
  }

  public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonMouse)
  {
	boolean k=false; 
  	if(JalneTorGame.isTouchBotton){  		    		
  		return k;
  	}else{
  		if(JalneTorGame.touchTime_wait>0){	    			
  			return k;
  		}else{
  	    	JalneTorGame.isTouchBotton=true;
  	    	k=super.touchDown(event, x, y, pointer, buttonMouse);
  	    	return k;
  		}
  	}
  }
  
  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer,
  		int button) {
  	JalneTorGame.isTouchBotton=false;
  	
  	super.touchUp(event, x, y, pointer, button);
  }
}
