package plant.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game's billing server (socket, port 5335 on 127.0.0.1). Each connection
 * carries one packet: a 4-byte length, 0x00 and a command byte (0xFA purchase start, 0xFB
 * receipt, 0xFD before, 0xFC after), then the data. It answers with the same header, byte 6
 * set to 1 (accepted) or 0 (refused), and, for a purchase start, a fresh nonce in bytes 16-23.
 * Every packet is recorded.
 */
public final class BillingServer implements AutoCloseable {

	public static final int PORT = 5335;
	public static final int PURCHASE_START = 0xFA;
	public static final int RECEIPT = 0xFB;
	public static final int AFTER = 0xFC;
	public static final int BEFORE = 0xFD;

	private final ServerSocket socket;
	private final List<byte[]> packets = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private volatile boolean refuse;
	private volatile long lastNonce;

	public BillingServer() throws IOException {
		socket = new ServerSocket(PORT, 10, InetAddress.getByName("127.0.0.1"));
		socket.setReuseAddress(true);
		Thread thread = new Thread(this::serve, "billing-server");
		thread.setDaemon(true);
		thread.start();
	}

	/** From now on every packet is refused (byte 6 = 0). */
	public void refuse() {
		refuse = true;
	}

	public long lastNonce() {
		return lastNonce;
	}

	public synchronized List<byte[]> packets() {
		return new ArrayList<>(packets);
	}

	/** The packets with one command byte. */
	public synchronized List<byte[]> packets(int command) {
		List<byte[]> found = new ArrayList<>();
		for (byte[] p : packets)
			if (p.length > 5 && (p[5] & 0xFF) == command)
				found.add(p);
		return found;
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				byte[] packet = readPacket(client.getInputStream());
				synchronized (this) {
					packets.add(packet);
				}
				client.getOutputStream().write(answer(packet));
				client.getOutputStream().flush();
			} catch (IOException e) {
				// a client that went away; the next one is served
			}
		}
	}

	private static byte[] readPacket(InputStream in) throws IOException {
		byte[] header = in.readNBytes(6);
		if (header.length < 6)
			return header;
		// the length field counts the bytes after the first 20
		byte[] body = in.readNBytes(ByteBuffer.wrap(header, 0, 4).getInt() + 14);
		byte[] packet = Arrays.copyOf(header, 6 + body.length);
		System.arraycopy(body, 0, packet, 6, body.length);
		return packet;
	}

	private byte[] answer(byte[] packet) {
		byte[] reply = new byte[24];
		System.arraycopy(packet, 0, reply, 0, Math.min(6, packet.length));
		reply[6] = (byte) (refuse ? 0 : 1);
		if (packet.length > 5 && (packet[5] & 0xFF) == PURCHASE_START) {
			lastNonce = random.nextLong();
			ByteBuffer.wrap(reply, 16, 8).putLong(lastNonce);
		}
		return reply;
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
