package com.d.b;

import com.esotericsoftware.spine.SkeletonBounds;

/** Spine skeleton bounds. */
public class z
{
	private final SkeletonBounds bounds = new SkeletonBounds();

	/** Collects the skeleton's bounding boxes, and their combined box when updateAabb is set. */
	public void a(y skeleton, boolean updateAabb)
	{
		bounds.update(skeleton.skeleton, updateAabb);
	}
}
