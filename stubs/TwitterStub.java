// Stand-in for Twitter's status-update endpoint, which can't be had here:
// `java stubs/TwitterStub.java PORT name:password ...` keeps the statuses of those accounts.
package stubs;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

public class TwitterStub {
	public static final Map<String, String> statuses = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
	}

	public static HttpServer start(int port, String... accounts) throws Exception {
		Map<String, String> names = new HashMap<>();
		for (String account : accounts) {
			names.put("Basic " + Base64.getEncoder().encodeToString(account.getBytes()), account.split(":")[0]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/statuses/update.xml", ex -> {
			String name = names.get(ex.getRequestHeaders().getFirst("Authorization"));
			if (name != null) {
				for (String field : new String(ex.getRequestBody().readAllBytes()).split("&")) {
					if (field.startsWith("status=")) {
						statuses.put(name, URLDecoder.decode(field.substring(7), "UTF-8"));
					}
				}
			}
			// Answers with an empty body and only status 200 or 401, unlike Twitter's endpoint,
			// which returns the posted status as XML.
			ex.sendResponseHeaders(name != null ? 200 : 401, -1);
			ex.close();
		});
		server.start();
		return server;
	}
}
