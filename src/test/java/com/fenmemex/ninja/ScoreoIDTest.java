/*
 * Runs ScoreoID against the local score service and PullScoreHandler on fixed XML. The first test
 * posts scores and reads them back, then shows what ScoreoID reports once the service has stopped;
 * the second shows the order of the parsed entries and where parsing stops.
 */
package com.fenmemex.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scoreoid.ScoreService;

@RunWith(RobolectricTestRunner.class)
public class ScoreoIDTest {
	@Test
	public void scoreoidSendsAndFetchesScoresAndReportsNoAnswerWhenNoServiceAnswers() throws Exception {
		final ScoreService service = Start.startScoreService();
		final ScoreoID scoreoid = new ScoreoID();
		final String best = "<scores><player username=\"bob\"><score score=\"30.0\"/></player>"
				+ "<player username=\"ann\"><score score=\"20.0\"/></player></scores>";
		try {
			scoreoid.setGameData("key", "game", "ann", 12);
			assertEquals(200, scoreoid.serverStatusCode);
			scoreoid.setGameData("key", "game", "bob", 30);
			scoreoid.setGameData("key", "game", "ann", 20);
			// A score for another game id must not show up in "game".
			scoreoid.setGameData("key", "other", "cid", 99);
			// getScores lists every score for the game, highest first, so ann appears twice.
			assertEquals("<scores><player username=\"bob\"><score score=\"30.0\"/></player>"
					+ "<player username=\"ann\"><score score=\"20.0\"/></player>"
					+ "<player username=\"ann\"><score score=\"12.0\"/></player></scores>", scoreoid.getScores("key", "game"));
			// getBestScore keeps only the highest score of each player.
			assertEquals(best, scoreoid.getBestScore("key", "game"));
		} finally {
			Start.stopScoreService(service);
		}
		// The service is stopped now: the status code is left at 0 and both reads give null.
		scoreoid.setGameData("key", "game", "ann", 50);
		assertEquals(0, scoreoid.serverStatusCode);
		assertNull(scoreoid.getScores("key", "game"));
		assertNull(scoreoid.getBestScore("key", "game"));
	}

	@Test
	public void pullScoreHandlerReadsPlayersInOrderAndStopsAtAScoreOutsideAPlayer() {
		List<ScoreEntry> entries = parse("<scores><player username=\"a\"><score score=\"3.5\"/></player><player username=\"b\"><score score=\"2\"/></player></scores>");
		assertEquals(2, entries.size());
		assertEquals("a", entries.get(0).getUsername());
		assertEquals(3.5f, entries.get(0).getScore(), 0);
		assertEquals("b", entries.get(1).getUsername());
		// The bare score between two players ends the parse, so b is never read.
		entries = parse("<scores><player username=\"a\"><score score=\"1\"/></player><score score=\"9\"/><player username=\"b\"><score score=\"2\"/></player></scores>");
		assertEquals(1, entries.size());
		assertEquals("a", entries.get(0).getUsername());
	}

	private static List<ScoreEntry> parse(final String pXml) {
		return new PullScoreHandler().parse(new ByteArrayInputStream(pXml.getBytes()));
	}
}
