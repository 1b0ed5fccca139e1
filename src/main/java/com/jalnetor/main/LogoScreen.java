/*
 * Waits for the first load, then reads the save and either hands the game stage to the intro or
 * flags the menu load to start later. render checks that flag on each frame and draws the shared
 * game stage on black.
 */
package com.jalnetor.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.caltara.game.intro.IntroScene;
import com.galvovel.StatisticsService;

import app.assets.LoadingActor;
import app.prefs.PrefsStore;
import app.prefs.SaveManager;

/**
 * The screen of the start (JalneTorGame.jalneTor.logoS). Once the first load is done it reads the
 * save; on the first start it plays the intro, and after the intro (or at once on a later start)
 * it goes on to the menu load.
 */
public class LogoScreen extends ScreenAdapter {
	IntroScene intro;
	/** The menu load waits until the first load has left the loading stage. */
	private boolean menuPending;

	/** Called by LoadingActor when the first load has finished. */
	public void start() {
		// "新游戏" stays true in the save until a save is written after a load
		boolean firstStart = PrefsStore.getBoolean("新游戏", true);
		// Runs after the flag is read, so nothing loadGame writes can change this start's choice.
		SaveManager.instance.loadGame();
		if (JalneTorGame.statisticsService == null) // the desktop's network bridge starts on the loaded save
			JalneTorGame.statisticsService = new StatisticsService();
		if (firstStart) {
			intro = new IntroScene();
			intro.initialize();
			// The intro is an actor on the shared game stage, so this screen's render drives it.
			JalneTorGame.getGameStage().addActor(intro);
		} else
			menuPending = true;
	}

	/** Called by IntroScene when the intro has ended. */
	public void onIntroFinished() {
		LoadingActor.instance.startLoading(1, 0);
	}

	@Override
	public void render(float delta) {
		// Checked every frame: the menu load starts on the first frame the loading actor has left
		// its stage, and only once, because the flag is cleared.
		if (menuPending && !LoadingActor.instance.hasParent()) {
			menuPending = false;
			onIntroFinished();
		}
		// A black clear on every frame, behind the intro and the loading stage.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		JalneTorGame.getGameStage().act(delta);
		JalneTorGame.getGameStage().getViewport().apply();
		JalneTorGame.getGameStage().draw();
	}
}
