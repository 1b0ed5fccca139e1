/*
 * Drives the owner's main skeleton. act poses it from the animation state, and draw renders it
 * with the owner's main renderer.
 */
package com.jallara;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

class SkeletonDrawer extends Actor
{
	final SpineActor owner;

	SkeletonDrawer(SpineActor spineActor)
	{
		owner = spineActor;
	}

	@Override
	public void act(float delta)
	{
		// The order update, apply, updateWorldTransform matters: the bones show this frame's pose
		// only after all three have run.
		owner.animationState.update(delta);
		owner.animationState.apply(owner.skeleton);
		owner.skeleton.updateWorldTransform();
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
	    owner.renderer.draw(batch, owner.skeleton);
	}
}
