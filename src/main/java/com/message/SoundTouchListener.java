/*
 * Touch handling for an IconButton that plays a chosen sound on press. The button shrinks to 0.9,
 * leaving its bounds cancels the press, and a release while pressed queues the action.
 */
package com.message;

import app.audio.SoundEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.main.JalneTorGame;

class SoundTouchListener extends ButtonClickListener {

	final IconButton iconButton;
	private final Runnable action;

	SoundTouchListener(IconButton iconButton, SoundEffect sound, Runnable action) {
		// The sound plays in ButtonClickListener.touchDown, which is reached only after the lock
		// checks pass.
		super(sound);
		this.iconButton = iconButton;
		this.action = action;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		// Refuses the press while another button holds the lock or the shared touch delay is still
		// running.
		if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait>0) {
			return false;
		} else {
			iconButton.pressed = true;
			JalneTorGame.isTouchBotton = true;
		}
		iconButton.setScale(0.9f,0.9f);
		
		return super.touchDown(event, x, y, pointer, button);
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (x < 0 || x > iconButton.getWidth() || y < 0
				|| y > iconButton.getHeight()) {
			iconButton.setScale(1,1);
			iconButton.pressed = false;
		} else {
			iconButton.pressed = true;
			iconButton.setScale(0.9f,0.9f);
		}
		super.touchDragged(event, x, y, pointer);
	}

	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		
		if (iconButton.pressed) {
			iconButton.setScale(1,1);
			// Runs through an action on the button, so the runnable executes when the button next
			// acts.
			iconButton.addAction(Actions.run(action));
			JalneTorGame.isTouchBotton = false;
		} else {
			JalneTorGame.isTouchBotton = false;
		}
		
		super.touchUp(event, x, y, pointer, button);
	}
}
