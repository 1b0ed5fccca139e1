/*
 * Runs ordered tests of the hangar, bag and diamond offers on one fresh save in a temp dir,
 * started through MenuJobsTest.start and left in the menu past the tutorial. Each test builds on
 * the last: plane 2, bought in test 2, is the plane equipped in tests 3 and 4. Most buys follow
 * one pattern: set the currency one short, press, check that nothing changed and close the toast;
 * then set it exact, press, check the grant and a zero balance. Finally the in-memory flag is
 * reset and reload is called, so only the saved value can pass. Buttons are found by reflection:
 * search walks the actor tree for a listener field whose value's class has the wanted simple name,
 * and press waits out the game's touch cooldown before pressing on the game thread.
 */
package com.caltara.menu;

import static com.caltara.menu.MenuJobsTest.closeToast;
import static com.caltara.menu.MenuJobsTest.reload;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Headless.find;
import static testsupport.Headless.run;
import static testsupport.Headless.tap;
import static testsupport.Headless.waitFor;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.caltara.b.stage.EffectGroup;
import com.caltara.shop.PlaneShowcase;
import com.caltara.shop.PurchaseDialog;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;

import testsupport.Headless;

/**
 * The hangar's jobs and the diamond offers on a fresh save, touched where the window shows them
 * (stage y = 800 - window y); "saved" = back after loadGame.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HangarJobsTest {

	/**
	 * One temp dir shared by the whole class, so the save written by each test is the one the next
	 * test loads.
	 */
	@TempDir
	static Path prefs;

	@BeforeAll
	static void start() throws Exception {
		// Set before start, so the chain of start methods writes the save into this class's temp
		// dir.
		MenuJobsTest.prefs = prefs;
		MenuJobsTest.start();
		run(() -> {
			Headless.closeStartPopUps();
			// Step 24 and the resize both run on the game thread, after the start pop-ups are
			// closed.
			TutorialOverlay.step = 24; // past the tutorial, which holds the planes' swipe
			JalneTorGame.jalneTor.resize(480, 800); // the menu screen sized its stage to the headless 0x0 window: clips (the plane effects') need a size
			return null;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		MenuJobsTest.stop();
	}

	@Test
	@Order(1)
	void planeIsChosenByArrowAndBySwipe() throws Exception {
		// Plane 1 is marked owned first, so the next-page arrow can make it the chosen plane.
		GameData.dataFeiji.get(1).yongyou = true;
		tap(52, 75); // hangar
		Thread.sleep(500);
		// -1 skips the backpack-row check, so any button running a NextPageAction matches.
		press(button(MainScreen.instance.planePanel, "NextPageAction", -1));
		waitFor(() -> GameData.feijiID == 1, "plane 1 to be chosen");
		run(() -> { // a drag to the right slides back to the plane before
			InputProcessor input = JalneTorGame.getGameInputMultiplexer();
			// One pointer goes down at x 100, moves right in 20-pixel steps to 380 (14 drag
			// events) and lifts at 380, all on y 400.
			input.touchDown(100, 400, 0, 0);
			for (int x = 120; x <= 380; x += 20)
				input.touchDragged(x, 400, 0);
			input.touchUp(380, 400, 0, 0);
			return null;
		});
		waitFor(() -> GameData.feijiID == 0 && PlaneShowcase.selectedIndex == 0, "plane 0 to be chosen");
	}

	@Test
	@Order(2)
	void planeIsBoughtWithDiamondsOnlyWhenThereAreEnough() throws Exception {
		JalneTorGame.goumaiType = 1; // the server switch for diamond prices (its setting forces 0)
		DataFeiji plane = GameData.dataFeiji.get(2);
		// Two arrow presses take the showcase from plane 0 (left by test 1) to plane 2; each press
		// waits for selectedIndex, so the second press does not land while the first slide is
		// still running.
		for (int i = 1; i <= 2; i++) {
			int next = i;
			press(button(MainScreen.instance.planePanel, "NextPageAction", -1));
			waitFor(() -> PlaneShowcase.selectedIndex == next, "the next plane to be shown");
		}
		Actor buy = run(() -> find(MainScreen.instance.planePanel, "RefreshListener"));
		// One diamond short of plane 2's price: the press must leave it unowned and the diamonds
		// untouched.
		GameData.setInitZuanShi(plane.zuanshijiage - 1);
		press(buy);
		assertFalse(plane.yongyou);
		assertEquals(plane.zuanshijiage - 1, GameData.getZuanShi());
		closeToast();
		GameData.setInitZuanShi(plane.zuanshijiage);
		press(buy);
		assertTrue(plane.yongyou);
		assertEquals(2, GameData.feijiID);
		assertEquals(0, GameData.getZuanShi());
		closeToast();
		// Cleared in memory only, so the check after reload can pass only if the purchase was
		// saved.
		plane.yongyou = false;
		reload();
		assertTrue(GameData.dataFeiji.get(2).yongyou);
		assertEquals(2, GameData.feijiID);
	}

	@Test
	@Order(3)
	void equipmentIsUpgradedEquippedAndUnequipped() throws Exception {
		DataBeibao armor = GameData.dataBeibao.get(0); // the first armour, in the first row
		armor.yongyou = true;
		// Plane 2's slot array is held as it is, so the equip and unequip checks below read it
		// directly.
		int[] slots = GameData.dataFeiji.get(2).zhuangbeiID;
		tap(95, 250); // the plane's armour slot
		assertEquals(17, MainScreen.currentPanelId);
		Thread.sleep(800);
		// The gold for one level is taken from item row 0 at the armour's current level; the
		// balance is set one short of it.
		int cost = GameData.dataItem.get(0).getJinbishengji(armor.lv);
		GameData.setInitJinBi(cost - 1);
		Group bag = MainScreen.instance.bagPanel;
		press(run(() -> find(bag, "ToggleOpenListener"))); // the row opens
		press(button(bag, "UpgradeAction", 0)); // one level: too little gold
		assertEquals(0, armor.lv);
		closeToast();
		GameData.setInitJinBi(cost);
		press(button(bag, "UpgradeAction", 0));
		assertEquals(1, armor.lv);
		assertEquals(0, GameData.getJinBi());
		press(button(bag, "EquipAction", 0));
		assertTrue(armor.zhuangbei);
		// After equipping, slot 0 holds backpack entry 0; unequipping puts -1 back.
		assertEquals(0, slots[0]);
		press(button(bag, "UnequipAction", 0));
		assertFalse(armor.zhuangbei);
		assertEquals(-1, slots[0]);
		// Equipped again before the reload, and the level is reset in memory, so the reload shows
		// both the saved level 1 and the saved slot.
		press(button(bag, "EquipAction", 0));
		armor.lv = 0;
		reload();
		assertEquals(1, GameData.dataBeibao.get(0).lv);
		assertEquals(0, GameData.dataFeiji.get(2).zhuangbeiID[0]);
	}

	@Test
	@Order(4)
	void oneKeyEquipFillsTheEmptySlotBeforeTheLevelMap() throws Exception {
		GameData.dataBeibao.get(4).yongyou = true; // a wingman, owned and not worn
		run(() -> {
			// Closes bag panel 17, left open by test 3, so the bottom menu's start button is
			// reachable.
			MainScreen.instance.switchPanel(17, -1);
			return null;
		});
		press(run(() -> find(MainScreen.instance.bottomMenu, "EquipUseListener"))); // start
		assertEquals(55, MainScreen.currentPanelId);
		press(button(MainScreen.instance.equipPanel, "EquipConfirmAction", -1));
		// The one-key equip put backpack entry 4 into slot 1, the slot that was empty.
		assertEquals(4, GameData.dataFeiji.get(2).zhuangbeiID[1]);
		assertTrue(GameData.dataBeibao.get(4).zhuangbei);
		closeToast();
		reload();
		assertEquals(4, GameData.dataFeiji.get(2).zhuangbeiID[1]);
	}

	@Test
	@Order(5)
	void vipIsBoughtWithDiamondsOnlyWhenThereAreEnough() throws Exception {
		// The price of dataVip row 0, which is what VIP level 1 costs.
		int price = GameData.dataVip.get(0).zuanshijiage;
		Actor buy = open(39, MainScreen.instance.vipDialog, "VipBuyListener");
		GameData.setInitZuanShi(price - 1);
		press(buy);
		assertEquals(0, GameData.vipLv);
		closeToast();
		GameData.setInitZuanShi(price);
		press(buy);
		assertEquals(1, GameData.vipLv);
		// The expected diamonds add up each column of day whose day[0] type is 2, taking its
		// day[2] amount; for example day[0] = {1, 2, 2} with day[2] = {500, 10, 20} gives 30,
		// since the purchase itself left zero.
		int[][] day = GameData.dataVipQiandao.get(0); // the level's daily gifts come with it
		int gift = 0;
		for (int i = 0; i < day[0].length; i++)
			gift += day[0][i] == 2 ? day[2][i] : 0;
		assertEquals(gift, GameData.getZuanShi());
		// num[5] of the level's row is the stamina it sets.
		assertEquals(GameData.dataVip.get(0).num[5], GameData.getTiLi());
		GameData.vipLv = 0;
		reload();
		assertEquals(1, GameData.vipLv);
	}

	@Test
	@Order(6)
	void equipmentPackIsBoughtWithDiamondsOrOffersDiamonds() throws Exception {
		// Pop-up 60 is the equipment pack; its buy button carries a BuyButtonListener2.
		Actor buy = open(60, MainScreen.instance.giftPackDialog, "BuyButtonListener2");
		JalneTorGame.closeZiyuan = JalneTorGame.mishuOpen = 0; // the shortage opens the diamond offer
		// 449 diamonds is one short of the 450 that the full purchase below spends.
		GameData.setInitZuanShi(449);
		press(buy);
		// The shortage switches to panel 52 with shop type 2 instead of granting the pack.
		assertEquals(52, MainScreen.currentPanelId);
		assertEquals(2, PurchaseDialog.shopType);
		assertFalse(GameData.dataBeibao.get(15).yongyou);
		run(() -> {
			// Closes the diamond offer so the pack's button takes the next press.
			MainScreen.instance.switchPanel(52, -1);
			return null;
		});
		GameData.setInitZuanShi(450);
		press(buy);
		assertEquals(0, GameData.getZuanShi());
		// The pack grants entries 3, 7, 11 and 15; entry 15 is the one cleared for the reload
		// check.
		for (int id : new int[] { 3, 7, 11, 15 })
			assertTrue(GameData.dataBeibao.get(id).yongyou);
		GameData.dataBeibao.get(15).yongyou = false;
		reload();
		assertTrue(GameData.dataBeibao.get(15).yongyou);
	}

	/** Opens pop-up id and finds its button that holds a listener of the named class. */
	static Actor open(int id, Group panel, String listener) throws Exception {
		// Closes whatever panel is current, then shows the pop-up, both in one task on the game
		// thread.
		run(() -> {
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, -1);
			MainScreen.instance.showPanel(id);
			return null;
		});
		Actor button = run(() -> find(panel, listener));
		assertNotNull(button, listener);
		return button;
	}

	/**
	 * The shown button whose touch runs an action of the named class; for a bag row's action, the
	 * row of backpack entry beibao.
	 */
	static Actor button(Group root, String action, int beibao) throws Exception {
		// The tree is walked on the game thread, inside run.
		return run(() -> search(root, action, beibao));
	}

	/**
	 * Walks the tree depth first, checking each child's listeners before that child's own
	 * children, and returns the first match or null.
	 */
	static Actor search(Group root, String action, int beibao) throws Exception {
		for (Actor a : root.getChildren()) {
			for (EventListener l : a.getListeners())
				for (java.lang.reflect.Field f : l.getClass().getDeclaredFields()) {
					f.setAccessible(true);
					// Every declared field of every listener is checked, so the action may sit in
					// any field; matching is by simple class name only.
					Object run = f.get(l);
					// With beibao below 0 any matching action is returned; otherwise slotOf must
					// give that backpack index.
					if (run != null && run.getClass().getSimpleName().equals(action) && (beibao < 0 || slotOf(run) == beibao))
						return a;
				}
			if (a instanceof Group) {
				Actor found = search((Group) a, action, beibao);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Follows action.slot.beibaoIndex by reflection; it is reached only when beibao is 0 or more,
	 * and it throws if the action has no slot field.
	 */
	static int slotOf(Object action) throws Exception {
		java.lang.reflect.Field slot = action.getClass().getDeclaredField("slot");
		slot.setAccessible(true);
		Object row = slot.get(action);
		java.lang.reflect.Field index = row.getClass().getDeclaredField("beibaoIndex");
		index.setAccessible(true);
		return index.getInt(row);
	}

	@Test
	@Order(7)
	void aShowcasePlaneOnTheSpecialRendererHoldsItsTransformation() throws Exception {
		assertTrue(run(() -> {
			// planeEffects is private in the plane panel, so it is read through
			// MenuJobsTest.field; index 2 is the third showcase plane.
			EffectGroup plane2 = ((EffectGroup[]) MenuJobsTest.field(MainScreen.instance.planePanel, "planeEffects"))[2]; // its bullet table's type id is 0
			plane2.getEffect().setStage(3); // the showcase's third stage step
			return plane2.isEffectFinished(); // what speeds the hangar's glows up
		}));
	}

	/** Presses and lifts the button once the previous press has run out. */
	static void press(Actor button) throws Exception {
		assertNotNull(button);
		// Waits until both the touch cooldown and the pressed-button flag are clear, or the press
		// would be ignored.
		waitFor(() -> JalneTorGame.touchTime_wait <= 0 && !JalneTorGame.isTouchBotton, "the previous press to run out");
		run(() -> {
			// The press lands at the button's centre in stage coordinates, wherever the button has
			// been laid out.
			Vector2 at = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
			Headless.press(button, at.x, at.y);
			return null;
		});
		// An empty task lets one more frame run, so the press's effects are in place before the
		// caller asserts.
		run(() -> null);
	}
}
