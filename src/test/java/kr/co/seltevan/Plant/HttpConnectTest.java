/*
 * Checks how HttpConnect turns a login and a flower-info request into server queries, and how it
 * turns the login reply into resultType, failState and the engine's getMySeq call. Each test
 * starts the connection's request, joins its thread, and then reads back what the ServerRule
 * recorded.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plant.stubs.Engine;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * join waits at most 20 seconds for the request thread, so a server that never answers fails
	 * the test instead of hanging it. The assertions then see the finished reply.
	 */
	HttpConnect login(String email, String pass) throws Exception {
		HttpConnect connect = new HttpConnect(0);
		connect.login(email, pass);
		connect.join(20000);
		return connect;
	}

	@Test
	public void loginSendsCredentialsAndHandsTheSeqToTheEngine() throws Exception {
		// With this reply the 77 is the value that must reach getMySeq as its first argument.
		server.reply("access_3", "1<table>0<table>1<br/>77<table>");

		HttpConnect connect = login("tree@plant.kr", "secret1");

		String query = server.query("access_3");
		// The @ in the address arrives URL-encoded as %40, while the password's plain characters
		// pass unchanged.
		assertTrue(query, query.contains("@e_mail=tree%40plant.kr"));
		assertTrue(query, query.contains("@pw=secret1"));
		assertEquals(0, connect.resultType);
		assertEquals(77, Engine.last("getMySeq")[0]);
	}

	@Test
	public void flowerInfoSendsTheUserSeq() throws Exception {
		HttpConnect connect = new HttpConnect(0);
		connect.Myflowersinfo(7);
		connect.join(20000);
		assertEquals("@event_code=11&@user_seq=7", server.query("spot_11"));
	}

	@Test
	public void loginFailureReplyGivesResultTypeOne() throws Exception {
		// The layout matches the success reply, but a 0 stands where the success reply has 1. This
		// must give resultType 1 and no getMySeq call at all.
		server.reply("access_3", "1<table>0<table>0<br/>0<table>");

		HttpConnect connect = login("tree@plant.kr", "wrong");

		assertEquals(1, connect.resultType);
		assertEquals(0, connect.failState);
		assertEquals(0, Engine.count("getMySeq"));
	}
}
