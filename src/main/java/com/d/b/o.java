package com.d.b;

/**
 * Animation state listener in the Spine 2.x shape: every callback gets the track index.
 */
public interface o
{
	/** An animation starts on the track. */
	void a(int trackIndex);

	/** The track's animation ends: it is replaced by the next one. */
	void b(int trackIndex);

	/** The track's animation completes a play-through or a loop. */
	void a(int trackIndex, int loopCount);

	/** An event keyed on the track's animation fires. */
	void a(int trackIndex, u event);
}
