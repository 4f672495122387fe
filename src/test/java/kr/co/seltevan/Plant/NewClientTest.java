package kr.co.seltevan.Plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import plant.stubs.RankingServer;

/** J16: the ranking client asks the ranking server and parses its packet into rank[]. */
@RunWith(RobolectricTestRunner.class)
public class NewClientTest {

	@Rule
	public ServerRule server = new ServerRule();

	final byte[] request = { 0, 0, 0, 0, 0, 1 };

	RankingServer rankingServer(byte[] packet) throws Exception {
		server.file("rank.dat", packet);
		return new RankingServer(new File(server.folder.getRoot(), "rank.dat"));
	}

	@Test
	public void rankingPacketFillsRank() throws Exception {
		// header (length, kind 1 = ranking), players, then per stage the own rank and ten entries
		ByteBuffer packet = ByteBuffer.allocate(10 + 7 * 144).putInt(1008).putShort((short) 1).putInt(250);
		for (int i = 0; i < 7; i++) {
			packet.putInt(i + 1);
			for (int j = 0; j < 10; j++)
				packet.putInt(100 * i + j).putInt(j).putInt(1000 + j).put((byte) i).put((byte) j);
		}
		try (RankingServer ranking = rankingServer(packet.array())) {
			NewClient client = new NewClient();
			client.write(request);
			client.run();
			assertArrayEquals(request, ranking.requests().get(0));
			assertEquals(250, client.rank[0]);
			assertEquals(7, client.rank[1 + 51 * 6]);
			int last = 1 + 51 * 6 + 1 + 5 * 9;
			assertArrayEquals(new int[] { 609, 9, 1009, 6, 9 },
					java.util.Arrays.copyOfRange(client.rank, last, last + 5));
		}
	}

	@Test
	public void shortPacketIsRefused() throws Exception {
		byte[] packet = new byte[100];
		packet[5] = 1;
		packet[9] = 5;
		try (RankingServer ranking = rankingServer(packet)) {
			NewClient client = new NewClient();
			client.write(request);
			client.start();
			for (int i = 0; i < 100 && ShadowLog.getLogsForTag("NetRank").isEmpty(); i++)
				Thread.sleep(50);
			client.cancel();
			client.join();
			assertEquals("recv data too short", ShadowLog.getLogsForTag("NetRank").get(0).msg);
			assertEquals(0, client.rank[0]);
		}
	}
}
