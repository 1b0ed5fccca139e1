/*
 * Relays a click on a TipBlock's button to TipBlock.onClick after the press passes the shared
 * JalneTorGame.isTouchBotton lock. touchDown refuses a press while that flag is set or
 * touchTime_wait is positive, and otherwise sets the flag. touchUp always clears the flag before
 * handing on to the superclass.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.jalnetor.main.JalneTorGame;

class TipBlockClickListener extends ButtonClickListener
{
    final TipBlock owner;

    TipBlockClickListener(TipBlock owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y,
    	    int pointer, int buttonMouse) {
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
    
    @Override
    public void clicked(InputEvent event, float touchX, float touchY)
    {
        this.owner.onClick();
    }
}
