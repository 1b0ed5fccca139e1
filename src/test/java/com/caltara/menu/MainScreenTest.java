package com.caltara.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Headless.failure;
import static testsupport.Headless.run;
import static testsupport.Headless.tap;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.caltara.shop.PurchaseDialog;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;

import testsupport.Headless;

/** The menu reached from the real start on the headless backend, driven by touches on the game's input. */
class MainScreenTest {

	@TempDir
	static Path prefs;

	@BeforeAll
	static void start() throws Exception {
		ServiceToGameData.isServiceUpDataGameData_finish = true; // the server's game data, as issue 7's start sets it
		Headless.startGame(Headless.stub(IStatisticsService.class), null, prefs);
		// after the first load a fresh save plays the intro; skipping it starts the menu load
		Headless.toMenu();
	}

	@AfterAll
	static void stop() throws Exception {
		run(() -> JalneTorGame.getGameStage().clear()); // the stage is static: later tests' games start on it
		Headless.stop();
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
		});
		assertEquals(-1, MainScreen.lastPanelId);

		tap(45, 733); // settings
		assertEquals(5, MainScreen.currentPanelId);
		assertTrue(menu.settingsPanel.hasParent());
		run(() -> menu.switchPanel(5, -1));
		assertTrue(!menu.settingsPanel.hasParent() && MainScreen.lastPanelId == -1);

		tap(115, 733); // achievements: the home pair gives way to screen 6
		assertEquals(6, MainScreen.lastPanelId);
		assertTrue(menu.achievementPanel.hasParent() && menu.groundLightPanel.hasParent() && !menu.mainMenuPanel.hasParent());
		tap(185, 733); // feedback and gift codes
		assertEquals(35, MainScreen.lastPanelId);
		assertTrue(menu.giftRedeemPanel.hasParent() && !menu.achievementPanel.hasParent());
		tap(410, 729); // treasure hunt
		assertEquals(34, MainScreen.lastPanelId);
		assertTrue(menu.treasurePanel.hasParent() && !menu.giftRedeemPanel.hasParent());
		tap(316, 775); // gold shop
		assertEquals(9, MainScreen.currentPanelId);
		assertTrue(menu.goldShopPanel.hasParent());

		run(() -> JalneTorGame.getGameInputMultiplexer().keyDown(Keys.BACK));
		assertEquals(52, MainScreen.currentPanelId);
		assertEquals(5, PurchaseDialog.shopType);
		assertTrue(failure == null, () -> "the game threw: " + failure);
	}

	@Test
	void eachScreensBottomBarDrawsItsButtonsAboveItsOwnImages() throws Exception {
		MainScreen menu = MainScreen.instance;
		for (Group bar : new Group[] { menu.mainMenuPanel, menu.bottomMenu, menu.groundLightPanel, menu.battleBottomPanel, menu.boxPanel, menu.battleFooter,
				menu.pulsingBanner, menu.battleStartPanel, menu.guideBanner, menu.pulsingBannerGroup, menu.guidePanel, menu.animatedBanner, menu.tutorialPanel }) {
			List<Object> all = run(() -> drawn(bar)), children = new ArrayList<>();
			for (Actor child : bar.getChildren())
				if (child.isVisible())
					children.addAll(run(() -> drawn(child)));
			assertTrue(all.size() > children.size() && !children.isEmpty());
			assertEquals(children, all.subList(all.size() - children.size(), all.size()), bar.getClass().getSimpleName());
		}
	}

	/** The textures and regions that a's draw hands the batch, in order. */
	private static List<Object> drawn(Actor a) {
		List<Object> drawn = new ArrayList<>();
		Color color = new Color(Color.WHITE);
		Matrix4 matrix = new Matrix4();
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class }, (proxy, m, args) -> {
			if (m.getName().equals("draw"))
				drawn.add(args[0]);
			Class<?> type = m.getReturnType();
			Object none = type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : type == int.class ? (Object) 0 : null;
			return type == Color.class ? color : type == Matrix4.class ? matrix : none;
		});
		a.draw(batch, 1);
		return drawn;
	}
}
