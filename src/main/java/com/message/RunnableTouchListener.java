/*
 * Silent touch handling for an IconButton. A press shrinks the button to 0.9 and takes the global
 * touch lock, dragging outside its bounds cancels the press, and a release while pressed queues
 * the action.
 */
package com.message;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.main.JalneTorGame;

class RunnableTouchListener extends ButtonClickListener {

	final IconButton iconButton;
	private final Runnable action;

	RunnableTouchListener(IconButton iconButton,Object o, Runnable action) {
		// o goes to ButtonClickListener's Object constructor, which leaves the sound null whatever
		// o is.
		super(o);
		this.iconButton = iconButton;
		this.action = action;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait>0) return false;
		iconButton.pressed = true;
		JalneTorGame.isTouchBotton = true;
		iconButton.setScale(0.9f,0.9f);
		return super.touchDown(event, x, y, pointer, button);
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// Bounds are in the button's local coordinates, so 0 to width and 0 to height counts as
		// inside; moving back in re-arms the press.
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
			iconButton.addAction(Actions.run(action));
			JalneTorGame.isTouchBotton = false;
		} else {
			JalneTorGame.isTouchBotton = false;
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
