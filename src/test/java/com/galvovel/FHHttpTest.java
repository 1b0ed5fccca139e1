package com.galvovel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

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
	void aRequestMadeWhileTheRegistrationRunsGetsItsAnswer() throws Exception {
		try (StandInServer server = new StandInServer()) {
			PhoneData.uid = "transport-test";
			FHHttp.init(server.url); // sends the registration
			CompletableFuture<String> answer = new CompletableFuture<>();
			GameData.onCDK("GOLD1000");
			FHHttp.onCDK(into(answer));
			assertEquals("{\"state\":0,\"accessory\":\"6,0,1000\"}", answer.get(20, TimeUnit.SECONDS));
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
