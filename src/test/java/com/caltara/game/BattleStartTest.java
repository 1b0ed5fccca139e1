/*
 * Drives a whole battle frame by frame on a headless stage: Battle.start sets up stage 0 of mode
 * 0, and stage.act in 1/60 s steps moves the plane, spawns the map's rows and fires bullets. The
 * pause test records the nearest enemy's position, steps 30 paused frames and then 30 frames after
 * resume, showing that GameController's flags freeze the world and release it again.
 */
package com.caltara.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import com.jalnetor.main.JalneTorGame;
import control.GameController;
import testsupport.Battle;

/**
 * A stage started the way LevelPreview starts it (PlayerData filled, LevelConfig loaded, screen 2)
 * builds the battle world: the plane flies in, the first rows of the stage's map spawn enemies,
 * and the pause dialog stops the world until resume.
 */
class BattleStartTest {

	@Test
	void aStartedStageFliesThePlaneInSpawnsItsRowsAndPauses() {
		// What LevelPreview.applyStageData sets for the first stage of mode 0, then screen 2.
		Battle.start(0, 0);
		Stage stage = JalneTorGame.getGameStage();

		// 120 frames, two seconds of game time, after which the fly-in must have ended at (240,
		// 200).
		for (int i = 0; i < 120; i++) {
			stage.act(1 / 60f);
		}
		assertEquals(240, PlaneGroup.getPlane().getX(), 0.01f);
		assertEquals(200, PlaneGroup.getPlane().getY(), 0.01f);
		// At most 300 more frames, stopping on the first frame a row is on screen.
		for (int i = 0; i < 300 && BattleStage.instance.isWaveCleared(); i++) {
			stage.act(1 / 60f);
		}
		assertFalse(BattleStage.instance.isWaveCleared(), "the first row of map0_0 spawns its enemies");

		GameController.showPauseMenu();
		assertTrue(GameController.dialog.isActive());
		// Both coordinates go into one string so a single equality checks that nothing moved.
		String before = BattleStage.instance.findNearest(240, 200).getX() + "," + BattleStage.instance.findNearest(240, 200).getY();
		for (int i = 0; i < 30; i++) {
			stage.act(1 / 60f);
		}
		assertEquals(before, BattleStage.instance.findNearest(240, 200).getX() + "," + BattleStage.instance.findNearest(240, 200).getY());
		GameController.resume();
		for (int i = 0; i < 30; i++) {
			stage.act(1 / 60f);
		}
		assertNotEquals(before, BattleStage.instance.findNearest(240, 200).getX() + "," + BattleStage.instance.findNearest(240, 200).getY());
	}

	@Test
	void thePlanesBulletsCarryItsAttack() {
		Battle.start(0, 0);
		Stage stage = JalneTorGame.getGameStage();
		// Four seconds, so the plane has flown in and fired several volleys.
		for (int i = 0; i < 240; i++) {
			stage.act(1 / 60f);
		}
		Array<EffectSprite> shots = PlaneGroup.getPlane().sparkles.effects;
		assertFalse(shots.isEmpty(), "the plane fires without input");
		// A shot's zOrder is read as its damage here, as strongestShot in PlaneTest also reads it.
		assertTrue(shots.first().zOrder > 0, "its bullets deal damage");
	}
}
