/*
 * Pool that makes a fresh EffectPart whenever EffectGroup's pool runs empty.
 */
package com.zendetor;

import com.badlogic.gdx.utils.Pool;

class EffectPool extends Pool
{
	final EffectGroup group;

	EffectPool(EffectGroup group)
	{
		this.group = group;
	}

	protected EffectPart createPart()
	{
		return new EffectPart();
	}

	@Override
	protected Object newObject()
	{
		return createPart();
	}
}
