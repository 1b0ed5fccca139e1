package com.jalnetor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.caltara.assets.GameAssets;
import com.jalnetor.game.service.ServiceToGameData;

import app.assets.LoadingActor;
import app.prefs.SaveManager;
import app.util.ScreenSize;
import testsupport.Headless;

/** The start on the headless backend, with the placeholder files: the first load, then the intro or the menu load. */
class JalneTorGameTest {

	@TempDir
	static Path prefs;

	/** Runs the game on the backend's thread and keeps what it throws and whether the intro was shown. */
	static class Run implements ApplicationListener {
		final JalneTorGame game = new JalneTorGame(null, null);
		final HeadlessApplication app;
		volatile Throwable failure;
		volatile boolean introShown, disposed;

		Run() {
			app = Headless.start(this, prefs);
		}

		public void create() {
			guard(() -> {
				game.create();
				game.resize(480, 800); // as a window does; the headless backend has no size
			});
		}

		public void render() {
			guard(() -> {
				game.render();
				introShown |= game.logoS.intro != null && game.logoS.intro.getStage() == JalneTorGame.getGameStage();
			});
		}

		public void resize(int width, int height) {
		}

		public void pause() {
		}

		public void resume() {
		}

		public void dispose() {
			disposed = true;
		}

		private void guard(Runnable frame) {
			if (failure != null)
				return;
			try {
				frame.run();
			} catch (Throwable t) {
				failure = t;
			}
		}

		<T> T onRenderThread(Callable<T> job) throws Exception {
			CompletableFuture<T> result = new CompletableFuture<>();
			app.postRunnable(() -> {
				try {
					result.complete(job.call());
				} catch (Throwable t) {
					result.completeExceptionally(t);
				}
			});
			return result.get(10, TimeUnit.SECONDS);
		}

		void waitFor(Callable<Boolean> condition, String what) throws Exception {
			for (int i = 0; i < 400; i++) {
				if (failure != null)
					throw new AssertionError("the game threw while waiting for " + what, failure);
				if (onRenderThread(condition))
					return;
				Thread.sleep(50);
			}
			fail("timed out waiting for " + what);
		}

		void stop() throws Exception {
			app.exit();
			for (int i = 0; i < 100 && !disposed; i++)
				Thread.sleep(50);
		}
	}

	@Test
	void freshSavePlaysTheIntroAndASeenSaveGoesToTheMenu() throws Exception {
		Run first = new Run();
		first.waitFor(() -> first.introShown, "the intro");
		first.waitFor(() -> !LoadingActor.instance.hasParent(), "the loading screen to leave");
		assertTrue(GameAssets.loaded);
		assertEquals(0, JalneTorGame.GAME_state);
		// a save written once the game runs records that the start has been seen
		first.onRenderThread(() -> {
			SaveManager.instance.saveGame();
			return null;
		});
		first.stop();

		Run second = new Run();
		ServiceToGameData.isServiceUpDataGameData_finish = true; // the server's game data, as issue 7 sets it
		second.waitFor(() -> JalneTorGame.GAME_state == 1, "the menu screen");
		assertFalse(second.introShown);
		assertNull(second.failure);
		second.stop();
	}

	@Test
	void touchWaitCountsDownOnceAFrame() throws Exception {
		Run run = new Run();
		int start = run.onRenderThread(() -> {
			JalneTorGame.touchTime_wait = 10;
			return ScreenSize.counter;
		});
		run.waitFor(() -> ScreenSize.counter >= start + 3, "three frames");
		int[] seen = run.onRenderThread(() -> new int[] { JalneTorGame.touchTime_wait, ScreenSize.counter });
		assertEquals(Math.max(0, 10 - (seen[1] - start)), seen[0]);
		run.waitFor(() -> JalneTorGame.touchTime_wait == 0, "the wait to end");
		run.stop();
	}
}
