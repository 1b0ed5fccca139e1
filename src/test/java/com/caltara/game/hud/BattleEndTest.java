/*
 * Plays the ends of a battle: a won stage settled into the save and the screen it hands over to, a
 * try-out stage's win, the tutorial's last win, the revive offer, the lose screen with its delayed
 * plane offer, and the endless score upload. Each test starts a battle, forces the ending through
 * PlayerStats or BattleState, and steps Battle.frames until the menus have run their animations.
 */
package com.caltara.game.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.caltara.assets.MenuRes;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.main.JalneTorGame;

import app.assets.LoadingActor;
import app.prefs.SaveManager;
import testsupport.Battle;

/** The ends of a battle: the win settled into the save, the revive offer, the lose screen. */
class BattleEndTest {

	/**
	 * Reads a private static int of LoadingActor by reflection, to see which screen a win sends
	 * the game to.
	 */
	private static int loading(String field) throws Exception {
		Field f = LoadingActor.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.getInt(null);
	}

	private static void killPlane() {
		// A change far larger than any plane's HP, so the plane dies from whatever HP it has.
		PlaneGroup.getPlane().getBattleState().changeHp(-1000000);
		Battle.frames(70); // the explosion, then the offer or the lose screen
	}

	@Test
	void aWonStageSettlesStarsAndCoinsIntoTheSaveAndGoesToTheLevelMap() throws Exception {
		Battle.start(0, 0);
		Battle.frames(120);
		PlayerStats.instance.setBossHitCount(PlayerStats.instance.lastScoreIndex); // every row done
		int coins = GameData.getJinBi();
		int stars = GameData.getGuanqiaStar(0);
		UnlockScreenManager.instance.showWinMenu();
		Battle.frames(600); // the bars, the stars and the count-up
		WinMenu win = UnlockScreenManager.instance.winMenu;
		win.handleContinue();
		if (win.hasParent())
			win.handleContinue(); // the first press only skipped the count-up
		assertFalse(win.hasParent());
		assertTrue(GameData.getJinBi() > coins, "the stage's coins");
		assertTrue(GameData.getGuanqiaStar(0) > stars, "the stars of the stage");
		// tongguanHp of stage 0 must come out as a percentage in 1 to 100.
		int best = GameData.dataGuanqia.get(0).tongguanHp;
		assertTrue(best > 0 && best <= 100, "the best HP in percent, as the stage's HP goal: " + best);
		// targetScreen and subScreen both 1 is what the test name calls going to the level map.
		assertEquals(1, loading("targetScreen"));
		assertEquals(1, loading("subScreen"));
	}

	@Test
	void aWonTryOutStageClearsItsOfferFlagAndShowsTheTriedItem() {
		JalneTorGame.ZhuangBeiBox = 0;
		Battle.start(0, 5);
		Battle.frames(120);
		PlayerData.instance.setTryOn(true); // as LevelPreview sets stage 1-6's row: slot 1, the wingman
		PlayerData.instance.setTryOnType(0);
		PlayerData.instance.setTryOnId(1);
		// The one-time offer flag for slot 1, which the win must clear.
		GameData.isOpenTryOn[1] = true;
		PlayerStats.instance.setBossHitCount(PlayerStats.instance.lastScoreIndex);
		UnlockScreenManager.instance.showWinMenu();
		Battle.frames(600);
		assertFalse(GameData.isOpenTryOn[1], "offered once");
		assertTrue(UnlockScreenManager.instance.weaponUnlock.hasParent());
		assertSame(MenuRes.iconRegions[1][3], UnlockScreenManager.instance.weaponUnlock.weaponRegion, "the slot's item, not the plane's row");
	}

	@Test
	void theTutorialStagesWinEndsTheTutorialWhenItsRewardBoxCloses() {
		Battle.start(0, 0);
		TutorialLayer.tutorialFinished = false; // a fresh save, at the tutorial's last battle step
		// Step 18 is the tutorial's last battle step, as the comment above says; the win moves it
		// to 19.
		TutorialLayer.getInstance().setStep(18);
		Battle.frames(120);
		PlayerStats.instance.setBossHitCount(PlayerStats.instance.lastScoreIndex);
		UnlockScreenManager.instance.showWinMenu();
		Battle.frames(600);
		WinMenu win = UnlockScreenManager.instance.winMenu;
		win.handleContinue();
		// A second press only when the first one skipped the count-up and left the step at 18.
		if (TutorialLayer.getInstance().isStep(18))
			win.handleContinue();
		assertTrue(TutorialLayer.getInstance().isStep(19), "the tutorial's reward box");
		Battle.frames(60);
		// The reward box is the win menu's newest child, hence peek.
		RewardBox box = (RewardBox) win.getChildren().peek();
		// The touch lands at the centre of a 480 by 800 stage.
		testsupport.Headless.press(box, 240, 400);
		assertTrue(TutorialLayer.tutorialFinished);
		// Cleared in memory only, so the assertion after loadGame shows the flag came back from
		// the save.
		TutorialLayer.tutorialFinished = false;
		SaveManager.instance.loadGame();
		assertTrue(TutorialLayer.tutorialFinished, "kept in the save: later stages play without it");
	}

	@Test
	void aDeathWithALifeLeftOffersTheReviveAndWithNoneShowsTheLoseScreen() {
		Battle.start(0, 0);
		Battle.frames(120);
		// One life: the first death offers the revive, the second finds none left.
		PlayerData.instance.setMaxLives(1);
		killPlane();
		assertTrue(UnlockScreenManager.instance.revivePanel.hasParent(), "one life left: the offer");
		UnlockScreenManager.instance.revivePanel.revive();
		Battle.frames(120);
		assertFalse(PlaneGroup.getPlane().getBattleState().isDead());
		assertEquals(2, PlayerStats.instance.level, "the life buff");
		killPlane();
		// After the second death the revive offer must not appear again.
		assertFalse(UnlockScreenManager.instance.revivePanel.hasParent());
		assertTrue(UnlockScreenManager.instance.loseMenu.hasParent() && UnlockScreenManager.instance.loseMenu.isVisible(),
				"no life left: the lose screen");
	}

	@Test
	void aDeclinedReviveStaysLostWhileTheRoundWouldEnd() {
		JalneTorGame.mishuOpen = 1; // the plane offer off (its own case follows it from a fresh lose screen)
		Battle.start(0, 0); // the save is read
		int stage = GameData.getGuanqia(); // the newest: a win would open the next
		Battle.start(0, stage);
		Battle.frames(120);
		PlayerData.instance.setMaxLives(1);
		killPlane();
		UnlockScreenManager.instance.revivePanel.decline();
		Battle.frames(10000); // longer than the stage's rows take
		assertTrue(UnlockScreenManager.instance.loseMenu.hasParent(), "the lose screen");
		assertFalse(UnlockScreenManager.instance.winMenu.hasParent(), "no win screen");
		assertEquals(1, GameData.getGuanqiaStar(stage), "no star");
		// The unlocked stage count is unchanged, so the lost stage did not open the next one.
		assertEquals(stage, GameData.getGuanqia(), "the next stage still locked");
	}

	@Test
	void aLostStageOffersTheNextPlaneASecondLater() {
		JalneTorGame.mishuOpen = 0; // the offer's server switch on
		Battle.start(0, 0);
		Battle.frames(120);
		// No lives, so the death leads straight to the lose screen.
		PlayerData.instance.setMaxLives(0);
		killPlane();
		LoseMenu lose = UnlockScreenManager.instance.loseMenu;
		assertTrue(lose.isVisible() && lose.secretaryPanel == null, "the lose screen, no offer yet");
		// 70 frames, a little over a second, after which the plane offer has been added.
		Battle.frames(70);
		assertTrue(lose.secretaryPanel != null && lose.secretaryPanel.hasParent(), "the plane offer");
		// The lose screen accepts touches again once the offer is on it.
		assertEquals(Touchable.enabled, lose.getTouchable());
	}

	@Test
	void theEndlessBattleLostUploadsItsScoreThroughTheService() {
		JalneTorGame.loopData_count = 5;
		Battle.endless();
		Battle.frames(120);
		// Set so the upload goes through the service the calls list records.
		JalneTorGame.isNetwork = true;
		PlayerStats.instance.addScore(1234);
		// Emptied so only calls made by this death are looked at.
		Battle.calls.clear();
		killPlane();
		// enemies still die while the plane goes down: the upload carries the score the battle ended with
		assertTrue(PlayerStats.instance.getScore() >= 1234);
		// The recorded call starts with the score, then a comma before its other arguments.
		assertTrue(Battle.calls.stream().anyMatch(c -> c.startsWith("onUploadScore:" + PlayerStats.instance.getScore() + ",")), Battle.calls.toString());
	}
}
