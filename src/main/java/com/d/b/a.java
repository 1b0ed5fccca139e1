package com.d.b;

import com.esotericsoftware.spine.Animation;

/** Spine animation, reached through a track entry. */
public class a
{
	private final Animation animation;

	a(Animation animation)
	{
		this.animation = animation;
	}

	/** The animation's name. */
	public String b()
	{
		return animation.getName();
	}
}
