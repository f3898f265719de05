/*
 * Stand-in for the game's and the SDK vendor's servers (stat, update, account, pay, upload,
 * crash), which cannot be had here. A small HTTP server on loopback, started by the tests and by
 * the start example; it points the code at itself through the ld.http.host system property. It
 * keeps what it receives and real state in memory, and answers each path through the endpoints
 * that each area's class registers (one field per area below). It pays nothing by itself.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import co.jaldera.foundation.utils.extend.LDFileHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

	/** One request as the server received it. */
	public static final class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params;
		public final byte[] body;

		Request(String method, String path, Map<String, String> params, byte[] body) {
			this.method = method;
			this.path = path;
			this.params = params;
			this.body = body;
		}

		public String param(String name) {
			return params.get(name);
		}

		@Override
		public String toString() {
			return method + " " + path + " " + params;
		}
	}

	/** Answers one path: the body to send (a String, or byte[]), or null for 404. */
	public interface Endpoint {
		Object answer(Request request) throws Exception;
	}

	/** The game's own servers: stat, update and its download. */
	public final GameEndpoints game;
	/** The Unity plug-in's other servers: head-picture upload, crash reports. */
	public final PluginEndpoints plugin;

	/** The SDK vendor's account and stat servers. */
	public final AccountEndpoints account;

	/** The SDK vendor's pay servers. */
	public final PayEndpoints pay;

	private final HttpServer server;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final List<Request> received = new ArrayList<Request>();

	private StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		game = new GameEndpoints(this);
		account = new AccountEndpoints(this);
		pay = new PayEndpoints(this, account);
		plugin = new PluginEndpoints(this);
	}

	/** Starts a server on a free loopback port and points the code's URLs at it. */
	public static StandInServer start() {
		try {
			StandInServer standIn = new StandInServer();
			standIn.server.start();
			System.setProperty("ld.http.host", standIn.baseUrl());
			return standIn;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		System.clearProperty("ld.http.host");
		server.stop(0);
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Answers that path with the endpoint; returns the one that answered it before, if any. */
	public Endpoint on(String path, Endpoint endpoint) {
		return endpoints.put(path, endpoint);
	}

	/** The requests received on a path, oldest first. */
	public List<Request> received(String path) {
		List<Request> list = new ArrayList<Request>();
		synchronized (received) {
			for (Request request : received) {
				if (request.path.equals(path)) {
					list.add(request);
				}
			}
		}
		return list;
	}

	public void clearReceived() {
		synchronized (received) {
			received.clear();
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		byte[] body = LDFileHelper.readAll(exchange.getRequestBody());
		Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			params.putAll(parseForm(new String(body, "UTF-8")));
		}
		Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, body);
		synchronized (received) {
			received.add(request);
		}
		Object answer;
		int status = 200;
		try {
			Endpoint endpoint = endpoints.get(request.path);
			answer = endpoint == null ? null : endpoint.answer(request);
			if (answer == null) {
				status = 404;
				answer = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			answer = String.valueOf(e);
		}
		byte[] bytes = answer instanceof byte[] ? (byte[]) answer : String.valueOf(answer).getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (form == null || form.length() == 0) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}
}
