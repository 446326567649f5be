// Stand-in for the game server, which is not rebuilt here: serves GET /api/get_tp_user_info on a
// loopback port, answering each app_id from the table of flags it was started with, 404 for others.
// While it runs, the JVM's HTTP proxy points at it, so Common's fixed server names reach it.
package com.jalnedex;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GameServer implements AutoCloseable {
	private final HttpServer server;

	/** flags: app_id to {ad_flag, module_flag} */
	public GameServer(Map<String, int[]> flags) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/get_tp_user_info", exchange -> {
			int[] flag = null;
			String query = exchange.getRequestURI().getQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("app_id=")) {
					flag = flags.get(pair.substring("app_id=".length()));
				}
			}
			byte[] body = (flag == null ? "unknown app"
					: "{\"ad_flag\":" + flag[0] + ",\"module_flag\":" + flag[1] + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(flag == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
