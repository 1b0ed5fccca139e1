/*
 * Holds a point and a live flag for an effect to read; init sets all three at once, while set
 * moves the point and leaves isLive as it was.
 */
package com.game.particle;

/**
 * A position that a particle effect follows while isLive; when it goes dead the effect finishes.
 */
public class ParticleLive
{
	public float x;
	public float y;
	public boolean isLive;

	public void init(float x, float y, boolean live)
	{
		this.x = x;
		this.y = y;
		this.isLive = live;
	}

	public void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void setLive(boolean live)
	{
		this.isLive = live;
	}
}
