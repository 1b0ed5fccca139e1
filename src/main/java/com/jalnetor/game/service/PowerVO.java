/*
 * Data holder for a power value tied to an id, a game uid and a uid. All fields are boxed and
 * start null, so getPower can return null.
 */
package com.jalnetor.game.service;

public class PowerVO {
	
	private String gameUid;

	private Long id;

	private Integer power;

	private String uid;


	public String getGameUid() {
		return this.gameUid;
	}

	public Long getId() {
		return this.id;
	}

	public Integer getPower() {
		return this.power;
	}

	

	public String getUid() {
		return this.uid;
	}

	
	public void setGameUid(String gameUid) {
		this.gameUid = gameUid;
	}

	
	public void setId(Long id) {
		this.id = id;
	}

	
	public void setPower(Integer power) {
		this.power = power;

	}

	
	public void setUid(String uid) {
		this.uid = uid;
	}

}
