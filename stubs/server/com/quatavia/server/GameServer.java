// Stand-in for the game's server: answers the SDK's quatavia_yt_server_url endpoints on this machine.
package com.quatavia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Served data comes from stubs/server/data (where "{base}" becomes this server's address as the
 * request named it) and stubs/server/files; scores, reports and requests are kept in memory.
 */
public final class GameServer {
	private static final File DIR = new File("stubs/server");
	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	private static HttpServer server;
	private static ExecutorService executor;
	// Also the lock for scores and paid.
	private static final List<Request> requests = new ArrayList<Request>();
	private static final List<Score> scores = new ArrayList<Score>();
	private static final Set<String> paid = new HashSet<String>();

	/** One request as the server saw it: its path and its query and form parameters. */
	public static final class Request {
		public final String path;
		public final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}
	}

	private static final class Score {
		final String user, gameId;
		final long score, time;

		Score(String user, String gameId, long score, long time) {
			this.user = user;
			this.gameId = gameId;
			this.score = score;
			this.time = time;
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("Game server at http://127.0.0.1:" + port + "/");
		Thread.currentThread().join();
	}

	/** Starts with no scores, reports or paid games. */
	public static synchronized void start(int port) throws IOException {
		stop();
		synchronized (requests) {
			requests.clear();
			scores.clear();
			paid.clear();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", GameServer::handle);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	/** The requests made to this path (e.g. "/Billing/paidError"), oldest first. */
	public static List<Request> requests(String path) {
		List<Request> list = new ArrayList<Request>();
		synchronized (requests) {
			for (Request r : requests) {
				if (r.path.equals(path)) {
					list.add(r);
				}
			}
		}
		return list;
	}

	/** Marks a game as paid for, so Billing/isPay answers with a "billing" object. */
	public static void setPaid(String appId) {
		synchronized (requests) {
			paid.add(appId);
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			synchronized (requests) {
				requests.add(new Request(path, p));
			}
			if (path.startsWith("/files/")) {
				sendFile(ex, new File(new File(DIR, "files"), new File(path.substring(7)).getName()));
				return;
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
			String id = String.valueOf(p.get("gameId")).replaceAll("[^A-Za-z0-9_]", "");
			String body = null;
			switch (path) {
			case "/UserRank/updateScore":
				synchronized (requests) {
					scores.add(new Score(p.get("username"), p.get("gameId"), Long.parseLong(p.get("score")),
							System.currentTimeMillis()));
				}
				body = "{\"error\":\"0\"}";
				break;
			case "/UserRank/rankForDate":
				body = rank(p.get("type"));
				break;
			case "/Game/moreGameChannel":
				body = wrap("games", data("games.json", base));
				break;
			case "/ConfigInfo/getGameConfigInfo":
				body = wrap("configs", data("config-" + id + ".json", base));
				break;
			case "/Game/getGameById":
				body = wrap("games", data("game-" + id + ".json", base));
				break;
			case "/Billing/isPay":
				synchronized (requests) {
					body = paid.contains(p.get("appId")) ? "{\"billing\":{\"appId\":" + quote(p.get("appId")) + "}}" : "{}";
				}
				break;
			case "/Billing/paidError":
				// The report itself is kept in the request list.
				body = "{\"error\":\"0\"}";
				break;
			}
			if (body == null) {
				send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** world: every score; month: the last 30 days; week: the last 7. Each user's best per game, highest first. */
	private static String rank(String type) {
		long days = "week".equals(type) ? 7 : "month".equals(type) ? 30 : "world".equals(type) ? -1 : 0;
		if (days == 0) {
			return null;
		}
		long since = days < 0 ? Long.MIN_VALUE : System.currentTimeMillis() - days * DAY;
		Map<String, Score> best = new LinkedHashMap<String, Score>();
		synchronized (requests) {
			for (Score s : scores) {
				String key = s.gameId + "\n" + s.user;
				if (s.time >= since && (!best.containsKey(key) || best.get(key).score < s.score)) {
					best.put(key, s);
				}
			}
		}
		List<Score> list = new ArrayList<Score>(best.values());
		list.sort((a, b) -> Long.compare(b.score, a.score));
		StringBuilder sb = new StringBuilder("{\"products\":[");
		for (int i = 0; i < list.size(); i++) {
			Score s = list.get(i);
			sb.append(i > 0 ? "," : "").append("{\"username\":").append(quote(s.user)).append(",\"gameId\":")
					.append(quote(s.gameId)).append(",\"score\":").append(s.score).append("}");
		}
		return sb.append("]}").toString();
	}

	private static String data(String name, String base) throws IOException {
		File file = new File(new File(DIR, "data"), name);
		if (!file.isFile()) {
			return null;
		}
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
	}

	private static String wrap(String key, String json) {
		return json == null ? null : "{\"" + key + "\":" + json + "}";
	}

	private static String quote(String s) {
		if (s == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	/** Query and url-encoded form parameters, decoded as UTF-8. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((query != null ? query : "") + "&" + form).split("&")) {
			if (!part.isEmpty()) {
				int eq = part.indexOf('=');
				map.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
			}
		}
		return map;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Sends the file, or the part of it a "Range: bytes=start-[end]" header asks for. */
	private static void sendFile(HttpExchange ex, File file) throws IOException {
		if (!file.isFile()) {
			send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = file.getName();
		String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
				: name.endsWith(".png") ? "image/png" : name.endsWith(".zip") ? "application/zip" : "application/octet-stream";
		long length = file.length();
		long start = 0, end = length - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = RANGE.matcher(range != null ? range.trim() : "");
		boolean ranged = m.matches();
		if (ranged) {
			start = Long.parseLong(m.group(1));
			if (!m.group(2).isEmpty()) {
				end = Math.min(end, Long.parseLong(m.group(2)));
			}
			if (start > end) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
				send(ex, 416, "text/plain", new byte[0]);
				return;
			}
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
		}
		byte[] bytes = new byte[(int) (end - start + 1)];
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			raf.seek(start);
			raf.readFully(bytes);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		send(ex, ranged ? 206 : 200, type, bytes);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
