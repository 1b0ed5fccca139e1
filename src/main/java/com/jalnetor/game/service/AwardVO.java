/*
 * Plain holder pairing an award string with a user id. Both fields start null until their setters
 * are called.
 */
package com.jalnetor.game.service;

public class AwardVO {
	
	private String award;

	private Long userId;


	public String getAward() {
		return this.award;
	}

	public Long getUserId() {
		return this.userId;
	}



	public void setAward(String award) {
		this.award = award;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
