/*
 * Runs the real headless start with its network bridge, once against a StandInServer and once
 * against a closed port. startGame sets the server address, clears the static saved-data flag,
 * starts the game, waits for the bridge and skips the intro so that the menu load begins. Then the
 * tests check through static game state what the bridge's calls changed.
 */
package com.galvovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Headless.run;
import static testsupport.Headless.waitFor;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.caltara.menu.MainScreen;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;
import com.message.DialogHelper;

import testsupport.Headless;

/** The network bridge on the real start (headless), against the stand-in server and against none. */
class StatisticsServiceTest {

	@TempDir
	Path prefs;

	/** Starts the game with the given server address and has it go on to the menu load. */
	void startGame(String url) throws Exception {
		System.setProperty("server.url", url);
		ServiceToGameData.isServiceUpDataGameData_finish = false;
		Headless.startGame(null, null, prefs);
		// The bridge is created during the first load, so no call may go through it before this
		// wait ends.
		waitFor(() -> JalneTorGame.statisticsService != null, "the network bridge the first load starts");
		Headless.skipIntro(); // the menu load begins
	}

	static String toast() throws Exception {
		Field message = DialogHelper.class.getDeclaredField("message");
		message.setAccessible(true);
		// Returns null while no toast is showing, so polls with "text".equals(toast()) just keep
		// waiting.
		return DialogHelper.ToastUtil.isVisible() ? (String) message.get(DialogHelper.INSTANCE) : null;
	}

	@AfterEach
	void stop() throws Exception {
		System.clearProperty("server.url");
		// startGame may fail before an app exists, and in that case there is nothing to stop.
		if (Headless.app != null)
			Headless.stop();
	}

	@Test
	void syncsTheSaveThenRanksRenamesAndRedeems() throws Exception {
		try (StandInServer server = new StandInServer()) {
			startGame(server.url);
			// GAME_state reaches 1 only after the server's saved game has arrived, as the
			// assertion on the next line confirms.
			waitFor(() -> JalneTorGame.GAME_state == 1, "the menu, past the wait for the server's saved game");
			assertTrue(ServiceToGameData.isServiceUpDataGameData_finish);
			assertTrue(JalneTorGame.isNetwork);
			IStatisticsService bridge = JalneTorGame.statisticsService;

			bridge.onUploadScore(1234, 1, 1, 0, 0, GameData.name);
			waitFor(() -> GameData.resultScore != null && GameData.resultScore.getScore() == 1234, "the upload's result");
			// Renames through the rank panel on the render thread. The top list below must then
			// show the new name for this uid.
			run(() -> MainScreen.instance.rankPanel.submitName("ace")); // the rank panel's rename: onChangeName
			waitFor(() -> "ace".equals(GameData.name), "the new name");
			bridge.onTopList(1);
			waitFor(() -> GameData.dataPaihang2.size == 1, "the top list");
			DataPaihang row = (DataPaihang) GameData.dataPaihang2.get(0);
			assertEquals(GameData.uid, row.getUid());
			assertEquals("ace", row.nickName);
			assertEquals(1234, row.score);

			int gold = GameData.getJinBi();
			bridge.onCDK("GOLD1000GIFT");
			waitFor(() -> GameData.getJinBi() == gold + 1000, "the gift code's gold");
			// An unknown code leaves gold where the valid one put it, and the server's refusal
			// shows as a toast.
			bridge.onCDK("NO-SUCH-CODE");
			waitFor(() -> "兑换码不存在".equals(toast()), "the refusal");
			assertEquals(gold + 1000, GameData.getJinBi());
		}
	}

	@Test
	void withTheServerDownTheMenuLoadWaitsAndRequestsFail() throws Exception {
		// A port that was bound and then closed, so every request to it fails.
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		startGame("http://127.0.0.1:" + port);
		JalneTorGame.statisticsService.onCDK("GOLD1000GIFT");
		waitFor(() -> "系统提示:CDK兑换失败".equals(toast()), "the gift code's failure");
		assertFalse(JalneTorGame.isNetwork);
		assertFalse(ServiceToGameData.isServiceUpDataGameData_finish);
		// Without the server's saved data the menu load keeps waiting: GAME_state stays 0 and the
		// flag stays false.
		assertEquals(0, JalneTorGame.GAME_state);
	}
}
