/*
 * Plain holder of one world ranking row: a name, a number and a plane id.
 */
package com.jalnetor.game.bean;

/**
 * A world ranking row of shijie.txt.
 */
public class DataShijie {
	public String name;
	public int num;
	public int feijiID;
}
