package com.d.b;

import com.esotericsoftware.spine.SkeletonData;

/** Spine skeleton data, as read by {@link ac}. */
public class ab
{
	final SkeletonData data;

	ab(SkeletonData data)
	{
		this.data = data;
	}
}
