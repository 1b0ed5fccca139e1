package com.galvovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.a.a.a_2;
import com.a.a.e_2;

/** The transport of FHHttp: its request threads and their watchdogs. */
class FHHttpTest {

	static DataListener into(CompletableFuture<String> answer) {
		return new DataListener() {
			public void onSuccess(e_2 record) {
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
			FHHttp.init(server.url); // sends the registration
			CompletableFuture<String> answer = new CompletableFuture<>();
			assertTrue(GameData.isOkOfGameUpData("{\"nickName\":\"ace\",\"jinbi\":345}"));
			FHHttp.onGameUpData(into(answer));
			e_2 save = a_2.b(a_2.b(answer.get(20, TimeUnit.SECONDS)).g("object"));
			assertEquals("ace", save.g("nickName"));
			assertEquals(345, save.e("jinbi"));
			assertEquals("transport-test", save.g("uid"));
		}
	}

	@Test
	void aServerThatIsDownEndsInTheFailurePath() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		FHHttp.init_ZBS("http://127.0.0.1:" + port);
		CompletableFuture<String> answer = new CompletableFuture<>();
		GameData.onTopList(1);
		FHHttp.onTopList(into(answer));
		assertEquals("fail 失败", answer.get(10, TimeUnit.SECONDS));
	}
}
