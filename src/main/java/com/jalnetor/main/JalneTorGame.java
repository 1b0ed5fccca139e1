/*
 * Runs the app through libGDX's Game. create builds the shared game stage and the loading stage on
 * one batch, routes input through a multiplexer and starts the first load. render counts down the
 * touch block, recovers stamina, then draws the current screen with the loading stage on top. The
 * load hooks follow a load's phases: initScreenMenu, finishLoad, finishLoadInItData, then
 * setGameSCREEN. Most state is static, so screens reach it without a reference.
 */
package com.jalnetor.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.caltara.game.GameScreen;
import com.jalnetor.game.service.RawDataVO;

import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;

import app.assets.LoadingActor;
import app.prefs.SaveManager;
import app.util.ScreenSize;

/**
 * The application. It owns the game stage that every screen draws, the loading stage above it and
 * the input, holds the platform services and the server switches, and switches the screens as
 * LoadingActor drives them: screen 0 the logo screen, 1 the menu, 2 the battle.
 */
public class JalneTorGame extends Game {
	public static JalneTorGame jalneTor;
	public static IStatisticsService statisticsService;
	public static Preferences config;
	public static Stage stage_Loading;
	private static Stage gameStage;
	private static InputMultiplexer gameInputMultiplexer;

	/** One button at a time: set while a button's action runs. */
	public static boolean isTouchBotton;
	/** Frames during which buttons stay blocked; counted down each frame. */
	public static int touchTime_wait;
	/** The screen that runs: 0 logo, 1 menu, 2 battle. */
	public static int GAME_state;

	// server switches 1-28 (ServiceToGameData.setCsIndex, SaveManager.saveSwitches)
	public static int openDuanxin, openWeixin, openZhifubao, close15;
	public static int yijianzhuangbei0, yijianzhuangbei1, yijianzhuangbei2, yijianzhuangbei3;
	public static int isNewLife_tryon, goumaifeiji, zhanlipinVip, closeZiyuan, tryOnItem, tryOnPlane;
	public static int guanqiaInfo, zhandoulibuzu, zhandoushibai, diyuzhandouli, gameWinZhanlipinOpen;
	public static int gameNewLifeVipMenuShowOrSDK, goumaiType, planeBox, ZhuangBeiBox, FanLiBox;
	public static int buyTiliType, newLifeType, zhuangbeiType, mishuOpen;

	public static boolean isDrawRMB, isNetwork, isNew, isZuanshi;
	public static int newLifeCount, loopData_s, loopData_l, loopData_count, loopData_init;
	public static float loopData_addbuff;
	/** Base of the endless mode's growth; the server sends only the step (loopData_addbuff). */
	public static float loopData_buff = 1f;
	public static RawDataVO rawDataVo;

	public SendListener slistener;
	public LogoScreen logoS;

	public JalneTorGame(IStatisticsService statisticsService, SendListener slistener) {
		JalneTorGame.statisticsService = statisticsService;
		this.slistener = slistener;
	}

	public static Stage getGameStage() {
		// Created lazily, so other code can reach the stage before create runs; its 480 by 800
		// world is stretched to the window.
		if (gameStage == null)
			gameStage = new Stage(new StretchViewport(480, 800));
		return gameStage;
	}

	public static InputMultiplexer getGameInputMultiplexer() {
		if (gameInputMultiplexer == null)
			gameInputMultiplexer = new InputMultiplexer();
		return gameInputMultiplexer;
	}

	@Override
	public void create() {
		jalneTor = this;
		GAME_state = 0;
		// The preferences name is the key stored on disk, so renaming it loses the stored config.
		config = Gdx.app.getPreferences("StormPlaneX2config");
		// It shares the game stage's batch, so both stages draw with one SpriteBatch; it is never
		// added to the multiplexer, so it takes no touches.
		stage_Loading = new Stage(new StretchViewport(480, 800), getGameStage().getBatch());
		// Cleared first, so a second create does not leave a stale stage in the multiplexer.
		getGameInputMultiplexer().clear();
		getGameInputMultiplexer().addProcessor(getGameStage());
		Gdx.input.setInputProcessor(getGameInputMultiplexer());
		logoS = new LogoScreen();
		setScreen(logoS);
		// the first load reads the tables and the shared assets; logoS.start() follows it
		LoadingActor.ensureInstance();
		LoadingActor.instance.setLogoMode(true);
		LoadingActor.instance.startLoading(0, 0);
	}

	@Override
	public void render() {
		// Counts down one per frame, so the block lasts touchTime_wait frames: 30 frames is half a
		// second at 60 fps.
		if (touchTime_wait > 0)
			touchTime_wait--;
		ScreenSize.counter++;
		// Saves only on frames where recoverTiLi returns true, not on every frame.
		if (SaveManager.instance.recoverTiLi())
			SaveManager.instance.saveGame();
		// super.render draws the current screen first; the loading stage is drawn after it, so it
		// stays on top.
		super.render();
		stage_Loading.act(Gdx.graphics.getDeltaTime());
		// Applies the loading viewport, since the screen may have left another viewport active.
		stage_Loading.getViewport().apply();
		stage_Loading.draw();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Both stages take the new size, and true centres each camera on the 480 by 800 world.
		getGameStage().getViewport().update(width, height, true);
		stage_Loading.getViewport().update(width, height, true);
	}

	/** A load begins: the target screen queues its assets. */
	public void initScreenMenu(int targetScreen) {
		// Only targets 1 and 2 queue anything; target 0 needs nothing here.
		if (targetScreen == 1)
			MenuRes.loadBaseAssets();
		if (targetScreen == 2) {
			// the battle: its screen, world and panels; its assets join the queue
			GameScreen.paused = false; // a lost battle left it stopped
			// GameScreen's constructor has to set GameScreen.instance, since the new object is not
			// kept here.
			if (GameScreen.instance == null)
				new GameScreen();
			GameScreen.instance.show2();
		}
	}

	/** The queued assets are loaded: the target screen builds from them. */
	public void finishLoad(int targetScreen, int subScreen) {
		if (targetScreen == 1) {
			// The menu screen is built once and then reused, while init runs on every menu load.
			MenuRes.loadAllAssets();
			(MainScreen.instance != null ? MainScreen.instance : new MainScreen()).init();
		}
		if (targetScreen == 2)
			GameScreen.instance.hideOverlay();
	}

	/** Just before the target screen shows: it sets up its data and panels. */
	public void finishLoadInItData(int targetScreen, int subScreen) {
	}

	/** Shows the target screen; subScreen says which part of it opens. */
	public void setGameSCREEN(int targetScreen, int subScreen) {
		// Set before the switch, so render and SendFinish see the new screen at once.
		GAME_state = targetScreen;
		if (targetScreen == 1) {
			// setScreen comes before enter, so the menu's show runs before the chosen part opens.
			setScreen(MainScreen.instance);
			MainScreen.instance.enter(subScreen);
		}
		if (targetScreen == 2)
			setScreen(GameScreen.instance);
	}

	/** Releases the screen that was left. */
	public void disScreen(int previousScreen) {
	}
}
