/*
 * Plain bean of one server activity, with each field private behind a getter and a setter. status
 * is held as text, so it has to be compared as a string, not as a number.
 */
package com.jalnetor.game.service;

/**
 * An activity of the server's "activitys" list: type 0 is the tournament, 1 the hero team; pic is
 * a picture under Caltara2/ and status "0" or "1".
 */
public class SV_Huodong {
	private int id;
	private String name;
	private String pic;
	private String status;
	private int type;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}
}
