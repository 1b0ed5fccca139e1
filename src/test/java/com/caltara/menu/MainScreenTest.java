package com.caltara.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.caltara.shop.PurchaseDialog;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;

import app.assets.LoadingActor;
import testsupport.Headless;

/** The menu reached from the real start on the headless backend, driven by touches on the game's input. */
class MainScreenTest {

	@TempDir
	static Path prefs;
	static HeadlessApplication app;
	static volatile Throwable failure;

	@BeforeAll
	static void start() throws Exception {
		ServiceToGameData.isServiceUpDataGameData_finish = true; // the server's game data, as issue 7's start sets it
		JalneTorGame game = new JalneTorGame(Headless.stub(IStatisticsService.class), null);
		app = Headless.start(new ApplicationAdapter() {
			public void create() {
				game.create();
				game.resize(480, 800);
			}

			public void render() {
				try {
					if (failure == null)
						game.render();
				} catch (Throwable t) {
					failure = t;
				}
			}
		}, prefs);
		// after the first load a fresh save plays the intro; skipping it starts the menu load
		waitFor(() -> !LoadingActor.instance.hasParent());
		run(() -> {
			JalneTorGame.jalneTor.logoS.onIntroFinished();
			return null;
		});
		waitFor(() -> JalneTorGame.GAME_state == 1 && !LoadingActor.instance.hasParent());
	}

	@AfterAll
	static void stop() {
		app.exit();
	}

	@Test
	void topBarButtonsOpenTheirPanelsAndBackAsksToLeave() throws Exception {
		MainScreen menu = MainScreen.instance;
		assertSame(menu, JalneTorGame.jalneTor.getScreen());
		// the start-up jobs of a fresh save: notices over the daily and the VIP sign-in
		assertEquals(44, MainScreen.currentPanelId);
		assertTrue(menu.openPanelIds.contains(38, false) && menu.openPanelIds.contains(40, false));
		run(() -> {
			menu.switchPanel(44, 0);
			menu.switchPanel(38, 0);
			menu.switchPanel(40, -1);
			return null;
		});
		assertEquals(-1, MainScreen.lastPanelId);

		tap(45, 733); // settings
		assertEquals(5, MainScreen.currentPanelId);
		assertTrue(menu.settingsPanel.hasParent());
		run(() -> {
			menu.switchPanel(5, -1);
			return null;
		});
		assertTrue(!menu.settingsPanel.hasParent() && MainScreen.lastPanelId == -1);

		tap(115, 733); // achievements: the home pair gives way to screen 6
		assertEquals(6, MainScreen.lastPanelId);
		assertTrue(menu.rolePanel.hasParent() && menu.groundLightPanel.hasParent() && !menu.mainMenuPanel.hasParent());
		tap(185, 733); // feedback and gift codes
		assertEquals(35, MainScreen.lastPanelId);
		assertTrue(menu.hallPanel.hasParent() && !menu.rolePanel.hasParent());
		tap(410, 729); // treasure hunt
		assertEquals(34, MainScreen.lastPanelId);
		assertTrue(menu.treasurePanel.hasParent() && !menu.hallPanel.hasParent());
		tap(316, 775); // gold shop
		assertEquals(9, MainScreen.currentPanelId);
		assertTrue(menu.activityPanel.hasParent());

		run(() -> JalneTorGame.getGameInputMultiplexer().keyDown(Keys.BACK));
		assertEquals(52, MainScreen.currentPanelId);
		assertEquals(5, PurchaseDialog.shopType);
		assertTrue(failure == null, () -> "the game threw: " + failure);
	}

	/** A touch put down and lifted at stage point (x, y) on what is there, once buttons take presses again; they act a frame later. */
	static void tap(float x, float y) throws Exception {
		waitFor(() -> JalneTorGame.touchTime_wait <= 0);
		run(() -> {
			Actor target = JalneTorGame.getGameStage().hit(x, y, true);
			touch(target, InputEvent.Type.touchDown, x, y);
			touch(target, InputEvent.Type.touchUp, x, y);
			return null;
		});
		run(() -> null);
		run(() -> null);
	}

	/** The headless backend has no screen size to map window points to the stage, so the event goes to the actor. */
	static void touch(Actor target, InputEvent.Type type, float x, float y) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(target.getStage());
		event.setStageX(x);
		event.setStageY(y);
		target.fire(event);
	}

	static <T> T run(Callable<T> job) throws Exception {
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

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 600; i++) {
			if (failure != null)
				throw new AssertionError("the game threw", failure);
			if (run(condition))
				return;
			Thread.sleep(50);
		}
		fail("timed out");
	}
}
