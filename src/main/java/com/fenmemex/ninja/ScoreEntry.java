/*
 * Holds one player's name and score, either built empty and filled through the setters, as
 * PullScoreHandler does, or built all at once.
 */
package com.fenmemex.ninja;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ScoreEntry {
	private String username;
	private float score;

	public ScoreEntry() {

	}

	public ScoreEntry(String username, float score) {
		this.username = username;
		this.score = score;
	}

	public void setUsername(String user) {
		this.username = user;
	}

	public void setScore(float sc) {
		this.score = sc;
	}

	public String getUsername() {
		return this.username;
	}

	public float getScore() {
		return this.score;
	}

	@Override
	public String toString() {
		return "UserName:" + username + ", Score: " + String.valueOf(score);
	}

	/**
	 * Encodes the text in the platform default charset and wraps the bytes in an in-memory stream
	 * that a parser can read.
	 */
	public InputStream String2InputStream(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

}
