/*
 * Runs stubs/GameServer.java as a separate JVM with the single-file source launcher of the current
 * java.home, asking for port 0 and passing a settings path. Its stdout and stderr go to a
 * temporary log file. The constructor reads that file to learn the URL, log() lets tests search
 * every request the server has handled, and close() ends the process.
 */
package com.galvovel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in game server of stubs/, started as the README does, on a free loopback port. */
public class StandInServer implements AutoCloseable {
	final Process process;
	final File log;
	public final String url;

	public StandInServer() throws Exception {
		this("stubs/server.properties");
	}

	/** With the given settings file, which it reads again whenever the file changes. */
	public StandInServer(String settings) throws Exception {
		log = File.createTempFile("gameserver", ".log");
		log.deleteOnExit();
		// Port "0" lets the server choose a free port itself, so the real address can only be
		// learned from what it prints.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "0",
				settings).redirectErrorStream(true).redirectOutput(log).start();
		Pattern listening = Pattern.compile("listening on (http://127\\.0\\.0\\.1:\\d+)");
		// Checks the log every 50 ms for up to 30 s. url is only assigned once the "listening on"
		// line appears.
		for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); System.nanoTime() < end; Thread.sleep(50)) {
			Matcher m = listening.matcher(log());
			if (m.find()) {
				url = m.group(1);
				return;
			}
		}
		// If the server never announced an address, its process is ended so that it does not
		// outlive the failed constructor.
		process.destroy();
		throw new IllegalStateException("the stand-in server did not start");
	}

	/** What it printed: a line "endpoint request -> answer" for each request. */
	public String log() throws Exception {
		// Reads the whole file again on every call, so the result contains all output up to now,
		// including partial lines still being written.
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	@Override
	public void close() {
		process.destroy();
	}
}
