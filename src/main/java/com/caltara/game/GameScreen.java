/*
 * Runs the battle screen on the shared game stage owned by JalneTorGame. render clears the screen
 * to black, clips drawing to a scissor rectangle computed in resize, advances the stage by a fixed
 * step, applies any camera shake, then draws. show2 must run before hideOverlay or dispose,
 * because it creates the menu stage, pause menu and unlock screen that those methods use without
 * null checks. hideOverlay rebuilds the stage's actors and input routing, and for non-endless
 * battles copies the map totals into PlayerStats.
 */
package com.caltara.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.game.particle.EffManager;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.GameResources;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.data.LevelLoader;
import com.caltara.game.ui.MenuStage;
import com.caltara.game.ui.menu.PauseMenu;
import com.caltara.game.hud.UnlockScreenManager;
import app.audio.AudioManager;
import app.util.ScreenSize;

/**
 * 游戏主屏幕
 * 处理渲染循环、相机抖动、资源初始化、输入路由
 */
public class GameScreen implements Screen {
	/**
	 * Set by the constructor, so it points to the most recently created screen.
	 */
	public static GameScreen instance = null;
	public MenuStage menuStage;
	private PauseMenu pauseMenu;
	private UnlockScreenManager unlockScreen;
	public static boolean paused = false;
	public static boolean shaking = false;
	public static int shakeFrames = 0;
	private boolean shakeActive;
	private int shakeTimer;
	private final float frameTime = 0.016666668F; // 1/60s
	Rectangle scissor = new Rectangle();
	/**
	 * Clip area in stage coordinates. Its centre, (240, 400), is where updateCamera puts the
	 * camera back after a shake.
	 */
	Rectangle clipBounds = new Rectangle(0.0F, 0.0F, 480.0F, 800.0F);

	public GameScreen() {
		instance = this;
	}

	public void hide() {
		dispose();
	}

	public void pause() {
	}

	/**
	 * 更新摄像机抖动效果
	 */
	private void updateCamera() {
		// Counts frames, not seconds. startShake(3) jitters on two frames (timer 2, then 1) and
		// recentres on the third, when the timer reaches 0. Each jittered frame offsets the camera
		// by a whole number from -5 to 5 on each axis.
		if (shakeActive) {
			shakeTimer--;

			if (shakeTimer <= 0) {
				shakeTimer = 0;
				shakeActive = false;
				JalneTorGame.getGameStage().getViewport().getCamera().position.x = 240f;
				JalneTorGame.getGameStage().getViewport().getCamera().position.y = 400f;
			} else {
				JalneTorGame.getGameStage().getViewport().getCamera().position.x = MathUtils
						.random(-5, 5) + 240;
				JalneTorGame.getGameStage().getViewport().getCamera().position.y = MathUtils
						.random(-5, 5) + 400;
			}
		}
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The scissor rectangle is only computed in resize, so it keeps its zero-size initial
		// value until resize runs.
		ScissorStack.pushScissors(scissor);

		// The stage always advances by the fixed frameTime rather than by delta, so game speed
		// follows the frame rate.
		JalneTorGame.getGameStage().act(frameTime);

		updateCamera();

		JalneTorGame.getGameStage().draw();

		ScissorStack.popScissors();
	}

	public void resize(int width, int height) {
		ScissorStack.calculateScissors(JalneTorGame.getGameStage().getCamera(),
				0.0F, 0.0F, ScreenSize.screenWidth, ScreenSize.screenHeight, JalneTorGame
						.getGameStage().getBatch().getTransformMatrix(),
				clipBounds, scissor);

		JalneTorGame.getGameStage().getViewport().update(width, height);
	}

	public void resume() {
	}

	public void show() {
	}

	/**
	 * 初始化游戏资源
	 */
	public void show2() {
		GameResources.loadAll();

		if (menuStage == null) {
			menuStage = new MenuStage();
		}
		menuStage.init();

		if (pauseMenu == null) {
			pauseMenu = new PauseMenu();
		}
		pauseMenu.init();

		if (unlockScreen == null) {
			unlockScreen = new UnlockScreenManager();
		}

		unlockScreen.initPanels();
	}

	/**
	 * 触发屏幕抖动
	 */
	public void startShake(int duration) {
		shakeActive = true;
		shakeTimer = duration;
	}

	/**
	 * 重建游戏舞台并恢复游戏输入
	 */
	public void hideOverlay() {
		GameResources.bindResources();

		// Clearing the stage and the multiplexer first means the game stage becomes the only input
		// processor, and each of the three overlay actors is added once.
		JalneTorGame.getGameStage().clear();
		JalneTorGame.getGameInputMultiplexer().clear();
		JalneTorGame.getGameInputMultiplexer().addProcessor(
				JalneTorGame.getGameStage());
		Gdx.input.setInputProcessor(JalneTorGame.getGameInputMultiplexer());
		shaking = false;
		menuStage.reset();
		pauseMenu.reset();
		unlockScreen.resetPanels();
		// Scene2d draws children in the order they were added, so the unlock screen draws above
		// the menu stage, which draws above the pause menu.
		JalneTorGame.getGameStage().addActor(pauseMenu);
		JalneTorGame.getGameStage().addActor(menuStage);
		JalneTorGame.getGameStage().addActor(unlockScreen);

		if (!PlayerData.instance.isEndless()) {
			// The last score index is set to the map length unless gameMode is 4 and grazeCount
			// is 3 together.
			if (PlayerData.instance.getGameMode() != 4
					|| PlayerData.instance.getGrazeCount() != 3) {
				PlayerStats.instance.setLastScoreIndex(LevelLoader.mapData.length);
			}
			PlayerStats.instance.setScoreBonus(LevelLoader.totalReward());
			PlayerStats.instance.setChainCount(PlaneGroup.getPlane().getBattleState().getChainCount());

		}

		// The tutorial starts only in mode 0, when it has not been finished and the last fire
		// index is 0, which is also its value after PlayerData.reset.
		if (PlayerData.instance.gameMode == 0
				&& !TutorialLayer.tutorialFinished
				&& PlayerData.instance.getLastFireIndex() == 0) {
			TutorialLayer.getInstance().startTutorial();
		}
	}

	/**
	 * 参数未使用
	 */
	public void onBossPhase(int phase) {
		AudioManager.advanceTrack();
	}

	@Override
	public void dispose() {
		GameResources.release();
		menuStage.dispose();
		pauseMenu.dispose();
		unlockScreen.dispose();
		EffManager.dispose();
	}
}
