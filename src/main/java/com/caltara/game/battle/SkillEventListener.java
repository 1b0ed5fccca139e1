/*
 * Forwards Spine events from the fireball model to PetActor.onHitEvent when the plane is not under
 * manual control and its skill level is 3; the other callbacks do nothing.
 */
package com.caltara.game.battle;

import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

class SkillEventListener implements AnimationStateListener
{
	final PetActor owner;

	SkillEventListener(PetActor actor)
	{
		this.owner = actor;
	}

	@Override
	public void complete(int i, int loopCount)
	{
	}

	@Override
	public void event(int i, Event event)
	{
		if (this.owner.manualControl)
		{
		}
		else
		{
			if (this.owner.battle.getSkillLevel() == 3)
			{
				// The event's integer goes through unchanged; onHitEvent acts only on 100.
				this.owner.onHitEvent(event.getInt());
			}
		}
	}

	@Override
	public void end(int i)
	{
	}

	@Override
	public void start(int i)
	{
	}
}
