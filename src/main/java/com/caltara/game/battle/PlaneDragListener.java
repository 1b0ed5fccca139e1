/*
 * Drags the shared plane by relative motion. Touch-down records where the finger and the plane
 * started, and each drag places the plane at its start position plus the finger's offset, clamped
 * to the playfield. Only pointer 0 moves the plane. Whenever movement is not allowed the anchor is
 * re-recorded, so the plane does not jump once movement is allowed again.
 */
package com.caltara.game.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.caltara.game.GameScreen;

class PlaneDragListener extends ClickListener {
	final PlaneGroup owner;

	PlaneDragListener(PlaneGroup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Touching during tutorial step 11 advances the tutorial.
		if(!TutorialLayer.tutorialFinished){
			if(TutorialLayer.getInstance().isStep(11)){
				TutorialLayer.getInstance().nextStep();
			}
		}
		if(!PlaneGroup.plane.getBattleState().isControlLocked()&&!GameScreen.shaking){
			// Movement needs the game unpaused, the entry move finished (not ready), and tutorial
			// step 2 or later.
			if(!GameScreen.paused && !PlaneGroup.plane.isReady() && (TutorialLayer.tutorialFinished || TutorialLayer.getInstance().getStep()>=2)){
				if(pointer == 0){
					owner.touchStartX = x;
					owner.touchStartY = y;
					owner.planeStartX = PlaneGroup.plane.getX();
					owner.planeStartY = PlaneGroup.plane.getY();
				}
			}
		}
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if(PlaneGroup.plane.getBattleState().isControlLocked()||GameScreen.shaking){
			// Keep the anchor following the finger while blocked, so movement resumes without a jump.
			if(pointer == 0){
				owner.touchStartX = x;
				owner.touchStartY = y;
				owner.planeStartX = PlaneGroup.plane.getX();
				owner.planeStartY = PlaneGroup.plane.getY();
			}
			return;
		}
		if(!GameScreen.paused && !PlaneGroup.plane.isReady() &&  (TutorialLayer.tutorialFinished || TutorialLayer.getInstance().getStep()>=2)){
			if(pointer == 0){
				// Example: touch started at (100,300) with the plane at (240,200); dragging to
				// (130,280) moves the plane to (270,180).
				PlaneGroup.plane.setPosition(
						owner.planeStartX + (x-owner.touchStartX), 
						owner.planeStartY + (y-owner.touchStartY));
				// keep the plane inside the playfield
				if(PlaneGroup.plane.getX() < 0){
					PlaneGroup.plane.setX(0);
				}else if(PlaneGroup.plane.getX()>480){
					PlaneGroup.plane.setX(480);
				}
				// The plane is held to x 0..480 and y 50..750.
				if(PlaneGroup.plane.getY() < 50){
					PlaneGroup.plane.setY(50);
				}else if(PlaneGroup.plane.getY()>750){
					PlaneGroup.plane.setY(750);
				}
				
				
			}
		
		}else{
			// This branch refreshes the anchor for every pointer, so a later drag starts from the
			// current spot.
			owner.touchStartX = x;
			owner.touchStartY = y;
			owner.planeStartX = PlaneGroup.plane.getX();
			owner.planeStartY = PlaneGroup.plane.getY();
		}
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
	}
}
