package com.galvovel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in game server of stubs/, started as the README does, on a free loopback port. */
class StandInServer implements AutoCloseable {
	final Process process;
	final String url;

	StandInServer() throws Exception {
		File log = File.createTempFile("gameserver", ".log");
		log.deleteOnExit();
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "0",
				"stubs/server.properties").redirectErrorStream(true).redirectOutput(log).start();
		Pattern listening = Pattern.compile("listening on (http://127\\.0\\.0\\.1:\\d+)");
		for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); System.nanoTime() < end; Thread.sleep(50)) {
			Matcher m = listening.matcher(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
			if (m.find()) {
				url = m.group(1);
				return;
			}
		}
		process.destroy();
		throw new IllegalStateException("the stand-in server did not start");
	}

	@Override
	public void close() {
		process.destroy();
	}
}
