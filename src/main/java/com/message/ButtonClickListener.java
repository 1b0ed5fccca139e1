package com.message;

import app.audio.AudioManager;
import app.audio.SoundEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;

/**
 * Plays a click sound on press and refuses presses while JalneTorGame.touchTime_wait is above zero.
 */
public class ButtonClickListener extends ClickListener{
	private SoundEffect sound=null;
	
	public ButtonClickListener(){
		sound=SoundEffect.sound_ui_bt_click;
	}
	public ButtonClickListener(SoundEffect sd){
		sound=sd;
	}
	// Silent listener: no click sound
	public ButtonClickListener(Object o){
		sound=null;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Returning false means the press is not tracked, so no click follows.
		if (JalneTorGame.touchTime_wait>0) return false;
		JalneTorGame.touchTime_wait=10;

		if (sound != null)
			AudioManager.playSound(sound);
		return super.touchDown(event, x, y, pointer, button);
	}
}
