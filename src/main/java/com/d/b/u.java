package com.d.b;

import com.esotericsoftware.spine.Event;

/** Spine event. */
public class u
{
	private final Event event;

	u(Event event)
	{
		this.event = event;
	}

	/** The event's int value. */
	public int a()
	{
		return event.getInt();
	}
}
