/*
 * Drives the shop's text entries end to end against one StandInServer and one headless game, both
 * shared by every test in this class. The static setup copies the server settings into a temporary
 * folder first, so that one test can rewrite them while the server runs. Each test puts text
 * straight into a box's listener chain on the render thread, taps or presses the box's button, and
 * waits for the matching line in the server's log. It then reads the toast and checks the game
 * state. toast() closes every toast it reads, so the next test's taps are not blocked by one left
 * open.
 */
package com.caltara.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Headless.run;
import static testsupport.Headless.tap;
import static testsupport.Headless.waitFor;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.menu.MainScreen;
import com.galvovel.StandInServer;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;
import com.message.DialogHelper;
import com.message.DialogHelper.ToastUtil;

import testsupport.Headless;

/**
 * The text boxes' jobs against the stand-in server: the text comes in through each box's desktop listener, as the
 * window's input dialog hands it over on the render thread, and the box's button sends it.
 */
class TextEntryTest {

	@TempDir
	static Path dir;
	static Path settings;
	static StandInServer server;
	static MainScreen menu;

	@BeforeAll
	static void start() throws Exception {
		// The copy is the file the server watches, so edits to settings reach this server only and
		// leave the stubs file untouched.
		settings = Files.copy(Path.of("stubs/server.properties"), dir.resolve("server.properties"));
		server = new StandInServer(settings.toString());
		// Set before the game starts so that its network bridge is built against this server's
		// loopback address.
		System.setProperty("server.url", server.url);
		// The flag is static and may still be true from an earlier test class in the same JVM, so
		// it is cleared here and the game has to fetch its saved data from this server again.
		ServiceToGameData.isServiceUpDataGameData_finish = false;
		Headless.startGame(null, null, dir);
		Headless.toMenu();
		menu = MainScreen.instance;
		run(Headless::closeStartPopUps);
		// Every test below needs requests to reach the server, so the class stops here if the game
		// came up offline.
		assertTrue(JalneTorGame.isNetwork);
	}

	@AfterAll
	static void stop() throws Exception {
		System.clearProperty("server.url");
		run(() -> JalneTorGame.getGameStage().clear()); // the stage is static: later tests' games start on it
		Headless.stop();
		server.close();
	}

	@Test
	void aGiftCodeIsRedeemedOnceAndAShortOneIsNotSent() throws Exception {
		tap(185, 734); // FB
		// The gold baseline is read after the first tap, so anything that tap changes is already
		// counted in it.
		int gold = GameData.getJinBi();
		// The chain is built and given its text on the render thread, the same way the window's
		// input dialog hands text over.
		run(() -> new GiftCodeTextInputListener(new GiftCodeInputListener(menu.giftRedeemPanel)).input("GOLD1000GIFT"));
		tap(384, 254); // OK
		// The server answers state 0 with an accessory, and the game turns that into a toast and
		// 1000 gold. Both are checked against the baseline below.
		answered("u_useCdKey", "\"cdKey\":\"GOLD1000GIFT\"", "{\"state\":0,\"accessory\":\"6,0,1000\"}");
		assertEquals("恭喜您成功兑换:\n金币x1000!", toast());
		assertEquals(gold + 1000, GameData.getJinBi());
		// The same code is sent again. This time the server answers state 1, so the toast changes
		// and the gold stays at baseline + 1000.
		tap(384, 254);
		answered("u_useCdKey", "\"cdKey\":\"GOLD1000GIFT\"", "{\"state\":1}");
		assertEquals("兑换码使用过了", toast());
		assertEquals(gold + 1000, GameData.getJinBi());

		// The eight-character code is refused on the client. The log check below proves that no
		// u_useCdKey request carrying it was ever sent.
		run(() -> new GiftCodeTextInputListener(new GiftCodeInputListener(menu.giftRedeemPanel)).input("GOLD1000"));
		tap(384, 254);
		assertEquals("对不起，您输入的礼品码无效，请重新输入礼品码。", toast());
		assertFalse(server.log().contains("\"cdKey\":\"GOLD1000\""));
	}

	@Test
	void aFeedbackMessageIsStoredAndListed() throws Exception {
		run(() -> menu.showPanel(37)); // as MSG opens it
		run(() -> new DesktopInputListener(new FeedbackInputListener(menu.feedbackPanel)).input("the boss is too hard"));
		tapOn(menu.feedbackPanel, "FeedbackSendListener");
		answered("u_saveMessage", "\"context\":\"the boss is too hard\"", "{\"state\":0}");
		assertTrue(toast().startsWith("您的问题已经反馈成功"));
		// The stored entry is the typed text with a prefix added in front, so this compares the
		// whole string and not just the user's words.
		assertEquals("*(0,2)我:*(1,20)the boss is too hard", GameData.dataliuyan.peek().context);
		// After a successful send the box's text is cleared, so the next message starts empty.
		assertEquals("", menu.feedbackPanel.inputText);
		run(() -> menu.switchPanel(37, -1));
	}

	@Test
	void aFriendsInviteCodeGrantsTheInviteRewards() throws Exception {
		// Registers a second user directly over HTTP, outside the game, so that there is a real id
		// to use as the invite code. The body is form-encoded with the JSON under the key json.
		String registered = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url + "/feiji2/user/addMachine.do"))
				.POST(HttpRequest.BodyPublishers.ofString("json={\"uid\":\"friend\"}")).build(), HttpResponse.BodyHandlers.ofString()).body();
		// Takes the first id in the reply that has exactly eight digits. The test fails at the
		// next line if there is none.
		Matcher friend = Pattern.compile("\"id\":(\\d{8})").matcher(registered);
		assertTrue(friend.find());
		int gold = GameData.getJinBi(), diamonds = GameData.getZuanShi();
		run(() -> menu.showPanel(50)); // as the hero team's invite code button opens it
		run(() -> new InviteTextInputCallback(new InviteInputListener(menu.inviteDialog)).input(friend.group(1)));
		tapOn(menu.inviteDialog, "InviteButtonListener");
		// The id is matched without quotes, so the game must send fid as a JSON number and not as
		// a string.
		answered("u_createJiang", "\"fid\":" + friend.group(1), "{\"state\":0}");
		assertEquals("恭喜您已成功被邀请，奖励已发放。", toast());
		assertTrue(GameData.yaoqingma);
		assertEquals(Long.parseLong(friend.group(1)), GameData.id_yaoqingma);
		assertEquals(gold + 1000, GameData.getJinBi());
		assertEquals(diamonds + 200, GameData.getZuanShi());
	}

	@Test
	void aPrizesPhoneNumberIsTakenByTheServer() throws Exception {
		JalneTorGame.statisticsService.onUploadScore(500, 1, 1, 0, 0, GameData.name); // first place in group 1
		waitFor(() -> GameData.resultScore.getScore() == 500, "the score's upload");
		// Rewrites the watched settings so that activity 1 reads as ended. The server picks this
		// up without a restart, before the menu asks for prizes.
		Files.writeString(settings, Files.readString(settings).replace("activity.1=0,0,", "activity.1=0,2,")); // the tournament ends
		run(() -> {
			menu.enter(0); // the start's menu asks for the prizes
			Headless.closeStartPopUps();
		});
		// The server's reply holds one award entry, and the prize dialog opens for it.
		answered("u_checkMyJiang", "\"uid\"", "{\"award\":[{\"award\":\"一等奖 话费50元\",\"userId\":1001}]}");
		waitFor(() -> menu.awardDialog.hasParent(), "the prize dialog");
		// The dialog's first child is cast to AwardPhonePanel. Any other child type would throw a
		// ClassCastException on the render thread.
		run(() -> new DesktopInputListener2(new PhoneFieldListener((AwardPhonePanel) menu.awardDialog.getChildren().first())).input("13800138000"));
		tapOn(menu.awardDialog, "SubmitListener");
		answered("u_upTel", "\"tel\":\"13800138000\"", "{\"state\":0,\"tel\":\"13800138000\"}");
		assertEquals("稍后会有工作人员和您进行联系!", toast());
		// After the phone number is taken, the award list is emptied and the dialog is removed
		// from the stage.
		assertEquals(0, GameData.dataAwader.size);
		assertFalse(menu.awardDialog.hasParent());
	}

	/** Waits for the stand-in's line of a request to endpoint that held field and got answer. */
	static void answered(String endpoint, String field, String answer) throws Exception {
		// Each literal piece is quoted, so braces and quotes in field or answer match as plain
		// text. Since . does not cross line breaks, endpoint, field and answer must all be on one
		// log line. For example, u_useCdKey with "cdKey":"X" and answer {"state":1} matches
		// "u_useCdKey {...\"cdKey\":\"X\"...} -> {\"state\":1}" followed by a newline.
		Pattern line = Pattern.compile(Pattern.quote(endpoint + " {") + ".*" + Pattern.quote(field) + ".*" + Pattern.quote("} -> " + answer) + "\\R");
		// The whole log is searched again on every poll. An older line that matches also counts,
		// which is why the second redeem above uses a different answer.
		waitFor(() -> line.matcher(server.log()).find(), endpoint + " answered " + answer);
	}

	/** The toast's text once it shows; a touch then closes it. */
	static String toast() throws Exception {
		// The message field is private, so it is read by reflection once the toast is visible.
		waitFor(ToastUtil::isVisible, "a toast");
		Field message = DialogHelper.class.getDeclaredField("message");
		message.setAccessible(true);
		String text = (String) message.get(DialogHelper.INSTANCE);
		// A click only closes the toast after its opening fade has ended, which takes about 0.6 s
		// of stage time in ToastTest. An earlier tap would be ignored.
		Thread.sleep(600);
		tap(10, 10);
		// Waiting for the close makes sure the next toast() call reads a new toast and not this
		// one.
		waitFor(() -> !ToastUtil.isVisible(), "the toast to close");
		return text;
	}

	/** A touch on the middle of the actor of panel that holds the named listener. */
	static void tapOn(Actor panel, String listener) throws Exception {
		// The actor lookup and the coordinate conversion run on the render thread. The tap itself
		// is sent from the test thread.
		Vector2 at = run(() -> {
			Actor button = Headless.find(panel, listener);
			return button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		});
		tap(at.x, at.y);
	}
}
