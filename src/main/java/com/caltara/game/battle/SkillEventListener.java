package com.caltara.game.battle;

import com.d.b.o;
import com.d.b.u;

class SkillEventListener implements o
{
	final PetActor owner;

	SkillEventListener(PetActor actor)
	{
		this.owner = actor;
	}

	@Override
	public void a(int i, int loopCount)
	{
	}

	@Override
	public void a(int i, u event)
	{
		if (this.owner.manualControl)
		{
		}
		else
		{
			if (this.owner.battle.getSkillLevel() == 3)
			{
				// Forwards the event value only outside manual control at skill level 3.
				// onHitEvent acts only on 100.
				this.owner.onHitEvent(event.a());
			}
		}
	}

	@Override
	public void b(int i)
	{
	}

	@Override
	public void a(int i)
	{
	}
}
