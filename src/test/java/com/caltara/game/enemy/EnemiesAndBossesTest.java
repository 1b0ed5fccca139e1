/*
 * Drives battles on the headless game, frame by frame, through the Battle helper and checks them
 * through the shared singletons BattleStage.instance, PlayerStats.instance,
 * UnlockScreenManager.instance and GameScreen.instance. The tests force damage with
 * applyDamagePercent or damageAll, or keep the plane alive with its invincible flag and move it
 * under the nearest boss or enemy. They then wait for spawns, kills, boss phases or the win menu
 * within a fixed number of frames. Private state (the pickups list, SweepingBoss's phase and
 * state5) is read by reflection. The last test sets JalneTorGame's loop fields before the endless
 * battle starts, then asks a new Difficulty for waves.
 */
package com.caltara.game.enemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.badlogic.gdx.utils.Array;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.boss.EnemyBoss;
import com.caltara.game.boss.SweepingBoss;
import com.caltara.game.hud.UnlockScreenManager;
import com.caltara.game.hud.GameHud;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.message.IconButton;

import testsupport.Battle;
import control.GameController;
import testsupport.Headless;

/** Enemies and bosses of the level script, on the stages' own tables. */
class EnemiesAndBossesTest {

	/**
	 * Reads the private "pickups" Array of the menu stage's drops object by reflection and returns
	 * its size, so a test can compare the pickup count before and after kills.
	 */
	private static int drops() throws Exception {
		java.lang.reflect.Field f = GameScreen.instance.menuStage.drops.getClass().getDeclaredField("pickups");
		f.setAccessible(true);
		return ((Array<?>) f.get(GameScreen.instance.menuStage.drops)).size;
	}

	@Test
	void theFirstRowSpawnsBombersThatDieToPlayerDamageAndDrop() throws Exception {
		Battle.start(0, 0);
		// Runs at most 600 frames while the wave still counts as cleared, which ends as soon as
		// row 1 has spawned something.
		for (int i = 0; i < 600 && BattleStage.instance.isWaveCleared(); i++)
			Battle.frames(1);
		assertFalse(BattleStage.instance.isWaveCleared(), "row 1 of map0_0 spawns its bombers");
		int kills = PlayerStats.instance.bombCount;
		int dropped = drops();
		// the bomb's full damage on everything; bombers take none until they have flown in
		for (int i = 0; i < 600 && PlayerStats.instance.bombCount == kills; i++) {
			// The damage is applied every tenth frame rather than once, because bombers that have
			// not flown in take none; the loop stops when bombCount, used here as the kill count,
			// rises.
			if (i % 10 == 0)
				BattleStage.instance.applyDamagePercent(100);
			Battle.frames(1);
		}
		assertTrue(PlayerStats.instance.bombCount > kills, "the bombers die");
		assertTrue(drops() > dropped, "row 1 drops pickups (drop column 0)");
	}

	@Test
	void aBossRowWarnsEntersAttacksDiesAndEndsTheStage() {
		Battle.start(0, 13); // its last row is a boss
		boolean warned = false;
		EnemyBoss boss = null;
		// Up to 20000 frames; warned is OR-ed every frame, so a warning panel shown for only a few
		// frames still counts.
		for (int i = 0; i < 20000 && boss == null; i++) {
			Battle.frames(1);
			if (i % 20 == 0)
				BattleStage.instance.applyDamagePercent(100); // the rows before it
			warned |= UnlockScreenManager.instance.planeSelectPanel.isShowing();
			// findNearest(240, 600) is polled each frame, and the first time it returns an
			// EnemyBoss that boss is kept.
			if (BattleStage.instance.findNearest(240, 600) instanceof EnemyBoss)
				boss = (EnemyBoss) BattleStage.instance.findNearest(240, 600);
		}
		assertTrue(warned, "the warning comes first");
		assertTrue(boss != null, "then the boss");
		boolean attacked = false;
		for (int i = 0; i < 900 && !attacked; i++) {
			Battle.frames(1);
			// The boss counts as attacking once it is below y 700 and its weapon is active, both
			// in the same frame.
			attacked = boss.getY() < 700 && boss.weapon.isActive();
		}
		assertTrue(attacked, "it flies in and starts its patterns");
		// enough damage, again after its retreat at 70%, then the death blasts
		for (int i = 0; i < 3000 && boss.isVisible(); i++) {
			if (i % 30 == 0)
				BattleStage.instance.damageAll(1000000);
			Battle.frames(1);
		}
		assertFalse(boss.isVisible());
		// 400 frames are left for the death blasts before the wave may count as cleared and the
		// win menu is checked.
		Battle.frames(400);
		assertTrue(BattleStage.instance.isWaveCleared());
		assertTrue(UnlockScreenManager.instance.winMenu.hasParent(), "the last row done: the win screen");
	}

	/** A tap on a HUD button, the touch focus let go as the stage's own touch up does. */
	private static void tap(IconButton button) {
		Headless.press(button, 10, 10);
		// The first listener is released as the pressed one, and one frame then runs so the
		// button's work is done before the caller checks.
		button.getStage().removeTouchFocus(button.getListeners().first(), button, button, 0, 0);
		Battle.frames(1);
	}

	@Test
	void theBombClearsTheScreenTakesAQuarterOfABossAndWithNoneLeftOffersTheShop() {
		Battle.start(0, 0);
		PlaneGroup.getPlane().setFrozen(true); // holds its fire: only the bomb does damage
		// Two bombs: the first tap clears row 1, the second hits the boss, and the third finds
		// none left.
		GameData.setInitbombNum(2);
		Battle.frames(240); // row 1's bombers have flown in
		assertFalse(BattleStage.instance.isWaveCleared());
		GameHud hud = UnlockScreenManager.instance.baseLayer;
		tap(hud.bombButton);
		Battle.frames(1); // the dead leave the lists
		assertTrue(BattleStage.instance.isWaveCleared(), "everything on screen");
		// One of the two bombs has been used, so 2 becomes 1.
		assertEquals(1, GameData.getbombNum());

		Battle.frames(120); // its afterglow
		// The next line casts findNearest's result to EnemyBoss, so this call must leave a boss
		// nearest to (240, 600) or the cast fails.
		BattleStage.instance.spawnShot(0, 240, 0, 1);
		EnemyBoss boss = (EnemyBoss) BattleStage.instance.findNearest(240, 600);
		Battle.frames(300); // it flies in
		long life = boss.lifeTime;
		tap(hud.bombButton);
		// A bomb takes duration * 25 / 100 from lifeTime in integer arithmetic; for example, a
		// duration of 10000 takes 2500.
		assertEquals(life - boss.duration * 25 / 100, boss.lifeTime);

		tap(hud.bombButton);
		// With zero bombs, the tap opens superGiftDialog instead.
		assertTrue(UnlockScreenManager.instance.superGiftDialog.hasParent(), "none left: the shop's offer");
		UnlockScreenManager.instance.superGiftDialog.remove();
		// The dialog is taken off directly rather than closed, so its closing step is run by hand
		// for the tests that follow.
		GameController.resume(); // what closing it runs
	}

	@ParameterizedTest
	@ValueSource(ints = { 0, 1, 2, 3, 4 })
	void eachBossOfTheBossPanelRetreatsAttacksAndDiesToThePlanesBullets(int index) {
		// Each of the five boss-panel indexes, 0 to 4, gets its own fight, which ends when the win
		// menu shows or after 12000 frames.
		Battle.bossFight(index);
		EnemyBoss boss = null;
		for (int i = 0; i < 12000 && !UnlockScreenManager.instance.winMenu.hasParent(); i++) {
			// Invincibility is set again before every frame, so it holds whatever the battle does
			// to it.
			PlaneGroup.getPlane().getBattleState().invincible = true; // a player who dodges
			Battle.frames(1);
			if (BattleStage.instance.findNearest(240, 600) instanceof EnemyBoss) {
				boss = (EnemyBoss) BattleStage.instance.findNearest(240, 600);
				PlaneGroup.getPlane().setX(boss.getX()); // and stays under the boss
			}
		}
		// boss is the last EnemyBoss found; it must exist and must no longer be visible.
		assertTrue(boss != null && !boss.isVisible(), "the boss dies, past its retreat at 70%");
		assertTrue(UnlockScreenManager.instance.winMenu.hasParent(), "the win screen");
	}

	@Test
	void theSweepingBossKeepsItsLastStageAndMovesOnAfterEachMove() throws Exception {
		// Private fields read by reflection: the test treats phase 3 as the boss's last stage and
		// state5 reaching 3 as the start of a move.
		java.lang.reflect.Field phase = SweepingBoss.class.getDeclaredField("phase"), state = SweepingBoss.class.getDeclaredField("state5");
		phase.setAccessible(true);
		state.setAccessible(true);
		Battle.bossFight(3);
		SweepingBoss boss = null;
		int lastStageFrames = 0, moves = 0;
		// The loop stops after 2000 frames in the last stage or after 12000 frames in all.
		for (int i = 0; i < 12000 && lastStageFrames < 2000; i++) {
			PlaneGroup.getPlane().getBattleState().invincible = true;
			// The state is taken before the frame (-1 while no boss has been found), so a change
			// into state 3 is counted once, on the frame it happens.
			int before = boss == null ? -1 : state.getInt(boss);
			Battle.frames(1);
			if (boss == null && BattleStage.instance.findNearest(240, 600) instanceof SweepingBoss)
				boss = (SweepingBoss) BattleStage.instance.findNearest(240, 600);
			// Once lastStageFrames is above 0, this branch is never taken again, so the plane
			// stays at x 20 even if phase were to change later.
			if (boss != null && lastStageFrames == 0 && phase.getInt(boss) != 3) {
				PlaneGroup.getPlane().setX(boss.getX()); // under it until it retreats at 70%
			} else if (boss != null) {
				PlaneGroup.getPlane().setX(20); // then out of its way
				lastStageFrames++;
				if (before != 3 && state.getInt(boss) == 3)
					moves++;
			}
		}
		assertEquals(3, phase.getInt(boss), "still its last stage");
		assertTrue(moves >= 2, "it moves again after a move, " + moves);
	}

	@ParameterizedTest
	@ValueSource(ints = { 0, 1, 2 })
	void eachChallengeCardsBattleRunsToItsWinScreen(int card) {
		// Challenge cards 0, 1 and 2 each run until the win menu shows or 12000 frames pass.
		Battle.challenge(card);
		for (int i = 0; i < 12000 && !UnlockScreenManager.instance.winMenu.hasParent(); i++) {
			PlaneGroup.getPlane().getBattleState().invincible = true;
			Battle.frames(1);
			// A player who is always under the nearest enemy's x keeps hitting it, so each battle
			// can reach its end.
			if (BattleStage.instance.findNearest(240, 600) instanceof Enemy) // the player flies under the nearest enemy
				PlaneGroup.getPlane().setX(((Enemy) BattleStage.instance.findNearest(240, 600)).getX());
		}
		assertTrue(UnlockScreenManager.instance.winMenu.hasParent(), "the win screen");
	}

	@Test
	void theEndlessBattleGrowsItsBuffAndMakesTheNextWave() {
		// The loop values are set before Battle.endless and before the Difficulty below is made,
		// so both run with these numbers.
		JalneTorGame.loopData_init = 100;
		JalneTorGame.loopData_s = 1;
		JalneTorGame.loopData_l = 10;
		JalneTorGame.loopData_count = 5;
		JalneTorGame.loopData_addbuff = 0.1f;
		Battle.endless();
		Difficulty endless = new Difficulty(true);
		// The value before any ticks; after ten advance() calls it must be higher, as the loop's
		// 0.1 buff adds up.
		int before = endless.computeValue();
		// The first wave is taken and thrown away; the second, taken after the ticks, is the one
		// checked.
		endless.nextPatterns();
		for (int i = 0; i < 10; i++)
			endless.advance();
		int[][] wave = endless.nextPatterns();
		assertEquals(8, wave.length);
		assertEquals(13, wave[7].length);
		assertEquals(2, Difficulty.getLoopIndex());
		assertTrue(endless.computeValue() > before, "the buff grows with the ticks");
	}
}
