/*
 * Plain holder of one goods picture and text row, with no behaviour.
 */
package com.jalnetor.game.bean;

/**
 * A goods picture and text row of itemRes.txt, looked up by type and id.
 */
public class DataItemRes {
	public int type;
	public int id;
	public int num;
	public String name;
	public String txt;
}
