/*
 * Reads a scores XML stream into a list of ScoreEntry objects with a pull parser. A player start
 * tag begins an entry and takes its username attribute, and a score tag sets the score from its
 * own score attribute. The player end tag appends the entry to the list and clears it.
 */
package com.fenmemex.ninja;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PullScoreHandler {
	private String startTag = "scores";
	private String username = "username";
	private String score = "score";
	private ArrayList<ScoreEntry> scoreEntryList = null;
	private ScoreEntry scoreEntry = null;
	private Boolean startEntryElementFlag = false;

	public ArrayList<ScoreEntry> parse(InputStream inStream)
	{
		try {

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inStream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					scoreEntryList = new ArrayList<ScoreEntry>();
					
					break;

				case XmlPullParser.START_TAG:
					if (parser.getName().equals("player"))
					{
						scoreEntry=new ScoreEntry();
						scoreEntry.setUsername(parser.getAttributeValue(null, "username"));
					}
					else if (parser.getName().equals("score"))
					{
						// Score tags are expected only inside a player element, where scoreEntry
						// has been set; a non-numeric attribute throws and stops the parse.
						scoreEntry.setScore(Float.parseFloat(parser.getAttributeValue(null, "score")));
					}
					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("player"))
					{
						// The entry is added at its end tag, so a player with no score tag is kept
						// with score 0.
						scoreEntryList.add(scoreEntry);
						scoreEntry=null;
					}
					break;
				}

				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// After an exception, the list holds the players parsed so far, or is null if parsing
		// failed before the document start.
		return scoreEntryList;
	}
}
