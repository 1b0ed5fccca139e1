/*
 * Runs the menu's jobs as ordered tests on one fresh save in a temp dir, with the game started
 * through MainScreenTest.start and a fixed switch string applied before the gold shop is rebuilt.
 * Each job is driven by a tap at stage coordinates, by a press on an actor found by its listener's
 * class name, or by calling a panel method on the game thread through Headless.run. The results
 * are then checked in GameData. Many tests also set the changed value back in memory and call
 * reload, so only a value that the save kept can pass. Order matters: later tests rely on earlier
 * ones, for example for the gold from the sign-in and for stage progress. HangarJobsTest reuses
 * start, stop, reload, closeToast, field and the temp dir hand-off.
 */
package com.caltara.menu;

import static testsupport.Headless.run;
import static testsupport.Headless.tap;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.caltara.game.PlayerData;
import com.caltara.shop.BattleStartPanel;
import com.caltara.shop.LevelMapGroup;
import com.caltara.shop.PurchaseDialog;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.DataZhengbasaiItem;
import com.jalnetor.game.bean.DataChengjiu;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataXunbao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;
import com.message.DialogHelper.ToastUtil;

import app.audio.AudioManager;
import app.prefs.SaveManager;
import testsupport.Headless;

/** The menu jobs on a fresh save, run from their panels as MainScreenTest starts the menu; "saved" = back after loadGame. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuJobsTest {

	/**
	 * One temp dir for the whole class; start passes it on, so every reload reads this save.
	 */
	@TempDir
	static Path prefs;

	@BeforeAll
	static void start() throws Exception {
		// The path must be set before MainScreenTest.start, which uses it for the game's save.
		MainScreenTest.prefs = prefs;
		MainScreenTest.start();
		// the stand-in server's switches (stubs/server.properties), which the real start has before the menu's tabs are built
		run(() -> {
			new ServiceToGameData().setCsIndex(0, "1,1,1,0,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,0,0,0,1,1,1,1,1", "");
			// The panel was already built during start, so it is built again under the switches
			// just set.
			MainScreen.instance.goldShopPanel.buildUi();
			return null;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		MainScreenTest.stop();
	}

	/**
	 * loadGame runs on the game thread and overwrites GameData's in-memory values with the saved
	 * ones.
	 */
	static void reload() throws Exception {
		run(() -> {
			SaveManager.instance.loadGame();
			return null;
		});
	}

	@Test
	@Order(1)
	void dailySignInGrantsTheDaysRewardOnce() throws Exception {
		// A fresh save has no logins yet.
		assertEquals(0, GameData.dengluNum);
		int[] day = GameData.dataQiandao.get(0);
		assertEquals(1, day[0]); // gold
		run(() -> {
			// Closes notice panel 44, which the start left on top, so the tap lands on the sign-in
			// beneath it.
			MainScreen.instance.switchPanel(44, 0);
			return null;
		});
		// The daily claim; it must add day[2] gold, count one login and store today's date as
		// formatted by formatNow.
		tap(240, 84);
		assertEquals(day[2], GameData.getJinBi());
		assertEquals(1, GameData.dengluNum);
		assertEquals(MainScreen.instance.formatNow(), GameData.riqi);
		Headless.waitFor(() -> !MainScreen.instance.signInPanel.hasParent(), "the sign-in to close");
		tap(240, 164); // the VIP sign-in at VIP 0 offers the VIP upgrade
		assertEquals(39, MainScreen.currentPanelId);
		run(() -> {
			MainScreen.instance.switchPanel(39, -1);
			// Closes the VIP offer (39), then the VIP sign-in (40), leaving no pop-up open for the
			// next test.
			MainScreen.instance.switchPanel(40, -1);
			return null;
		});
		GameData.dengluNum = 0;
		// Both are zeroed in memory, so the reload proves that the login and the gold were saved.
		GameData.setInitJinBi(0);
		reload();
		assertEquals(1, GameData.dengluNum);
		assertEquals(day[2], GameData.getJinBi());
	}

	@Test
	@Order(2)
	void planeUpgradeTakesTheTablesGoldOrOffersGold() throws Exception {
		run(() -> {
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, -1);
			MainScreen.instance.showPanel(22);
			return null;
		});
		// Gives the upgrade panel 22 time to open before the taps land.
		Thread.sleep(1000);
		DataFeiji plane = GameData.dataFeiji.get(GameData.feijiID);
		// cost is one level at the current level; the ten-level button needs more than the gold
		// left by the sign-in, so it must only toast.
		int lv = plane.lv, gold = GameData.getJinBi(), cost = plane.getJinbishengji(lv);
		tap(150, 328); // ten levels: too little gold
		assertTrue(run(ToastUtil::isVisible));
		assertEquals(lv, plane.lv);
		assertEquals(gold, GameData.getJinBi());
		closeToast();
		tap(330, 328); // one level
		assertEquals(lv + 1, plane.lv);
		assertEquals(gold - cost, GameData.getJinBi());
		// Put back in memory, so the reload shows the saved level.
		plane.lv = lv;
		reload();
		assertEquals(lv + 1, plane.lv);
	}

	/** A shortage or success toast closes with a touch once it has opened. */
	static void closeToast() throws Exception {
		// Waits for a toast to open, taps it away only if it is showing, then waits until none is
		// visible; with no toast only the wait runs.
		Thread.sleep(600);
		if (run(ToastUtil::isVisible))
			tap(10, 10);
		Headless.waitFor(() -> !ToastUtil.isVisible(), "the toast to close");
	}

	@Test
	@Order(3)
	void equipmentIsBoughtWithDiamondsOnlyWhenThereAreEnough() throws Exception {
		DataBeibao item = GameData.dataBeibao.get(1);
		int price = 0;
		// The price is the diamond price of the dataItem row with the item's type and id; the last
		// such row wins, and 0 means none was found.
		for (com.jalnetor.game.bean.DataItem d : GameData.dataItem)
			if (d.type == item.type && d.id == item.id)
				price = d.zuanshijiage;
		assertTrue(price > 0);
		run(() -> {
			// The first pick is made with 0 diamonds, so it must leave the item unowned.
			MainScreen.instance.bagPanel.selectItem(1);
			return null;
		});
		assertFalse(item.yongyou);
		assertEquals(0, GameData.getZuanShi());
		closeToast();
		// Exactly the price, so the second pick ends at 0 diamonds.
		GameData.addZuanShi(price);
		run(() -> {
			MainScreen.instance.bagPanel.selectItem(1);
			return null;
		});
		assertTrue(item.yongyou);
		assertEquals(0, GameData.getZuanShi());
		closeToast();
		item.yongyou = false;
		reload();
		assertTrue(GameData.dataBeibao.get(1).yongyou);
	}

	@Test
	@Order(4)
	void hardModeStaysLockedBeforeTheKaiqiStage() throws Exception {
		// The current stage is below the hard mode's unlock stage in dataKaiqi row 1.
		assertTrue(GameData.getGuanqia() < GameData.dataKaiqi.get(1)[1]);
		run(() -> {
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, 13);
			return null;
		});
		Thread.sleep(1500);
		java.util.Set<TextureRegion> shown = new java.util.HashSet<>(); // the mode button plays its two frames, 0.1 s each
		// Ten samples 50 ms apart cover half a second, long enough to see both frames; the set
		// keeps only distinct regions, so it must end with exactly 2.
		for (int i = 0; i < 10; i++, Thread.sleep(50))
			shown.add(run(() -> ((TextureRegionDrawable) MainScreen.instance.levelMapGroup.hardModeButton.getDrawable()).getRegion()));
		assertEquals(2, shown.size());
		Vector2 hard = run(() -> MainScreen.instance.levelMapGroup.hardModeButton.localToStageCoordinates(new Vector2(20, 20)));
		tap(hard.x, hard.y);
		// The tap leaves the map in normal mode (0) and shows a toast instead.
		assertEquals(0, LevelMapGroup.mode);
		assertTrue(run(ToastUtil::isVisible));
		closeToast();
	}

	@Test
	@Order(5)
	void treasureDrawsFollowTheWeightsAndChargeGold() throws Exception {
		DataXunbao box = GameData.dataXunbao.get(2); // the gold box, as its row draws the coin
		int[] weights = box.gailv;
		// Every weight but index 2 is zeroed and index 2 gets 1000, so each of the 20 cells drawn
		// by getBoxs must be chanchuType[2]; the real weights are put back right after.
		box.gailv = new int[weights.length];
		box.gailv[2] = 1000;
		for (int[] cell : GameData.getBoxs(20, box))
			assertEquals(box.chanchuType[2], cell[0]);
		box.gailv = weights;
		// One gold short of the box's cost, so openTreasure(2) must leave the gold as it was.
		GameData.setInitJinBi(box.xiaofeiNum - 1);
		run(() -> {
			MainScreen.instance.treasurePanel.openTreasure(2);
			return null;
		});
		assertEquals(box.xiaofeiNum - 1, GameData.getJinBi());
		closeToast();
	}

	@Test
	@Order(6)
	void musicToggleIsKept() throws Exception {
		run(() -> {
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, -1);
			MainScreen.instance.showPanel(5);
			return null;
		});
		boolean music = AudioManager.musicEnabled;
		// The music switch on the settings panel, which was just opened.
		tap(335, 421);
		assertEquals(!music, AudioManager.musicEnabled);
		// The old value goes back in memory, so after reload only the saved, flipped value can
		// pass.
		AudioManager.musicEnabled = music;
		reload();
		assertEquals(!music, AudioManager.musicEnabled);
	}

	@Test
	@Order(7)
	void achievementClaimGrantsItsGoldOnce() throws Exception {
		run(() -> {
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, -1);
			return null;
		});
		DataChengjiu first = GameData.dataChengjiu.get(0); // "play one stage", done on a fresh save
		// A jiangliType of -1 is the gold reward.
		assertEquals(-1, first.jiangliType); // gold, as the first row shows
		int gold = GameData.getJinBi();
		// Taps the achievements tab and, after the panel has had time to open, the first row's
		// claim button.
		tap(115, 733);
		Thread.sleep(800);
		tap(383, 636);
		assertTrue(first.lingqu);
		assertEquals(gold + first.jiangliNum, GameData.getJinBi());
		// Cleared in memory, so the reload shows that the claim was saved.
		first.lingqu = false;
		reload();
		assertTrue(GameData.dataChengjiu.get(0).lingqu);
	}

	@Test
	@Order(8)
	void goldIsExchangedForDiamondsOnlyWhenThereAreEnough() throws Exception {
		DataJinbi pack = GameData.dataJinbi.get(0);
		GameData.setInitZuanShi(0);
		int gold = GameData.getJinBi();
		// With 0 diamonds the exchange takes no gold and leaves the shop for the diamond offer.
		exchangeFirstPack();
		assertEquals(gold, GameData.getJinBi());
		assertTrue(!MainScreen.instance.goldShopPanel.hasParent()); // the shop gives way to the diamond offer
		closeToast();
		// jiage[1] is the pack's diamond price, cast to int for setInitZuanShi; num[1] is the gold
		// it gives.
		GameData.setInitZuanShi((int) pack.jiage[1]);
		exchangeFirstPack();
		assertEquals(0, GameData.getZuanShi());
		assertEquals(gold + pack.num[1], GameData.getJinBi());
		closeToast();
	}

	/**
	 * Opens the gold shop, waits for it, picks the exchange tab, then taps the first pack's
	 * button.
	 */
	static void exchangeFirstPack() throws Exception {
		tap(316, 775); // gold shop
		Thread.sleep(800);
		tap(417, 580); // the exchange tab
		tap(386, 508);
	}

	@Test
	@Order(9)
	void staminaComesBackOverTimeAndIsBoughtWithDiamonds() throws Exception {
		// One refill period in milliseconds; for example, a tiliHuifuTime of 5 minutes gives
		// 300000.
		long period = GameData.tiliHuifuTime * 60 * 1000L;
		GameData.setInitTiLi(10);
		run(() -> {
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, -1);
			SaveManager.instance.saveGame();
			GameData.tiliTime = System.currentTimeMillis() - period * 5 / 2; // two and a half periods ago
			// The second save stores the back-dated deadline, which the reload then reads.
			SaveManager.instance.saveGame();
			return null;
		});
		reload();
		// With the deadline 2.5 periods ago, deadlines at -2.5, -1.5 and -0.5 periods have all
		// passed, so 10 becomes 13 and the next deadline, at +0.5 periods, is in the future.
		assertEquals(13, GameData.getTiLi()); // the deadline's point and one for each full period after it
		assertTrue(GameData.tiliTime > System.currentTimeMillis());
		GameData.vipLv = GameData.dataVip.size; // below the top VIP level the offer is the VIP upgrade
		tap(160, 778); // the stamina "+": not full, so the stamina offer
		assertEquals(52, MainScreen.currentPanelId);
		Thread.sleep(800);
		// One short of the 200 diamonds that the full stamina buy takes below.
		GameData.setInitZuanShi(199);
		// ShopButtonListener with action 0 is the offer's first buy button.
		Vector2 buy = run(() -> centerOf(MainScreen.instance.purchaseDialog, "ShopButtonListener", 0));
		tap(buy.x, buy.y);
		assertEquals(13, GameData.getTiLi());
		assertEquals(199, GameData.getZuanShi());
		closeToast();
		GameData.setInitZuanShi(200);
		run(() -> {
			// Closes the offer before tapping "+" again, so a fresh offer opens.
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, -1);
			return null;
		});
		tap(160, 778);
		Thread.sleep(800);
		Vector2 again = run(() -> centerOf(MainScreen.instance.purchaseDialog, "ShopButtonListener", 0));
		tap(again.x, again.y);
		// The buy fills stamina to tiliMax and spends all 200 diamonds.
		assertEquals(GameData.tiliMax, GameData.getTiLi());
		assertEquals(0, GameData.getZuanShi());
		closeToast();
		// Reset in memory only; no later reload is made in this test.
		GameData.vipLv = 0;
	}

	@Test
	@Order(10)
	void aLockedStageStaysShutAndEntryChecksStaminaThenPower() throws Exception {
		run(() -> MainScreen.instance.switchPanel(MainScreen.currentPanelId, 13));
		Thread.sleep(800);
		LevelMapGroup map = MainScreen.instance.levelMapGroup;
		// normalPoints at getGuanqia() is the open stage and at getGuanqia() + 1 the locked next
		// one; both taps use the same offset from the point, so they land in matching spots on the
		// two nodes.
		float[] point = ((float[][]) field(map, "normalPoints"))[GameData.getGuanqia() + 1];
		float[] open = ((float[][]) field(map, "normalPoints"))[GameData.getGuanqia()];
		TextureRegion icon = ((TextureRegion[]) field(map, "normalIcons"))[0];
		Actor mapActor = ((Table) map.normalScroll.getWidget()).getChildren().first();
		Vector2 node = run(() -> mapActor.localToStageCoordinates(new Vector2(point[0] - icon.getRegionWidth() / 3 + 30,
				point[1] + 32 - icon.getRegionHeight() / 3 + 30)));
		Vector2 openNode = run(() -> mapActor.localToStageCoordinates(new Vector2(open[0] - icon.getRegionWidth() / 3 + 30,
				open[1] + 32 - icon.getRegionHeight() / 3 + 30)));
		Headless.waitFor(() -> JalneTorGame.touchTime_wait <= 0, "buttons to take presses");
		// A plain press on the locked node must not open the level panel.
		run(() -> Headless.press(mapActor, node.x, node.y)); // the first tap on the map, on the locked next stage
		run(() -> null);
		assertFalse(MainScreen.instance.levelPanel.hasParent());
		Headless.waitFor(() -> JalneTorGame.touchTime_wait <= 0, "buttons to take presses");
		// The four-value press goes down on the open node and lifts on the locked one, which must
		// not open the panel either.
		run(() -> Headless.press(mapActor, openNode.x, openNode.y, node.x, node.y)); // put down on the open stage, lifted on the locked one
		run(() -> null);
		assertFalse(MainScreen.instance.levelPanel.hasParent());

		int power = GameData.dataFeiji.get(GameData.feijiID).getPower() + JalneTorGame.diyuzhandouli, strong = 0;
		// strong ends at the first stage, in table order, whose power is above the plane's power
		// plus diyuzhandouli.
		while (GameData.dataGuanqia.get(strong).power <= power)
			strong++;
		// One stamina point short of stage 0's cost, which must open the stamina offer (shop type
		// 0).
		GameData.setInitTiLi(GameData.dataGuanqia.get(0).tili - 1);
		assertEquals(0, enterStage(0)); // the stamina offer
		GameData.setInitTiLi(GameData.tiliMax);
		assertEquals(4, enterStage(strong)); // the power offer
		// The power check fails with full stamina and takes none of it.
		assertEquals(GameData.tiliMax, GameData.getTiLi());
	}

	/** Taps the preview's start on the given stage; the offer it opens instead of the battle. */
	static int enterStage(int stage) throws Exception {
		run(() -> {
			// The stage is set before showPanel(24), so the preview shows that stage.
			MainScreen.instance.levelPanel.stageIndex = stage;
			MainScreen.instance.showPanel(24);
		});
		Vector2 start = run(() -> MainScreen.instance.levelPanel.startButton.localToStageCoordinates(new Vector2(20, 20)));
		tap(start.x, start.y);
		assertEquals(52, MainScreen.currentPanelId);
		run(() -> MainScreen.instance.switchPanel(52, -1));
		run(() -> MainScreen.instance.switchPanel(24, -1));
		// The shop type is read after both the offer (52) and the preview (24) are closed, so the
		// next call starts from the map.
		return PurchaseDialog.shopType;
	}

	@Test
	@Order(11)
	void aBossNeedsItsStageThenThePower() throws Exception {
		DataBoss boss = GameData.dataBoss.get(0);
		assertTrue(GameData.getGuanqia() < boss.unlockMapID);
		run(() -> MainScreen.instance.showPanel(12)); // the boss screen's bar alone: its previews clip, which the headless backend cannot
		// A null field name accepts any BossChallengeListener; the 0 is then not used.
		Vector2 battle = run(() -> centerOf(MainScreen.instance.battleBottomPanel, "BossChallengeListener", null, 0));
		tap(battle.x, battle.y);
		assertTrue(run(ToastUtil::isVisible));
		// Before the stage is reached, only a toast shows and no purchase offer opens.
		assertFalse(MainScreen.instance.purchaseDialog.hasParent());
		closeToast();
		for (int i = 0; i < boss.unlockMapID; i++)
			GameData.setGuanqia(i, 2);
		GameData.setGuanqia(boss.unlockMapID, 1);
		assertTrue(boss.power > GameData.dataFeiji.get(GameData.feijiID).getPower() + JalneTorGame.diyuzhandouli);
		tap(battle.x, battle.y);
		assertEquals(52, MainScreen.currentPanelId);
		assertEquals(4, PurchaseDialog.shopType);
		run(() -> MainScreen.instance.switchPanel(52, -1));
		run(() -> MainScreen.instance.switchPanel(12, -1));
		reload();
	}

	@Test
	@Order(12)
	void aChallengeWithoutAttemptsOffersThemAndOneWithAttemptsLoadsItsMode() throws Exception {
		GameData.setInitTiaozhanNum(0);
		// Opens the challenge page (29) with no attempts left.
		run(() -> MainScreen.instance.switchPanel(0, 29));
		Thread.sleep(800);
		Actor fight = run(() -> actorOf(MainScreen.instance.challengeDialog, "ChallengeClickListener", null, 0)); // pressed in place: the list is still scrolling in
		GameData.vipLv = GameData.dataVip.size; // at the top VIP level only a toast is left
		press(fight);
		assertTrue(run(ToastUtil::isVisible));
		assertEquals(29, MainScreen.currentPanelId);
		closeToast();
		GameData.vipLv = 0;
		press(fight);
		assertEquals(52, MainScreen.currentPanelId);
		assertEquals(3, PurchaseDialog.shopType); // more attempts with the VIP upgrade
		run(() -> MainScreen.instance.switchPanel(52, -1));
		// notifyListener runs the tapped card's start directly, as it would run with attempts
		// left.
		run(() -> MainScreen.instance.challengeDialog.notifyListener()); // the tapped card's start, as with attempts left
		assertEquals(4, PlayerData.instance.getGameMode());
		int scene = run(com.caltara.game.data.LevelConfig::pickRandomValue);
		// A challenge scene is one of 0 to 4.
		assertTrue(scene >= 0 && scene <= 4);
	}

	@Test
	@Order(13)
	void endlessItemsCostGoldOrDiamondsAndTheRunIsModeThree() throws Exception {
		DataZhengbasaiItem shield = GameData.dataZhengbasaiItem.get(0), revive = GameData.dataZhengbasaiItem.get(2);
		// The shield costs gold and the revive only diamonds (jinbiNum 0), which is why each is
		// paid with its own currency below.
		assertTrue(shield.jinbiNum > 0 && revive.jinbiNum == 0);
		run(() -> MainScreen.instance.switchPanel(0, 27));
		Thread.sleep(800);
		// One gold short of the shield, so the first buy must leave the count at 0 and the gold
		// untouched.
		GameData.setInitJinBi(shield.jinbiNum - 1);
		buyEndlessItem(0);
		assertEquals(0, GameData.getwujinItemNum(0));
		assertEquals(shield.jinbiNum - 1, GameData.getJinBi());
		GameData.setInitJinBi(shield.jinbiNum);
		buyEndlessItem(0);
		GameData.setInitZuanShi(revive.zuanshiNum);
		// Exact gold and then exact diamonds, so both balances end at 0.
		buyEndlessItem(2);
		assertEquals(0, GameData.getJinBi());
		assertEquals(0, GameData.getZuanShi());
		// The shield count is zeroed in memory; the reload must bring back the saved 1 for both
		// items.
		GameData.setwujinItemNum(0, 0);
		reload();
		assertEquals(1, GameData.getwujinItemNum(0));
		assertEquals(1, GameData.getwujinItemNum(2));

		// startBattle is private, so it is called by reflection on the game thread.
		java.lang.reflect.Method start = BattleStartPanel.class.getDeclaredMethod("startBattle");
		start.setAccessible(true);
		run(() -> start.invoke(MainScreen.instance.battleStartPanel)); // the LAUNCH button's setup
		assertEquals(3, PlayerData.instance.getGameMode());
		int scene = run(com.caltara.game.data.LevelConfig::pickRandomValue);
		// Endless scenes are only 0, 1 or 3.
		assertTrue(scene == 0 || scene == 1 || scene == 3);
	}

	static void buyEndlessItem(int index) throws Exception {
		// The buy button is matched by BuyItemListener's index field, which equals the item's
		// index.
		Vector2 buy = run(() -> centerOf(MainScreen.instance.rewardItemPanel, "BuyItemListener", "index", index));
		tap(buy.x, buy.y);
		run(() -> MainScreen.instance.switchPanel(52, -1)); // the shortage offer, if any
		closeToast();
	}

	@Test
	@Order(14)
	void helpOpensAndAboutReplaysTheIntro() throws Exception {
		run(() -> {
			MainScreen.instance.switchPanel(MainScreen.currentPanelId, -1);
			MainScreen.instance.showPanel(5);
		});
		// Any HelpButtonListener on the settings panel, since the field name is null.
		Vector2 help = run(() -> centerOf(MainScreen.instance.settingsPanel, "HelpButtonListener", null, 0));
		tap(help.x, help.y);
		assertEquals(19, MainScreen.currentPanelId);
		run(() -> MainScreen.instance.switchPanel(19, -1));
		Vector2 about = run(() -> centerOf(MainScreen.instance.settingsPanel, "AboutButtonListener", null, 0));
		tap(about.x, about.y);
		assertEquals(20, MainScreen.currentPanelId);
		// The intro panel is read before the tap so its hasParent can be checked after the replay.
		Actor intro = (Actor) field(MainScreen.instance.aboutPanel, "infoPanel");
		Headless.waitFor(() -> JalneTorGame.touchTime_wait <= 0, "buttons to take presses");
		assertTrue(run(() -> {
			// The touchable actor at (240, 300) on the about page is taken as the replay button.
			Actor replay = JalneTorGame.getGameStage().hit(240, 300, true);
			Headless.press(replay, 240, 300);
			replay.act(0); // its action, which the next frame would run
			boolean shown = intro.hasParent();
			intro.remove(); // the story panels clip, which the headless backend cannot draw
			return shown;
		}));
		run(() -> MainScreen.instance.switchPanel(20, -1));
		run(() -> MainScreen.instance.switchPanel(5, -1));
	}

	@Test
	@Order(15)
	void savedRankRowsListOnTheirTab() throws Exception {
		DataPaihang row = new DataPaihang();
		row.rankMax = 1;
		row.nickName = "ace";
		row.score = 900;
		// A rank row with rank 1, a name and score 900 is added and saved, then read back through
		// reload.
		GameData.dataPaihang1.add(row);
		run(() -> SaveManager.instance.saveGame());
		reload(); // the row comes back from the save, which keeps no uid
		run(() -> MainScreen.instance.switchPanel(0, 32));
		Thread.sleep(800);
		// Tapping tab 1 and then tab 0 makes the panel really switch back to tab 0.
		for (int tab : new int[] { 1, 0 }) { // the shown tab has no button
			Vector2 at = run(() -> centerOf(MainScreen.instance.rankPanel, "RankTabListener", "tabIndex", tab));
			tap(at.x, at.y);
		}
		assertEquals(0, intField(MainScreen.instance.rankPanel, "currentTab"));
		// peek gives the list's last row, which must be the one added.
		assertEquals("ace", GameData.dataPaihang1.peek().nickName);
	}

	@Test
	@Order(16)
	void theEndlessAndChallengeEndsReturnToTheirOwnPages() throws Exception {
		// the joined group's picture, downloaded as the tournament page's JOIN does (in the bundled GO picture's form)
		Gdx.files.internal("Caltara2/activitygo.png").copyTo(Gdx.files.local("Caltara2/test-group.png"));
		GameData.sv_huodong_go.setPic("test-group.png");
		// enter(3) must leave the tournament page up; enter(4) then shows the challenge page in
		// its place.
		run(() -> MainScreen.instance.enter(3)); // LoseMenu's end of the endless run (mode 3)
		Gdx.files.local("Caltara2/test-group.png").delete();
		assertTrue(MainScreen.instance.rewardItemPanel.hasParent(), "the tournament page (27)");
		run(() -> MainScreen.instance.enter(4)); // a challenge's end (mode 4, RewardBoxListener's winType 4)
		assertTrue(MainScreen.instance.challengeDialog.hasParent() && !MainScreen.instance.rewardItemPanel.hasParent(), "the challenge page (29)");
	}

	@Test
	@Order(17)
	void aStaminaCountdownRunOutGivesItsPointWhileTheMenuRunsAndTheCapStopsIt() throws Exception {
		// A deadline one second in the past, so the next frame must pay it.
		long deadline = System.currentTimeMillis() - 1000;
		run(() -> {
			GameData.setInitTiLi(GameData.tiliMax - 5);
			GameData.tiliTime = deadline;
		});
		run(() -> null); // a frame of the running game
		assertEquals(GameData.tiliMax - 4, GameData.getTiLi(), "a point");
		// The next deadline counts one period from the old deadline, not from now: deadline +
		// tiliHuifuTime * 60 * 1000.
		assertEquals(deadline + GameData.tiliHuifuTime * 60 * 1000, GameData.tiliTime, "the next point a period on");
		reload();
		assertEquals(GameData.tiliMax - 4, GameData.getTiLi(), "saved");

		run(() -> {
			// At the cap, the same past deadline gives no point and stays as it is.
			GameData.setInitTiLi(GameData.tiliMax);
			GameData.tiliTime = deadline;
		});
		run(() -> null);
		assertEquals(GameData.tiliMax, GameData.getTiLi());
		assertEquals(deadline, GameData.tiliTime, "no refill at the cap");
	}

	@Test
	@Order(18)
	void aStageWithATryOutRowStartsWithTheItemInItsSlotAndKeepsTheSavedLoadout() throws Exception {
		// A copy of the saved loadout, so the try-out can be shown not to change it.
		int[] saved = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID.clone();
		run(() -> {
			MainScreen.instance.levelPanel.stageIndex = 5; // stage 1-6, the "Try Wingman" row
			MainScreen.instance.showPanel(24);
			MainScreen.instance.levelPanel.startBattle(); // as BATTLE and FORCE GO start it
		});
		assertTrue(PlayerData.instance.isTryOn());
		assertEquals(0, PlayerData.instance.getTryOnType());
		assertEquals(1, PlayerData.instance.getTryOnId());
		// The pet in play must be backpack entry 1 * 4 + 3 = 7.
		assertEquals(GameData.dataBeibao.get(1 * 4 + 3).id, PlayerData.instance.getPetId(), "the wingman slot holds the try-out");
		assertArrayEquals(saved, GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID);
		// The try-out does not add the item to the backpack.
		assertFalse(GameData.getBeiBaoHasThis(1, 3));
	}

	@Test
	@Order(19)
	void aNewNormalStageEntersAtTheNormalModesPowerFactor() throws Exception {
		int stage = GameData.getGuanqia(), heroStars = GameData.dataGuanqia1.get(stage).xingji;
		// The hero-table stage is marked with 1 star, and both this and mapbuffPower are put back
		// after the start.
		GameData.dataGuanqia1.get(stage).xingji = 1; // its hero stage not played either
		GameData.mapbuffPower = 0.5f; // as losses on a new stage ease it
		run(() -> {
			LevelMapGroup.mode = 0;
			MainScreen.instance.levelPanel.stageIndex = stage;
			MainScreen.instance.showPanel(24);
			MainScreen.instance.levelPanel.startBattle();
		});
		GameData.dataGuanqia1.get(stage).xingji = heroStars;
		GameData.mapbuffPower = 1f;
		// The expected power is the table's power * 100 * 0.5 / 100, truncated; for example 1000
		// gives 500.
		assertEquals((int) (GameData.dataGuanqia.get(stage).power * 100f * 0.5f / 100), PlayerData.instance.getPower());
	}

	/**
	 * Reads a private field declared on owner's own class, not on its superclasses.
	 */
	static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The stage point at the middle of the first shown actor under root with a listener of the named class for the given action. */
	static Vector2 centerOf(Group root, String listener, int action) throws Exception {
		return centerOf(root, listener, "action", action);
	}

	/** As above, with the listener's int field of that name (any listener when null) at value. */
	static Vector2 centerOf(Group root, String listener, String field, int value) throws Exception {
		Actor a = actorOf(root, listener, field, value);
		return a == null ? null : a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
	}

	/**
	 * Depth first, the same walk as HangarJobsTest.search, but it needs the listener's own class
	 * name, a visible actor and, unless field is null, that int field equal to value.
	 */
	static Actor actorOf(Group root, String listener, String field, int value) throws Exception {
		for (Actor a : root.getChildren()) {
			for (EventListener l : a.getListeners())
				if (l.getClass().getSimpleName().equals(listener) && a.isVisible() && (field == null || intField(l, field) == value))
					return a;
			if (a instanceof Group) {
				Actor found = actorOf((Group) a, listener, field, value);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** A touch on the middle of a, wherever it is on the stage. */
	static void press(Actor a) throws Exception {
		// Waits out the touch cooldown, presses the actor's centre on the game thread, then lets
		// two more frames run before returning.
		Headless.waitFor(() -> JalneTorGame.touchTime_wait <= 0, "buttons to take presses");
		run(() -> {
			Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			Headless.press(a, c.x, c.y);
		});
		run(() -> null);
		run(() -> null);
	}

	/**
	 * Reads a private int field of the listener's own class; it throws if that class has no such
	 * field.
	 */
	static int intField(Object l, String name) throws Exception {
		java.lang.reflect.Field f = l.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(l);
	}
}
