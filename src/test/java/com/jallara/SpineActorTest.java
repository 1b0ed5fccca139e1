/*
 * Plays two animations on a SpineActor for 120 frames of 1/60 s and records which listener calls
 * arrive. The test skeleton and atlas are read from the classpath. Recorder keeps only end and
 * event calls. For each end it reads the name of the animation on the ending track from the actor,
 * so the result shows which animation the track still holds when end fires. The application and
 * atlas are created once for all tests and disposed afterwards.
 */
package com.jallara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.d.b.AnimationStateListener;
import com.esotericsoftware.spine.Event;

import testsupport.Headless;

/** The 2.x listener calls, as the bosses, planes and unlock scenes read them, on the Spine 3.6 runtime. */
class SpineActorTest
{
	static HeadlessApplication app;
	static TextureAtlas atlas;

	/** Records each call, reading the track's animation name the way the game's listeners do. */
	static class Recorder implements AnimationStateListener
	{
		final SpineActor actor;
		/**
		 * Each entry is "track:animation", for example "0:action_1".
		 */
		final List<String> ends = new ArrayList<>();
		final List<Integer> events = new ArrayList<>();

		Recorder(SpineActor actor)
		{
			this.actor = actor;
		}

		public void start(int trackIndex)
		{
		}

		public void end(int trackIndex)
		{
			// Looks the name up through the actor at call time. If the track were already empty or
			// changed when end fires, this would throw or record the wrong name.
			ends.add(trackIndex + ":" + actor.getTrack(trackIndex).getAnimation().getName());
		}

		public void complete(int trackIndex, int loopCount)
		{
		}

		public void event(int trackIndex, Event event)
		{
			// Only the event's int is recorded.
			events.add(event.getInt());
		}
	}

	@BeforeAll
	static void start()
	{
		app = Headless.start();
		atlas = new TextureAtlas(Gdx.files.classpath("spine/test.atlas"));
	}

	@AfterAll
	static void stop()
	{
		atlas.dispose();
		app.exit();
	}

	static Recorder play(String first, String then)
	{
		// A fresh actor for every play, so each test sees only its own calls. The JSON is trimmed
		// before parsing.
		SpineActor actor = new SpineActor(atlas, Gdx.files.classpath("spine/test.json").readString("UTF-8").trim(), 1f);
		Recorder recorder = new Recorder(actor);
		actor.addAnimationListener(recorder);
		actor.playSequence(first, then, true);
		// 120 steps of 1/60 s add up to two seconds of animation time.
		for (int i = 0; i < 120; i++)
		{
			actor.act(1 / 60f);
		}
		return recorder;
	}

	@Test
	void entranceEndsOnceWhenTheLoopTakesOver()
	{
		// Exactly one end, on track 0, for the first animation. The second one keeps running and
		// never ends within the two seconds.
		assertEquals(List.of("0:action_1"), play("action_1", "action_2").ends);
	}

	@Test
	void keyedEventArrivesWithItsInt()
	{
		assertEquals(List.of(100), play("action_1", "action_2").events);
	}
}
