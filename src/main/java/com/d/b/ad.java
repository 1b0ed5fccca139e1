package com.d.b;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.SkeletonRenderer;

/** Spine skeleton renderer. */
public class ad
{
	private final SkeletonRenderer renderer = new SkeletonRenderer();

	public void a(boolean premultipliedAlpha)
	{
		renderer.setPremultipliedAlpha(premultipliedAlpha);
	}

	public void a(Batch batch, y skeleton)
	{
		renderer.draw(batch, skeleton.skeleton);
	}
}
