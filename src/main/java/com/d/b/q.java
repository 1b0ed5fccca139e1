package com.d.b;

import com.esotericsoftware.spine.AnimationStateData;

/** Spine animation state data: the mix times, all zero here. */
public class q
{
	final AnimationStateData data;

	public q(ab skeletonData)
	{
		data = new AnimationStateData(skeletonData.data);
	}
}
