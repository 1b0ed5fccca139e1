/*
 * Plain holder with no behaviour; num1, num2 and jilv are plain ints, and num is filled in later.
 */
package com.jalnetor.game.bean;

/**
 * A loot row of zhanlipin1..4.txt for the stages startID..endID; num is the amount rolled when it
 * drops.
 */
public class DataZhanlipin {
	public int startID;
	public int endID;
	public int type;
	public int id;
	public int num1;
	public int num2;
	public int jilv;
	public int num;
}
