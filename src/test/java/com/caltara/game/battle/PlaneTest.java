/*
 * Tests the player's plane inside a started battle: drag control across a control lock, a weapon
 * pickup, the HUD's shield against enemy bullets, ramming and visibility between stages. Helpers
 * place an enemy bullet on the plane, tap HUD buttons and fire raw touch events at the plane's
 * group, and every test advances time only through Battle.frames.
 */
package com.caltara.game.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.state.BattleState;
import com.caltara.game.bullet.Bullet;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.effect.PickupType;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.hud.GameHud;
import com.caltara.game.hud.UnlockScreenManager;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialLayer;
import testsupport.Battle;
import control.GameController;
import testsupport.Headless;

/** The player's plane in a battle: its weapon level, the HUD's shield, enemy bullets and ramming. */
class PlaneTest {

	/**
	 * The highest zOrder among the plane's live shots, 0 when none are out; tests compare it
	 * before and after a pickup as the weapon's strength.
	 */
	private static int strongestShot() {
		int most = 0;
		for (Object shot : PlaneGroup.getPlane().sparkles.effects)
			most = Math.max(most, ((EffectSprite) shot).zOrder);
		return most;
	}

	/** An enemy bullet standing on the plane, as SmallEnemy fires them. */
	private static Bullet bulletOnPlane() {
		PetActor plane = PlaneGroup.getPlane();
		Bullet bullet = plane.sparkles.obtainBullet();
		// The bullet starts 10 units left of and below the plane's corner, so it overlaps the
		// plane on the next frame; the shield test expects it to cost 50 HP.
		bullet.configure(50, 270, 0, 0, 0, 84, 0, plane.getX() - 10, plane.getY() - 10, 0, 100);
		plane.sparkles.addBullet(bullet);
		return bullet;
	}

	/** A tap on a HUD button; the touch focus a stage keeps until its own touch up is let go. */
	private static void tap(Actor button) {
		Headless.press(button, 10, 10);
		// Headless.press leaves the touch focus on the button; dropping it the way a touch up
		// would lets the next tap on the same button start fresh.
		button.getStage().removeTouchFocus(button.getListeners().first(), button, button, 0, 0);
		Battle.frames(1); // the button runs its action on the next act
	}

	/** A touch event of the given type at stage point (x, y) on the plane's group, pointer 0. */
	private static void touch(InputEvent.Type type, float x, float y) {
		// The event goes to the plane's parent group, the actor that holds the drag handling.
		Actor group = PlaneGroup.getPlane().getParent();
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(group.getStage());
		event.setStageX(x);
		event.setStageY(y);
		// fire delivers the event to the group and its ancestors, without the stage's hit test, at
		// the given stage coordinates.
		group.fire(event);
	}

	@Test
	void aDragGoingOnThroughAControlLockMovesThePlaneOnlyByTheTravelAfterIt() {
		Battle.start(0, 0);
		Battle.frames(240);
		BattleState state = PlaneGroup.getPlane().getBattleState();
		touch(InputEvent.Type.touchDown, 100, 100);
		state.setControlEnabled(false); // as a boss's entry locks it
		touch(InputEvent.Type.touchDragged, 200, 100);
		state.setControlEnabled(true);
		// The 100-unit drag made while control was off must never be applied afterwards: the
		// 10-unit drag after re-enabling moves the plane exactly 10.
		float x = PlaneGroup.getPlane().getX();
		touch(InputEvent.Type.touchDragged, 210, 100);
		assertEquals(x + 10, PlaneGroup.getPlane().getX(), 0.01f);
	}

	@Test
	void aWeaponPickupRaisesTheWeaponLevel() {
		Battle.start(0, 0);
		Battle.frames(240);
		int before = strongestShot();
		PetActor plane = PlaneGroup.getPlane();
		// The pickup appears on the plane's own position, so it is collected without any movement.
		GameScreen.instance.menuStage.drops.spawnPickup(PickupType.bulletlv2, 3, plane.getX(), plane.getY());
		// Four seconds for the pickup to be taken and for new volleys at the higher level to be
		// fired.
		Battle.frames(240);
		assertTrue(strongestShot() > before, "the next row of the bullet table: " + before + " -> " + strongestShot());
	}

	@Test
	void theShieldAbsorbsABulletThatOtherwiseTakesHpAndWithNoneLeftOffersTheShop() {
		Battle.start(0, 0);
		Battle.frames(120);
		BattleState state = PlaneGroup.getPlane().getBattleState();
		int hp = state.getHp();
		bulletOnPlane();
		Battle.frames(1);
		// Without a shield the bullet takes 50 HP.
		assertEquals(hp - 50, state.getHp());
		Battle.frames(100); // the blinking after a hit

		TutorialLayer.huDunLessonDone = true; // a save past the shield lesson
		// One shield: the first tap uses it and leaves 0, the second tap finds none.
		GameData.setInithudunNum(1);
		GameHud hud = UnlockScreenManager.instance.baseLayer;
		tap(hud.shieldButton);
		assertEquals(0, GameData.gethudunNum());
		hp = state.getHp();
		Bullet bullet = bulletOnPlane();
		Battle.frames(1);
		// With the shield up the same kind of bullet costs nothing.
		assertEquals(hp, state.getHp());
		assertFalse(bullet.flipped, "absorbed");

		tap(hud.shieldButton);
		// With no shield left, the tap opens the shop's dialog and the battle is paused under it.
		assertTrue(UnlockScreenManager.instance.superGiftDialog.hasParent() && GameScreen.paused, "none left: the shop's offer over the paused battle");
		// GameScreen.paused is static, so the dialog is removed and resume run by hand to keep the
		// paused state out of later tests.
		UnlockScreenManager.instance.superGiftDialog.remove();
		GameController.resume(); // what closing it runs
	}

	@Test
	void rammingABomberCostsAQuarterOfTheHp() {
		Battle.start(0, 0);
		BattleState state = PlaneGroup.getPlane().getBattleState();
		PlaneGroup.getPlane().setFrozen(true); // holds its fire, so the bomber lives to be rammed
		// Up to 1200 frames, stopping once HP has fallen to 80% of max or below; while a row is on
		// screen, each frame the plane is moved onto the enemy nearest (240, 600).
		for (int i = 0; i < 1200 && state.getHp() > state.getMaxHp() * 80 / 100; i++) {
			if (!BattleStage.instance.isWaveCleared()) {
				Actor bomber = BattleStage.instance.findNearest(240, 600);
				PlaneGroup.getPlane().setPosition(bomber.getX(), bomber.getY());
			}
			Battle.frames(1);
		}
		// With max 1000 the bound is 1000 - 1000 * 25 / 100 = 750; integer division rounds the
		// quarter down.
		assertTrue(state.getHp() <= state.getMaxHp() - state.getMaxHp() * 25 / 100, "hp " + state.getHp() + " of " + state.getMaxHp());
	}

	@Test
	void theNextBattleShowsThePlaneThatTheLastStagesEndHid() {
		Battle.start(0, 0);
		PlaneGroup.getPlane().setVisible(false); // as RoundPlayer does once the last row is done
		// Starting the next stage has to show the plane again after the previous stage's end hid
		// it.
		Battle.start(0, 1);
		Battle.frames(120);
		assertTrue(PlaneGroup.getPlane().isVisible());
	}
}
