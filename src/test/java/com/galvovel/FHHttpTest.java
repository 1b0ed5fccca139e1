/*
 * Tests FHHttp's request threads without a game running, against a fresh StandInServer and against
 * a port where nothing listens. into() turns the DataListener callbacks into a CompletableFuture,
 * so each test can block with a timeout and compare a single string. A success gives the record's
 * text and a failure gives "fail " followed by the error.
 */
package com.galvovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The transport of FHHttp: its request threads and their watchdogs. */
class FHHttpTest {

	static DataListener into(CompletableFuture<String> answer) {
		return new DataListener() {
			public void onSuccess(JSONObject record) {
				// String.valueOf turns a null record into "null" instead of throwing an exception.
				answer.complete(String.valueOf(record));
			}

			public void onFail(String error_str) {
				answer.complete("fail " + error_str);
			}
		};
	}

	@Test
	void theSavedGameSentWhileTheRegistrationRunsComesBack() throws Exception {
		try (StandInServer server = new StandInServer()) {
			PhoneData.uid = "transport-test";
			// init starts the registration. The save is sent right after without waiting for it,
			// so the two requests overlap.
			FHHttp.init(server.url); // sends the registration
			CompletableFuture<String> answer = new CompletableFuture<>();
			// onGameUpData sends nothing unless this call accepts the JSON first.
			assertTrue(GameData.isOkOfGameUpData("{\"nickName\":\"ace\",\"jinbi\":345}"));
			FHHttp.onGameUpData(into(answer));
			// The reply's "object" field is itself a JSON string holding the save, so it is parsed
			// twice. The uid in it comes from PhoneData.uid, which is set above.
			JSONObject save = JSON.parseObject(JSON.parseObject(answer.get(20, TimeUnit.SECONDS)).getString("object"));
			assertEquals("ace", save.getString("nickName"));
			assertEquals(345, save.getIntValue("jinbi"));
			assertEquals("transport-test", save.getString("uid"));
		}
	}

	@Test
	void aServerThatIsDownEndsInTheFailurePath() throws Exception {
		int port;
		// Binds port 0 to get a free loopback port, then closes the socket, so that connections to
		// it are refused.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		FHHttp.init_ZBS("http://127.0.0.1:" + port);
		CompletableFuture<String> answer = new CompletableFuture<>();
		GameData.onTopList(1);
		FHHttp.onTopList(into(answer));
		// The 10 s bound on the wait means a watchdog that never reports a failure makes the test
		// fail instead of hang.
		assertEquals("fail 失败", answer.get(10, TimeUnit.SECONDS));
	}
}
