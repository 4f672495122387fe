/*
 * Each connection gets one read of up to 4096 bytes and then the same packet, whatever it asked.
 */
package plant.stubs;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game's ranking server (socket, port 10079 on 127.0.0.1). It answers each
 * request (the bytes a connection sends) with the ranking packet in a file it is given, then
 * closes the connection. Every request is recorded.
 */
public final class RankingServer implements AutoCloseable {

	public static final int PORT = 10079;

	private final ServerSocket socket = new ServerSocket();
	private final byte[] packet;
	private final List<byte[]> requests = new ArrayList<>();

	public RankingServer(File packet) throws IOException {
		this.packet = Files.readAllBytes(packet.toPath());
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress("127.0.0.1", PORT));
		Thread thread = new Thread(this::serve, "ranking-server");
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized List<byte[]> requests() {
		return new ArrayList<>(requests);
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				byte[] request = new byte[4096];
				int length = client.getInputStream().read(request);
				if (length <= 0)
					continue;
				synchronized (this) {
					requests.add(Arrays.copyOf(request, length));
				}
				client.getOutputStream().write(packet);
				client.getOutputStream().flush();
			} catch (IOException e) {
				// a client that went away; the next one is served
			}
		}
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
