/*
 * Checks how NewClient turns a ranking reply into its rank array. packet() builds one reply,
 * assertRanked checks three places in rank, and request is what the client is expected to send.
 * The first test serves the reply from a file through RankingServer, and also feeds the same bytes
 * to first_check. The second test sends the reply in two writes from a bare socket on
 * RankingServer.PORT. The third test sends a 100-byte reply, which must be refused.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import plant.stubs.RankingServer;

/** The ranking client asks the ranking server and parses its packet into rank[]. */
@RunWith(RobolectricTestRunner.class)
public class NewClientTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The first test writes these bytes before run and expects the server's first recorded request
	 * to equal them exactly.
	 */
	final byte[] request = { 0, 0, 0, 0, 0, 1 };

	RankingServer rankingServer(byte[] packet) throws Exception {
		server.file("rank.dat", packet);
		return new RankingServer(new File(server.folder.getRoot(), "rank.dat"));
	}

	/** header (length, kind 1 = ranking), players, then per stage the own rank and ten entries */
	static byte[] packet() {
		// The header is 10 bytes (int, short, int), and each stage is 4 + 10 × 14 = 144 bytes, so
		// 1018 in all. The length field 1008 = 7 × 144 counts only what follows the header.
		ByteBuffer packet = ByteBuffer.allocate(10 + 7 * 144).putInt(1008).putShort((short) 1).putInt(250);
		for (int i = 0; i < 7; i++) {
			packet.putInt(i + 1);
			// Each entry is 14 bytes: ints 100·i+j, j and 1000+j, then bytes i and j. Stage 6,
			// entry 9 therefore reads 609, 9, 1009, 6, 9.
			for (int j = 0; j < 10; j++)
				packet.putInt(100 * i + j).putInt(j).putInt(1000 + j).put((byte) i).put((byte) j);
		}
		return packet.array();
	}

	/**
	 * rank[0] is the player count. Each stage then takes 51 ints (own rank plus ten entries of
	 * five), so stage 6 starts at 1 + 51·6 = 307 and holds 7. Its last entry starts at 307 + 1 +
	 * 5·9 = 353.
	 */
	static void assertRanked(NewClient client) {
		assertEquals(250, client.rank[0]);
		assertEquals(7, client.rank[1 + 51 * 6]);
		int last = 1 + 51 * 6 + 1 + 5 * 9;
		assertArrayEquals(new int[] { 609, 9, 1009, 6, 9 }, Arrays.copyOfRange(client.rank, last, last + 5));
	}

	@Test
	public void rankingPacketFillsRank() throws Exception {
		try (RankingServer ranking = rankingServer(packet())) {
			NewClient client = new NewClient();
			client.write(request);
			client.run();
			assertArrayEquals(request, ranking.requests().get(0));
			assertRanked(client);
			// the older parser reads the same packet into the same places
			int[] parsed = client.rank.clone();
			client.first_check(packet());
			assertArrayEquals(parsed, client.rank);
		}
	}

	@Test
	public void packetInTwoPartsIsJoined() throws Exception {
		byte[] packet = packet();
		try (ServerSocket socket = new ServerSocket()) {
			// setReuseAddress takes effect only before bind, so the port can be bound again soon
			// after a previous test closed it.
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress("127.0.0.1", RankingServer.PORT));
			new Thread(() -> {
				try (Socket c = socket.accept()) {
					// The first 500 bytes come 800 ms before the rest, so the client only passes
					// if it keeps reading until the whole packet is in.
					c.getOutputStream().write(packet, 0, 500);
					Thread.sleep(800);
					c.getOutputStream().write(packet, 500, packet.length - 500);
				} catch (Exception e) {
					// the client went away
				}
			}).start();
			NewClient client = new NewClient();
			client.start();
			// The wait is bounded at 5 s, so a client that never finishes fails the assertions
			// instead of hanging the test.
			client.join(5000);
			client.cancel();
			assertRanked(client);
		}
	}

	@Test
	public void shortPacketIsRefused() throws Exception {
		byte[] packet = new byte[100];
		// Byte 5 makes the short kind 1 and byte 9 makes the player count 5, but the length is 0
		// and the packet is far under 1018 bytes.
		packet[5] = 1;
		packet[9] = 5;
		try (RankingServer ranking = rankingServer(packet)) {
			NewClient client = new NewClient();
			client.write(request);
			client.start();
			// Polls for at most 100 × 50 ms = 5 s for the first NetRank log.
			for (int i = 0; i < 100 && ShadowLog.getLogsForTag("NetRank").isEmpty(); i++)
				Thread.sleep(50);
			client.cancel();
			client.join();
			assertEquals("recv data too short", ShadowLog.getLogsForTag("NetRank").get(0).msg);
			// rank[0] still 0 shows nothing was parsed from the refused packet.
			assertEquals(0, client.rank[0]);
		}
	}
}
