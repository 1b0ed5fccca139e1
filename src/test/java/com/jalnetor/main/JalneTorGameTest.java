/*
 * Starts the headless game with the placeholder files and a temporary prefs folder shared by this
 * class's tests. The hook given to startGame runs with the game and notes whether the intro's
 * actor is on the game stage. The first test runs a fresh start, saves, stops, and starts again on
 * the same prefs to show the intro is skipped. The second checks that touchTime_wait drops by one
 * per frame, measured against ScreenSize.counter.
 */
package com.jalnetor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Headless.run;
import static testsupport.Headless.waitFor;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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

	/** Whether the running game has shown the intro. */
	static volatile boolean introShown;

	static void start() {
		introShown = false;
		Headless.startGame(null, null, prefs,
				game -> introShown |= game.logoS.intro != null && game.logoS.intro.getStage() == JalneTorGame.getGameStage());
	}

	@Test
	void freshSavePlaysTheIntroAndASeenSaveGoesToTheMenu() throws Exception {
		start();
		waitFor(() -> introShown, "the intro");
		waitFor(() -> !LoadingActor.instance.hasParent(), "the loading screen to leave");
		assertTrue(GameAssets.loaded);
		assertEquals(0, JalneTorGame.GAME_state);
		// a save written once the game runs records that the start has been seen
		run(() -> SaveManager.instance.saveGame());
		// Stopping keeps the prefs folder, so the second start reads the save written just before.
		Headless.stop();

		start();
		ServiceToGameData.isServiceUpDataGameData_finish = true; // the server's game data, as issue 7 sets it
		// With the saved-data flag already set, the menu load goes straight through to state 1.
		waitFor(() -> JalneTorGame.GAME_state == 1, "the menu screen");
		assertFalse(introShown);
		assertNull(Headless.failure);
		Headless.stop();
	}

	@Test
	void touchWaitCountsDownOnceAFrame() throws Exception {
		start();
		// The wait is set and the frame counter is read in the same render-thread step, so both
		// start from the same frame.
		int start = run(() -> {
			JalneTorGame.touchTime_wait = 10;
			return ScreenSize.counter;
		});
		waitFor(() -> ScreenSize.counter >= start + 3, "three frames");
		// Both values are read in one step, so no frame passes between them.
		int[] seen = run(() -> new int[] { JalneTorGame.touchTime_wait, ScreenSize.counter });
		// For example, 4 frames after start the wait is 10 - 4 = 6. After 10 or more frames it
		// stays at 0.
		assertEquals(Math.max(0, 10 - (seen[1] - start)), seen[0]);
		waitFor(() -> JalneTorGame.touchTime_wait == 0, "the wait to end");
		Headless.stop();
	}
}
