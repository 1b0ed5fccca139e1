/*
 * Holds one past tournament; setRanks has to run after ranks is filled, and score_bestRank exists
 * only once it has.
 */
package com.jalnetor.game.bean;

/**
 * A past tournament of the server's history "ranks" list. The server sends the score and the best
 * rank as one text, ranks ("score,bestRank"); setRanks splits it into score_bestRank.
 */
public class Data_historyRank {
	private int activityId;
	public String ranks;
	public String[] score_bestRank;

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setRanks() {
		// The text "120,3" gives {"120", "3"}; both parts stay strings.
		score_bestRank = ranks.split(",");
	}
}
