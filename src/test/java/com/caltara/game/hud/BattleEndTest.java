package com.caltara.game.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

import app.assets.LoadingActor;
import testsupport.Battle;

/** The ends of a battle: the win settled into the save, the revive offer, the lose screen. */
class BattleEndTest {

	private static int loading(String field) throws Exception {
		Field f = LoadingActor.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.getInt(null);
	}

	private static void killPlane() {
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
		UnlockScreenManager.instance.showPanelE();
		Battle.frames(600); // the bars, the stars and the count-up
		WinMenu win = UnlockScreenManager.instance.weaponPanel;
		win.handleContinue();
		if (win.hasParent())
			win.handleContinue(); // the first press only skipped the count-up
		assertFalse(win.hasParent());
		assertTrue(GameData.getJinBi() > coins, "the stage's coins");
		assertTrue(GameData.getGuanqiaStar(0) > stars, "the stars of the stage");
		assertEquals(1, loading("targetScreen"));
		assertEquals(1, loading("subScreen"));
	}

	@Test
	void aDeathWithALifeLeftOffersTheReviveAndWithNoneShowsTheLoseScreen() {
		Battle.start(0, 0);
		Battle.frames(120);
		PlayerData.instance.setMaxLives(1);
		killPlane();
		assertTrue(UnlockScreenManager.instance.revivePanel.hasParent(), "one life left: the offer");
		UnlockScreenManager.instance.revivePanel.revive();
		Battle.frames(120);
		assertFalse(PlaneGroup.getPlane().getBattleState().isDead());
		assertEquals(2, PlayerStats.instance.level, "the life buff");
		killPlane();
		assertFalse(UnlockScreenManager.instance.revivePanel.hasParent());
		assertTrue(UnlockScreenManager.instance.tipPanel.hasParent() && UnlockScreenManager.instance.tipPanel.isVisible(),
				"no life left: the lose screen");
	}

	@Test
	void theEndlessBattleLostUploadsItsScoreThroughTheService() {
		JalneTorGame.loopData_count = 5;
		Battle.endless();
		Battle.frames(120);
		JalneTorGame.isNetwork = true;
		PlayerStats.instance.addScore(1234);
		Battle.calls.clear();
		killPlane();
		// enemies still die while the plane goes down: the upload carries the score the battle ended with
		assertTrue(PlayerStats.instance.getScore() >= 1234);
		assertTrue(Battle.calls.stream().anyMatch(c -> c.startsWith("onUploadScore:" + PlayerStats.instance.getScore() + ",")), Battle.calls.toString());
	}
}
