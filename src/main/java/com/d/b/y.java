package com.d.b;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.Skeleton;

/** Spine skeleton. */
public class y
{
	final Skeleton skeleton;

	public y(ab data)
	{
		skeleton = new Skeleton(data.data);
	}

	/** Updates the bones' world transforms. */
	public void b()
	{
		skeleton.updateWorldTransform();
	}

	/** The skeleton's tint colour, changed in place. */
	public Color d()
	{
		return skeleton.getColor();
	}

	public float e()
	{
		return skeleton.getX();
	}

	public float f()
	{
		return skeleton.getY();
	}

	/**
	 * Moves the skeleton. The 2.x renderer added the skeleton position as it drew; here the
	 * position goes into the world transform, so it is updated at once and the next draw shows the
	 * skeleton at the new place.
	 */
	public void a(float x, float y)
	{
		skeleton.setPosition(x, y);
		skeleton.updateWorldTransform();
	}
}
