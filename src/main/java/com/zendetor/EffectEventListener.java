/*
 * Watches a pooled effect's skeleton. When a track's end callback finds action_1 on that track, it
 * clears the part's active flag so that EffectGroup frees the part.
 */
package com.zendetor;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

class EffectEventListener implements AnimationStateListener
{
	final EffectPart part;

	EffectEventListener(EffectPart part)
	{
		this.part = part;
	}

	@Override
	public void event(int index, Event event)
	{
	}

	@Override
	public void end(int trackIndex)
	{
		// the effect ends once the track reports "action_1"
		String loopName = "null";
		if (part.skeleton.getTrack(trackIndex) != null)
		{
			loopName = part.skeleton.getTrack(trackIndex).getAnimation().getName();
		}
		if (loopName.equals("action_1"))
		{
			part.active = false;
		}
	}

	@Override
	public void complete(int index, int loopCount)
	{
	}

	@Override
	public void start(int trackIndex)
	{
	}
}
