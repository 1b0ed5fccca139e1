/*
 * Buys each real-money offer through the menu button that sells it, with a BillingStandIn that
 * records every pay code requested and answers paid or unpaid as told. All tests share one started
 * game. Every purchase is done twice: once unpaid, to get the pay code and show that nothing was
 * granted or saved, then once paid, to check the grant and the saved pref. After each test the
 * billing goes back to unpaid and any exception from the game fails the test.
 */
package com.jalnetor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Headless.failure;
import static testsupport.Headless.find;
import static testsupport.Headless.run;
import static testsupport.Headless.waitFor;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.caltara.menu.MainScreen;
import com.caltara.shop.PlaneShowcase;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.ServiceToGameData;

import app.prefs.PrefsStore;
import testsupport.Headless;

/**
 * Real-money offers bought through the menu's own buttons: each asks the billing stand-in for its
 * pay code; unpaid grants and saves nothing, paid grants what the code names and saves it.
 */
class PurchaseTest {

	@TempDir
	static Path prefs;
	static final BillingStandIn billing = new BillingStandIn();

	@BeforeAll
	static void start() throws Exception {
		ServiceToGameData.isServiceUpDataGameData_finish = true; // the server's game data, as issue 7's start sets it
		// A stub statistics service stands in for the network bridge, so none of these purchases
		// reach a server.
		Headless.startGame(Headless.stub(IStatisticsService.class), billing, prefs);
		Headless.toMenu();
		run(Headless::closeStartPopUps);
	}

	@AfterEach
	void unpaidAgain() {
		BillingStandIn.answerPaid(false);
		// failure holds an exception the game threw on its own thread, which an assertion here
		// would not otherwise see.
		assertTrue(failure == null, () -> "the game threw: " + failure);
	}

	@AfterAll
	static void stop() throws Exception {
		Headless.stop();
	}

	@Test
	void goldPack() throws Exception {
		Actor button = open(9, MainScreen.instance.goldShopPanel, "PayClickListener");
		int gold = GameData.getJinBi();
		int code = buyUnpaid(button);
		// Gold packs ask for codes 11 to 14.
		assertTrue(code >= 11 && code <= 14, "gold pack code " + code);
		assertEquals(gold, GameData.getJinBi());
		buyPaid(button, code);
		// The pack is looked up from the top: code 14 is entry 0 of dataJinbi and code 11 is entry
		// 3.
		assertEquals(gold + GameData.dataJinbi.get(14 - code).num[0], GameData.getJinBi());
		// The new balance has to be saved as well as granted.
		assertEquals(GameData.getJinBi(), PrefsStore.getInt("金币", -1));
	}

	@Test
	void diamondPack() throws Exception {
		Actor button = open(10, MainScreen.instance.zuanshiMenu, "PurchaseClickListener");
		int diamonds = GameData.getZuanShi();
		int code = buyUnpaid(button);
		// Diamond packs ask for codes 7 to 10, and dataZuanshi.get(10 - code) maps 10 to entry 0
		// and 7 to entry 3.
		assertTrue(code >= 7 && code <= 10, "diamond pack code " + code);
		assertEquals(diamonds, GameData.getZuanShi());
		buyPaid(button, code);
		assertEquals(diamonds + GameData.dataZuanshi.get(10 - code).num[0], GameData.getZuanShi());
		assertEquals(GameData.getZuanShi(), PrefsStore.getInt("钻石", -1));
	}

	@Test
	void vipLevel() throws Exception {
		Actor button = open(39, MainScreen.instance.vipDialog, "VipBuyListener");
		int level = GameData.vipLv;
		// The VIP code is the current level plus 4. For example, level 2 asks for code 6, and a
		// paid answer raises the level to 3.
		assertEquals(level + 4, buyUnpaid(button));
		assertEquals(level, GameData.vipLv);
		buyPaid(button, level + 4);
		assertEquals(level + 1, GameData.vipLv);
		assertEquals(level + 1, PrefsStore.getInt("vip等级", -1));
	}

	@Test
	void plane() throws Exception {
		// The showcase's selection is set before the dialog opens, so the buy button is for plane
		// 1.
		run(() -> PlaneShowcase.selectedIndex = 1);
		Actor button = open(51, MainScreen.instance.planeUnlockDialog, "BuyPlaneListener");
		assertEquals(16, buyUnpaid(button));
		assertFalse(GameData.dataFeiji.get(1).yongyou);
		buyPaid(button, 16);
		assertTrue(GameData.dataFeiji.get(1).yongyou);
		// Buying the plane also makes it the current plane.
		assertEquals(1, GameData.feijiID);
		assertTrue(PrefsStore.getBoolean("飞机拥有1", false));
	}

	/** Opens pop-up id and finds the button of panel that holds a listener of the named class. */
	static Actor open(int id, Group panel, String listener) throws Exception {
		run(() -> MainScreen.instance.showPanel(id));
		Actor button = run(() -> find(panel, listener));
		assertNotNull(button, listener + " in panel " + id);
		return button;
	}

	/** The code the button asks for, answered unpaid: nothing is saved. */
	static int buyUnpaid(Actor button) throws Exception {
		// GameData.ram must not change during an unpaid purchase, which this test reads as nothing
		// having been saved.
		long saves = GameData.ram;
		int code = click(button);
		assertEquals(saves, GameData.ram, "saved after an unpaid purchase");
		return code;
	}

	static void buyPaid(Actor button, int code) throws Exception {
		BillingStandIn.answerPaid(true);
		assertEquals(code, click(button));
	}

	/** Presses and lifts the button once the previous press has run out; returns the pay code it asked for. */
	static int click(Actor button) throws Exception {
		// A new press only counts once the previous one's wait has counted down and the button is
		// no longer held.
		waitFor(() -> JalneTorGame.touchTime_wait <= 0 && !JalneTorGame.isTouchBotton, "the previous press to run out");
		int asked = billing.requests.size();
		// The press is made on the render thread. The billing request is expected to be recorded
		// by the time this step returns, since it is counted right after.
		run(() -> {
			Vector2 at = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
			Headless.press(button, at.x, at.y);
		});
		assertEquals(asked + 1, billing.requests.size(), "requests to the billing");
		// The code asked for is the entry added by this press, found at the old request count.
		return billing.requests.get(asked);
	}
}
