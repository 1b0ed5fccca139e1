/*
 * Plain holder of a help entry's name and infor text, with no behaviour.
 */
package com.jalnetor.game.bean;

/**
 * A help entry of bangzhu.txt.
 */
public class DataBangzhu {
	public String name;
	public String infor;
}
