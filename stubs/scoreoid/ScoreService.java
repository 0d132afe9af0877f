/*
 * Stand-in for the ScoreoID score service, on the JDK's HTTP server at a loopback port. It keeps
 * scores in memory, per game id, and answers createScore, getScores and getBestScores in the XML
 * that PullScoreHandler reads. Run it by itself with: java scoreoid.ScoreService [port]
 */
package scoreoid;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreService {
	private static final Comparator<String[]> BY_SCORE = Comparator.comparingDouble(entry -> Float.parseFloat(entry[1]));

	private final HttpServer mServer;
	// Per game id, the username and score of each createScore, in the order they came.
	private final Map<String, List<String[]>> mScores = new HashMap<String, List<String[]>>();

	/** Port 0 takes a free one. */
	public ScoreService(final int pPort) throws IOException {
		this.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		this.mServer.createContext("/api/", this::handle);
	}

	public static void main(final String[] pArgs) throws IOException {
		final ScoreService service = new ScoreService(pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 0);
		service.start();
		System.out.println("Score service at " + service.getApi() + "; point the game at it with -Dscoreoid.api=" + service.getApi());
	}

	/** The base address for the scoreoid.api setting. */
	public String getApi() {
		return "http://" + this.mServer.getAddress().getHostString() + ":" + this.mServer.getAddress().getPort() + "/api/";
	}

	public void start() {
		this.mServer.start();
	}

	public void stop() {
		this.mServer.stop(0);
	}

	private void handle(final HttpExchange pExchange) throws IOException {
		final Map<String, String> form = new HashMap<String, String>();
		for (final String pair : new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			final int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		final String path = pExchange.getRequestURI().getPath();
		final byte[] body = this.answer(path.substring(path.lastIndexOf('/') + 1), form).getBytes(StandardCharsets.UTF_8);
		pExchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		pExchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = pExchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String answer(final String pMethod, final Map<String, String> pForm) {
		final String gameId = pForm.get("game_id");
		// Any api_key is accepted here, unlike ScoreoID, which checks the key.
		if (pForm.get("api_key") == null || gameId == null) {
			return "<error>An API key and a game ID are required</error>";
		}
		final List<String[]> scores = this.mScores.computeIfAbsent(gameId, id -> new ArrayList<String[]>());
		if (pMethod.equals("createScore")) {
			final String username = pForm.get("username");
			final String score = pForm.get("score");
			try {
				Float.parseFloat(score);
			} catch (final RuntimeException e) {
				return "<error>A score is required</error>";
			}
			scores.add(new String[] { username == null ? "" : username, score });
			return "<success>The score has been saved</success>";
		}
		final List<String[]> answer;
		if (pMethod.equals("getScores")) {
			// Order of arrival unless ordered by score; ascending unless descending is asked.
			answer = new ArrayList<String[]>(scores);
			if ("score".equals(pForm.get("order_by"))) {
				answer.sort(BY_SCORE);
			}
			if ("desc".equals(pForm.get("order"))) {
				Collections.reverse(answer);
			}
			if (pForm.get("limit") != null) {
				answer.subList(Math.min(answer.size(), Integer.parseInt(pForm.get("limit"))), answer.size()).clear();
			}
		} else if (pMethod.equals("getBestScores")) {
			final Map<String, String[]> best = new LinkedHashMap<String, String[]>();
			for (final String[] entry : scores) {
				best.merge(entry[0], entry, (a, b) -> BY_SCORE.compare(a, b) >= 0 ? a : b);
			}
			answer = new ArrayList<String[]>(best.values());
			answer.sort(BY_SCORE.reversed());
		} else {
			return "<error>Unknown method " + pMethod + "</error>";
		}
		final StringBuilder xml = new StringBuilder("<scores>");
		for (final String[] entry : answer) {
			xml.append("<player username=\"").append(entry[0].replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"))
					.append("\"><score score=\"").append(entry[1]).append("\"/></player>");
		}
		return xml.append("</scores>").toString();
	}
}
