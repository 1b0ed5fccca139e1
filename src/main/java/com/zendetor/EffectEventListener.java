package com.zendetor;

import com.d.b.o;
import com.d.b.u;

/**
 * Listener that ends a skeleton effect once its track reports action_1.
 */
class EffectEventListener implements o
{
	final EffectPart part;

	EffectEventListener(EffectPart part)
	{
		this.part = part;
	}

	@Override
	public void a(int index, u event)
	{
	}

	@Override
	public void b(int trackIndex)
	{
		// the effect ends once the track reports "action_1"
		String loopName = "null";
		if (part.skeleton.getTrack(trackIndex) != null)
		{
			loopName = part.skeleton.getTrack(trackIndex).a().b();
		}
		if (loopName.equals("action_1"))
		{
			part.active = false;
		}
	}

	@Override
	public void a(int index, int loopCount)
	{
	}

	@Override
	public void a(int trackIndex)
	{
	}
}
