/*
 * Wraps a newer Spine runtime state: time scale, queueing, update and apply pass straight through,
 * while listeners are adapted to the track-index calls. A shared field, reported, is set around
 * every adapted callback so that getCurrent, asked from inside the callback, answers with the
 * entry that callback concerns.
 */
package com.d.b;

import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;

/**
 * Spine animation state, with the 2.x listener calls: each callback gets the track index, and
 * while it runs {@link #getCurrent(int)} reports the entry the callback is about (in the end
 * callback the animation that ends, not the one that replaces it).
 */
public class AnimationState
{
	/**
	 * Owned here; every call except getCurrent and addListener goes straight to it.
	 */
	private final com.esotericsoftware.spine.AnimationState state;
	/** The entry whose callback is running, or null. */
	private TrackEntry reported;

	public AnimationState(AnimationStateData data)
	{
		state = new com.esotericsoftware.spine.AnimationState(data);
	}

	/** The entry on the track, or null when the track is empty. */
	public TrackEntry getCurrent(int trackIndex)
	{
		// Other tracks fall through to the runtime even mid-callback: while track 1 is reported,
		// getCurrent(0) comes from the wrapped state.
		return reported != null && reported.getTrackIndex() == trackIndex ? reported : state.getCurrent(trackIndex);
	}

	public void setTimeScale(float timeScale)
	{
		state.setTimeScale(timeScale);
	}

	public float getTimeScale()
	{
		return state.getTimeScale();
	}

	/**
	 * Adds a listener. The 2.x "end" of an animation came when the next one took its track; that
	 * is 3.6's interrupt (3.6's own end comes a frame later, after the start of the next one).
	 */
	public void addListener(final AnimationStateListener listener)
	{
		state.addListener(new AnimationStateAdapter()
		{
			@Override
			public void start(TrackEntry entry)
			{
				// Restoring the saved entry instead of null leaves reported null after a top-level
				// callback, and back on the outer entry if callbacks nest.
				TrackEntry previous = report(entry);
				listener.start(entry.getTrackIndex());
				reported = previous;
			}

			@Override
			public void interrupt(TrackEntry entry)
			{
				TrackEntry previous = report(entry);
				listener.end(entry.getTrackIndex());
				reported = previous;
			}

			@Override
			public void complete(TrackEntry entry)
			{
				TrackEntry previous = report(entry);
				// Counts whole play-throughs so far: a track time of 2.5 s over an animation end
				// of 1 s gives (int)2.5 = 2.
				listener.complete(entry.getTrackIndex(), (int)(entry.getTrackTime() / entry.getAnimationEnd()));
				reported = previous;
			}

			@Override
			public void event(TrackEntry entry, Event event)
			{
				TrackEntry previous = report(entry);
				listener.event(entry.getTrackIndex(), event);
				reported = previous;
			}
		});
	}

	/**
	 * Returns the entry it replaced, which the caller must restore once its listener call returns.
	 */
	private TrackEntry report(TrackEntry entry)
	{
		TrackEntry previous = reported;
		reported = entry;
		return previous;
	}

	/** Sets the track's animation, dropping what was queued on it. */
	public void setAnimation(int trackIndex, String animationName, boolean loop)
	{
		state.setAnimation(trackIndex, animationName, loop);
	}

	/** Queues an animation on the track, delay seconds after the one before it ends (0: at its end). */
	public void addAnimation(int trackIndex, String animationName, boolean loop, float delay)
	{
		state.addAnimation(trackIndex, animationName, loop, delay);
	}

	/** Advances the tracks by delta seconds. */
	public void update(float delta)
	{
		state.update(delta);
	}

	/** Poses the skeleton from the tracks. */
	public void apply(Skeleton skeleton)
	{
		state.apply(skeleton);
	}
}
