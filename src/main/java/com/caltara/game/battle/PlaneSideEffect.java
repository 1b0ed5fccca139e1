/*
 * Draws a pet spine animation beside the plane, by default twice and mirrored at a fixed offset to
 * the left and right. showAnimation loads the animation for a pet index, or hides the actor for a
 * negative index. It must run before act, draw or updateScale, which use the animation without a
 * null check. initPositions must also run before act, which fills the two offset vectors.
 */
package com.caltara.game.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;

public class PlaneSideEffect extends Actor implements Disposable{
	public SpineActor animation;
	/**
	 * Static, so every instance's offsets use the scale last passed to updateScale.
	 */
	private static float scaleX = 1;
	private static float scaleY = 1;
	private boolean singleSide;
	public static float getOffsetX(){
		// With scale 0.8 the left copy sits 64 left of and 20 below the actor's position; the
		// right copy mirrors x.
		return -80*scaleX;
	}
	public static float getOffsetY(){
		return -25*scaleY;
	}
	private Vector2 positiveOffset;
	private Vector2 negativeOffset;
	public void initPositions() {
		if(positiveOffset == null){
			positiveOffset = new Vector2();
		}
		if(negativeOffset == null){
			negativeOffset = new Vector2();
		}
	}
	
	public void showAnimation(int index){
		if(index < 0){
			this.setVisible(false);
		}else{
			this.setVisible(true);
			singleSide = false;
			animation = new SpineActor(GameAssets.petSpines.get(index));
			animation.playAnimation("action_0",true);
		}
	}

	@Override
	public void act(float delta) {
		if(this.isVisible()){
			positiveOffset.set(this.getX()+getOffsetX(), this.getY()+getOffsetY());
			negativeOffset.set(this.getX()-getOffsetX(), this.getY()+getOffsetY());
			animation.act(delta);
			super.act(delta);
		}
	}

	public void reset(){
	}
	
	
	public void updateScale(){
		scaleX = this.getScaleX();
		scaleY = this.getScaleY();
		animation.setScale(this.getScaleX());
		animation.setShadowVisible(false, 25,-20,0.3f);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(this.isVisible()){
			if(singleSide){
				animation.setPosition(this.getX(), this.getY());
				animation.draw(batch, parentAlpha);
			}else{
				// draw the animation twice, mirrored on both sides of the plane
				animation.setScaleX(this.getScaleX());
				animation.setPosition(this.getX()+getOffsetX(), this.getY()+getOffsetY());
				animation.draw(batch, parentAlpha);
				animation.setScaleX(-this.getScaleX());
				animation.setPosition(this.getX()-getOffsetX(), this.getY()+getOffsetY());
				animation.draw(batch, parentAlpha);
			}
		}
		
	}

}
