/*
 * Reacts to a tap on a LevelPreview slot chosen by category. Category 0 calls showRecommendPlane
 * only when JalneTorGame.goumaiType is 0 and getFeijiAll is false for owner.stageIndex. Any other
 * category calls showRecommendEquip when getZhuangbeiAll is false. Presses use the same
 * isTouchBotton and touchTime_wait lock as the other shop buttons, and touchUp always releases it.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.audio.SoundEffect;

class ItemSlotListener extends ButtonClickListener
{
  private final int category;
  final LevelPreview owner;

  ItemSlotListener(LevelPreview owner, SoundEffect effect, int category)
  {
    super(effect);
    this.owner = owner;
    this.category = category;
  }

  public void clicked(InputEvent event, float x, float y) {
    if (this.category == 0) {
      if (JalneTorGame.goumaiType == 0)
        if (!GameData.getFeijiAll(this.owner.stageIndex)) {
          this.owner.showRecommendPlane();
        }
    }
    else if (!GameData.getZhuangbeiAll(this.owner.stageIndex)){
      this.owner.showRecommendEquip();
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
