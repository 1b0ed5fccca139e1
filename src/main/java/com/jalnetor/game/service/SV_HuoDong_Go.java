/*
 * Plain bean carrying an activity's ids, picture string, rule text, power bounds and rank values.
 * The int fields default to 0 and the strings to null until set.
 */
package com.jalnetor.game.service;

public class SV_HuoDong_Go {
	private int activityId;
	private int id;
	private String pic;
	/**
	 * powerMax and powerMin are stored independently, and no setter checks that the minimum stays
	 * at or below the maximum.
	 */
	private int powerMax;
	private int powerMin;
	private int rank;
	private int rankbest;
	private String rule;

	public int getActivityId() {
		return activityId;
	}

	public int getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public int getPowerMax() {
		return powerMax;
	}

	public int getPowerMin() {
		return powerMin;
	}

	public int getRank() {
		return rank;
	}

	public int getRankbest() {
		return rankbest;
	}

	public String getRule() {
		return rule;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPowerMax(int powerMax) {
		this.powerMax = powerMax;
	}

	public void setPowerMin(int powerMin) {
		this.powerMin = powerMin;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setRankbest(int rankbest) {
		this.rankbest = rankbest;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}
