/*
 * Plain holder of one tournament shop row, with no behaviour.
 */
package com.jalnetor.game.bean;

/**
 * A tournament shop row of zhengbasaiItem.txt.
 */
public class DataZhengbasaiItem {
	public String name;
	public String infor;
	public int num;
	public int jinbiNum;
	public int zuanshiNum;
}
