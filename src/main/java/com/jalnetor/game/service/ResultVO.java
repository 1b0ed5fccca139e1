/*
 * Plain bean with a private field, a getter and a setter for each value; rank and oldRank together
 * show how the upload moved the player.
 */
package com.jalnetor.game.service;

/**
 * The server's answer to an uploaded score: the mode type, the score, and the rank after and before
 * it.
 */
public class ResultVO {
	private int type;
	private int score;
	private int rank;
	private int oldRank;

	public int getType() {
		return type;
	}

	public int getScore() {
		return score;
	}

	public int getRank() {
		return rank;
	}

	public int getOldRank() {
		return oldRank;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setOldRank(int oldRank) {
		this.oldRank = oldRank;
	}
}
