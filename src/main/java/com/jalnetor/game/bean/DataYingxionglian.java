/*
 * Plain holder of one hero-team row; its id is text, not a number.
 */
package com.jalnetor.game.bean;

/**
 * A hero-team (invite) row, from the server's "lians" list or the local save.
 */
public class DataYingxionglian {
	public String nickName;
	public String id;
	public int power;
	public int status;
	public int vipLv;
}
