/*
 * Runs a list of pooled EffectPart objects. addEffect and addSkeleton take a part from the pool,
 * start it and append it; act updates each part and returns inactive ones to the pool; draw
 * renders the rest. initialize must run before any add, act or draw, because it creates the list
 * and the pool.
 */
package com.zendetor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.jallara.SpineActor;
import com.caltara.assets.GameResources;

public class EffectGroup extends Actor implements Disposable
{
	private Array parts;
	private Pool pool;

	public void reset()
	{
	}

	public void addEffect(int index, float x, float y)
	{
		// The pool may hand back a used part. The play method called next resets its position,
		// active flag and mode.
		EffectPart part = (EffectPart) pool.obtain();
		part.playFrames((Array) GameResources.effFrames.get(index), x, y);
		parts.add(part);
	}
	
	public void addSkeleton(SpineActor sk, float x, float y)
	{
		EffectPart part = (EffectPart) pool.obtain();
		part.playSkeleton(sk, x, y);
		parts.add(part);
	}

	@Override
	public void act(float delta)
	{
		int size = parts.size;
		// size is reread and i stepped back after each removal, so the element that shifts into
		// slot i is not skipped.
		for (int i = 0; i < size; i++)
		{
			((EffectPart) parts.get(i)).update(delta);
			if (!((EffectPart) parts.get(i)).active)
			{
				pool.free((EffectPart) parts.get(i));
				parts.removeIndex(i);
				size = parts.size;
				i--;
			}
		}
	}

	public void initialize()
	{
		if (parts == null)
		{
			parts = new Array();
		}
		if (pool == null)
		{
			pool = new EffectPool(this);
		}
	}

	@Override
	public void dispose()
	{
		// Only empties the list; the parts are not returned to the pool.
		parts.clear();
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		for (Object o : parts)
		{
			((EffectPart) o).draw(batch, parentAlpha);
		}
	}
}
