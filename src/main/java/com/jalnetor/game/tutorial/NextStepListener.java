/*
 * Button listener that moves its owning tutorial layer forward by one step, through nextStep, on
 * every click.
 */
package com.jalnetor.game.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;

class NextStepListener extends ButtonClickListener {
	final TutorialLayer owner;
	
	NextStepListener(TutorialLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.nextStep();
	}
}
