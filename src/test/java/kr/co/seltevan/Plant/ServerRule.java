/*
 * A JUnit rule that gives each test an empty folder served by a GameServer, with the plant.server
 * property set to that server's url and the Engine call list cleared. after() undoes the setup in
 * reverse order. reply and file write what the server hands out, and query reads back the latest
 * request for a page.
 */
package kr.co.seltevan.Plant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import plant.stubs.Engine;
import plant.stubs.GameServer;

/**
 * Starts the stand-in game server on a fresh folder, points the address setting at it and
 * clears the engine's call list; stops it after the test.
 */
public class ServerRule extends ExternalResource {

	final TemporaryFolder folder = new TemporaryFolder();
	GameServer server;

	@Override
	protected void before() throws Throwable {
		folder.create();
		server = new GameServer(folder.getRoot());
		// Set before the test body runs, so anything reading plant.server during the test sees
		// this server.
		System.setProperty("plant.server", server.url());
		Engine.reset();
	}

	@Override
	protected void after() {
		// Cleared so the url does not carry over to later tests in the same JVM.
		System.clearProperty("plant.server");
		server.close();
		folder.delete();
	}

	/** Writes the reply file of a page, e.g. reply("access_3", "1<table>..."). */
	void reply(String page, String text) throws Exception {
		// The reply for a page lives in "<page>.txt", written as UTF-8.
		file(page + ".txt", text.getBytes(StandardCharsets.UTF_8));
	}

	/** Writes a file the server hands out at /path. */
	void file(String path, byte[] data) throws Exception {
		File f = new File(folder.getRoot(), path);
		// mkdirs lets paths with subfolders be written.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), data);
	}

	/** The query of the latest request for a page, e.g. query("access_3"). */
	String query(String page) {
		java.util.List<GameServer.Request> found = server.requests(page);
		// null when the page was never requested.
		return found.isEmpty() ? null : found.get(found.size() - 1).query;
	}
}
