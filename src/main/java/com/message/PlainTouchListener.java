/*
 * Touch handling for an IconButton that plays the default click sound. A press shrinks the button,
 * dragging off it cancels the press, and a release while still pressed queues the action.
 */
package com.message;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.main.JalneTorGame;

class PlainTouchListener extends ButtonClickListener {

	final IconButton iconButton;
	private final Runnable action;

	PlainTouchListener(IconButton iconButton, Runnable action) {
		this.iconButton = iconButton;
		this.action = action;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		// isTouchBotton is a global lock, so only one button can be held at a time across the
		// game.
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
			iconButton.pressed=false;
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
			// Queued as an actor action, the runnable runs during a later act of the button rather
			// than inside input handling.
			iconButton.addAction(Actions.run(action));
			JalneTorGame.isTouchBotton = false;
		} else {
			JalneTorGame.isTouchBotton = false;
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
