/*
 * Serves files from a folder through the JDK's HttpServer on a free port chosen at bind time, so
 * url() is valid only once the constructor has returned. Each request is logged before its answer.
 * Unlike the game's servers, the reply depends only on the path and the event_code in the query;
 * method, body and other query values are ignored.
 */
package plant.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's HTTP servers (the *.aspx pages, the push pages and /Files/...).
 * It listens on 127.0.0.1 and answers each request from a folder: a page request
 * {@code /web/Garden.aspx?@event_code=16&...} gets the file {@code Garden_16.txt}, any other
 * path the file at that path under the folder (so {@code /Files/x.png} is {@code Files/x.png});
 * 404 when there is no such file. Every request is recorded.
 */
public final class GameServer implements AutoCloseable {

	/** One request as the server saw it. */
	public static final class Request {
		public final String method;
		public final String path;
		public final String query;
		public final byte[] body;

		Request(String method, String path, String query, byte[] body) {
			this.method = method;
			this.path = path;
			this.query = query == null ? "" : query;
			this.body = body;
		}

		/** The page's name and event code as its reply file is named, e.g. Garden_16. */
		public String page() {
			String name = path.substring(path.lastIndexOf('/') + 1);
			Matcher m = EVENT_CODE.matcher(query);
			if (!name.endsWith(".aspx") || !m.find())
				return name;
			return name.substring(0, name.length() - 5) + "_" + m.group(1);
		}

		@Override
		public String toString() {
			return method + " " + path + (query.isEmpty() ? "" : "?" + query)
					+ (body.length == 0 ? "" : " (" + body.length + " bytes)");
		}
	}

	private static final Pattern EVENT_CODE = Pattern.compile("event_code=(\\d+)");

	private final File folder;
	private final HttpServer server;
	private final List<Request> requests = new ArrayList<>();

	public GameServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address for the setting plant.server. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public File folder() {
		return folder;
	}

	public synchronized List<Request> requests() {
		return new ArrayList<>(requests);
	}

	/** The requests for one page (access_1) or file name (a.png). */
	public synchronized List<Request> requests(String page) {
		List<Request> found = new ArrayList<>();
		for (Request r : requests)
			if (r.page().equals(page))
				found.add(r);
		return found;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
				exchange.getRequestURI().getRawQuery(), exchange.getRequestBody().readAllBytes());
		synchronized (this) {
			requests.add(request);
		}
		String page = request.page();
		File reply = request.path.endsWith(".aspx") ? new File(folder, page + ".txt")
				: new File(folder, request.path);
		byte[] body = reply.isFile() ? Files.readAllBytes(reply.toPath()) : null;
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		exchange.close();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
