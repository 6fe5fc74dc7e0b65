// Stand-in for the rating service that RatingSubmitTask calls (a server that can't be had here).
// Run as: java stubs/rating/RatingServer.java PORT
// GET <prefix>/<appId>/<ringtoneId>/<rating> records a rating of 1 to 5 and answers 200 with
// {"rating": <average of that sound's ratings>}; anything else answers 400.
package rating;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RatingServer {

	/** Every rating received, by "appId/ringtoneId". */
	private final Map<String, List<Integer>> ratings = new HashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", new RatingServer()::handle);
		server.start();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String[] segments = exchange.getRequestURI().getPath().split("/");
		int status = 400;
		String body = "";
		try {
			int n = segments.length;
			int rating = Integer.parseInt(segments[n - 1]);
			String sound = Integer.parseInt(segments[n - 3]) + "/" + Integer.parseInt(segments[n - 2]);
			if ("GET".equals(exchange.getRequestMethod()) && rating >= 1 && rating <= 5) {
				List<Integer> list = ratings.computeIfAbsent(sound, key -> new ArrayList<>());
				list.add(rating);
				status = 200;
				body = "{\"rating\": " + list.stream().mapToInt(Integer::intValue).average().getAsDouble() + "}";
			}
		} catch (RuntimeException e) {
			// a path that isn't <prefix>/<appId>/<ringtoneId>/<rating>
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
