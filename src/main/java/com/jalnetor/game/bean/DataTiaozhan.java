/*
 * Plain holder of one challenge row with no behaviour; mubiao is kept as text.
 */
package com.jalnetor.game.bean;

/**
 * A challenge mode row of tiaozhan.txt; lv is the player's level in it.
 */
public class DataTiaozhan {
	public int lv;
	public String mubiao;
	public int jiangliType;
	public int jiangliID;
	public int jiangliNum;
}
