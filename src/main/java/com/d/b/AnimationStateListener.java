package com.d.b;

import com.esotericsoftware.spine.Event;

/**
 * Animation state listener in the Spine 2.x shape: every callback gets the track index.
 */
public interface AnimationStateListener
{
	/** An animation starts on the track. */
	void start(int trackIndex);

	/** The track's animation ends: it is replaced by the next one. */
	void end(int trackIndex);

	/** The track's animation completes a play-through or a loop. */
	void complete(int trackIndex, int loopCount);

	/** An event keyed on the track's animation fires. */
	void event(int trackIndex, Event event);
}
