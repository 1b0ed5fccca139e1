package com.d.b;

import com.esotericsoftware.spine.AnimationState.TrackEntry;

/** Spine track entry. */
public class p
{
	private final TrackEntry entry;

	p(TrackEntry entry)
	{
		this.entry = entry;
	}

	/** The entry's animation. */
	public a a()
	{
		return new a(entry.getAnimation());
	}
}
