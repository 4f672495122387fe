package kr.co.seltevan.Plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plant.stubs.Engine;
import plant.stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	GameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GameServer(folder.getRoot());
		System.setProperty("plant.server", server.url());
		Engine.reset();
	}

	@After
	public void stopServer() {
		System.clearProperty("plant.server");
		server.close();
	}

	void reply(String page, String text) throws Exception {
		Files.write(new File(folder.getRoot(), page + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	HttpConnect login(String email, String pass) throws Exception {
		HttpConnect connect = new HttpConnect(0);
		connect.login(email, pass);
		connect.join(20000);
		return connect;
	}

	@Test
	public void loginSendsCredentialsAndHandsTheSeqToTheEngine() throws Exception {
		reply("access_3", "1<table>0<table>1<br/>77<table>");

		HttpConnect connect = login("tree@plant.kr", "secret1");

		String query = server.requests("access_3").get(0).query;
		assertTrue(query, query.contains("@e_mail=tree%40plant.kr"));
		assertTrue(query, query.contains("@pw=secret1"));
		assertEquals(0, connect.resultType);
		assertEquals(77, Engine.last("getMySeq")[0]);
	}

	@Test
	public void loginFailureReplyGivesResultTypeOne() throws Exception {
		reply("access_3", "1<table>0<table>0<br/>0<table>");

		HttpConnect connect = login("tree@plant.kr", "wrong");

		assertEquals(1, connect.resultType);
		assertEquals(0, connect.failState);
		assertEquals(0, Engine.count("getMySeq"));
	}
}
