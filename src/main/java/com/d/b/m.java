package com.d.b;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;

/**
 * Spine animation state, with the 2.x listener calls: each callback gets the track index, and
 * while it runs {@link #b(int)} reports the entry the callback is about (in the end callback the
 * animation that ends, not the one that replaces it).
 */
public class m
{
	private final AnimationState state;
	/** The entry whose callback is running, or null. */
	private TrackEntry reported;

	public m(q data)
	{
		state = new AnimationState(data.data);
	}

	/** The entry on the track, or null when the track is empty. */
	public p b(int trackIndex)
	{
		TrackEntry entry = reported != null && reported.getTrackIndex() == trackIndex ? reported : state.getCurrent(trackIndex);
		return entry == null ? null : new p(entry);
	}

	public void b(float timeScale)
	{
		state.setTimeScale(timeScale);
	}

	public float a()
	{
		return state.getTimeScale();
	}

	/**
	 * Adds a listener. The 2.x "end" of an animation came when the next one took its track; that
	 * is 3.6's interrupt (3.6's own end comes a frame later, after the start of the next one).
	 */
	public void a(final o listener)
	{
		state.addListener(new AnimationStateAdapter()
		{
			@Override
			public void start(TrackEntry entry)
			{
				TrackEntry previous = report(entry);
				listener.a(entry.getTrackIndex());
				reported = previous;
			}

			@Override
			public void interrupt(TrackEntry entry)
			{
				TrackEntry previous = report(entry);
				listener.b(entry.getTrackIndex());
				reported = previous;
			}

			@Override
			public void complete(TrackEntry entry)
			{
				TrackEntry previous = report(entry);
				listener.a(entry.getTrackIndex(), (int)(entry.getTrackTime() / entry.getAnimationEnd()));
				reported = previous;
			}

			@Override
			public void event(TrackEntry entry, Event event)
			{
				TrackEntry previous = report(entry);
				listener.a(entry.getTrackIndex(), new u(event));
				reported = previous;
			}
		});
	}

	private TrackEntry report(TrackEntry entry)
	{
		TrackEntry previous = reported;
		reported = entry;
		return previous;
	}

	/** Sets the track's animation, dropping what was queued on it. */
	public void a(int trackIndex, String animationName, boolean loop)
	{
		state.setAnimation(trackIndex, animationName, loop);
	}

	/** Queues an animation on the track, delay seconds after the one before it ends (0: at its end). */
	public void a(int trackIndex, String animationName, boolean loop, float delay)
	{
		state.addAnimation(trackIndex, animationName, loop, delay);
	}

	/** Advances the tracks by delta seconds. */
	public void a(float delta)
	{
		state.update(delta);
	}

	/** Poses the skeleton from the tracks. */
	public void a(y skeleton)
	{
		state.apply(skeleton.skeleton);
	}
}
