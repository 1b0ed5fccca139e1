/*
 * Plain holder of one treasure box row; it has no behaviour of its own.
 */
package com.jalnetor.game.bean;

/**
 * A treasure box row of xunbao.txt: its price, its draw level and the weighted goods it gives
 * (gailv adds up to 1000).
 */
public class DataXunbao {
	public int xiaofeiType;
	public int xiaofeiNum;
	public int lv;
	public int[] chanchuType;
	public int[] chanchuID;
	public int[] chanchuNum;
	public int[] gailv;
}
